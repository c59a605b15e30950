/*
 * Shows one community topic: a header with the topic's name, title, view count and cover, and a
 * two-tab pager of article lists filtered by that topic. onCreate binds the views, fills the
 * header, wires the write button, then builds the tabs. The header step must run first because it
 * reads mTopicId from the intent, and the tab step passes that id to both article fragments. The
 * header is filled straight from intent extras or, when the boolean extra "header" is true,
 * fetched from the server by topic id.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.home.adapter.InfoViewPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TopicRelatedActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Filled by the generated view binder, which needs these fields to stay package-private.
     */
    TextView tvTitle;
    TextView tvTopicName;
    TextView tvHeat;
    TextView tvTopicTitle;
    SelectableRoundedImageView iv;
    ViewPager vpArticle;
    MagicIndicator mInfoMagicIndicator;
    ImageView ivTakePic;

    /**
     * The two article fragments in tab order: index 0 for the newest tab and 1 for the hottest.
     * This raw list is handed to the pager adapter.
     */
    private ArrayList mFragments;
    /**
     * Topic id from the "topicId" intent extra. It is null when the extra is absent, and is then
     * passed on as null to both fragments and to the detail request.
     */
    private String mTopicId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_related);
        ButterKnife.bind(this);

        initHeadView();
        initBottom();
        initIndicator();
    }

    //刷新文章列表数据
    private void updateArticleData(boolean isRefresh) {

        if (mFragments != null) {
            CommunityArticleFragment lastestFragment = (CommunityArticleFragment) mFragments.get(0);
            lastestFragment.mArticlePage = isRefresh ? 1 : lastestFragment.mArticlePage;
            lastestFragment.loadArticleView();
            CommunityArticleFragment hottestFragment = (CommunityArticleFragment) mFragments.get(1);
            hottestFragment.mArticlePage = isRefresh ? 1 : hottestFragment.mArticlePage;
            hottestFragment.loadArticleView();
        }
    }

    /**
     * Builds one CommunityArticleFragment per tab, each given the topic id and a type string, "3"
     * for the first tab and "4" for the second. It hands them, with their title resources, to the
     * pager adapter, then builds the tab strip whose titles and underline come from the navigator
     * adapter below.
     */
    private void initIndicator() {
        mFragments = new ArrayList<>();
        //将类型和话题id带过去
        CommunityArticleFragment lastestFragment = new CommunityArticleFragment();
        Bundle hotBundle = new Bundle();
        hotBundle.putString("type", "3");
        hotBundle.putString("topicId", mTopicId);
        lastestFragment.setArguments(hotBundle);

        CommunityArticleFragment hottestFragment = new CommunityArticleFragment();
        Bundle followBundle = new Bundle();
        followBundle.putString("type", "4");
        followBundle.putString("topicId", mTopicId);
        hottestFragment.setArguments(followBundle);


        mFragments.add(lastestFragment);
        mFragments.add(hottestFragment);
        // Titles are string resource ids in the same order as mFragments, so title i names
        // fragment i.
        final ArrayList<Integer> titleList = new ArrayList<>();
        titleList.add(R.string.newest);
        titleList.add(R.string.hottest);

        final InfoViewPagerAdapter infoViewPagerAdapter = new InfoViewPagerAdapter(getSupportFragmentManager(), mFragments, titleList, getApplicationContext());

        vpArticle.setAdapter(infoViewPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);    //重要方法，设置指示器均分铺满第一屏幕
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles give two tabs, one per fragment.
                return titleList != null ? titleList.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The title colour fades between the normal and selected colours as the pager
                // scrolls; tapping title i selects page i.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titleList.get(i));
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_black_30trans));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpArticle.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the set width of 32 dp, 2 dp high, rather
                // than at the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));

                return indicator;

            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights give each tab the same share of the width in adjust mode.
                return 1;
            }
        });
        mInfoMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(mInfoMagicIndicator, vpArticle);

    }

    private void initBottom() {
        ivTakePic.setOnClickListener(this);
    }

    private void initHeadView() {
        tvTitle.setText("话题圈");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));

        Intent intent = getIntent();
        //传递一个话题的id，请求详细信息
        mTopicId = intent.getStringExtra("topicId");
        // When "header" is true, only the topic id is used and the rest is loaded by
        // getHeaderData. Otherwise the name, title, cover URL and view count come as string
        // extras, and a missing text extra shows as empty text.
        boolean header = intent.getBooleanExtra("header", false);
        if (header) {
            getHeaderData(mTopicId);
        } else {
            String topicName = intent.getStringExtra("topicName");
            String topicTitle = intent.getStringExtra("topicTitle");
            String topicCover = intent.getStringExtra("topicCover");
            String topicViewNumber = intent.getStringExtra("topicViewNumber");

            tvTopicName.setText(topicName);
            tvHeat.setText(topicViewNumber);
            tvTopicTitle.setText(topicTitle);
            Glide.with(getBaseContext()).load(topicCover).into(iv);
        }
    }

    /**
     * Posts the topic id to the topic detail endpoint and, on success, fills the same four header
     * views from the "data" object. A response without data or any of its four keys ends in the
     * JSONException branch and leaves the header as it was. Errors and cancellation are only
     * logged.
     */
    private void getHeaderData(final String topicId) {
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/topic/detail");
        params.addBodyParameter("topicId", topicId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject data = jo.getJSONObject("data");
                    String topicCover = data.getString("cover");
                    String topicName = data.getString("name");
                    String topicTitle = data.getString("title");
                    String topicViewNumber = data.getString("viewNumber");

                    tvTopicName.setText(topicName);
                    tvHeat.setText(topicViewNumber);
                    tvTopicTitle.setText(topicTitle);
                    Glide.with(getBaseContext()).load(topicCover).into(iv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the camera button is registered with this listener, so the view is compared
        // directly. It opens WriteArticleActivity with no extras.
        if (v == ivTakePic) {
            Intent intent = new Intent(getApplicationContext(),WriteArticleActivity.class);
            startActivity(intent);
        }

    }
}
