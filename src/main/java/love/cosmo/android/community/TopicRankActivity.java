/*
 * Shows a two-page ranking screen: a ViewPager holding a circle-rank fragment and a topic-rank
 * fragment, with a tab strip above it. Tapping a title switches the page, and the strip's line
 * indicator follows page selections. onCreate inflates the layout, binds views with ButterKnife
 * and wires the back and search buttons. It then builds the pager before the tab strip, because
 * the strip's click handlers and page listener both use mPager.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class TopicRankActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab titles in page order: index 0 labels the circle fragment and index 1 the topic fragment,
     * as they are added in initView.
     */
    private static final String[] TITLE_STR = new String[]{"圈子排行", "话题排行"};
    private List<Fragment> mFragments;
    /**
     * Backing list for the tab strip; Arrays.asList gives a fixed-size view of TITLE_STR, so the
     * strip has exactly two tabs.
     */
    private List<String> mDataList = Arrays.asList(TITLE_STR);
    ViewPager mPager;
    MagicIndicator magic_indicator;
    ImageView im_search;
    ImageView im_back;

    private RankAdapter rankAdapter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_rank);
        // Binding must come before the setOnClickListener calls below, since it is what fills
        // im_back and im_search; without it they are null.
        ButterKnife.bind(this);
        mContext = this;
        im_back.setOnClickListener(this);
        im_search.setOnClickListener(this);
        initView();
        initMagicIndicator();
    }

    private void initView() {
        TopicRankFragment topicRankFragment = new TopicRankFragment();
        CircleRankFragment circleRankFragment = new CircleRankFragment();
        mFragments = new ArrayList<>();
        // Add order decides each fragment's page index and has to match TITLE_STR: circle at 0,
        // topic at 1.
        mFragments.add(circleRankFragment);
        mFragments.add(topicRankFragment);
        rankAdapter = new RankAdapter(getSupportFragmentManager(), mFragments, TITLE_STR, this);
        // Looks up the same view_pager id that ButterKnife already bound, so mPager keeps pointing
        // at the same view.
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(rankAdapter);
    }


    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list would give zero tabs; here the list is assigned at construction and
                // never replaced.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is this title's own position, captured per title view, so tapping
                        // the second tab selects page 1.
                        mPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 32dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                return indicator;
            }
        });
        //指定CommonNavigator
        magicIndicator.setNavigator(commonNavigator);

        // 设置 分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has the default transparent colour, so its only effect is its 15dp
        // intrinsic width, which adds a 15dp gap. With SHOW_DIVIDER_MIDDLE the gap appears only
        // between titles, giving one gap for two tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TopicRankActivity.this, 15);
            }
        });

        // ViewPager and MagicIndicator 绑定
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f)); // 设置切换动画的插值器，回弹插值器
        fragmentContainerHelper.setDuration(300); // 设置切换动画的时长
        // Only onPageSelected is forwarded, so the indicator moves with the overshoot animation
        // once a new page is selected instead of tracking a finger drag.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id other than the two buttons is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_search:
                // Opens search with SearchActivity.TYPE_INFO through AppUtils; mContext is this
                // activity.
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_INFO);
                break;
        }
    }
}
