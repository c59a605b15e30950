package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.entity.Circle;
import love.cosmo.android.entity.CommunityTopic;
import love.cosmo.android.home.adapter.InfoViewPagerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment implements CommunityArticleFragment.OnLoadDataEndListener,
        View.OnClickListener
{
    public static final int REQUEST_WRITE_ARTICLE = 10;

    private static final String COMMUNITY_INFO_HEAD_URL = "api/community/head";

    private long mArticlePage;
    private long mArticleBase;
    private long mArticleTotalPage;
    EditText mSearchInputEdit;
    LinearLayout lin_search;
    ImageView im_message;
    LinearLayout searchSwitchLayout;
    RelativeLayout searchChoiceLayout;
    TextView searchSwitchText;
    private int[] typeNameArr = {R.string.beijing, R.string.shanghai, R.string.tianjin, R.string.chongqing};
    private int[] typeIdArr = {1, 2, 3, 4};
    private boolean isChooseArea = false;

    TextView[] mSearchTypeText;
    private int mSearchType;
    private int mChosePos;
    private List<Integer> mData;
    private ArrayList mFragments;
    ViewPager vpArticle;
    MagicIndicator mInfoMagicIndicator;
    ImageView ivTakePic;
    TextView tvTopicMore;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View redDot;
    private IYWPushListener mPushListener;

    public UltraViewPager mUltraViewPager;
    private View mRootView;

    private List<CommunityTopic> mTopics;
    private List<Banner> mBanners;

    private Context mContext;
    private View mCommunityHead;

    private CommunityArticleAdapter mAdapter;

    public CommunityFragment()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, mRootView);
        mContext = getActivity();
        mData = new ArrayList<>();
        mTopics = new ArrayList<>();
        mBanners = new ArrayList<>();
        mArticlePage = 1;
        mData.add(0);
        mData.add(1);
        mData.add(2);

        mSearchType = 1;

        // Move the chosen area type to the front of the lists and mark it as selected
        for (int i = 0; i < typeIdArr.length; i++)
        {
            // Swap the matching id and its name string together so typeIdArr and typeNameArr stay
            // parallel. With mSearchType 1 the match is at index 0, so the swap leaves both arrays
            // unchanged.
            if (mSearchType == typeIdArr[i])
            {
                int tempId = typeIdArr[0];
                typeIdArr[0] = typeIdArr[i];
                typeIdArr[i] = tempId;
                int tempName = typeNameArr[0];
                typeNameArr[0] = typeNameArr[i];
                typeNameArr[i] = tempName;
                mChosePos = 0;
                // These view fields are set only by ButterKnife.bind above, so this loop must run
                // after binding. mContext must also be set before makeTextChosen uses it.
                searchSwitchText.setText(typeNameArr[0]);
                CommonUtils.makeTextChosen(mContext, mSearchTypeText[0], true);
                break;
            }
        }

        initView();
        initRecyclerView();
        mCommunityHead = LayoutInflater.from(mContext).inflate(R.layout.item_community_recycler_header,null,false);
        // The request runs asynchronously. Its callbacks stop the refresh spinner and rebuild the
        // header only when the data arrives.
        loadHeadView();
        lin_search.setOnClickListener(this);
        mSearchInputEdit.setOnClickListener(this);
        im_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "mine_message");
                AppUtils.checkLoginCallBack(getContext(), new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // With no IM kit yet, the kit is created and logged in first. The message
                        // screen opens only after login succeeds, and an error leaves the user
                        // where they are.
                        if (OpenIM.getInstance().getIMKit() == null){
                            OpenIM.getInstance().initIMKit();
                            OpenIM.getInstance().loginIM(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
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
                        }else {
                            Intent intent = new Intent(getContext(), MyMessageActivity.class);
                            startActivity(intent);
                            Map<String, String> eventAttMap = new HashMap<>();
                            eventAttMap.put("m_community_notice", "1");
                            SjkAgent.postEvent(getContext(), "community_notice", eventAttMap);
                        }
                    }
                });

            }
        });
        return mRootView;
    }

    public void loadHotArticle()
    {
        // Index 0 is the hot tab because initView adds it to mFragments first. The page is reset
        // to 1 so the reload starts from the top.
        CommunityArticleFragment articleFragment = (CommunityArticleFragment) mFragments.get(0);
        articleFragment.mArticlePage = 1;
        articleFragment.loadArticleView();
    }
    /**
     * Sets up the hot and followed article tabs and their view pager.
     */
    private void initView() {
        setPushListnener();
        updateRedDotView();
        ivTakePic.setOnClickListener(this);
        searchSwitchLayout.setOnClickListener(this);

        mFragments = new ArrayList<>();
        CommunityArticleFragment hotFragment = new CommunityArticleFragment();
        Bundle hotBundle = new Bundle();
        // Argument "type" is "1" for the hot tab and "2" for the followed tab. The order these are
        // added below fixes indices 0 and 1, which loadHotArticle and updateArticleData depend on.
        hotBundle.putString("type", "1");
        hotFragment.setArguments(hotBundle);
        CommunityArticleFragment followFragment = new CommunityArticleFragment();
        Bundle followBundle = new Bundle();
        followBundle.putString("type", "2");
        followFragment.setArguments(followBundle);

        mFragments.add(hotFragment);
        mFragments.add(followFragment);
        followFragment.setOnLoadEndListener(this);
        hotFragment.setOnLoadEndListener(this);
            // The titles must stay in the same order as mFragments, because the pager shows title
            // i over fragment i.
            final ArrayList<Integer> titleList = new ArrayList<>();
            titleList.add(R.string.hot);
            titleList.add(R.string.concern);

            InfoViewPagerAdapter infoViewPagerAdapter = new InfoViewPagerAdapter(getFragmentManager(), mFragments, titleList,getContext());

            vpArticle.setAdapter(infoViewPagerAdapter);
            vpArticle.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            // Adjust mode spreads the titles across the full indicator width using the weights
            // from getTitleWeight.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter()
            {
                @Override
                public int getCount()
                {
                    return titleList == null ? 0 : titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int i)
                {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setTextSize(14);
                    simplePagerTitleView.setText(titleList.get(i));
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cosmo_black_30trans));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cosmo_yellow_1));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The tab index is captured as final, so a title click always selects
                            // its own page.
                            vpArticle.setCurrentItem(i);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context)
                {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 32dp width set below, not at the
                    // title width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 32));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator());
                    indicator.setColors(context.getResources().getColor(R.color.cosmo_yellow_1));
                    return indicator;
                }

                @Override
                public float getTitleWeight(Context context, int index)
                {
                    // Every title gets the same weight, so the two tabs split the width evenly.
                    return 1;
                }
            });
            mInfoMagicIndicator.setNavigator(commonNavigator);
            // This keeps the indicator line and the selected title in step with pager scrolling
            // and page changes.
            ViewPagerHelper.bind(mInfoMagicIndicator, vpArticle);
    }
    private void initRecyclerView() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull to refresh reloads the header and restarts both tabs at page 1. The
                // spinner is cleared by whichever finishes first: the header request callbacks or
                // a tab calling onLoadEnd.
                mArticlePage = 1;
                loadHeadView();
                updateArticleData(true);
            }
        });
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Unread counts can change while another screen is in front, so the dot is recomputed on
        // every resume.
        updateRedDotView();
    }

    /**
     * Reloads the articles of both tabs.
     * @param isRefresh whether to start again from the first page
     */
    private void updateArticleData(boolean isRefresh)
    {
        if (mFragments != null)
        {
            CommunityArticleFragment hotFramgent = (CommunityArticleFragment) mFragments.get(0);
            // On refresh the tab restarts at page 1. Otherwise it keeps its current page counter.
            hotFramgent.mArticlePage = isRefresh ? 1 : hotFramgent.mArticlePage;
            hotFramgent.loadArticleView();
            LogUtils.e("after load");
            CommunityArticleFragment followFragment = (CommunityArticleFragment) mFragments.get(1);
            followFragment.mArticlePage = !isRefresh ? followFragment.mArticlePage : 1;
            followFragment.loadArticleView();
        }
    }
    private void loadHeadView() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, COMMUNITY_INFO_HEAD_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // The spinner is stopped on any response, including a non-zero status or a body
                // that fails to parse.
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();

                if(result!=null){
                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only status 0 replaces the cached topics and banners and rebuilds the
                        // header. Any other status leaves the previous header in place.
                        if(jsonObject.getInt("status") == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            JSONArray ja1 = jo.getJSONArray("topic");
                            // Both lists are cleared before refilling, so a repeated load replaces
                            // entries instead of appending. If a later key is missing, the
                            // JSONException leaves the lists empty or partly filled and
                            // initHeadView is not called.
                            mTopics.clear();
                            mBanners.clear();
                            for (int i = 0; i < ja1.length(); i++) {
                                JSONObject jsonO = ja1.getJSONObject(i);
                                CommunityTopic communityTopic = new CommunityTopic(jsonO);
                                mTopics.add(communityTopic);
                            }
                            JSONArray ja2 = jo.getJSONArray("circle");
                            for (int i = 0; i < ja2.length(); i++) {
                                JSONObject jsonO = ja2.getJSONObject(i);
                                Circle communityCircle = new Circle(jsonO);
                            }
                            JSONArray ja3 = jo.getJSONArray("banner");
                            for (int i = 0; i < ja3.length(); i++) {
                                JSONObject jsonO = ja3.getJSONObject(i);
                                Banner banner = new Banner(jsonO);
                                mBanners.add(banner);
                            }
                            // This runs on every successful load, so the header views, click
                            // listeners and banner adapter are rebound each time.
                            initHeadView();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();

                    }
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initHeadView() {
        mUltraViewPager = (UltraViewPager) mRootView.findViewById(R.id.view_pager);
        tvTopicMore.setOnClickListener(this);
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Banners advance automatically every 4000 ms.
        mUltraViewPager.setAutoScroll(4000);
        CommunityViewPagerAdapter communityViewPagerAdapter = new CommunityViewPagerAdapter(mContext, mBanners,mUltraViewPager);
        mUltraViewPager.setAdapter(communityViewPagerAdapter);

        // Start at a large index that maps to the first banner
        if (mBanners.size() > 0) {
            // The size check avoids a modulo by zero. With 3 banners, 200 % 3 = 2, so the pager
            // starts at 198, a multiple of 3.
            mUltraViewPager.setCurrentItem(200 - 200 % mBanners.size());
        }

        // Expects mTopics to hold at least three entries, one for each fixed topic slot in the
        // header. With fewer, the topic slots are left as they are.
        if (mTopics.size() < 3) {
            return;
        }
        final CommunityTopic topic1 = mTopics.get(0);
        final CommunityTopic topic2 = mTopics.get(1);
        final CommunityTopic topic3 = mTopics.get(2);
        SimpleDraweeView circleImage1  = (SimpleDraweeView) mRootView.findViewById(R.id.circle_image1);
        TextView circleName = (TextView) mRootView.findViewById(R.id.circle_name_1);
        CommonUtils.setWebDraweeImage(circleImage1,topic1.getCover());
        circleName.setText(topic1.getName());
        circleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each topic slot sends users who are not logged in to registration instead of
                // opening the topic.
                if (!AppUtils.isLoggedIn()){
                    AppUtils.jumpToMineRegisterActivity(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TopicRelatedActivity.class);
                intent.putExtra("topicName",topic1.getName());
                intent.putExtra("topicTitle",topic1.getTitle());
                intent.putExtra("topicCover",topic1.getCover());
                // View count and id are passed as strings.
                intent.putExtra("topicViewNumber",""+topic1.getViewNumber());
                intent.putExtra("topicId",""+topic1.getId());
                startActivity(intent);
                Map<String, String> eventAttMap = new HashMap<>();
                eventAttMap.put("m_community_topic", "1");
                SjkAgent.postEvent(getContext(), "community_topic", eventAttMap);
            }
        });
        SimpleDraweeView circleImage2 = (SimpleDraweeView) mRootView.findViewById(R.id.circle_image2);
        TextView circleName2 = (TextView) mRootView.findViewById(R.id.circle_name_2);
        CommonUtils.setWebDraweeImage(circleImage2,topic2.getCover());
        circleName2.setText(topic2.getName());
        circleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isLoggedIn()){
                    AppUtils.jumpToMineRegisterActivity(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TopicRelatedActivity.class);
                intent.putExtra("topicName",topic2.getName());
                intent.putExtra("topicTitle",topic2.getTitle());
                intent.putExtra("topicCover",topic2.getCover());
                intent.putExtra("topicViewNumber",""+topic2.getViewNumber());
                intent.putExtra("topicId",""+topic2.getId());
                startActivity(intent);
                Map<String, String> eventAttMap = new HashMap<>();
                eventAttMap.put("m_community_topic", "1");
                SjkAgent.postEvent(getContext(), "community_topic", eventAttMap);
            }
        });

        SimpleDraweeView circleImage3 = (SimpleDraweeView) mRootView.findViewById(R.id.circle_image3);
        TextView circleName3 = (TextView) mRootView.findViewById(R.id.circle_name_3);
        CommonUtils.setWebDraweeImage(circleImage3,topic3.getCover());
        circleName3.setText(topic3.getName());
        circleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isLoggedIn()){
                    AppUtils.jumpToMineRegisterActivity(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, TopicRelatedActivity.class);
                intent.putExtra("topicName",topic3.getName());
                intent.putExtra("topicTitle",topic3.getTitle());
                intent.putExtra("topicCover",topic3.getCover());
                intent.putExtra("topicViewNumber",""+topic3.getViewNumber());
                intent.putExtra("topicId",""+topic3.getId());
                startActivity(intent);
                Map<String, String> eventAttMap = new HashMap<>();
                eventAttMap.put("m_community_topic", "1");
                SjkAgent.postEvent(getContext(), "community_topic", eventAttMap);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding sets every ButterKnife view field to null. Those fields must not be used after
        // this point.
        ButterKnife.unbind(this);
        // The view's push listener goes with it; onCreateView registers a new one.
        if (mPushListener != null) {
            OpenIM.deletePushListener(mPushListener);
        }
    }
    /**
     * The tab fragments call this when their loading ends. The spinner stops regardless of which
     * tab finished.
     */
    public void onLoadEnd(){
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onClick(View v)
    {
        // Every click routed through here, including the area switch and the more-topics link,
        // requires login first.
        if( !AppUtils.isLoggedIn())
        {
            AppUtils.jumpToMineRegisterActivity(mContext);
            return;
        }else if(v==lin_search||v==mSearchInputEdit){
            AppUtils.jumpToSearchActivity(this.getContext(),SearchActivity.TYPE_COMMUNITY);
            Map<String, String> eventAttMap = new HashMap<>();
            eventAttMap.put("m_community_search", "1");
            SjkAgent.postEvent(getContext(), "app_search", eventAttMap);
        }
        else if (v == ivTakePic)
        {
            Intent intent = new Intent(mContext, WriteArticleActivity.class);
            // The request starts from the host activity, so the result goes to the activity's
            // onActivityResult with REQUEST_WRITE_ARTICLE, not to this fragment.
            getActivity().startActivityForResult(intent, REQUEST_WRITE_ARTICLE);
        }
        else if (v == searchSwitchLayout)
        {
            // isChooseArea mirrors whether the area chooser is visible, and each click flips both.
            if (!isChooseArea)
            {
                searchChoiceLayout.setVisibility(View.VISIBLE);
                isChooseArea=true;
            } else
            {
                searchChoiceLayout.setVisibility(View.GONE);
                isChooseArea=false;
            }
        }
        else if (v == tvTopicMore) {
                Intent intent = new Intent(mContext, SearchTopicActivity.class);
                intent.putExtra("type", SearchTopicActivity.TYPE_MORE_TOPIC);
                mContext.startActivity(intent);
        }
    }

    private void setPushListnener() {
        // The push listener is registered only if the user is already logged in when the view is
        // created. A later login does not register it until the view is created again.
        if (AppUtils.isLoggedIn()){
            mPushListener = new IYWPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
                    updateRedDotView();
                }

                @Override
                public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
                    updateRedDotView();
                }
            };
            OpenIM.setPushListener(mPushListener);
        }
    }

    public void updateRedDotView(){
        // The dot shows when either unread count is positive. When both are zero, the badge number
        // is also reset to 0.
        if (redDot == null) {
            return;
        }
        if(CosmoApp.getInstance().getCosmoUnreadCount() > 0 || (OpenIM.getInstance().getUnreadCount() > 0)){
            redDot.setVisibility(View.VISIBLE);
        }else{
            redDot.setVisibility(View.GONE);
            OpenIM.getInstance().setBadgerNum(0);
        }
    }
}
