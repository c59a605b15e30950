/*
 * Fills an author page from a poster that is passed as JSON in the fragment arguments.
 * onCreateView binds the views, decodes the poster, and then calls bindAuthorInfo. That method
 * sets the avatar, name, identity icon, background, credit lines and two decorative images; with
 * no poster the page keeps its layout defaults. setInfoText shows or hides each credit line
 * depending on whether its value is empty.
 */
package love.cosmo.android.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

public class InfoGalleryAuthorFragment extends BaseFragment {

    @Bind(R.id.info_author_background_drawee)
    SimpleDraweeView mBackgroudDrawee;

    @Bind(R.id.info_author_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;
    @Bind(R.id.info_author_v_image)
    ImageView mVImage;
    @Bind(R.id.info_author_name_text)
    TextView mAuthorNameText;

    @Bind(R.id.info_author_cameraman_text)
    TextView mCameramanText;
    @Bind(R.id.info_author_model_text)
    TextView mModelText;
    @Bind(R.id.info_author_sculpt_text)
    TextView mSculptText;

    @Bind(R.id.info_author_line_1_image)
    ImageView mLine1Image;
    @Bind(R.id.info_author_line_2_image)
    ImageView mLine2Image;

    private Poster poster;

    /**
     * Each table is indexed by theme id in bindAuthorInfo, and its length decides where the index
     * wraps around.
     */
    private static final int[] line1Images = new int[]{ // 11个
            R.drawable.img_article_1_1,
            R.drawable.img_article_2_1,
            R.drawable.img_article_3_1,
            R.drawable.img_article_4_1,
            R.drawable.img_article_5_1,
            R.drawable.img_article_6_1,
            R.drawable.img_article_7_1,
            R.drawable.img_article_8_1,
            R.drawable.img_article_9_1,
            R.drawable.img_article_10_1,
            R.drawable.img_article_11_1
    };
    private static final int[] line2Images = new int[]{ // 11个
            R.drawable.img_article_1_2,
            R.drawable.img_article_2_2,
            R.drawable.img_article_3_2,
            R.drawable.img_article_4_2,
            R.drawable.img_article_5_2,
            R.drawable.img_article_6_2,
            R.drawable.img_article_7_2,
            R.drawable.img_article_8_2,
            R.drawable.img_article_9_2,
            R.drawable.img_article_10_2,
            R.drawable.img_article_11_2
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_gallery_author, container, false);
        ButterKnife.bind(this, view);

        // getArguments must be non-null here; a missing poster entry just leaves poster null and
        // the page unfilled.
        String posterJson = getArguments().getString("key_intent_poster");
        if (posterJson != null) {
            poster = AppUtils.fromJson(posterJson, Poster.class);
        }

        bindAuthorInfo();
        return view;
    }

    private void bindAuthorInfo() {
        if (poster != null) {
            final User author = poster.getAuthor();
            // With no author, the avatar, icon and name are skipped, but the rest of the page is
            // still filled.
            if (author != null) {
                AppUtils.loadImage(mAvatarDrawee, author.getAvatar());
                AppUtils.setIdentityIcon(author.getIdentity(), mVImage);
                mAuthorNameText.setText(author.getNickName());
            }

            // The last section's image is reused as the page background; with no sections the
            // background stays unset.
            if (!poster.getContent().isEmpty()) {
                PosterSection lastSection = poster.getContent().get(poster.getContent().size() - 1);
                AppUtils.loadImage(mBackgroudDrawee, lastSection.getImage());
            }

            setInfoText(R.string.cameraman_, poster.getCamera(), mCameramanText);
            setInfoText(R.string.model_, poster.getModel(), mModelText);
            setInfoText(R.string.sculpt_, poster.getSculpt(), mSculptText);

            // Maps theme ids 1 to 11 onto indexes 0 to 10 and wraps any other id, including zero
            // and negatives, into range. Theme 1 gives (0 % 11 + 11) % 11 = 0, theme 12 gives (11
            // + 11) % 11 = 0, and theme 0 gives (-1 + 11) % 11 = 10.
            mLine1Image.setImageResource(line1Images[(((int) poster.getThemeId() - 1) % line1Images.length + line1Images.length) % line1Images.length]);
            mLine2Image.setImageResource(line2Images[(((int) poster.getThemeId() - 1) % line2Images.length + line2Images.length) % line2Images.length]);

            // The listener captures the final author variable, which is null when the poster has
            // no author.
            mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startUserActivity(context, author);
                }
            });

        }
    }

    /**
     * Hides the view for a null or empty value; otherwise fills the string resource key with value
     * as its format argument and shows it.
     */
    private void setInfoText(int key, String value, TextView textView) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(key, value));
        }
    }

}
