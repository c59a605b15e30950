/*
 * Hosts two child fragments in a ViewPager under a MagicIndicator tab strip, plus buttons for
 * search and messages. onCreateView inflates and binds the layout, then builds the pager, then the
 * indicator, then the click handlers. The indicator's adapter reads titleResIds, which
 * initViewPager fills, so the pager must be set up first. Pages and tab titles share index order,
 * with the info page at index 0 and the marry page at index 1. The bound views are released in
 * onDestroyView.
 */
package love.cosmo.android.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.info.adapter.TabPagerAdapter;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.ImManager;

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

public class InformationFragment extends Fragment {

    @Bind(R.id.info_magic_indicator)
    MagicIndicator mInfoMagicIndicator;
    @Bind(R.id.info_viewpager)
    ViewPager mInfoViewpager;
    @Bind(R.id.info_search)
    ImageView mInfoSearch;
    @Bind(R.id.info_information)
    ImageView mInfoInformation;
    /**
     * Parallel to titleResIds: the fragment at index i is shown under the title at index i.
     */
    private List<Fragment> fragments;
    private List<Integer> titleResIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, view);

        // initViewPager must run before initMagicIndicator because the navigator adapter counts
        // titleResIds and the indicator binds to the pager's adapter.
        initViewPager();
        initMagicIndicator();
        initClickListeners();

        return view;
    }

    /**
     * 初始化搜索和消息按钮
     */
    private void initClickListeners() {
        mInfoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.toSearch(getContext(), 1);
            }
        });
        mInfoInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the login check, so taps by users who are
                // not logged in are counted too.
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "mine_message");
                Navigator.checkLogin(getContext(), new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // The IM kit is created and logged in lazily on first use. The message
                        // screen opens only after login succeeds, and only if this fragment is
                        // still added then. An error leaves the user here with no feedback.
                        if (null == ImManager.getInstance().getIMKit()) {
                            ImManager.getInstance().initIMKit();
                            ImManager.getInstance().login(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... result) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Intent intent = new Intent(getContext(), MyMessageActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(int code, final String info) {
                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                        } else {
                            Intent intent = new Intent(getContext(), MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        final CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs if titleResIds has not been built yet, rather than throwing.
                return titleResIds != null ? titleResIds.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between pages.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titleResIds.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                titleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final per title, so each title jumps straight to
                        // its own page.
                        mInfoViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, here 32 dp wide and 2
                // dp tall, instead of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                // The interpolators move the line's start and end at different rates, so the line
                // stretches and then shrinks as it slides.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights, together with adjust mode, give each title the same share of the
                // strip's width.
                return 1.0f;
            }

        });
        mInfoMagicIndicator.setNavigator(navigator);
        // ViewPagerHelper.bind passes the pager's scroll and selection events to the indicator, so
        // the tab strip follows swipes.
        ViewPagerHelper.bind(mInfoMagicIndicator, mInfoViewpager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // The marry fragment is created first but added second; the order of the add calls, not of
        // creation, decides each page's tab.
        MarryFragment marryFragment = new MarryFragment();
        InfoFragment infoFragment = new InfoFragment();
        fragments.add(infoFragment);
        fragments.add(marryFragment);

        titleResIds = new ArrayList<>();
        titleResIds.add(R.string.info_info);
        titleResIds.add(R.string.info_marry);

        // getChildFragmentManager is used because the pages are nested inside this fragment rather
        // than in the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titleResIds, getContext());
        mInfoViewpager.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view hierarchy is gone, so the fragment does not keep
        // them while it stays alive.
        ButterKnife.unbind(this);
    }
}
