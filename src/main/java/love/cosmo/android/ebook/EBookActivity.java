/*
 * Hosts a three-tab ebook screen with all, purchased and preview fragments in a ViewPager under a
 * MagicIndicator tab bar. onCreate binds the views and posts an analytics event before building
 * the UI in a fixed order: title, then pager, then indicator. The fragment list and the title list
 * share index order, so tab i always shows fragment i.
 */
package love.cosmo.android.ebook;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratador.analysis.SjkAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

//电子书界面

public class EBookActivity extends FragmentActivity {

    /**
     * Pager pages; the fragment at index i must match the title at index i in mDataList.
     */
    private List<Fragment> mFragments;
    /**
     * String resource ids of the tab titles, read both by the pager adapter and by the indicator's
     * adapter.
     */
    private List<Integer> mDataList;
    TextView tvTitle;
    ViewPager vpEBook;
    MagicIndicator mInfoMagicIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        ButterKnife.bind(this);
        // Reports the screen visit to analytics with a single attribute before any views are
        // filled.
        HashMap<String, String> eventAtt = new HashMap<String, String>();
        eventAtt.put("m_shop_ibook_click", "1");
        SjkAgent.postEvent(this.getApplicationContext(), "shop_ibook", eventAtt);
        initView();
        initViewPager();
        // Must follow initViewPager, because the indicator's count and titles come from mDataList
        // and the final bind needs the pager's adapter.
        initIndicator();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        AllEBookFragment allEBookFragment = new AllEBookFragment();
        PurchasedEBookFragment purchasedEBookFragment = new PurchasedEBookFragment();
        PreviewEBookFragment previewEBookFragment = new PreviewEBookFragment();
        mFragments.add(allEBookFragment);
        mFragments.add(purchasedEBookFragment);
        mFragments.add(previewEBookFragment);

        mDataList = new ArrayList<>();
        mDataList.add(R.string.all);
        mDataList.add(R.string.bought);
        mDataList.add(R.string.preview);

        InfoViewPagerAdapter infoViewPagerAdapter = new InfoViewPagerAdapter(getSupportFragmentManager(), mFragments, mDataList, getApplicationContext());
        vpEBook.setAdapter(infoViewPagerAdapter);
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the titles across the full width; since getTitleWeight returns 1.0
        // for every index, each of the three tabs gets a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The int passed to setText is a string resource id, which the TextView resolves
                // to its text.
                simplePagerTitleView.setText(mDataList.get(position));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, because the titles
                        // and the fragments share ordering.
                        vpEBook.setCurrentItem(position);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 32dp width set below, whatever the
                // title's width. The two interpolators make its leading edge accelerate and its
                // trailing edge decelerate during a swipe.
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
                return 1.0f;
            }
        });

        mInfoMagicIndicator.setNavigator(commonNavigator);
        // Links the pager's scrolling and page changes to the indicator, so a swipe moves the
        // underline and fades the title colors.
        ViewPagerHelper.bind(mInfoMagicIndicator, vpEBook);
    }

    private void initView() {
        tvTitle.setText("Northwind eBook");
    }
}
