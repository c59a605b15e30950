/*
 * Feeds a RecyclerView with a wedding-planning screen. Position 0 is a header built from marryMsg,
 * showing the couple, venue, date, a day countdown and a budget pie chart. Position 1 shows the
 * percent of packs finished, the following positions show one Pack each, and the last is a static
 * footer. Tapping a pack's circle switches the row at once and posts the new state through
 * updatePackFinish. On success handleUpdateResponse sets the pack's flag and refreshes the title
 * row; on failure the row is rebound to its old state.
 */
package love.cosmo.android.info.marry.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Finish;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.info.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.info.marry.MarryBudgetActivity;
import love.cosmo.android.info.marry.MarryDetailNewActivity;
import love.cosmo.android.info.marry.MarryMessageActivity;
import love.cosmo.android.info.marry.myviews.PieChartView;
import love.cosmo.android.show.adapter.DensityHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryCountDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than the scroll, first or last ids gets a pack row.
     */
    private static final int VIEW_TYPE_SCROLL = 100;
    private static final int VIEW_TYPE_RECYCLER = 101;
    private static final int VIEW_TYPE_FIRST = 102;
    private static final int VIEW_TYPE_LAST = 103;
    /**
     * Relative path handed to ApiClient.post when saving a pack's finished state.
     */
    private static final String PREPARE_UPDATE_URL = "api/home/prepare/update/";

    private Context context;
    /**
     * Held by reference: handleUpdateResponse changes the finished flag of entries in place, and
     * pack rows read from it starting at adapter position 2.
     */
    private List<Pack> packs;
    private MarryMsg marryMsg;
    /**
     * Image resource ids indexed by Pack.getColor(); typed as ArrayList because it is passed on
     * through Bundle.putIntegerArrayList.
     */
    private ArrayList<Integer> colorList;

    /**
     * SimpleDateFormat keeps mutable state while formatting, so each thread gets its own
     * yyyy.MM.dd formatter, created on its first get() through initialValue and createFormat.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_DOTS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy.MM.dd");
        }
    };

    /**
     * colorList is cast to ArrayList, so the caller must pass an ArrayList or construction fails
     * with ClassCastException. marryMsg must be non-null before row 0 binds, because the header
     * reads it without a check.
     */
    public MarryCountDownAdapter(Context context, List<Pack> packs, List<Integer> colorList, MarryMsg marryMsg) {
        this.context = context;
        this.packs = packs;
        this.colorList = (ArrayList<Integer>) colorList;
        this.marryMsg = marryMsg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SCROLL) {
            return new ScrollViewHolder(LayoutInflater.from(context).inflate(R.layout.scroll_type_layout, parent, false));
        } else if (viewType == VIEW_TYPE_FIRST) {
            return new FirstTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type_first_layout, parent, false));
        } else if (viewType == VIEW_TYPE_LAST) {
            return new LastItemViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type_last_layout, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type_layout, parent, false));
        }
    }

    /**
     * Only swaps the reference; the header shows the new data once position 0 is rebound.
     */
    public void setMarryMsg(MarryMsg marryMsg) {
        this.marryMsg = marryMsg;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {

            final ScrollViewHolder scrollViewHolder = (ScrollViewHolder) holder;

            // The chart takes used and remaining budget: a budget of 5000 with usage of 1200 gives
            // {1200, 3800}. A zero budget passes the fixed {0, 100} instead.
            float[] point = new float[]{marryMsg.getWeddingUsage(), marryMsg.getWeddingBudget() - marryMsg.getWeddingUsage()};
            float[] point2;
            if (marryMsg.getWeddingBudget() == 0) {
                point2 = new float[]{0f, 100f};
                scrollViewHolder.scrollPieChartView.setData(point2);
            } else {
                scrollViewHolder.scrollPieChartView.setData(point);
            }
            scrollViewHolder.marryPeople.getPaint().setFakeBoldText(true);

            // An empty name is replaced by the placeholder 新郎 (groom) or 新娘 (bride), so the header
            // still reads as two names joined by &.
            if (!"".equals(marryMsg.getBridegroom()) && !"".equals(marryMsg.getBride())) {
                scrollViewHolder.marryPeople.setText(marryMsg.getBridegroom() + "&" + marryMsg.getBride());
            } else if (!"".equals(marryMsg.getBridegroom()) && "".equals(marryMsg.getBride())) {
                scrollViewHolder.marryPeople.setText(marryMsg.getBridegroom() + "&新娘");
            } else if ("".equals(marryMsg.getBridegroom()) && !"".equals(marryMsg.getBride())) {
                scrollViewHolder.marryPeople.setText("新郎" + "&" + marryMsg.getBride());
            } else {
                scrollViewHolder.marryPeople.setText("新郎&新娘");
            }

            // An empty venue shows a placeholder saying the venue is still to be decided.
            if (!"".equals(marryMsg.getWeddingPlace())) {
                scrollViewHolder.marryLocation.setText(marryMsg.getWeddingPlace());
            } else {
                scrollViewHolder.marryLocation.setText("婚礼场地待定");
            }

            scrollViewHolder.marryTime.getPaint().setFakeBoldText(true);
            scrollViewHolder.marryMoneyAll.getPaint().setFakeBoldText(true);
            scrollViewHolder.marryMoneyTitle.getPaint().setFakeBoldText(true);


            scrollViewHolder.marryMoneyAll.setText("￥" + marryMsg.getWeddingBudget());
            scrollViewHolder.marryAlreadyMoney.setText("已用 ￥" + marryMsg.getWeddingUsage());
            // Remaining is budget minus usage with no floor, so spending over budget shows a
            // negative amount.
            scrollViewHolder.marryRemainMoney.setText("剩余 ￥" + (marryMsg.getWeddingBudget() - marryMsg.getWeddingUsage()));


            // Wedding time arrives as yyyy-MM-dd and is shown as yyyy.MM.dd; parse yields local
            // midnight of that day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormatPoint = new SimpleDateFormat("yyyy.MM.dd");//欲转换成的日期样式
            Date date = null;
            try {
                date = simpleDateFormat.parse(marryMsg.getWeddingTime());
                long timeStamp = date.getTime();//得到时间戳
                // Despite its name, currentTime holds the wedding date and callCalendar holds now.
                // They are compared by year first, because day of year means nothing across
                // different years.
                Calendar currentTime = Calendar.getInstance();
                currentTime.setTime(date);
                Calendar callCalendar = Calendar.getInstance();
                long callTimeStamp = callCalendar.getTimeInMillis();

                String date2 = simpleDateFormatPoint.format(date);
                scrollViewHolder.marryTime.setText(date2);
                // An earlier calendar day shows 婚礼完成 (wedding done), the same day shows 新婚快乐, and
                // a later day shows a count of remaining days.
                if (currentTime.get(Calendar.YEAR) < callCalendar.get(Calendar.YEAR)) {
                    scrollViewHolder.marryCountDown.setText("婚礼完成");
                } else if (currentTime.get(Calendar.YEAR) == callCalendar.get(Calendar.YEAR)) {
                    if (currentTime.get(Calendar.DAY_OF_YEAR) < callCalendar.get(Calendar.DAY_OF_YEAR)) {
                        scrollViewHolder.marryCountDown.setText("婚礼完成");
                    } else if (currentTime.get(Calendar.DAY_OF_YEAR) == callCalendar.get(Calendar.DAY_OF_YEAR)) {
                        scrollViewHolder.marryCountDown.setText("新婚快乐");
                    } else {
                        // days + 1 counts today as well. The wedding timestamp is midnight and now
                        // is part way through today, so integer division drops that partial day.
                        // From 15:00 today to a wedding two days later the gap is 33 hours, days
                        // is 1, and the text reads 还有2天.
                        int days = (int) ((timeStamp - callTimeStamp) / (24 * 60 * 60 * 1000L));
                        scrollViewHolder.marryCountDown.setText("还有" + (days + 1) + "天");
                    }
                } else {
                    // A wedding in a later year uses the same millisecond count as the same-year
                    // future case.
                    int days = (int) ((timeStamp - callTimeStamp) / (24 * 60 * 60 * 1000L));
                    scrollViewHolder.marryCountDown.setText("还有" + (days + 1) + "天");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Both header buttons start their screens with no extras, so marryMsg is not handed
            // over from here.
            scrollViewHolder.marryMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MarryMessageActivity.class);
                    context.startActivity(intent);

                }
            });

            scrollViewHolder.marryMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentMoney = new Intent(context, MarryBudgetActivity.class);
                    context.startActivity(intentMoney);
                }
            });

        } else if (position == 1) {
            FirstTitleViewHolder firstTitleViewHolder = (FirstTitleViewHolder) holder;
            firstTitleViewHolder.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            firstTitleViewHolder.titleText.setText("筹备方案");
            // The percent uses integer arithmetic and truncates: 3 finished out of 7 packs gives
            // 300 / 7 = 42%.
            int countFinish = 0;
            for (int i = 0; i < packs.size(); i++) {
                boolean finish = packs.get(i).isFinish();
                if (finish == true) {
                    countFinish++;
                }
            }
            // The size check avoids dividing by zero; with no packs, the progress text keeps
            // whatever the layout or an earlier bind left.
            if (packs.size() > 0) {
                firstTitleViewHolder.progressText.setText("完成度: " + countFinish * 100 / packs.size() + "%");
            }
        } else if (position < packs.size() + 2) {
            final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            // Pack rows start at adapter position 2, so position 2 shows packs.get(0).
            final Pack pack = packs.get(position - 2);
            recyclerViewHolder.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            recyclerViewHolder.roundedImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Picasso neither reads from nor writes to its memory cache for covers, so each bind
            // loads the image anew, with image_default shown until it arrives.
            Picasso.with(context)
                    .load(pack.getCover())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE})
                    .placeholder(R.drawable.image_default)
                    .into(recyclerViewHolder.imageView);

            // pack.getColor() is used as an index, not a colour value; it must lie within
            // colorList or get throws IndexOutOfBoundsException.
            recyclerViewHolder.roundedImageView.setImageResource(colorList.get(pack.getColor()));

            recyclerViewHolder.itemRecyclerTypeTimeText.setText(pack.getSuggestTime());
            recyclerViewHolder.recyclerTextFinish.setText("点击查看记录");
            final String title = pack.getTitle();
            recyclerViewHolder.recyclerTitleText.setText(pack.getTitle());
            recyclerViewHolder.recyclerTitleText.getPaint().setFakeBoldText(true);
            recyclerViewHolder.recyclerTitleTextFinish.getPaint().setFakeBoldText(true);
            //去掉标题中的换行
            Matcher m = Pattern.compile("\n").matcher(title);
            String afterDelete = m.replaceAll("");
            // Only the finished-state title drops line breaks; recyclerTitleText above keeps the
            // title as given.
            recyclerViewHolder.recyclerTitleTextFinish.setText(afterDelete);
            recyclerViewHolder.itemRecyclerTypeSubtitleText.setText(pack.getDescription());

            boolean finish = pack.isFinish();/*是否完成*/
            // Both branches set every toggled view, the height and the alpha, because a recycled
            // holder may arrive showing the other state. Finished rows get DensityHelper's dp(107)
            // height and a 15% background; open rows get dp(134) and full opacity.
            if (finish == true) {
                recyclerViewHolder.itemRecyclerTypeTitleText.setVisibility(View.GONE);
                recyclerViewHolder.itemRecyclerTypeTimeText.setVisibility(View.GONE);
                recyclerViewHolder.itemRecyclerTypeSubtitleText.setVisibility(View.GONE);
                recyclerViewHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.GONE);
                recyclerViewHolder.recyclerCircleLayoutFinish.setVisibility(View.VISIBLE);
                recyclerViewHolder.recyclerTitleLayoutFinish.setVisibility(View.VISIBLE);
                recyclerViewHolder.recyclerTextFinish.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerViewHolder.itemRecyclerTypeLayout.getLayoutParams();
                params.height = DensityHelper.with(context).dp(107);
                recyclerViewHolder.itemRecyclerTypeLayout.setLayoutParams(params);
                recyclerViewHolder.backGroundImage.setAlpha((float) 0.15);
            } else {
                recyclerViewHolder.recyclerCircleLayoutFinish.setVisibility(View.GONE);
                recyclerViewHolder.recyclerTitleLayoutFinish.setVisibility(View.GONE);
                recyclerViewHolder.recyclerTextFinish.setVisibility(View.GONE);
                recyclerViewHolder.itemRecyclerTypeTitleText.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemRecyclerTypeTimeText.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemRecyclerTypeSubtitleText.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerViewHolder.itemRecyclerTypeLayout.getLayoutParams();
                params.height = DensityHelper.with(context).dp(134);
                recyclerViewHolder.itemRecyclerTypeLayout.setLayoutParams(params);
                recyclerViewHolder.backGroundImage.setAlpha((float) 1.0);
            }
            // Switches the row to finished on screen at once, before the server replies;
            // pack.isFinish() stays false until handleUpdateResponse succeeds. position is the
            // value captured when this row was bound.
            recyclerViewHolder.recyclerCircleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePackFinish("1", pack.getUuid(), position);
                    recyclerViewHolder.itemRecyclerTypeTitleText.setVisibility(View.GONE);
                    recyclerViewHolder.itemRecyclerTypeTimeText.setVisibility(View.GONE);
                    recyclerViewHolder.itemRecyclerTypeSubtitleText.setVisibility(View.GONE);
                    recyclerViewHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.GONE);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerViewHolder.itemRecyclerTypeLayout.getLayoutParams();
                    // The shrink starts from the current layout height, so a tap during a running
                    // animation continues from wherever the height is. The height changes over 500
                    // ms while the background fades to 0.15 in 250 ms.
                    HeightAnimation selfAnimation = new HeightAnimation(recyclerViewHolder.itemRecyclerTypeLayout);
                    selfAnimation.setHeightRange(params.height, DensityHelper.with(context).dp(107));
                    ObjectAnimator alphaObject = ObjectAnimator.ofFloat(recyclerViewHolder.backGroundImage, "alpha", 1.0f, 0.15f);
                    selfAnimation.setDuration(500);
                    alphaObject.setDuration(250);
                    recyclerViewHolder.itemRecyclerTypeLayout.startAnimation(selfAnimation);
                    alphaObject.start();
                    recyclerViewHolder.recyclerCircleLayoutFinish.setVisibility(View.VISIBLE);
                    recyclerViewHolder.recyclerTitleLayoutFinish.setVisibility(View.VISIBLE);
                    recyclerViewHolder.recyclerTextFinish.setVisibility(View.VISIBLE);
                }
            });

            // Mirror of the circle tap: it sends "0", hides the finished views first, grows the
            // row back to dp(134) and fades the background back to full opacity, then shows the
            // detail texts.
            recyclerViewHolder.recyclerCircleLayoutFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePackFinish("0", pack.getUuid(), position);
                    recyclerViewHolder.recyclerCircleLayoutFinish.setVisibility(View.GONE);
                    recyclerViewHolder.recyclerTitleLayoutFinish.setVisibility(View.GONE);
                    recyclerViewHolder.recyclerTextFinish.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerViewHolder.itemRecyclerTypeLayout.getLayoutParams();
                    HeightAnimation selfAnimation = new HeightAnimation(recyclerViewHolder.itemRecyclerTypeLayout);
                    selfAnimation.setHeightRange(params.height, DensityHelper.with(context).dp(134));
                    ObjectAnimator alphaObject = ObjectAnimator.ofFloat(recyclerViewHolder.backGroundImage, "alpha", 0.15f, 1.0f);
                    selfAnimation.setDuration(500);
                    alphaObject.setDuration(250);
                    recyclerViewHolder.itemRecyclerTypeLayout.startAnimation(selfAnimation);
                    alphaObject.start();
                    recyclerViewHolder.itemRecyclerTypeTitleText.setVisibility(View.VISIBLE);
                    recyclerViewHolder.itemRecyclerTypeTimeText.setVisibility(View.VISIBLE);
                    recyclerViewHolder.itemRecyclerTypeSubtitleText.setVisibility(View.VISIBLE);
                    recyclerViewHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.VISIBLE);
                }
            });

            // Packs with a record open MarryDetailNewActivity; others open
            // InfoBannerJumpToCompilationActivity keyed by the pack's uuid. The position extra is
            // the adapter position, which is the pack index plus 2.
            recyclerViewHolder.itemRecyclerTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasRecord = pack.isHasRecord();
                    if (hasRecord) {
                        Intent intentMarryDetail = new Intent(context, MarryDetailNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("colorList", colorList);
                        bundle.putParcelable("pack", pack);
                        bundle.putInt("position", position);
                        intentMarryDetail.putExtras(bundle);
                        context.startActivity(intentMarryDetail);
                    } else {
                        Intent intent = new Intent(context, InfoBannerJumpToCompilationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("targetUuid", pack.getUuid());
                        bundle.putBoolean("hasCircle", true);
                        bundle.putParcelable("pack", pack);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * position is the adapter position captured at bind time; subtracting 2 gives the index in
     * packs. On failure the pack keeps its old flag, the row is rebound to that flag and the
     * message is shown.
     */
    private void updatePackFinish(final String finish, String uuid, final int position) {
        // itemPosition goes to handleUpdateResponse, while onFailure keeps the unconverted adapter
        // position for notifyItemChanged.
        final int itemPosition = position - 2;
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        // The server identifies the change by user uuid and pack uuid, with the flag sent as the
        // text "1" or "0".
        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        requestParams.addBodyParameter("packUuid", uuid);
        requestParams.addBodyParameter("finish", finish);
        ApiClient.post(context, requestParams, PREPARE_UPDATE_URL, new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                // response.result is turned into its string form and parsed as JSON by
                // handleUpdateResponse.
                final String data = response.result.toString();
                handleUpdateResponse(data, finish, itemPosition);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                notifyItemChanged(position);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * position here is an index into packs, not an adapter position. A reply must carry a string
     * "message" and an object "data". getString throws JSONException when "message" is missing, so
     * such a reply changes nothing.
     */
    private void handleUpdateResponse(String data, String finish, int position) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonObject.getString("message");
            JSONObject dataObject = jsonObject.getJSONObject("data");
            Finish finish1 = new Finish(dataObject);
            Pack pack = packs.get(position);
            // The flag is set only when the reply's pack id matches the pack at that index. The
            // pack row itself is not rebound, since its click already switched the view.
            if (pack.getId() == finish1.getPackId()) {
                if ("1".equals(finish)) {
                    pack.setFinish(true);
                } else {
                    pack.setFinish(false);
                }
            }
            // Runs whether or not the ids matched, refreshing the title row so its completion
            // percent counts the new flag.
            notifyItemChanged(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the date that lies days before weddingTime, a millisecond timestamp, as yyyy.MM.dd
     * using this thread's formatter. For example, days = 3 gives the date 3 × 86,400,000 ms
     * earlier.
     */
    private String formatDateOffset(int days, long weddingTime) {
        return DATE_FORMAT_DOTS.get().format(weddingTime - days * 24 * 3600 * 1000L);
    }

    @Override
    public int getItemCount() {
        // header, title row and footer, plus one row per pack
        return packs.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SCROLL;
        } else if (position == 1) {
            return VIEW_TYPE_FIRST;
        } else if (position == packs.size() + 2) {
            return VIEW_TYPE_LAST;
        } else {
            return VIEW_TYPE_RECYCLER;
        }
    }


    /**
     * Looks up its two views with findViewById rather than ButterKnife; progressText holds the
     * percentage and titleText the heading.
     */
    private class FirstTitleViewHolder extends RecyclerView.ViewHolder {

        TextView progressText;
        TextView titleText;

        public FirstTitleViewHolder(View inflate) {
            super(inflate);
            progressText = (TextView) inflate.findViewById(R.id.recycler_first_title_text);
            titleText = (TextView) inflate.findViewById(R.id.recycler_first_title);
        }
    }


    /**
     * Fields are not private because ScrollViewHolder$$ViewBinder assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.marry_people)
        TextView marryPeople;
        @Bind(R.id.marry_location)
        TextView marryLocation;
        @Bind(R.id.marry_time)
        TextView marryTime;
        @Bind(R.id.marry_count_down)
        TextView marryCountDown;
        @Bind(R.id.marry_back_right)
        ImageView marryBackRight;
        @Bind(R.id.marry_revise_right)
        TextView marryReviseRight;
        @Bind(R.id.marry_money_title)
        TextView marryMoneyTitle;
        @Bind(R.id.marry_money_all)
        TextView marryMoneyAll;
        @Bind(R.id.marry_already_circle)
        ImageView marryAlreadyCircle;
        @Bind(R.id.marry_already_money)
        TextView marryAlreadyMoney;
        @Bind(R.id.marry_remain_circle)
        ImageView marryRemainCircle;
        @Bind(R.id.marry_remain_money)
        TextView marryRemainMoney;
        @Bind(R.id.scroll_pie_chart_view)
        PieChartView scrollPieChartView;
        @Bind(R.id.marry_message)
        RelativeLayout marryMessage;
        @Bind(R.id.marry_money)
        RelativeLayout marryMoney;

        public ScrollViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * The footer needs no view references; onBindViewHolder binds nothing for it.
     */
    private class LastItemViewHolder extends RecyclerView.ViewHolder {

        public LastItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One pack row with two sets of views, the detail texts for an open pack and the Finish views
     * for a finished one, switched by visibility. All fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.recycler_time_shaft)
        View recyclerTimeShaft;
        @Bind(R.id.item_marry_image)
        RoundedImageView imageView;
        @Bind(R.id.recycler_title_layout)
        RelativeLayout recyclerTitleLayout;
        @Bind(R.id.recycler_circle_image)
        ImageView recyclerCircleImage;
        @Bind(R.id.recycler_circle_text)
        TextView recyclerCircleText;
        @Bind(R.id.recycler_circle_layout)
        RelativeLayout recyclerCircleLayout;
        @Bind(R.id.item_recycler_type_title_text)
        TextView itemRecyclerTypeTitleText;
        @Bind(R.id.item_recycler_type_time_text)
        TextView itemRecyclerTypeTimeText;
        @Bind(R.id.item_recycler_type_subtitle_text)
        TextView itemRecyclerTypeSubtitleText;
        @Bind(R.id.recycler_title_text_finish)
        TextView recyclerTitleTextFinish;
        @Bind(R.id.recycler_title_layout_finish)
        RelativeLayout recyclerTitleLayoutFinish;
        @Bind(R.id.recycler_text_finish)
        TextView recyclerTextFinish;
        @Bind(R.id.recycler_circle_image_finish)
        ImageView recyclerCircleImageFinish;
        @Bind(R.id.recycler_circle_text_finish)
        TextView recyclerCircleTextFinish;
        @Bind(R.id.recycler_circle_layout_finish)
        RelativeLayout recyclerCircleLayoutFinish;
        @Bind(R.id.item_recycler_type_simple_relative)
        RelativeLayout itemRecyclerTypeSimpleRelative;
        @Bind(R.id.recycler_item_image_layout)
        RelativeLayout recyclerItemImageLayout;
        @Bind(R.id.item_recycler_type_layout)
        RelativeLayout itemRecyclerTypeLayout;
        @Bind(R.id.item_recycler_animation_layout)
        RelativeLayout itemRecyclerAnimationLayout;
        @Bind(R.id.recycler_item_image_back_ground)
        ImageView backGroundImage;
        @Bind(R.id.recycler_title_text)
        TextView recyclerTitleText;
        @Bind(R.id.item_marry_background)
        RoundedImageView roundedImageView;

        public RecyclerViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Animates a view's layout height by rewriting its LayoutParams on each frame. setHeightRange
     * must be called before startAnimation; otherwise both fields stay 0 and the view is held at
     * height 0.
     */
    public class HeightAnimation extends Animation {
        private int heightDelta;
        private int startHeight;
        private View targetView;

        public HeightAnimation(View targetView) {
            this.targetView = targetView;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Edits the live params object, so the final height remains after the animation ends.
            // From 400 to 320 the delta is -80, and at interpolatedTime 0.5 the height is (int)
            // 360.0 = 360.
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            params.height = (int) (startHeight + heightDelta * interpolatedTime);
            targetView.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        /**
         * 设置变换高度
         *
         * @param startHeight 变更前高度
         * @param endHeight   变更后高度
         */
        public void setHeightRange(int startHeight, int endHeight) {
            // Only the start and the difference are stored, so a shrink gives a negative delta.
            this.startHeight = startHeight;
            heightDelta = endHeight - this.startHeight;
        }
    }


}
