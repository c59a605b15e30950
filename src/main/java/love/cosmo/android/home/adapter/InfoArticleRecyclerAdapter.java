/*
 * Renders one poster article as a list: a header row with theme image and titles, one row per
 * section, and a footer with praise, read count, author and an optional link. getItemViewType maps
 * position 0 to the header, 1 through the section count to sections, and the last position to the
 * footer. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * Poster given at construction. The footer's praise button toggles mIsPrise through a WebHome
 * request, then passes the returned counts to the OnPraiseClickListener.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.PosterLink;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoArticleRecyclerAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Section rows sit one position after their index here, because position 0 is the header.
     */
    private List<PosterSection> mPosterSectionList;
    private Context mContext;
    private Poster mPoster;
    private OnPraiseClickListener mOnPraiseClickListener;

    /**
     * A view supplied by the caller. This adapter only ever makes it visible, when the poster's
     * link has a type other than 1 or 2.
     */
    private View payLayout;

    /**
     * Overwritten on every section bind: it holds parsed goods for a type 3 section, or null
     * otherwise. Click handlers must therefore copy it into a local rather than read the field
     * later.
     */
    private Goods mGoods;

    /**
     * Indexed by theme id minus one, wrapping with %. For example, theme 3 gives index 2 and theme
     * 12 wraps to index 0. Theme id 0 (none) wraps to the last index.
     */
    private static final int[] mHeaderTopImageArr = {R.drawable.img_article_1_1,
            R.drawable.img_article_2_1, R.drawable.img_article_3_1, R.drawable.img_article_4_1,
            R.drawable.img_article_5_1, R.drawable.img_article_6_1, R.drawable.img_article_7_1,
            R.drawable.img_article_8_1, R.drawable.img_article_9_1, R.drawable.img_article_10_1,
            R.drawable.img_article_11_1};

    /**
     * A second image set indexed the same way as mHeaderTopImageArr. It is used for the first
     * section row and for the footer.
     */
    private static final int[] mTopImageArr = {R.drawable.img_article_1_2,
        R.drawable.img_article_2_2, R.drawable.img_article_3_2, R.drawable.img_article_4_2,
        R.drawable.img_article_5_2, R.drawable.img_article_6_2, R.drawable.img_article_7_2,
        R.drawable.img_article_8_2, R.drawable.img_article_9_2, R.drawable.img_article_10_2,
        R.drawable.img_article_11_2};

    /** The image of a theme: ids are 1-based and wrap, and theme id 0 (none) gives the last. */
    public static int themeImage(int[] images, long themeId) {
        // Java's % keeps the sign of the dividend. Adding length and taking % again turns -1 into
        // 10, so the result is always a valid index.
        return images[((int) (themeId - 1) % images.length + images.length) % images.length];
    }

    /**
     * Sends the praise toggle request from the footer.
     */
    private WebHome mWebHome;

    /**
     * Local praise state, seeded from the poster. It flips only after the server confirms a
     * toggle, so it drives both the next request value and the button selection.
     */
    private boolean mIsPrise;

    /**
     * payLayout is kept for the footer's link branch. The section list is taken from the poster
     * once, so later changes to the poster's content object are only seen if it is the same list.
     */
    public InfoArticleRecyclerAdapter(Context context, Poster poster, View payLayout) {
        mContext = context;
        mPoster = poster;
        mPosterSectionList = mPoster.getContent();
        this.payLayout = payLayout;
        mWebHome = new WebHome(mContext);
        if(null != poster) {
            mIsPrise = poster.isPraise();
        }
    }

    /**
     * Example with 3 sections: position 0 is the header, 1 to 3 are items, and 4, as
     * getItemCount's last position, is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return TYPE_HEADER;
        } else if(position <= mPosterSectionList.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch(viewType) {
            case TYPE_HEADER:
                return new MyHeaderViewHolder(inflater.inflate(R.layout.item_article_poster_header, parent, false));
            case TYPE_ITEM:
                return new MyViewHolder(inflater.inflate(R.layout.item_article_poster, parent, false));
            case TYPE_FOOTER:
                return new MyFooterViewHolder(inflater.inflate(R.layout.item_article_poster_footer, parent, false));
            default:
        }
        // Reached only for a viewType outside the three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position rather than read from the holder, so it relies
        // on the same position-to-type rule used when the holder was created.
        if(getItemViewType(position) == TYPE_HEADER) {
            MyHeaderViewHolder headerHolder = (MyHeaderViewHolder)holder;
            if(mPoster != null) {
                headerHolder.mTopImage.setImageResource(themeImage(mHeaderTopImageArr, mPoster.getThemeId()));
                headerHolder.mThemeText.setText(mPoster.getThemeTitle());
                headerHolder.mTitleText.setText(mPoster.getTitle());
                headerHolder.mSubtitleText.setText(mPoster.getSubTitle());
            }
        } else if(getItemViewType(position) == TYPE_ITEM) {
            final MyViewHolder itemHolder = (MyViewHolder)holder;
            final PosterSection posterSection = mPosterSectionList.get(position - 1);
            if(posterSection != null) {
                // Only a type 3 section with data shows the shop strip. Its data is parsed as JSON
                // into a Goods object.
                if(posterSection.getType() == 3 && posterSection.getData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(posterSection.getData());
                        mGoods = new Goods(jsonObject);
                        // Captured so the click opens the goods of this row, not whatever mGoods
                        // holds after later rows bind.
                        final Goods finalGoods = mGoods;
                        itemHolder.mShopLayout.setVisibility(View.VISIBLE);
                        itemHolder.mShopName.setText(mGoods.getName());
                        itemHolder.mShopPrice.setText("¥ " + mGoods.getPrice());
                        itemHolder.mShopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("goods", finalGoods);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                    } catch(JSONException e) {
                        // On unparseable data, the row behaves like a non-shop section: no goods
                        // and the strip hidden.
                        e.printStackTrace();
                        mGoods = null;
                        itemHolder.mShopLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Hidden explicitly because holders are recycled, and a previous type 3 row
                    // may have left the strip visible.
                    mGoods = null;
                    itemHolder.mShopLayout.setVisibility(View.GONE);
                }
                // Title and text are each hidden when empty and shown otherwise. Both states are
                // set every time, so recycled rows don't keep stale visibility.
                if(TextUtils.isEmpty(posterSection.getTitle())) {
                    itemHolder.mTitleText.setVisibility(View.GONE);
                } else {
                    itemHolder.mTitleText.setVisibility(View.VISIBLE);
                    itemHolder.mTitleText.setText(posterSection.getTitle());
                }
                if(TextUtils.isEmpty(posterSection.getText())) {
                    itemHolder.mContentText.setVisibility(View.GONE);
                } else {
                    itemHolder.mContentText.setVisibility(View.VISIBLE);
                    itemHolder.mContentText.setText(posterSection.getText());
                }
                // Position 1, the first section, always shows the theme image from mTopImageArr.
                // Later rows decide its visibility in the position > 1 block below.
                if(position == 1) {
                    itemHolder.mTopImage.setImageResource(themeImage(mTopImageArr, mPoster.getThemeId()));
                    itemHolder.mTopImage.setVisibility(View.VISIBLE);
                }
                CommonUtils.setViewHeightByScreenWidth(itemHolder.mDraweeView, posterSection.getHWProportion());
                CommonUtils.setWebDraweeImage(itemHolder.mDrawee, posterSection.getImage());
                // The goods just parsed for this row, or null, frozen for the image click handler.
                final Goods goods = mGoods;
                itemHolder.mDrawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Image taps depend on section type. Type 0 opens the poster's gallery at
                        // this section's index, position - 1. Type 2 passes the section data on
                        // when it is present. Type 3 opens the goods detail only if parsing
                        // succeeded. Other types do nothing.
                        if(posterSection.getType() == 0) {
                            AppUtils.jumpToPhotoGalleryActivity(mContext, mPoster, position -1);
                        } else if(posterSection.getType() == 2) {
                            if(posterSection.getData() != null) {
                                AppUtils.jumoToAlbumPictureDetailActivity(mContext, posterSection.getData());
                            }
                        } else if(posterSection.getType() == 3) {
                            if(goods != null) {
                                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("goods", goods);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                        }
                    }
                });
                // For rows after the first, the top image is shown only when the section has a
                // title. For example, an untitled section at position 3 hides it.
                if(position > 1) {
                    PosterSection posterSectionBefore = mPosterSectionList.get(position - 2);
                    if(TextUtils.isEmpty(posterSection.getTitle())) {
                        itemHolder.mTopImage.setVisibility(View.GONE);
                    } else {
                        itemHolder.mTopImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if(getItemViewType(position) == TYPE_FOOTER) {
            final MyFooterViewHolder footerHolder = (MyFooterViewHolder) holder;
            // Selection follows the local mIsPrise rather than the poster, so a toggle made in
            // this session survives rebinding.
            if(mIsPrise) {
                footerHolder.mLoveBtn.setSelected(true);
            } else {
                footerHolder.mLoveBtn.setSelected(false);
            }
            footerHolder.mLoveNum.setText(String.valueOf(mPoster.getPraiseNumber()));
            // Counts strictly above 100000 show as "100000+". Exactly 100000 is still shown as a
            // number.
            if(mPoster.getViewNumber() > 100000) {
                footerHolder.mReadNum.setText("100000+");
            } else {
                footerHolder.mReadNum.setText(String.valueOf(mPoster.getViewNumber()));
            }
            footerHolder.zanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is built inside the login callback, so it only runs once that
                    // check calls back. It uses the current user's uuid.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            // Disabled while the request is in flight so a second tap can't send a
                            // conflicting toggle. It is re-enabled when the response arrives.
                            footerHolder.zanBtn.setClickable(false);
                            mWebHome.updatePosterPraiseState(CosmoApp.getInstance().getCurrentUser().getUuid(), mPoster.getUuid(),
                                    mIsPrise ? 0 : 1, new WebResultCallBack() {
                                        @Override
                                        public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                            // Status 0 is treated as success. The new praise count
                                            // is read from data.praiseNumber and shown, and both
                                            // counts are forwarded. This requires
                                            // setOnPraiseClickListener to have been called first.
                                            if(status == 0) {
                                                JSONObject jsonObject = dataObj.getJSONObject("data");
                                                footerHolder.mLoveNum.setText(String.valueOf(jsonObject.getLong("praiseNumber")));
                                                mOnPraiseClickListener.onPraiseClick(jsonObject.getLong("praiseNumber"), jsonObject.getLong("viewNumber"));
                                                footerHolder.zanBtn.setClickable(true);
                                                // Flipped only here, after success. A failed request
                                                // leaves both the state and the button selection
                                                // unchanged.
                                                mIsPrise = !mIsPrise;
                                                if(!mIsPrise) {
                                                    footerHolder.mLoveBtn.setSelected(false);
                                                } else {
                                                    footerHolder.mLoveBtn.setSelected(true);
                                                }
                                            } else {
                                                // mIsPrise has not flipped yet. If it is true, the
                                                // failed request was a cancel, so the cancel message
                                                // is shown; otherwise the praise message is shown.
                                                CommonUtils.myToast(mContext, mIsPrise ? R.string.cancel_praise_failed : R.string.praise_failed);
                                                footerHolder.zanBtn.setClickable(true);
                                            }
                                        }
                                    });
                        }
                    });
                }
            });
            if(null != mPoster) {
                // The author is read without a null check, so a poster reaching the footer must
                // have an author.
                final User user = mPoster.getAuthor();
                CommonUtils.setWebDraweeImage(footerHolder.mDrawee, user.getAvatar());
                footerHolder.mDrawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToUserHomePageActivity(mContext, user.getUuid(), user.getIdentity());
                    }
                });
                if(mPoster.getLink() != null) {
                    footerHolder.mTopImage.setImageResource(themeImage(mTopImageArr, mPoster.getThemeId()));
                    final PosterLink link = mPoster.getLink();
                    // Link types 1 and 2 show the link text, open the link on tap and get 20dp of
                    // bottom padding. Any other type hides the link and reveals the caller's
                    // payLayout, and the padding is not set.
                    if(link.getLinkType() == 1 || link.getLinkType() == 2) {
                        footerHolder.mLinkText.setText(link.getLinkText());
                        footerHolder.mLinkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.jumpFromArticleLink(mContext, link);
                            }
                        });
                        footerHolder.paddingLayout.setPadding(0, 0, 0, ScreenTools.instance(mContext).dip2px(20));
                    } else {
                        // When the link type isn't one of above two, hide the link view
                        footerHolder.mLinkView.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When no link being set, hide the link view
                    footerHolder.mLinkView.setVisibility(View.GONE);
                    footerHolder.paddingLayout.setPadding(0, 0, 0, ScreenTools.instance(mContext).dip2px(20));
                }

                // Identity picks the author badge. 0 and unknown values hide it, 1 shows the blue
                // icon, and 2 and 3 both show the yellow one. Every branch sets visibility, so
                // recycled footers start clean.
                switch(user.getIdentity()) {
                    case 0:
                        footerHolder.mVImage.setVisibility(View.GONE);
                        break;
                    case 1:
                        footerHolder.mVImage.setVisibility(View.VISIBLE);
                        footerHolder.mVImage.setImageResource(R.drawable.icon_v_blue);
                        break;
                    case 2:
                        footerHolder.mVImage.setVisibility(View.VISIBLE);
                        footerHolder.mVImage.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    case 3:
                        footerHolder.mVImage.setVisibility(View.VISIBLE);
                        footerHolder.mVImage.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    default:
                        footerHolder.mVImage.setVisibility(View.GONE);
                        break;
                }
                footerHolder.mNickText.setText(user.getNickName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two more than the section count, for the header and the footer. An empty section list
        // still gives 2 rows.
        return mPosterSectionList.size() + 2;
    }

    /**
     * Receives the praise and view counts from a successful praise toggle response.
     */
    public interface OnPraiseClickListener {
        void onPraiseClick(long praiseNumber, long viewNumber);
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        mOnPraiseClickListener = onPraiseClickListener;
    }

    /**
     * Fields are left non-private so the matching ViewBinder can assign them by name. Renaming a
     * field means changing its binder too.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView mTopImage;
        TextView mThemeText;
        TextView mTitleText;
        TextView mSubtitleText;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            // Hands the holder to ButterKnife, which fills the fields through this class's
            // ViewBinder. The fields are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mTopImage;
        TextView mTitleText;
        View mDraweeView;
        SimpleDraweeView mDrawee;
        TextView mContentText;
        View mShopLayout;
        TextView mShopPrice;
        TextView mShopName;
        View mCart;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * zanBtn is the tap target for praise, while mLoveBtn only shows the selected state.
     */
    class MyFooterViewHolder extends RecyclerView.ViewHolder {
        ImageView mTopImage;
        View mLinkView;
        TextView mLinkText;
        RelativeLayout paddingLayout;
        ImageView mLoveBtn;
        View zanBtn;
        TextView mLoveNum;
        TextView mReadNum;
        SimpleDraweeView mDrawee;
        ImageView mVImage;
        TextView mNickText;

        public MyFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
