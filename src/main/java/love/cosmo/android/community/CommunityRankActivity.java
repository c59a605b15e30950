/*
 * Shows two ranking tabs, topic and circle, in a ViewPager with a MagicIndicator tab strip above
 * it, plus back and search buttons. onCreate binds the views, then initView fills the pager with
 * two fragments through RankAdapter, and initMagicIndicator builds the tab strip from mDataList.
 * TITLE_STR supplies both the tab texts and the adapter titles, and mFragments supplies the pages
 * in the same order, so the two must stay in step. Tab taps move the pager, and page changes drive
 * the indicator animation through a FragmentContainerHelper.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.utils.AppUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *社区排行榜
 */

public class CommunityRankActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index 0 belongs to the topic ranking page and index 1 to the circle ranking page, matching
     * the order in which initView adds the fragments.
     */
    private static final String[] TITLE_STR = new String[]{"话题排行", "圈子排行"};


    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.view_pager)
    ViewPager mPager;
    @Bind(R.id.im_search)
    ImageView im_search;

    private RankAdapter rankAdapter;

    /**
     * Fixed-size list view of TITLE_STR that the navigator adapter reads for both the tab count
     * and the tab texts.
     */
    private List<String> mDataList = Arrays.asList(TITLE_STR);

    private List<Fragment> mFragments;

    private Context mContext;

    Handler mHandler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    /**
     * setContentView precedes ButterKnife.bind so the ids resolve, and bind must run before the
     * click listeners are set on im_back and im_search.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_rank);
        ButterKnife.bind(this);
        mContext = this;
        im_back.setOnClickListener(this);
        im_search.setOnClickListener(this);

        initView();
        initMagicIndicator();
    }

    /**
     * Builds the two pages in tab order and hands them, with TITLE_STR, to RankAdapter on the
     * support fragment manager; mPager is looked up again by the same id ButterKnife used.
     */
    private void initView() {
        TopicRankFragment topicRankFragment = new TopicRankFragment();
        CircleRankFragment circleRankFragment = new CircleRankFragment();
        mFragments = new ArrayList<>();
        mFragments.add(topicRankFragment);
        mFragments.add(circleRankFragment);
        rankAdapter = new RankAdapter(getSupportFragmentManager(), mFragments, TITLE_STR, this);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(rankAdapter);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the fixed two-entry list this yields 2 tabs; the null guard returns 0.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the set width, so it is 32 dp wide and 2 dp high
                // whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();// must after setNavigator
        // A ColorDrawable with no colour set draws nothing, so the middle divider only adds a 15
        // dp gap between the two titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CommunityRankActivity.this, 15);
            }
        });

        // Animates the indicator with a 300 ms overshoot; onPageSelected is its only input, and it
        // fires for both swipes and the setCurrentItem calls from title taps.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }


    /**
     * Back closes the activity and search opens the search screen with SearchActivity.TYPE_INFO;
     * other views do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_search:
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_INFO);
                break;
        }
    }
}
