/*
 * Screen with two swipeable tabs, an article list and a draft list, each one a fragment shown in a
 * ViewPager. onCreate sets the layout and binds the views. initView then builds the two fragments
 * and the RankAdapter, and initMagicIndicator builds a tab strip from the mDataList titles. Titles
 * and fragments match by index. Tapping a title moves the pager, and swiping the pager moves the
 * indicator through FragmentContainerHelper. The back icon finishes the activity, and onDestroy
 * releases the bound views.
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
 * 我的文章
 */

public class MyArticleActivity extends AppCompatActivity {
    /**
     * Tab titles by index: entry 0 labels the first fragment added in initView and entry 1 the
     * second. Both RankAdapter and the indicator read them.
     */
    private static final String[] TITLE_STR = new String[]{"我的文章", "我的草稿"};
    /**
     * Package-private so the binder can assign this field and mPager during ButterKnife.bind.
     */
    ImageView im_back;
    ViewPager mPager;

    private List<Fragment> mFragments;
    /**
     * Fixed-size list backed by TITLE_STR; the indicator takes its tab count and title text from
     * it.
     */
    private List<String> mDataList = Arrays.asList(TITLE_STR);
    private RankAdapter rankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);
        // Binds im_back and mPager; this must come before the code below that reads them.
        ButterKnife.bind(this);

        new StringBuilder(19);
        new StringBuffer();
        initView();
        initMagicIndicator();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyArticleActivity.this.finish();
            }
        });
    }

    private void initView() {
        // The order of adding sets the page order: index 0 is articles and index 1 is drafts,
        // matching TITLE_STR.
        MyArticleFragment articleFragment = new MyArticleFragment();
        MyDraftFragment draftFragment = new MyDraftFragment();
        mFragments = new ArrayList<>();
        mFragments.add(articleFragment);
        mFragments.add(draftFragment);

        rankAdapter = new RankAdapter(getSupportFragmentManager(), mFragments, TITLE_STR, MyArticleActivity.this);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(rankAdapter);
    }

    /**
     * Builds the tab strip: one colour-changing title per mDataList entry, a fixed-width
     * underline, and 15dp spacing between titles.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mDataList, so two titles give two title views, indices 0 and
                // 1.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));

                // index is final, so each listener keeps its own tab's position; tapping title 1
                // shows the drafts page.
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the set width rather than the title's width: 32dp
                // long and 2dp high, converted to pixels for the screen density.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 32));
                // Separate interpolators drive the line's start and end edges while it moves
                // between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
                linePagerIndicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, not at the ends; an uncoloured ColorDrawable with an
        // intrinsic width of 15dp serves as the gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MyArticleActivity.this, 15);
            }
        });

        // The helper animates the indicator for each page change passed to it, over 300 ms with an
        // overshoot tension of 2.0.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        //ViewPager绑定相应的 Fragment 的时候，选择Title都会相应的更换
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Passes each selected page index on, so the indicator follows swipes as well as
                // title taps.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate, which sets im_back and mPager to null.
        ButterKnife.unbind(this);
    }
}
