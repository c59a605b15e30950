/*
 * Builds the home screen: a two-page ViewPager of child fragments, a tab strip above it, and
 * search and message buttons. onCreateView binds the views, fills the pager, builds the tab strip
 * from the same channel list the pager uses, and then wires the buttons. The pager must have its
 * adapter, and mChannels must exist, before the strip is built and bound to it. The message button
 * goes through a login check and, when IM is not set up, an IM login before it opens the message
 * screen. Lifecycle and visibility events are also passed on to AopInterceptor.
 */
package love.cosmo.android.home;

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

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.home.adapter.InfoViewPagerAdapter;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;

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

public class HomeFragment extends Fragment {

    /**
     * Assigned by the generated binder during ButterKnife.bind and set back to null by unbind, so
     * these hold views only between onCreateView and onDestroyView.
     */
    MagicIndicator mInfoMagicIndicator;
    ViewPager mInfoViewpager;
    ImageView mInfoSearch;
    ImageView mInfoInformation;
    /**
     * Pages and their title string resource ids are matched by index: entry i of mChannels titles
     * page i of mFragments.
     */
    private List<Fragment> mFragments;
    private List<Integer> mChannels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_information, container, false);
        // Must run before the init methods, because each of them uses the bound fields.
        ButterKnife.bind(this, rootView);
        initViewPager();
        initMagicIndicator();
        initView();
        return rootView;
    }

    private void initView() {
        // 搜索
        mInfoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToSearchActivity(getContext(),SearchActivity.TYPE_INFO);
            }
        });
        // 消息
        mInfoInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded on every tap, before the login check runs, so it
                // is counted whether or not the callback below is ever invoked.
                MobclickAgent.onEvent(getContext(), "mine_message");
                //消息
                AppUtils.checkLoginCallBack(getContext(), new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // A null IM kit means IM has not been set up. It is initialised and logged
                        // in, and the message screen opens only after login succeeds, and only if
                        // this fragment is still added then. On error or progress nothing happens.
                        if (OpenIM.getInstance().getIMKit() == null) {
                            OpenIM.getInstance().initIMKit();
                            OpenIM.getInstance().loginIM(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    // Fragment.startActivity throws when the fragment is no longer
                                    // attached to an activity, and the login reply can come back
                                    // after the user has left the screen.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    //显示消息界面
                                    Intent intent = new Intent(getContext(), MyMessageActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onProgress(int i) {
                                }
                            });
                        } else {
                            //显示消息界面
                            Intent intent = new Intent(getContext(), MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the strip's width instead of letting it scroll;
        // with the weight of 1 returned below, each of the two tabs takes half of it.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero titles, and so an empty strip, when the channel list has not been
                // created.
                return mChannels != null ? mChannels.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // mChannels holds string resource ids, so this calls the setText(int) overload,
                // which looks up the string instead of showing the number.
                colorTransitionPagerTitleView.setText(mChannels.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                // The title colour blends from the grey to the yellow as its page becomes selected
                // while the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_grey_3));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the pager; the indicator then follows through the
                        // binding made by ViewPagerHelper below.
                        mInfoViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below: 32 dp converted to
                // pixels for the screen density, e.g. 64 px at a density of 2.0.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 32));
                // The two ends of the line move with different interpolators, so the line
                // stretches and then shrinks as it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
                linePagerIndicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        mInfoMagicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the indicator, so the strip tracks
        // swipes as well as taps.
        ViewPagerHelper.bind(mInfoMagicIndicator, mInfoViewpager);
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        MallFragment mallFragment = new MallFragment();
        CosmoBrideFragment cosmoBrideFragment = new CosmoBrideFragment();
        // Adding order sets the page order: the bride fragment is page 0 and the mall fragment
        // page 1, matching the two titles added next.
        mFragments.add(cosmoBrideFragment);
        mFragments.add(mallFragment);

        mChannels = new ArrayList<>();
        mChannels.add(R.string.info_info);
        mChannels.add(R.string.info_marry);

        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        InfoViewPagerAdapter infoViewPagerAdapter = new InfoViewPagerAdapter(getChildFragmentManager(), mFragments, mChannels, getContext());
        mInfoViewpager.setAdapter(infoViewPagerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the fragment object may outlive its
        // view and create a new one later.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle override calls super first and then reports the event to AopInterceptor.
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are reported as well as resume and pause, because a fragment can be
        // resumed while it is not shown to the user.
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
