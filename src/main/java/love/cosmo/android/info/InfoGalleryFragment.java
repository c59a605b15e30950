/*
 * Shows one poster section as a pager page; tapping the image hides or shows both the activity's
 * header chrome and the page's own text. onCreateView reads the section JSON and the titles from
 * the arguments. It also takes the header, header shadow and indicator views from the hosting
 * activity, so it works only inside a layout that has those ids. The header's visibility is the
 * shared state that every page reads to set its own text.
 */
package love.cosmo.android.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.AppUtils;

public class InfoGalleryFragment extends BaseFragment {

    /**
     * Views owned by the activity and shared by every page, so one tap hides them across the whole
     * gallery.
     */
    private View headerView;
    private View headerShadowView;
    private View indicatorView;

    @Bind(R.id.info_gallery_section_drawee)
    SimpleDraweeView mSectionDrawee;
    @Bind(R.id.info_gallery_section_title_layout)
    View mTitleView;
    @Bind(R.id.info_gallery_section_title_text)
    TextView mTitleText;
    @Bind(R.id.info_gallery_section_theme_title_text)
    TextView mThemeTitleText;
    @Bind(R.id.info_gallery_section_content_text)
    TextView mContentText;
    @Bind(R.id.info_gallery_section_bottom_shadow_image)
    View mShadowView;

    private PosterSection section;
    private String title;
    private String themeTitle;

    public static final String titleKey = "key_intent_title";
    public static final String themeTitleKey = "key_intent_theme_title";
    public static final String posterSectionKey = "key_poster_section";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_gallery, container, false);

        // These lookups need the fragment to be attached to an activity whose layout has these
        // ids; otherwise findViewById returns null and the later visibility calls cannot work.
        headerView = getActivity().findViewById(R.id.info_gallery_header_layout);
        headerShadowView = getActivity().findViewById(R.id.info_gallery_header_shadow_image);
        indicatorView = getActivity().findViewById(R.id.info_gallery_indicator);

        Bundle bundle = getArguments();
        String posterSectionJson = bundle.getString(posterSectionKey);
        title = bundle.getString(titleKey);
        themeTitle = bundle.getString(themeTitleKey);
        if (posterSectionJson != null) {
            section = AppUtils.fromJson(posterSectionJson, PosterSection.class);
        }

        ButterKnife.bind(this, view);
        bindSection();

        return view;
    }

    private void bindSection() {
        if (section != null) {
            AppUtils.loadImage(mSectionDrawee, section.getImage());
            // The title row appears only when a title was passed in.
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleText.setText(title);
                mThemeTitleText.setText(themeTitle);
            }
            mContentText.setText(section.getText());

            mSectionDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header's current visibility decides which way the toggle goes, so taps
                    // on any page flip the same shared state.
                    if (getHeaderVisibility() == View.VISIBLE) {
                        setHeaderVisibility(View.GONE);
                        setSectionVisibility(View.GONE);
                    } else {
                        setHeaderVisibility(View.VISIBLE);
                        setSectionVisibility(View.VISIBLE);
                    }
                }
            });

            // Matches a new page to the header, so a page swiped in while the chrome is hidden
            // also starts with its text hidden.
            setSectionVisibility(getHeaderVisibility());
        }
    }

    private int getHeaderVisibility() {
        return headerView.getVisibility();
    }

    private void setHeaderVisibility(int visibility) {
        headerView.setVisibility(visibility);
        headerShadowView.setVisibility(visibility);
        indicatorView.setVisibility(visibility);
    }

    private void setSectionVisibility(int visibility) {
        // The title row stays hidden when there is no title, even if visibility is VISIBLE.
        mTitleView.setVisibility(visibility == View.VISIBLE && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        mContentText.setVisibility(visibility);
        mShadowView.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
