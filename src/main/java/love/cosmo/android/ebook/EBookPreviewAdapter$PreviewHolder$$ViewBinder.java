/*
 * Binds the views of one preview list item to the fields of an EBookPreviewAdapter.PreviewHolder,
 * and clears them again. The holder's constructor calls ButterKnife.bind, which runs bind here;
 * the holder's fields stay null until that call returns. Each field is looked up by its resource
 * id in the inflated item layout. unbind sets the same thirteen fields back to null.
 */
package love.cosmo.android.ebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;

import love.cosmo.android.R;

/**
 * The type bound T limits this binder to PreviewHolder or its subclasses, so every field it
 * assigns is known to exist.
 */
public class EBookPreviewAdapter$PreviewHolder$$ViewBinder<T extends EBookPreviewAdapter.PreviewHolder> implements ButterKnife.ViewBinder<T> {

    public EBookPreviewAdapter$PreviewHolder$$ViewBinder() {
    }

    /**
     * For each field, findRequiredView fails with an error naming the field if the id is not in
     * the layout, so a layout missing any of these thirteen ids breaks holder creation. castView
     * checks that the found view has the field's type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Fields declared as plain View, such as this one, viewPlay and mRootView, take the found
        // view without a castView step.
        View view = (View)finder.findRequiredView(source, R.id.item_xianwen_date_layout, "field \'mDateView\'");
        target.mDateView = view;
        view = (View)finder.findRequiredView(source, R.id.xianwen_date_image, "field \'mDateImage\'");
        target.mDateImage = (ImageView)finder.castView(view, R.id.xianwen_date_image, "field \'mDateImage\'");
        view = (View)finder.findRequiredView(source, R.id.xianwen_date_text, "field \'mDateText\'");
        target.mDateText = (TextView)finder.castView(view, R.id.xianwen_date_text, "field \'mDateText\'");
        view = (View)finder.findRequiredView(source, R.id.xianwen_today_text, "field \'mTodayText\'");
        target.mTodayText = (TextView)finder.castView(view, R.id.xianwen_today_text, "field \'mTodayText\'");
        view = (View)  finder.findRequiredView(source, R.id.video_play, "field \'viewPlay\'");
        target.viewPlay = view;
        view = (View)finder.findRequiredView(source, R.id.item_xianwen_large_root_layout, "field \'mRootView\'");
        target.mRootView = view;
        view = (View)finder.findRequiredView(source, R.id.item_xianwen_large_drawee, "field \'mImageViewL\'");
        // The large cover image must be a SelectableRoundedImageView in the layout, because the
        // adapter loads the cover image into it with Glide.
        target.mImageViewL = (SelectableRoundedImageView)finder.castView(view, R.id.item_xianwen_large_drawee, "field \'mImageViewL\'");
        view = (View)finder.findRequiredView(source, R.id.read_num, "field \'mReadNum\'");
        target.mReadNum = (TextView)finder.castView(view, R.id.read_num, "field \'mReadNum\'");
        view = (View)finder.findRequiredView(source, R.id.favor_layout, "field \'mFavorLayout\'");
        target.mFavorLayout = (LinearLayout)finder.castView(view, R.id.favor_layout, "field \'mFavorLayout\'");
        view = (View)finder.findRequiredView(source, R.id.love_num, "field \'mLoveNum\'");
        target.mLoveNum = (TextView)finder.castView(view, R.id.love_num, "field \'mLoveNum\'");
        view = (View)finder.findRequiredView(source, R.id.item_xianwen_large_title_text, "field \'mTitleText\'");
        target.mTitleText = (TextView)finder.castView(view, R.id.item_xianwen_large_title_text, "field \'mTitleText\'");
        view = (View)finder.findRequiredView(source, R.id.item_xianwen_large_subtitle_text, "field \'mSubTitleText\'");
        target.mSubTitleText = (TextView)finder.castView(view, R.id.item_xianwen_large_subtitle_text, "field \'mSubTitleText\'");
        view = (View)finder.findRequiredView(source, R.id.item_xianwen_large_tag_text, "field \'mTagText\'");
        target.mTagText = (TextView)finder.castView(view, R.id.item_xianwen_large_tag_text, "field \'mTagText\'");
    }

    /**
     * Nulling every field drops the holder's references to its views; after this call, any use of
     * these fields throws a NullPointerException.
     */
    public void unbind(T target) {
        target.mDateView = null;
        target.mDateImage = null;
        target.mDateText = null;
        target.mTodayText = null;
        target.viewPlay = null;
        target.mRootView = null;
        target.mImageViewL = null;
        target.mReadNum = null;
        target.mFavorLayout = null;
        target.mLoveNum = null;
        target.mTitleText = null;
        target.mSubTitleText = null;
        target.mTagText = null;
    }
}
