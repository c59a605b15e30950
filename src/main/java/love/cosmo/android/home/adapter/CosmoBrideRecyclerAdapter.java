/*
 * Feeds a RecyclerView with one header row followed by a feed of Poster items, laid out in a
 * repeating pattern of large and small cards. getItemViewType chooses the row kind from the
 * position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * The header gets a paging banner, dot indicators and shortcut buttons, and each card gets a
 * cover, titles, counts and a date marker when its day differs from the card above. Adapter
 * position p shows poster p - 1, because position 0 is always the header. Banner page changes are
 * reported to an ImageHandler, and card taps go to the listener set with
 * setOnRecyclerViewItemClickListener, which must be set before a card is tapped.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.InfoSignActivity;
import love.cosmo.android.home.handlers.ImageHandler;
import love.cosmo.android.home.infobanner.InfoBannerActivityImageJumpToActivity;
import love.cosmo.android.home.infobanner.InfoBannerVideoImageJumpToActivity;
import love.cosmo.android.home.marry.InfoCompilationActivity;
import love.cosmo.android.home.marry.MarryCountDownActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class CosmoBrideRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String GET_USERS_URL = "api/user/cece/infoList";

    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder turns 1 into the large card
     * layout, 2 into the small card layout and anything else into the header.
     */
    private static final int TYPE_LARGE = 1;   //展示大图
    private static final int TYPE_SMALL = 2;   //展示小图
    private static final int TYPE_BANNER = 3;


    private Context mContext;
    /**
     * Poster feed, kept as passed in; poster i appears at adapter position i + 1.
     */
    private List<Poster> mPosterList;

    /**
     * Holder of the header row, stored each time position 0 is bound and null until then. The
     * page-change listener reads its dot group through this field.
     */
    public BannerHolder bannerHolder;
    /**
     * Receives page, drag and idle messages from the header's ViewPager listener.
     */
    public ImageHandler handler;   //控制头部图片自动轮播
    /**
     * Banners shown in the header pager. Its size also sets how many dot buttons are added and the
     * modulo that maps a pager page to a dot.
     */
    public List<Banner> mRecyclerViewHeaderViewPagerList;



    /**
     * 上下文，msg数据，内容Banner数据
     *
     * @param context
     * @param posterList
     */
    public CosmoBrideRecyclerAdapter(Context context, List<Poster> posterList, List<Banner> mRecyclerViewHeaderViewPagerList) {
        mContext = context;
        mPosterList = posterList;
        this.mRecyclerViewHeaderViewPagerList = mRecyclerViewHeaderViewPagerList;
        // The handler is given only a weak reference to this adapter.
        handler = new ImageHandler(new WeakReference<>(this));

    }


    /**
     * 根据 position 返回不同的布局条目
     */
    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header. For the rest the pattern repeats every five positions, with
        // remainders 3 and 0 large. So positions 1 and 2 are small, 3 large, 4 small, 5 large,
        // then 6 and 7 small, 8 large, 9 small, 10 large.
        int type;
        if (position == 0) {
            type = TYPE_BANNER; // banner位置的type规定为3，需要展示的是填充了Banner的头部集合
        } else if (position % 5 == 3 || position % 5 == 0) {
            type = TYPE_LARGE;
        } else {
            type = TYPE_SMALL;
        }

        return type;
    }

    /**
     * 根据 ViewType 的值加载对应的布局文件，返回对应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than TYPE_LARGE or TYPE_SMALL falls through to the header layout.
        if (viewType == TYPE_LARGE) {
            return new LargeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_xianwen_large, parent, false));
        }

        if (viewType == TYPE_SMALL) {
            return new SmallViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_xianwen_small, parent, false));
        } else {
            return new BannerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_info_header, parent, false));
        }


    }

    /**
     * 更新控件上需要展示的内容
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Today's date as month.day without zero padding; for example, March 7 gives "3.7".
        // Calendar.MONTH counts from 0, hence the + 1. It is only compared with the first poster's
        // getMonthDayStr().
        final String todayStr = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + "." + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


        if (position == 0) {

            // Position 0 is always TYPE_BANNER, so onCreateViewHolder built this holder as a
            // BannerHolder and the cast holds.
            bannerHolder = (BannerHolder) holder;

            // Shared layout params for the dot buttons. setMargins takes pixels, so the margin of
            // 5 is not scaled by screen density.
            final RadioGroup.LayoutParams rgParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rgParams.setMargins(5, 5, 5, 5);

            bannerHolder.imageViewActivity.setVisibility(View.VISIBLE);
            bannerHolder.imageViewVideo.setVisibility(View.VISIBLE);

            bannerHolder.imageViewVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InfoBannerVideoImageJumpToActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // 第二个活动的点击事件
            bannerHolder.imageViewActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InfoBannerActivityImageJumpToActivity.class);
                    mContext.startActivity(intent);
                }
            });

            bannerHolder.imageViewMarry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InfoCompilationActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // Both the countdown and check-in buttons open their screen only when AppUtils reports
            // a logged-in user; otherwise they send the user to the register screen.
            bannerHolder.ivWeddingCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AppUtils.isLoggedIn()) {
                        Intent intent = new Intent(mContext, MarryCountDownActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        AppUtils.jumpToMineRegisterActivity(mContext);
                    }
                }
            });

            bannerHolder.ivCheckIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AppUtils.isLoggedIn()) {

                        Intent intent = new Intent(mContext, InfoSignActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        AppUtils.jumpToMineRegisterActivity(mContext);
                    }
                }
            });


            //为头部设置自动轮播图的适配器
            final InfoRecyclerViewHeaderPagerAdapter infoRecyclerViewHeaderPagerAdapter = new InfoRecyclerViewHeaderPagerAdapter(mRecyclerViewHeaderViewPagerList, mContext);

            // A new pager adapter is built over the same banner list each time the header is
            // bound.
            bannerHolder.mRecyclerViewHeader_viewPager.setAdapter(infoRecyclerViewHeaderPagerAdapter);
            bannerHolder.mRecyclerViewHeader_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // The size check avoids a modulo by zero when there are no banners. With 3
                    // banners, page 199 checks dot 199 % 3 = 1, the second dot.
                    if (mRecyclerViewHeaderViewPagerList.size() > 0) {
                        ((RadioButton) bannerHolder.mRecyclerViewHeader_radioGroup.getChildAt(position % mRecyclerViewHeaderViewPagerList.size())).setChecked(true);
                    }
                    // The pager page number travels to the handler as arg1.
                    handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // Idle queues MSG_UPDATE_IMAGE after ImageHandler.MSG_DELAY, dragging sends
                    // MSG_KEEP_SILENT at once, and settling sends nothing.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            });

            // Dots are added only while the group is empty, so binding the header again does not
            // add a second set. One dot is added per banner, using the rb_ring drawable.
            if (mRecyclerViewHeaderViewPagerList != null &&

                    bannerHolder.mRecyclerViewHeader_radioGroup.getChildCount() == 0) {
                for (int i = 0; i < mRecyclerViewHeaderViewPagerList.size(); i++) {
                    RadioButton radioButton = new RadioButton(mContext);
                    radioButton.setButtonDrawable(R.drawable.rb_ring);
                    bannerHolder.mRecyclerViewHeader_radioGroup.addView(radioButton, rgParams);
                }
            }


            if (mRecyclerViewHeaderViewPagerList.size() > 0) {
                // Starts the pager deep inside its page range at a multiple of the banner count,
                // so page % size is 0 and the first banner and first dot line up. For example,
                // with 3 banners, 200 - 200 % 3 = 200 - 2 = 198, and 198 % 3 = 0. MSG_BREAK_SILENT
                // then goes to the handler.
                bannerHolder.mRecyclerViewHeader_viewPager.setCurrentItem(200 - 200 % mRecyclerViewHeaderViewPagerList.size());
                //发送请求自动轮展示换图片
                handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
                // Checks the first dot to match the page chosen above; the loop above adds the
                // dots when the group is empty.
                RadioButton rb = (RadioButton) bannerHolder.mRecyclerViewHeader_radioGroup.getChildAt(0);
                rb.setChecked(true);

                infoRecyclerViewHeaderPagerAdapter.notifyDataSetChanged();
            }

        } else if (getItemViewType(position) == TYPE_LARGE) {

            // The poster index is position - 1 because the header takes position 0.
            final Poster poster = mPosterList.get(position - 1);
            final LargeViewHolder largeHolder = (LargeViewHolder) holder;
            // Poster type 2 shows the favor layout and type 4 shows the play marker; other types
            // hide both.
            if (poster.getType() == 2) {
                largeHolder.mFavorLayout.setVisibility(View.VISIBLE);
            } else {
                largeHolder.mFavorLayout.setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(poster.getCover())
                    .placeholder(R.drawable.img_show_default_1)
                    .dontAnimate()
                    .into(largeHolder.mImageViewL);

            largeHolder.mTitleText.setText(poster.getShareTitle());
            largeHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            largeHolder.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));
            largeHolder.mSubTitleText.setText(poster.getSubShareTitle());
            largeHolder.mSubTitleText.setVisibility(TextUtils.isEmpty(poster.getSubShareTitle()) ? View.GONE : View.VISIBLE);
            if (poster.getType() == 4) {
                largeHolder.viewPlay.setVisibility(View.VISIBLE);
            } else {
                largeHolder.viewPlay.setVisibility(View.GONE);
            }
            // Overwrites the count set above with a capped one. 123456 shows as "100000+", while
            // exactly 100000 still shows as "100000".
            if (poster.getViewNumber() > 100000) {
                largeHolder.mReadNum.setText("100000+");
            } else {
                largeHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            }

            largeHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the poster index, not the adapter position. The position is captured
                    // when the row is bound.
                    mRecyclerViewItemClickListener.onItemClick(position - 1);
                }
            });

            // Set theme tag
            if (!TextUtils.isEmpty(poster.getThemeTitle())) {
                // The theme title gets a " • " prefix; an empty or missing title hides the tag.
                largeHolder.mTagText.setVisibility(View.VISIBLE);
                largeHolder.mTagText.setText(" • " + poster.getThemeTitle());
            } else {
                largeHolder.mTagText.setVisibility(View.GONE);
            }

            // Shows a date marker only when this poster's day differs from the poster just before
            // it, at index position - 2. Large rows start at position 3, so that index is at least
            // 1; for example, position 3 compares poster 2 with poster 1.
            if (!poster.getMonthDayStr().equals(mPosterList.get(position - 2).getMonthDayStr())) {
                largeHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                largeHolder.mDateView.setVisibility(View.VISIBLE);
                largeHolder.mDateText.setVisibility(View.VISIBLE);
                largeHolder.mTodayText.setVisibility(View.GONE);
                largeHolder.mDateText.setText(poster.getMonthDayStr());
            } else {
                // When the day matches the card above, the marker is hidden so all cards of one
                // day share a single marker.
                largeHolder.mDateView.setVisibility(View.GONE);
                largeHolder.mTodayText.setVisibility(View.GONE);
            }

        } else {

            // Small rows include position 1, so poster index 0 is always bound here.
            final Poster poster = mPosterList.get(position - 1);
            final SmallViewHolder smallHolder = (SmallViewHolder) holder;
            if (poster.getType() == 2) {
                smallHolder.mFavorLayout.setVisibility(View.VISIBLE);
            } else {
                smallHolder.mFavorLayout.setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(poster.getCover())
                    .placeholder(R.drawable.img_show_default_1)
                    .crossFade(1000)
                    .dontAnimate()
                    .into(smallHolder.mImageViewS);

            smallHolder.mTitleText.setText(poster.getShareTitle());
            smallHolder.mSubTitleText.setText(poster.getSubShareTitle());
            // Same cap as the large card: view counts above 100000 show as "100000+".
            if (poster.getViewNumber() > 100000) {
                smallHolder.mReadNum.setText("100000+");
            } else {
                smallHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            }
            smallHolder.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));

            if (poster.getType() == 4) {
                smallHolder.smallVideoPlay.setVisibility(View.VISIBLE);
            } else {
                smallHolder.smallVideoPlay.setVisibility(View.GONE);
            }
            smallHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerViewItemClickListener.onItemClick(position - 1);
                }
            });

            // Set theme tag
            if (!TextUtils.isEmpty(poster.getThemeTitle())) {
                smallHolder.mTagText.setVisibility(View.VISIBLE);
                smallHolder.mTagText.setText(" • " + poster.getThemeTitle());
            } else {
                smallHolder.mTagText.setVisibility(View.GONE);
            }
            // Position 1 holds the first poster, which has no poster above it to compare with, so
            // it always shows a marker. It uses the today background when its day equals todayStr,
            // and otherwise the plain background with the day text.
            if (position == 1) {
                if (poster.getMonthDayStr().equals(todayStr)) {
                    smallHolder.mDateImage.setImageResource(R.drawable.image_date_today_bg);
                    smallHolder.mDateView.setVisibility(View.VISIBLE);
                    smallHolder.mDateText.setVisibility(View.GONE);
                    smallHolder.mTodayText.setVisibility(View.GONE);
                    smallHolder.mTodayText.setText(CommonUtils.getDateWelcomeStr(mContext));
                } else {
                    smallHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                    smallHolder.mDateView.setVisibility(View.VISIBLE);
                    smallHolder.mDateText.setText(poster.getMonthDayStr());
                    smallHolder.mDateText.setVisibility(View.VISIBLE);
                    smallHolder.mTodayText.setVisibility(View.GONE);
                }
            } else if (!poster.getMonthDayStr().equals(mPosterList.get(position - 2).getMonthDayStr())) {
                // Later small rows follow the large-card rule: a marker appears only when the day
                // changes from the poster at position - 2.
                smallHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                smallHolder.mDateView.setVisibility(View.VISIBLE);
                smallHolder.mDateText.setVisibility(View.VISIBLE);
                smallHolder.mDateText.setText(poster.getMonthDayStr());
                smallHolder.mTodayText.setVisibility(View.GONE);
            } else {
                smallHolder.mDateView.setVisibility(View.GONE);
                smallHolder.mTodayText.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty poster list still yields the header alone.
        return mPosterList.size() + 1;
    }

    /**
     * Views of a large card, filled by ButterKnife through its binder. The fields stay
     * package-private so that binder can assign them.
     */
    public class LargeViewHolder extends RecyclerView.ViewHolder {
        View mDateView;
        ImageView mDateImage;
        TextView mDateText;
        TextView mTodayText;
        View viewPlay;
        View mRootView;
        SelectableRoundedImageView mImageViewL;
        TextView mReadNum;
        LinearLayout mFavorLayout;
        TextView mLoveNum;
        TextView mTitleText;
        TextView mSubTitleText;
        TextView mTagText;

        public LargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The Beachman font is read from assets each time a holder is created and is applied
            // to the date text only.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Beachman.ttf");
            mDateText.setTypeface(font);
        }
    }

    /**
     * Views of a small card. It has the same fields as the large card except for its own play
     * marker and cover image.
     */
    public class SmallViewHolder extends RecyclerView.ViewHolder {
        ImageView mDateImage;
        View mDateView;
        TextView mDateText;
        TextView mTodayText;
        TextView mReadNum;
        TextView mLoveNum;
        LinearLayout mFavorLayout;
        View smallVideoPlay;
        View mRootView;
        SelectableRoundedImageView mImageViewS;
        TextView mTitleText;
        TextView mSubTitleText;
        TextView mTagText;

        public SmallViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Beachman.ttf");
            mDateText.setTypeface(font);
        }
    }

    /**
     * Header row views, looked up directly with findViewById rather than through a binder. The
     * pager and dot group are public; the other fields are only reached from within this adapter.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public ViewPager mRecyclerViewHeader_viewPager;
        public RadioGroup mRecyclerViewHeader_radioGroup;
        ImageView mRecyclerViewHeader_imageView;
        ImageView imageViewActivity;
        ImageView imageViewVideo;
        ImageView imageViewMarry;
        private final ImageView ivWeddingCountDown;
        private final ImageView ivCheckIn;

        public BannerHolder(View itemView) {
            super(itemView);

            mRecyclerViewHeader_viewPager = (ViewPager) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_viewPager);
            mRecyclerViewHeader_radioGroup = (RadioGroup) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_viewGroup);
            mRecyclerViewHeader_imageView = (ImageView) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_ImageView);
            imageViewActivity = (ImageView) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_images_activity);
            imageViewVideo = (ImageView) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_images_video);
            imageViewMarry = (ImageView) itemView.findViewById(R.id.activity_info_comment_recycler_view_header_images_marry);
            ivWeddingCountDown = (ImageView) itemView.findViewById(R.id.iv_wedding_countdown);
            ivCheckIn = (ImageView) itemView.findViewById(R.id.iv_checkin);

        }
    }

    /**
     * Callback for card taps; the position is an index into the poster list.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    /**
     * Replaces any earlier listener. Both card kinds call it from their root view's click handler.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mRecyclerViewItemClickListener = listener;
    }
}
