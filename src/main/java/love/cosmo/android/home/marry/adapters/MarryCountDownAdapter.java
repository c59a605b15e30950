/*
 * Fills a wedding-countdown RecyclerView from one MarryMsg and a list of Pack tasks.
 * getItemViewType and onBindViewHolder share one position layout: 0 is the header (couple, venue,
 * date, countdown and a budget pie chart), 1 is a summary row with the percentage of finished
 * packs, 2 to size+1 are pack rows, and size+2 is an empty footer. Tapping a row's circle changes
 * its look at once with a height and alpha animation and posts the new flag through
 * ChangeFinishState. parseResult then sets the flag on the Pack and rebinds the summary row, so
 * the percentage is recounted.
 */
package love.cosmo.android.home.marry.adapters;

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

import butterknife.ButterKnife;

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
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
import love.cosmo.android.entity.Finish;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.home.marry.MarryBudgetActivity;
import love.cosmo.android.home.marry.MarryDetailNewActivity;
import love.cosmo.android.home.marry.MarryMessageActivity;
import love.cosmo.android.home.marry.myviews.PieChartView;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each pack row is a RecyclerViewHolder whose look is set from Pack.isFinish on every bind. After
 * a tap, the look is also changed directly.
 */
public class MarryCountDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these four view-type codes. RECYCLER_TYPE falls to the final else
     * branch of onCreateViewHolder.
     */
    private static final int RECYCLER_TYPE = 101;
    private static final int SCROLL_TYPE = 100;
    private static final int RECYCLER_TYPE_FIRST = 102;
    private static final int RECYCLER_TYPE_LAST = 103;
    /**
     * A path relative to the base that WebUtils uses, for the post that saves a pack's finished
     * flag.
     */
    private static final String url = "api/home/prepare/update/";

    /**
     * Packs shown in order from adapter position 2 onward. parseResult changes their finished
     * flags in place.
     */
    private List<Pack> data;
    /**
     * Drawable resource ids, indexed by Pack.getColor for each row's rounded background. The whole
     * list is also passed to the detail screen.
     */
    private ArrayList<Integer> colorList;
    private Context mContext;
    /**
     * Source of every value in the header. It is read only while position 0 is bound.
     */
    private MarryMsg marryMsg;

    public MarryCountDownAdapter(Context context, List<Pack> data, List<Integer> list, MarryMsg mMsg) {
        mContext = context;
        this.data = data;
        // The cast needs the caller to pass an ArrayList, or it throws ClassCastException. The
        // ArrayList type is what Bundle.putIntegerArrayList takes later.
        this.colorList = (ArrayList<Integer>) list;
        this.marryMsg = mMsg;
    }

    /**
     * Maps each type code from getItemViewType to its own layout and holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SCROLL_TYPE) {
            return new ScrollViewHolder(LayoutInflater.from(mContext).inflate(R.layout.scroll_type_layout, parent, false));
        } else if (viewType == RECYCLER_TYPE_FIRST) {
            return new RecyclerViewFirstHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_type_first_layout, parent, false));
        } else if (viewType == RECYCLER_TYPE_LAST) {
            return new RecyclerViewLastHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_type_last_layout, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_type_layout, parent, false));
        }
    }

    /**
     * Replaces the header data only. This method requests no rebind, so the new values appear at
     * the next bind of position 0.
     */
    public void setMarryMsg(MarryMsg mMsg) {
        this.marryMsg = mMsg;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each holder class belongs to one fixed range of positions, so every cast below matches
        // the type that getItemViewType gave that position.
        if (position == 0) {

            ScrollViewHolder scHolder = (ScrollViewHolder) holder;


            // With a budget of 10000 and a usage of 2500, the chart gets {2500, 7500}, meaning
            // used and left.
            float[] percentData = {marryMsg.getWeddingUsage(), marryMsg.getWeddingBudget() - marryMsg.getWeddingUsage()};
            // A zero budget would give the chart two zero slices, so a fixed {0, 100} split is
            // drawn instead.
            if (marryMsg.getWeddingBudget() == 0) {
                scHolder.scrollPieChartView.setData(new float[]{0, 100});
            } else {
                scHolder.scrollPieChartView.setData(percentData);
            }

            scHolder.marryPeople.getPaint().setFakeBoldText(true);
            // An empty groom or bride name is replaced by the placeholder word for that role, so
            // the header always shows two names joined by "&".
            if (!"".equals(marryMsg.getBridegroom()) && !"".equals(marryMsg.getBride())) {
                scHolder.marryPeople.setText(marryMsg.getBridegroom() + "&" + marryMsg.getBride());
            } else if (!"".equals(marryMsg.getBridegroom()) && "".equals(marryMsg.getBride())) {
                scHolder.marryPeople.setText(marryMsg.getBridegroom() + "&新娘");
            } else if ("".equals(marryMsg.getBridegroom()) && !"".equals(marryMsg.getBride())) {
                scHolder.marryPeople.setText("新郎" + "&" + marryMsg.getBride());
            } else {
                scHolder.marryPeople.setText("新郎&新娘");
            }
            // An empty venue shows a "venue to be decided" text.
            if (!"".equals(marryMsg.getWeddingPlace())) {
                scHolder.marryLocation.setText(marryMsg.getWeddingPlace());
            } else {
                scHolder.marryLocation.setText("婚礼场地待定");
            }
            scHolder.marryTime.getPaint().setFakeBoldText(true);
            scHolder.marryMoneyAll.getPaint().setFakeBoldText(true);
            scHolder.marryMoneyTitle.getPaint().setFakeBoldText(true);
            scHolder.marryMoneyAll.setText("￥" + marryMsg.getWeddingBudget());
            scHolder.marryAlreadyMoney.setText("已用 ￥" + marryMsg.getWeddingUsage());
            // The remaining amount is computed on the spot as budget minus usage, so it is
            // negative when usage is over budget.
            scHolder.marryRemainMoney.setText("剩余 ￥" + (marryMsg.getWeddingBudget()-marryMsg.getWeddingUsage()));

            // The wedding time is read as yyyy-MM-dd and shown as yyyy.MM.dd.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            try {
                // The parsed date is local midnight of the wedding day. If parsing fails, the
                // catch below leaves the date and countdown texts as they were.
                Date date = simpleDateFormat.parse(marryMsg.getWeddingTime());
                long dateTime = date.getTime();
                Calendar cd = Calendar.getInstance();
                cd.setTime(date);
                Calendar calendar = Calendar.getInstance();
                long nowDateTime = calendar.getTimeInMillis();
                String weddingTime = format.format(date);
                scHolder.marryTime.setText(weddingTime);
                // Compares calendar year first and then day of year, so any earlier day reads
                // "wedding finished" and the same day reads the wedding-day greeting.
                if (cd.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
                    scHolder.marryCountDown.setText("婚礼完成");
                } else if (cd.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    if (cd.get(Calendar.DAY_OF_YEAR) < calendar.get(Calendar.DAY_OF_YEAR)) {
                        scHolder.marryCountDown.setText("婚礼完成");
                    } else if (cd.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                        scHolder.marryCountDown.setText("新婚快乐");
                    } else {
                        // Integer division truncates the millisecond gap, and +1 counts the
                        // wedding day itself. With now at 10:00 on 1 Mar and the wedding on 3 Mar,
                        // the gap is 38 h, giving 1, so the text reads 2 days left.
                        int day = (int) ((dateTime - nowDateTime) / (24 * 3600 * 1000));
                        scHolder.marryCountDown.setText("还有" + (day + 1) + "天");
                    }
                } else {
                    int day = (int) ((dateTime - nowDateTime) / (24 * 3600 * 1000));
                    scHolder.marryCountDown.setText("还有" + (day + 1) + "天");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The listeners are set again on every bind because holders are reused. Each one only
            // starts a screen and carries no extras.
            scHolder.marryMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MarryMessageActivity.class);
                    mContext.startActivity(intent);
                }
            });

            scHolder.marryMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MarryBudgetActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (position == 1) {
            RecyclerViewFirstHolder firstHolder = (RecyclerViewFirstHolder) holder;
            // The summary row shows a bold "preparation plan" title and the share of packs marked
            // finished.
            firstHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
            firstHolder.title.setText("筹备方案");
            int finishedCount=0;
            for (int i = 0; i < data.size(); i++) {
                Pack pack = data.get(i);
                if (pack.isFinish()){
                    finishedCount++;
                }
            }
            // An empty list skips the text, which avoids dividing by zero and leaves the earlier
            // text in place. With 2 of 3 packs finished, integer division gives 200/3 = 66%.
            if (data.size()>0){
                firstHolder.textView.setText("完成度: "+finishedCount*100/data.size()+"%");
            }
        } else if (position < data.size() + 2) {
            final RecyclerViewHolder reHolder = (RecyclerViewHolder) holder;
            // Pack rows start at position 2, so the index into data is position minus two.
            final Pack pack = data.get(position - 2);

            reHolder.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            reHolder.roundedImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // NO_CACHE and NO_STORE make Picasso skip both reading and writing its memory cache
            // for the cover. The placeholder shows until the load ends.
            Picasso.with(mContext).load(pack.getCover()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.drawable.image_default).into(reHolder.imageView);
            // Pack.getColor is used as an index into colorList, so it must lie between 0 and
            // colorList.size()-1.
            reHolder.roundedImageView.setImageResource(colorList.get(pack.getColor()));
            reHolder.itemRecyclerTypeTimeText.setText(pack.getSuggestTime());
            reHolder.recyclerTextFinish.setText("点击查看记录");
            String title = pack.getTitle();
            reHolder.recyclerTitleText.setText(pack.getTitle());
            reHolder.recyclerTitleText.getPaint().setFakeBoldText(true);
            reHolder.recyclerTitleTextFinish.getPaint().setFakeBoldText(true);

            // Removes every line break from the title for the single-line finished heading. The
            // unfinished title above keeps its breaks.
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(title);
            String dest = m.replaceAll("");
            reHolder.recyclerTitleTextFinish.setText(dest);
            reHolder.itemRecyclerTypeSubtitleText.setText(pack.getDescription());

            // Both branches set every toggled view, the height and the alpha, because a reused
            // holder would otherwise keep the previous pack's look.
            if (pack.isFinish()) {
                reHolder.itemRecyclerTypeTitleText.setVisibility(View.GONE);
                reHolder.itemRecyclerTypeTimeText.setVisibility(View.GONE);
                reHolder.itemRecyclerTypeSubtitleText.setVisibility(View.GONE);
                reHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.GONE);
                reHolder.recyclerCircleLayoutFinish.setVisibility(View.VISIBLE);
                reHolder.recyclerTitleLayoutFinish.setVisibility(View.VISIBLE);
                reHolder.recyclerTextFinish.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) reHolder.itemRecyclerTypeLayout.getLayoutParams();
                // A finished row is 107dp tall with a faint background, and an unfinished row is
                // 134dp tall with a full background. The tap handlers below animate between these
                // same two heights.
                lp.height = ScreenTools.instance(mContext).dip2px(107);
                reHolder.itemRecyclerTypeLayout.setLayoutParams(lp);
                reHolder.backGroundImage.setAlpha(0.15f);
            } else {
                reHolder.recyclerCircleLayoutFinish.setVisibility(View.GONE);
                reHolder.recyclerTitleLayoutFinish.setVisibility(View.GONE);
                reHolder.recyclerTextFinish.setVisibility(View.GONE);
                reHolder.itemRecyclerTypeTitleText.setVisibility(View.VISIBLE);
                reHolder.itemRecyclerTypeTimeText.setVisibility(View.VISIBLE);
                reHolder.itemRecyclerTypeSubtitleText.setVisibility(View.VISIBLE);
                reHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) reHolder.itemRecyclerTypeLayout.getLayoutParams();
                lp.height = ScreenTools.instance(mContext).dip2px(134);
                reHolder.itemRecyclerTypeLayout.setLayoutParams(lp);
                reHolder.backGroundImage.setAlpha(1f);
            }
            // Marks the pack finished. The server call starts first, and the look changes right
            // away without waiting for the reply, so the Pack's flag lags until parseResult runs.
            reHolder.recyclerCircleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String finish="1";
                    ChangeFinishState(finish,pack.getUuid(),position);

                    reHolder.itemRecyclerTypeTitleText.setVisibility(View.GONE);
                    reHolder.itemRecyclerTypeTimeText.setVisibility(View.GONE);
                    reHolder.itemRecyclerTypeSubtitleText.setVisibility(View.GONE);
                    reHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.GONE);

                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) reHolder.itemRecyclerTypeLayout.getLayoutParams();
                    ResizeAnimation animation = new ResizeAnimation(reHolder.itemRecyclerTypeLayout);
                    // The animation starts at whatever height the layout has now, so a tap in the
                    // middle of an earlier animation continues from the current height.
                    animation.setParams(lp.height, ScreenTools.instance(mContext).dip2px(107));
                    // The alpha animation lasts half as long as the 500 ms resize, so the
                    // background fades out before the row finishes shrinking.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(reHolder.backGroundImage, "alpha", 1f, 0.15f);
                    animation.setDuration(500);
                    alphaAnimator.setDuration(250);

                    reHolder.itemRecyclerTypeLayout.startAnimation(animation);
                    alphaAnimator.start();
                    reHolder.recyclerCircleLayoutFinish.setVisibility(View.VISIBLE);
                    reHolder.recyclerTitleLayoutFinish.setVisibility(View.VISIBLE);
                    reHolder.recyclerTextFinish.setVisibility(View.VISIBLE);
                }
            });

            // Mirrors the handler above in the opposite direction. It sends "0", hides the
            // finished views first, then grows the row to 134dp and fades the background back to
            // full.
            reHolder.recyclerCircleLayoutFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String finish="0";
                    ChangeFinishState(finish,pack.getUuid(),position);
                    reHolder.recyclerCircleLayoutFinish.setVisibility(View.GONE);
                    reHolder.recyclerTitleLayoutFinish.setVisibility(View.GONE);
                    reHolder.recyclerTextFinish.setVisibility(View.GONE);

                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) reHolder.itemRecyclerTypeLayout.getLayoutParams();
                    ResizeAnimation animation = new ResizeAnimation(reHolder.itemRecyclerTypeLayout);
                    animation.setParams(lp.height, ScreenTools.instance(mContext).dip2px(134));
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(reHolder.backGroundImage, "alpha", 0.15f, 1f);
                    animation.setDuration(500);
                    alphaAnimator.setDuration(250);

                    reHolder.itemRecyclerTypeLayout.startAnimation(animation);
                    alphaAnimator.start();

                    reHolder.itemRecyclerTypeTitleText.setVisibility(View.VISIBLE);
                    reHolder.itemRecyclerTypeTimeText.setVisibility(View.VISIBLE);
                    reHolder.itemRecyclerTypeSubtitleText.setVisibility(View.VISIBLE);
                    reHolder.itemRecyclerTypeSimpleRelative.setVisibility(View.VISIBLE);
                }
            });

            // Tapping the body opens the detail screen when the pack has a record. Otherwise it
            // opens the compilation screen for the pack's uuid. Both screens receive the Pack as a
            // Parcelable.
            reHolder.itemRecyclerTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pack.isHasRecord()) {
                        Intent intent = new Intent(mContext, MarryDetailNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("colorList", colorList);
                        bundle.putParcelable("pack", pack);
                        // position here is the adapter position, which includes the two header
                        // rows, not the index into data.
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("targetUuid", pack.getUuid());
                        bundle.putBoolean("hasCircle", true);
                        bundle.putParcelable("pack", pack);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });

        }

    }
    /**
     * Posts the new state for the current user and pack, where "1" means done and "0" means not
     * done. On failure the Pack keeps its old flag, the row is rebound to that flag and the
     * message is shown.
     */
    private void ChangeFinishState(final String finish, final String packUuid, final int position) {
        // Copy kept so the callback can pass the sent flag on to parseResult.
        final String fin = finish;
        // adapter position minus the two header rows gives the index in data
        final int mPos = position - 2;
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rp.addBodyParameter("packUuid", packUuid);
        rp.addBodyParameter("finish", finish);

        // The request is asynchronous. The callbacks run later, after this method has already
        // returned to the click handler.
        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The body text goes on to parseResult together with the sent flag and the index
                // into data.
                String result  = responseInfo.result.toString();
                parseResult(result,fin,mPos);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                notifyItemChanged(position);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * position here is an index into data, not an adapter position.
     */
    private void parseResult(String result, String fin, int position) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The value is discarded, but getString throws when "message" is missing, so such a
            // reply skips the update through the catch below.
            jsonObject.getString("message");
            JSONObject jo = jsonObject.getJSONObject("data");
            Finish finish = new Finish(jo);
            Pack pack = data.get(position);
            // The flag changes only when the reply's pack id equals this pack's id. "1" sets it,
            // and any other value clears it.
            if (pack.getId() == finish.getPackId()) {
                if ("1".equals(fin)) {
                    pack.setFinish(true);
                } else {
                    pack.setFinish(false);
                }
            }
            // Rebinds only the summary row, so its percentage is recounted from the updated flags.
            // The pack row keeps the look already set on tap.
            notifyItemChanged(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String loadTime(int prepare, long create) {
        long prepareTimes = prepare * 24 * 3600 * 1000L;
        long completeTime = create - prepareTimes;
        return dateFormater2.get().format(completeTime);
    }

    /**
     * Each thread gets its own SimpleDateFormat, since one instance must not be shared across
     * threads.
     */
    public final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd");
        }

    };

    /**
     * Two rows come before the packs and one comes after them, so an empty list still shows 3
     * rows. With 3 packs there are 6 rows, and the footer is at position 5.
     */
    @Override
    public int getItemCount() {
        // header, summary row, packs and footer
        return data.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return SCROLL_TYPE;
        } else if (position == 1) {
            return RECYCLER_TYPE_FIRST;
        } else if (position == data.size() + 2) {
            return RECYCLER_TYPE_LAST;
        } else {
            return RECYCLER_TYPE;
        }
    }

    /**
     * The header holder. Its fields are filled by the ScrollViewHolder binder class through
     * ButterKnife.bind in the constructor.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout marryMessage;
        RelativeLayout marryMoney;
        TextView marryPeople;
        TextView marryLocation;
        TextView marryTime;
        TextView marryCountDown;
        ImageView marryBackRight;
        TextView marryReviseRight;
        TextView marryMoneyTitle;
        TextView marryMoneyAll;
        ImageView marryAlreadyCircle;
        TextView marryAlreadyMoney;
        ImageView marryRemainCircle;
        TextView marryRemainMoney;
        PieChartView scrollPieChartView;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The summary holder finds its two texts directly with findViewById instead of through a
     * binder.
     */
    private class RecyclerViewFirstHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView title;
        public RecyclerViewFirstHolder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.recycler_first_title_text);
            title= (TextView) itemView.findViewById(R.id.recycler_first_title);
        }
    }

    /**
     * The footer holder keeps no views, and onBindViewHolder binds nothing at the footer position.
     */
    private class RecyclerViewLastHolder extends RecyclerView.ViewHolder {

        public RecyclerViewLastHolder(View view) {
            super(view);
        }
    }

    /**
     * Animates a view's layout height from a start height to an end height. setParams must be
     * called before the animation starts, because both fields default to 0, which would set the
     * height to 0 on each frame.
     */
    public class ResizeAnimation extends Animation {

        private int startHeight;

        private int deltaHeight; // distance between start and end height

        private View view;

        public ResizeAnimation(View view) {
            this.view = view;
        }
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // Linear step between the two heights. From 402 px to 321 px at time 0.5, the height
            // is 402 + (-81 × 0.5) = 361.5, which is truncated to 361.
            float newHeight = startHeight + deltaHeight * interpolatedTime;

            view.getLayoutParams().height = (int) newHeight;

            // Writing the height into the layout params does nothing on screen until a new layout
            // pass, so one is requested on each frame.
            view.requestLayout();
        }
        /**
         * Stores the start height and the signed change, so a shrinking row gets a negative delta.
         */
        public void setParams(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            deltaHeight = endHeight - startHeight;
        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * bounds.
         */
        @Override
        public boolean willChangeBounds() {

            return true;
        }
    }

    /**
     * The pack row holder. Its fields are filled by the RecyclerViewHolder binder class through
     * ButterKnife.bind in the constructor.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        View recyclerTimeShaft;
        RoundedImageView imageView;
        RelativeLayout recyclerTitleLayout;
        ImageView recyclerCircleImage;
        TextView recyclerCircleText;
        RelativeLayout recyclerCircleLayout;
        RelativeLayout itemRecyclerTypeSimpleRelative;
        TextView itemRecyclerTypeTitleText;
        TextView itemRecyclerTypeTimeText;
        TextView itemRecyclerTypeSubtitleText;
        TextView recyclerTitleTextFinish;
        RelativeLayout recyclerTitleLayoutFinish;
        TextView recyclerTextFinish;
        ImageView recyclerCircleImageFinish;
        TextView recyclerCircleTextFinish;
        RelativeLayout recyclerCircleLayoutFinish;
        RelativeLayout recyclerItemImageLayout;
        RelativeLayout itemRecyclerTypeLayout;
        RelativeLayout itemRecyclerAnimationLayout;
        ImageView backGroundImage;
        TextView recyclerTitleText;
        RoundedImageView roundedImageView;

        public RecyclerViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
