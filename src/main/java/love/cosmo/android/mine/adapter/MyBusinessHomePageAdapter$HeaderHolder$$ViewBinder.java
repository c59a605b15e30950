/*
 * Connects each view field of the header holder in the business home page adapter to its view in
 * the inflated header layout, and clears those fields again. bind runs once per holder, from the
 * ButterKnife.bind call in the holder's constructor. It looks up every id in the source view and
 * casts the result to the field's declared type. unbind resets the same nineteen fields to null,
 * so both methods have to list the same fields, and a field added to one needs adding to the
 * other.
 */
package love.cosmo.android.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * The type bound lets this binder serve the header holder or any subclass of it. It assigns the
 * holder's fields directly, so those fields must stay reachable from this package.
 */
public class MyBusinessHomePageAdapter$HeaderHolder$$ViewBinder<T extends MyBusinessHomePageAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, and the error carries
    // the quoted field description, so every id listed here must exist in the header layout.
    view = finder.findRequiredView(source, R.id.ll_achievement_root, "field 'llAchievementRoot'");
    // castView converts the found View to the field's type; a layout view of some other class
    // fails here, again naming the field in the error.
    target.llAchievementRoot = finder.castView(view, R.id.ll_achievement_root, "field 'llAchievementRoot'");
    view = finder.findRequiredView(source, R.id.header_business_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.header_business_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.header_business_name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.header_business_name_text, "field 'mNameText'");
    // The focus layout, like the introduction layout and case title row below, is stored as a
    // plain View because its field type is View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.header_business_focus_layout, "field 'mFocusView'");
    target.mFocusView = view;
    view = finder.findRequiredView(source, R.id.header_business_focus_image, "field 'mFocusImage'");
    target.mFocusImage = finder.castView(view, R.id.header_business_focus_image, "field 'mFocusImage'");
    view = finder.findRequiredView(source, R.id.image_business_banner, "field 'BannerImage'");
    target.BannerImage = finder.castView(view, R.id.image_business_banner, "field 'BannerImage'");
    view = finder.findRequiredView(source, R.id.header_business_focus_text, "field 'mFocusText'");
    target.mFocusText = finder.castView(view, R.id.header_business_focus_text, "field 'mFocusText'");
    view = finder.findRequiredView(source, R.id.header_business_company_layout, "field 'mIntroductionLayout'");
    target.mIntroductionLayout = view;
    view = finder.findRequiredView(source, R.id.header_business_company_text, "field 'mIntroductionText'");
    target.mIntroductionText = finder.castView(view, R.id.header_business_company_text, "field 'mIntroductionText'");
    view = finder.findRequiredView(source, R.id.header_business_casus_title_layout, "field 'mCasusTitileView'");
    target.mCasusTitileView = view;
    view = finder.findRequiredView(source, R.id.tv_star_wedding, "field 'tvStarWedding'");
    target.tvStarWedding = finder.castView(view, R.id.tv_star_wedding, "field 'tvStarWedding'");
    view = finder.findRequiredView(source, R.id.tv_celebrity_wedding, "field 'tvCelebrityWedding'");
    target.tvCelebrityWedding = finder.castView(view, R.id.tv_celebrity_wedding, "field 'tvCelebrityWedding'");
    view = finder.findRequiredView(source, R.id.tv_honor_business, "field 'tvHonorBusiness'");
    target.tvHonorBusiness = finder.castView(view, R.id.tv_honor_business, "field 'tvHonorBusiness'");
    view = finder.findRequiredView(source, R.id.ll_star_wedding, "field 'llStarWedding'");
    target.llStarWedding = finder.castView(view, R.id.ll_star_wedding, "field 'llStarWedding'");
    view = finder.findRequiredView(source, R.id.ll_celebrity_wedding, "field 'llCelebrityWedding'");
    target.llCelebrityWedding = finder.castView(view, R.id.ll_celebrity_wedding, "field 'llCelebrityWedding'");
    view = finder.findRequiredView(source, R.id.ll_honor_business, "field 'llHonorBusiness'");
    target.llHonorBusiness = finder.castView(view, R.id.ll_honor_business, "field 'llHonorBusiness'");
    view = finder.findRequiredView(source, R.id.rv_limited_activity, "field 'rvLimitedActivity'");
    target.rvLimitedActivity = finder.castView(view, R.id.rv_limited_activity, "field 'rvLimitedActivity'");
    view = finder.findRequiredView(source, R.id.tv_limited, "field 'tvLimited'");
    target.tvLimited = finder.castView(view, R.id.tv_limited, "field 'tvLimited'");
    view = finder.findRequiredView(source, R.id.rl_limited, "field 'rlLimited'");
    target.rlLimited = finder.castView(view, R.id.rl_limited, "field 'rlLimited'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the holder's references to its views; any access after unbind
    // finds null until bind runs again.
    target.llAchievementRoot = null;
    target.mAvatarDrawee = null;
    target.mNameText = null;
    target.mFocusView = null;
    target.mFocusImage = null;
    target.BannerImage = null;
    target.mFocusText = null;
    target.mIntroductionLayout = null;
    target.mIntroductionText = null;
    target.mCasusTitileView = null;
    target.tvStarWedding = null;
    target.tvCelebrityWedding = null;
    target.tvHonorBusiness = null;
    target.llStarWedding = null;
    target.llCelebrityWedding = null;
    target.llHonorBusiness = null;
    target.rvLimitedActivity = null;
    target.tvLimited = null;
    target.rlLimited = null;
  }
}
