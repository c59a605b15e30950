/*
 * Shows one section of a poster gallery: its image, its text and, when a title argument is given,
 * a title bar. Tapping the image switches between hiding and showing two groups of views: the
 * activity's header, header shadow and page indicator, and this page's title, text and bottom
 * shadow. The activity views are shared by every page, so each page matches its own bottom views
 * to the header state when its view is built.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.CommonUtils;

/**
 * 资讯活动界面
 */
public class InfoGalleryFragment extends BaseFragment {
  /**
   * Argument keys under which the fragment's creator stores the title, the theme title and the
   * section string.
   */
  public static final String KEY_INTENT_TITLE = "key_intent_title";
  public static final String KEY_INTENT_THEME_TITLE = "key_intent_theme_title";
  public static final String KEY_INTENT_POSTER_SECTION = "key_poster_section";

  SimpleDraweeView mSectionDrawee;          // 资讯条目海报
  View mTitleView;                          // 资讯标题栏目
  TextView mTitleText;                      // 资讯标题
  TextView mThemeTitleText;                 // 资讯主题标题
  TextView mContentText;                    // 文章内容
  View mShadowView;                         // 底部阴影

  private PosterSection mPosterSection;               // 资讯条目数据
  private String mThemeTitleStr;                      // 资讯主题标题
  private String mTitleStr;                           // 资讯标题

  private View mHeaderView;
  private View mHeaderShadowView;
  private View mIndicatorView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_info_gallery, container, false);

    // These are looked up in the hosting activity rather than in rootView, so the host layout must
    // contain all three ids.
    mHeaderView = getActivity().findViewById(R.id.info_gallery_header_layout);
    mHeaderShadowView = getActivity().findViewById(R.id.info_gallery_header_shadow_image);
    mIndicatorView = getActivity().findViewById(R.id.info_gallery_indicator);

    Bundle bundle = getArguments();

    // The section arrives as a string and is decoded below. Without it mPosterSection stays null
    // and the page keeps its layout defaults.
    String posterSectionStr = bundle.getString(KEY_INTENT_POSTER_SECTION);
    mTitleStr = bundle.getString(KEY_INTENT_TITLE);
    mThemeTitleStr = bundle.getString(KEY_INTENT_THEME_TITLE);

    if (posterSectionStr != null) {
      mPosterSection = (PosterSection) CommonUtils.getObjFromString(posterSectionStr, PosterSection.class);
    }

    ButterKnife.bind(this, rootView);

    initView();

    return rootView;
  }

  private void initView() {
    if (mPosterSection != null) {
      CommonUtils.setWebDraweeImage(mSectionDrawee, mPosterSection.getImage());

      // The title bar is made visible only when a title is given; an empty title leaves it at its
      // layout visibility.
      if (!TextUtils.isEmpty(mTitleStr)) {
        mTitleView.setVisibility(View.VISIBLE);

        mTitleText.setText(mTitleStr);
        mThemeTitleText.setText(mThemeTitleStr);
      }

      mContentText.setText(mPosterSection.getText());

      mSectionDrawee.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The activity header holds the state: if it is visible, all views are hidden; otherwise
          // all are shown.
          if (getTopViewVisibility() == View.VISIBLE) {
            setTopViewVisibility(View.GONE);
            setBottomViewVisibility(View.GONE);
          } else {
            setTopViewVisibility(View.VISIBLE);
            setBottomViewVisibility(View.VISIBLE);
          }
        }
      });

      // Starts this page in the same state as the shared header. Example: if the user hid the
      // header on page 1 and page 3 is created later, page 3's text and shadow start as GONE too.
      setBottomViewVisibility(getTopViewVisibility());
    }
  }

  private int getTopViewVisibility() {
    return mHeaderView.getVisibility();
  }

  private void setTopViewVisibility(int visibility) {
    mHeaderView.setVisibility(visibility);
    mHeaderShadowView.setVisibility(visibility);
    mIndicatorView.setVisibility(visibility);
  }

  private void setBottomViewVisibility(int visibility) {
    // The title bar needs both a visible state and a non-empty title, so a page without a title
    // never shows it.
    mTitleView.setVisibility((visibility == View.VISIBLE) && !TextUtils.isEmpty(mTitleStr) ? View.VISIBLE : View.GONE);
    mContentText.setVisibility(visibility);
    mShadowView.setVisibility(visibility);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
