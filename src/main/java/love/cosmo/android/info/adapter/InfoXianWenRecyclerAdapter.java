/*
 * Feeds a RecyclerView whose row 0 is a banner header and whose later rows each show the Poster at
 * index row minus one, as a large or small card picked by getItemViewType. onCreateViewHolder
 * inflates the layout for that type and onBindViewHolder fills it. For the header it wires four
 * category images, a ViewPager of banners, a RadioGroup of indicator buttons, and paging messages
 * to autoScrollHandler. For cards it loads the cover with Glide, sets titles and counts, and shows
 * a date block only where a poster's day string differs from the poster before it. Card taps reach
 * the ItemClickListener as a poster index.
 */
package love.cosmo.android.info.adapter;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.blur.BannerScrollHandler;
import love.cosmo.android.info.infobanner.InfoBannerActivityImageJumpToActivity;
import love.cosmo.android.info.infobanner.InfoBannerNewsImageJumpToActivity;
import love.cosmo.android.info.infobanner.InfoBannerVideoImageJumpToActivity;
import love.cosmo.android.info.marry.InfoCompilationActivity;
import love.cosmo.android.util.AppUtils;

/**
 * Adapter positions run one ahead of poster indexes because the header sits at position 0. With 10
 * posters there are 11 rows, and row 4 shows posters.get(3).
 */
public class InfoXianWenRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_LARGE = 1;

    private static final int VIEW_TYPE_SMALL = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    /**
     * Receives the numbered messages sent from the header's page change listener and the header
     * bind: 1, 2, 3 and 4.
     */
    public BannerScrollHandler autoScrollHandler;
    private Context context;

    private List<Poster> posters;
    private ItemClickListener itemClickListener;

    /**
     * Replaced each time position 0 is bound and null until the header is first bound. The page
     * listener created in that bind reads its indicatorGroup when a page is selected.
     */
    public HeaderViewHolder headerViewHolder;

    public List<Banner> banners;

    /**
     * Stores the given lists directly without copying them. Changes the caller makes to posters or
     * banners appear at the next bind.
     */
    public InfoXianWenRecyclerAdapter(Context context, List<Poster> posters, List<Banner> banners) {
        this.context = context;
        this.posters = posters;
        this.banners = banners;
        // The handler gets only a weak reference to this adapter, so holding the handler does not
        // by itself keep the adapter reachable.
        autoScrollHandler = new BannerScrollHandler(new WeakReference<InfoXianWenRecyclerAdapter>(this));

    }

    // Position 0 is the banner header; positions 3 and 0 modulo 5 use the large layout.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // Traced: positions 3, 5, 8 and 10 give large, while 1, 2, 4, 6, 7 and 9 give small. The
        // smallest large position is therefore 3.
        return position % 5 == 3 || position % 5 == 0 ? VIEW_TYPE_LARGE : VIEW_TYPE_SMALL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any viewType other than large or small inflates the header. In practice that is only the
        // header type returned for position 0.
        if (viewType == VIEW_TYPE_LARGE) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_info_xianwen_large, parent, false);
            viewHolder = new LargeViewHolder(view);
        } else if (viewType == VIEW_TYPE_SMALL) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_info_xianwen_small, parent, false);
            viewHolder = new SmallViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.activity_info_comment_recycler_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Calendar.MONTH counts from zero, hence the +1. On March 7 this builds "3.7" with no zero
        // padding. It is compared only with the first poster's day string.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String monthDayStr = String.valueOf(month) + "." + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        if (position == 0) {
            headerViewHolder = (HeaderViewHolder) holder;
            // Layout for each indicator RadioButton: wrap content with a 5 pixel margin on every
            // side.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            headerViewHolder.activityImage.setVisibility(View.VISIBLE);
            headerViewHolder.videoImage.setVisibility(View.VISIBLE);
            headerViewHolder.newsImage.setVisibility(View.VISIBLE);
            headerViewHolder.videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoBannerVideoImageJumpToActivity.class);
                    context.startActivity(intent);

                }
            });
            headerViewHolder.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoBannerActivityImageJumpToActivity.class);
                    context.startActivity(intent);

                }
            });
            headerViewHolder.newsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoBannerNewsImageJumpToActivity.class);
                    context.startActivity(intent);

                }
            });
            headerViewHolder.marryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoCompilationActivity.class);
                    context.startActivity(intent);

                }
            });
            BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(banners, context);
            headerViewHolder.bannerPager.setAdapter(bannerAdapter);
            // Removing the listener kept from the previous header bind stops listeners from piling
            // up. Without this, each rebind would add another listener and every page change would
            // send its messages once per bind.
            headerViewHolder.bannerPager.removeOnPageChangeListener(headerViewHolder.pageChangeListener);
            headerViewHolder.bannerPager.addOnPageChangeListener(headerViewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The size check avoids a modulo by zero when there are no banners. With 3
                    // banners, page 199 checks indicator 199 % 3 = 1, the second button.
                    if (banners.size() > 0) {
                        RadioButton radioButton = (RadioButton) headerViewHolder.indicatorGroup.getChildAt(position % banners.size());
                        radioButton.setChecked(true);
                    }
                    // Message 4 carries the selected page index as arg1 and is sent on every
                    // selection.
                    autoScrollHandler.sendMessage(Message.obtain(autoScrollHandler, 4, position, 0));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // Idle queues message 1 after 4000 ms. Dragging sends message 2 at once.
                    // Settling sends nothing.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            autoScrollHandler.sendEmptyMessageDelayed(1, 4000L);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            autoScrollHandler.sendEmptyMessage(2);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:

                            break;

                    }
                }
            });

            if (banners != null) {
                if (headerViewHolder.indicatorGroup.getChildCount() == 0)//防止重复添加
                {
                    // The number of buttons is fixed by the banner count at the first bind that
                    // finds the group empty. Later binds reuse those buttons.
                    for (int i = 0; i < banners.size(); i++) {
                        RadioButton radioButton = new RadioButton(context);
                        radioButton.setButtonDrawable(R.drawable.rb_ring);
                        headerViewHolder.indicatorGroup.addView(radioButton, params);
                    }
                }
            }
            if (banners.size() > 0) {
                // Starts on a page that is a multiple of the banner count, so page % size is 0 and
                // matches indicator 0, which is checked just below. With 3 banners: 200 - 200 % 3
                // = 200 - 2 = 198.
                headerViewHolder.bannerPager.setCurrentItem(200 - 200 % banners.size());
                autoScrollHandler.sendEmptyMessage(3);
                RadioButton radioButton = (RadioButton) headerViewHolder.indicatorGroup.getChildAt(0);
                radioButton.setChecked(true);
                bannerAdapter.notifyDataSetChanged();
            }

        } else if (getItemViewType(position) == VIEW_TYPE_LARGE) {
            // Large rows begin at position 3, so index position - 1 is at least 2 here.
            final Poster poster = posters.get(position - 1);
            LargeViewHolder largeViewHolder = (LargeViewHolder) holder;
            // Type 2 shows the favour layout. Type 4 shows the play marker further down.
            if (poster.getType() == 2) {
                largeViewHolder.mFavorLayout.setVisibility(View.VISIBLE);
            } else {
                largeViewHolder.mFavorLayout.setVisibility(View.GONE);
            }
            Glide.with(context).load(poster.getCover()).placeholder(R.drawable.img_show_default_1).dontAnimate().into(largeViewHolder.mImageViewL);
            largeViewHolder.mTitleText.setText(poster.getShareTitle());
            largeViewHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            largeViewHolder.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));
            largeViewHolder.mSubTitleText.setText(poster.getSubShareTitle());
            largeViewHolder.mSubTitleText.setVisibility(TextUtils.isEmpty(poster.getSubShareTitle()) ? View.GONE : View.VISIBLE);
            if (poster.getType() == 4) {
                largeViewHolder.viewPlay.setVisibility(View.VISIBLE);
            } else {
                largeViewHolder.viewPlay.setVisibility(View.GONE);
            }
            // Counts above 100000 show as "100000+". Exactly 100000 shows "100000". This replaces
            // the count set a few lines above.
            if (poster.getViewNumber() > 100000) {
                largeViewHolder.mReadNum.setText("100000+");
            } else {
                largeViewHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            }

            largeViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, and the listener receives the
                    // poster index, one less than the row.
                    itemClickListener.onItemClick(position - 1);
                }
            });
            if (!TextUtils.isEmpty(poster.getThemeTitle())) {
                largeViewHolder.mTagText.setVisibility(View.VISIBLE);
                // The tag shows the theme title after a bullet prefix, for example " • Travel". An
                // empty or null title hides the tag.
                largeViewHolder.mTagText.setText(" • " + poster.getThemeTitle());
            } else {
                largeViewHolder.mTagText.setVisibility(View.GONE);
            }
            // Compares with the poster shown in the row above. Since large rows start at 3,
            // position - 2 is at least 1 and always a valid index. With day strings "3.7", "3.7",
            // "3.6", row 3 shows the date block with "3.6".
            if (!poster.getMonthDayStr().equals(posters.get(position - 2).getMonthDayStr())) {
                largeViewHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                largeViewHolder.mDateView.setVisibility(View.VISIBLE);
                largeViewHolder.mDateText.setVisibility(View.VISIBLE);
                largeViewHolder.mTodayText.setVisibility(View.GONE);
                largeViewHolder.mDateText.setText(poster.getMonthDayStr());
            } else {
                largeViewHolder.mDateView.setVisibility(View.GONE);
                largeViewHolder.mTodayText.setVisibility(View.GONE);
            }
        } else {
            // Small rows include position 1, which maps to the first poster at index 0.
            final Poster poster = posters.get(position - 1);
            SmallViewHolder smallViewHolder = (SmallViewHolder) holder;

            if (poster.getType() == 2) {
                smallViewHolder.mFavorLayout.setVisibility(View.VISIBLE);
            } else {
                smallViewHolder.mFavorLayout.setVisibility(View.GONE);
            }
            // The cover comes from poster.getCover() into mImageViewS, with img_show_default_1
            // shown until it loads.
            Glide.
                    with(context).
                    load(poster.getCover()).placeholder(R.drawable.img_show_default_1).
                    crossFade(1000).
                    dontAnimate().into(smallViewHolder.mImageViewS);
            smallViewHolder.mTitleText.setText(poster.getShareTitle());
            smallViewHolder.mSubTitleText.setText(poster.getSubShareTitle());
            // Same cap as the large card: counts above 100000 read "100000+".
            if (poster.getViewNumber() > 100000) {
                smallViewHolder.mReadNum.setText("100000+");
            } else {
                smallViewHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            }
            smallViewHolder.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));
            if (poster.getType() == 4) {

                smallViewHolder.smallVideoPlay.setVisibility(View.VISIBLE);
            } else {
                smallViewHolder.smallVideoPlay.setVisibility(View.GONE);
            }

            smallViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receives the poster index, position - 1, fixed at bind time, the same as the
                    // large card.
                    itemClickListener.onItemClick(position - 1);
                }
            });
            if (!TextUtils.isEmpty(poster.getThemeTitle())) {
                smallViewHolder.mTagText.setVisibility(View.VISIBLE);
                smallViewHolder.mTagText.setText(" • " + poster.getThemeTitle());
            } else {
                smallViewHolder.mTagText.setVisibility(View.GONE);
            }
            // The first poster always shows a date block. When its day string equals today's, such
            // as "3.7" on March 7, only the today background image shows and both text views stay
            // hidden. Otherwise its date text is shown on the normal background.
            if (position == 1) {
                if (poster.getMonthDayStr().equals(monthDayStr)) {
                    smallViewHolder.mDateImage.setImageResource(R.drawable.image_date_today_bg);
                    smallViewHolder.mDateView.setVisibility(View.VISIBLE);
                    smallViewHolder.mDateText.setVisibility(View.GONE);
                    smallViewHolder.mTodayText.setVisibility(View.GONE);
                    smallViewHolder.mTodayText.setText(AppUtils.getTodayText(context));
                } else {
                    smallViewHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                    smallViewHolder.mDateView.setVisibility(View.VISIBLE);
                    smallViewHolder.mDateText.setText(poster.getMonthDayStr());
                    smallViewHolder.mDateText.setVisibility(View.VISIBLE);
                    smallViewHolder.mTodayText.setVisibility(View.GONE);
                }
            } else if (!poster.getMonthDayStr().equals(posters.get(position - 2).getMonthDayStr())) {
                smallViewHolder.mDateImage.setImageResource(R.drawable.image_date_bg);
                smallViewHolder.mDateView.setVisibility(View.VISIBLE);
                smallViewHolder.mDateText.setVisibility(View.VISIBLE);
                smallViewHolder.mDateText.setText(poster.getMonthDayStr());
                smallViewHolder.mTodayText.setVisibility(View.GONE);
            } else {
                smallViewHolder.mDateView.setVisibility(View.GONE);
                smallViewHolder.mTodayText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty poster list still yields one row.
        return posters.size() + 1;
    }

    /**
     * Must be set before any card is tapped, because both card click handlers call the listener
     * directly.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the index into the posters list, not the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class LargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_xianwen_large_root_layout)
        View mRootView;
        @Bind(R.id.item_xianwen_large_drawee)
        SelectableRoundedImageView mImageViewL;
        @Bind(R.id.read_num)
        TextView mReadNum;
        @Bind(R.id.favor_layout)
        LinearLayout mFavorLayout;
        @Bind(R.id.love_num)
        TextView mLoveNum;
        @Bind(R.id.item_xianwen_large_title_text)
        TextView mTitleText;
        @Bind(R.id.item_xianwen_large_subtitle_text)
        TextView mSubTitleText;
        @Bind(R.id.item_xianwen_large_tag_text)
        TextView mTagText;
        @Bind(R.id.xianwen_date_text)
        TextView mDateText;
        @Bind(R.id.xianwen_today_text)
        TextView mTodayText;
        @Bind(R.id.xianwen_date_image)
        ImageView mDateImage;
        @Bind(R.id.item_xianwen_date_layout)
        View mDateView;
        @Bind(R.id.video_play)
        View viewPlay;

        public LargeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching view binder, so every @Bind field is set before
            // the typeface line reads mDateText.
            ButterKnife.bind(this, itemView);
            // The font is loaded from assets for each new holder and applied only to the date
            // text.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Beachman.ttf");
            mDateText.setTypeface(typeface);
        }
    }

    /**
     * Same construction as the large holder: fields come from the small card view binder, and the
     * font goes only on mDateText.
     */
    public class SmallViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_xianwen_small_drawee)
        SelectableRoundedImageView mImageViewS;
        @Bind(R.id.item_xianwen_small_title_text)
        TextView mTitleText;
        @Bind(R.id.item_xianwen_small_subtitle_text)
        TextView mSubTitleText;
        @Bind(R.id.item_xianwen_small_tag_text)
        TextView mTagText;
        @Bind(R.id.read_num)
        TextView mReadNum;
        @Bind(R.id.favor_layout)
        LinearLayout mFavorLayout;
        @Bind(R.id.love_num)
        TextView mLoveNum;
        @Bind(R.id.xianwen_date_text)
        TextView mDateText;
        @Bind(R.id.xianwen_today_text)
        TextView mTodayText;
        @Bind(R.id.item_xianwen_small_root_layout)
        View mRootView;
        @Bind(R.id.xianwen_date_image)
        ImageView mDateImage;
        @Bind(R.id.item_xianwen_date_layout)
        View mDateView;
        @Bind(R.id.small_video_play)
        View smallVideoPlay;

        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Beachman.ttf");
            mDateText.setTypeface(typeface);
        }
    }


    /**
     * Unlike the card holders, it finds its views with findViewById. A missing id leaves that
     * field null instead of throwing.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        public ViewPager bannerPager;
        public RadioGroup indicatorGroup;
        ImageView activityImage, newsImage, videoImage, marryImage;
        /**
         * Keeps the listener added in the last header bind so the next bind can remove it before
         * adding a new one.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public HeaderViewHolder(View view) {
            super(view);
            bannerPager = (ViewPager) view.findViewById(R.id.activity_info_comment_recycler_view_header_viewPager);
            indicatorGroup = (RadioGroup) view.findViewById(R.id.activity_info_comment_recycler_view_header_viewGroup);
            headerImage = (ImageView) view.findViewById(R.id.activity_info_comment_recycler_view_header_ImageView);
            activityImage = (ImageView) view.findViewById(R.id.activity_info_comment_recycler_view_header_images_activity);
            newsImage = (ImageView) view.findViewById(R.id.activity_info_comment_recycler_view_header_images_news);
            videoImage = (ImageView) view.findViewById(R.id.activity_info_comment_recycler_view_header_images_video);
            marryImage = (ImageView) view.findViewById(R.id.activity_info_comment_recycler_view_header_images_marry);

        }
    }
}
