/*
 * Hosts a five-tab main screen in a TabHost, attaching one child fragment per tab and posting
 * analytics events when some tabs are selected. On view creation it requests an event advert; on
 * success it also requests welcome data, which decides whether the advert popup or an app-update
 * dialog appears. The popup and dialog logic share the fields adver and mWelcome and a timestamp
 * kept in the "config" shared preferences. Public methods let the host show one-time guide
 * overlays and refresh red dots on the child fragments, and they need the views bound in
 * onCreateView.
 */
package love.cosmo.android.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import love.cosmo.android.R;
import love.cosmo.android.community.CommunityFragment;
import love.cosmo.android.ebook.EBookActivity;
import love.cosmo.android.ebook.EBookPreviewActivity;
import love.cosmo.android.entity.Adver;
import love.cosmo.android.entity.Tab;
import love.cosmo.android.entity.Welcome;
import love.cosmo.android.home.CosmoBrideFragment;
import love.cosmo.android.home.MallFragment;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.main.update.UpdateDialog;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.android.spirit.SpiritFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUtils;

import me.shenfan.updateapp.UpdateService;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragment extends BaseFragment {
    private static final String TAB_NAME_ALBUM = "tab_name_album";
    private static final String TAB_NAME_BUSINESS = "tab_name_business";
    private static final String TAB_NAME_INFO = "tab_name_info";
    private static final String TAB_NAME_ME = "tab_name_me";
    private static final String TAB_NAME_SHOW_LOVE = "tab_name_show_love";
    private TabHost mTabHost;

    /**
     * Guide overlays, each shown at most once by the matching update method and hidden again by a
     * tap.
     */
    View mInfoCoverView;
    View mCameraCoverView;
    View mBusinessCoverView;

    /**
     * Advert popup views, bound by the generated binder; the popup stays hidden until
     * updatePopupLayout makes it visible.
     */
    View mPopupLayout;
    SimpleDraweeView mPopupImage;
    ImageView mPopupImageBack;
    ImageView mPopupGround;
    View mBack;

    /**
     * Set by parseResult from the event response; updatePopupLayout checks it for null before
     * showing the popup, and the click handler reads its type and target.
     */
    private Adver adver;
    private Welcome mWelcome;
    /**
     * Relative request path handed to WebUtils for the advert request.
     */
    private String url = "api/common/event/";

    private LayoutInflater mInflater = null;
    /**
     * Order matters: the position in this array picks the child fragment in attachFragment and the
     * analytics event in the tab listener.
     */
    private Tab[] mTabs = null;

    private MeFragment myFragment;
    private CommunityFragment mCommunityFragment;
    private CosmoBrideFragment cosmoBrideFragment;

    private WebCommon webCommon;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the day-only
     * pattern lets isSame compare calendar dates.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createTabSpec inflates with this inflater, and onCreate runs before onCreateView, so it
        // is ready when initTabs runs.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tabs, container, false);
        // Binding comes first because the advert callbacks and the public update methods use the
        // bound fields.
        ButterKnife.bind(this, v);

        RequestParams params = new RequestParams();
        // The response arrives later, so tabs are built below without waiting for the popup data.
        WebUtils.getPostResultString(mContext, params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo result) {
                String str = result.result.toString();
                if (str != null) {
                    // The welcome request started here is also asynchronous, so parseResult
                    // normally sets adver before the welcome callback checks it.
                    updatePopupLayout();
                    parseResult(str);
                }
            }

            @Override
            public void onFailure(HttpException cause, String error) {
            }
        });
        // TabHost.setup in initTabs needs the host found first.
        mTabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        initTabs();


        return v;
    }

    /**
     * 首页弹窗事件监听
     */
    private void initViews() {
        // Each advert type opens a different screen; any other type value only hides the popup.
        mPopupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adver.getType() == 1) {
                    Intent i = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("targetType", adver.getTargetType());
                    b.putString("targetUuid", adver.getTargetId());
                    i.putExtras(b);
                    mContext.startActivity(i);
                } else if (adver.getType() == 2) {
                    AppUtils.jumpToPosterDetail(mContext, adver.getTargetId(), adver.getTargetType());
                } else if (adver.getType() == 3) {
                    Intent i = new Intent(getContext(), EBookPreviewActivity.class);
                    // The target id must be numeric here; parseInt throws on any other text.
                    i.putExtra("itemId", Integer.parseInt(adver.getTargetId()));
                    startActivity(i);
                } else if (adver.getType() == 4) {
                    Intent i = new Intent(getContext(), EBookActivity.class);
                    startActivity(i);
                }
                // Runs after every branch, so a tap always closes the popup.
                mPopupLayout.setVisibility(View.GONE);
            }
        });
        // Tapping the backdrop or the back image also closes the popup without opening anything.
        mPopupGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupLayout.setVisibility(View.GONE);
            }
        });
        mPopupImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 解析首页弹窗数据
     */
    private void parseResult(String result) {
        // Expects a top-level "data" object; if it is missing the JSONException is caught and
        // adver keeps its previous value.
        try {
            JSONObject josData = new JSONObject(result);
            JSONObject data = josData.getJSONObject("data");
            adver = new Adver(data);
            ViewGroup.LayoutParams layoutParams = mPopupImage.getLayoutParams();
            // Width is 73.3% of screen width and height 1.6 times that; on a 1080 px screen, width
            // = (int) 791.64 = 791 and height = (int) 1266.624 = 1266.
            layoutParams.width = (int) (UIUtil.getScreenWidth(mContext) * 0.733);
            layoutParams.height = (int) (UIUtil.getScreenWidth(mContext) * 0.733 * 1.6);
            mPopupImage.setLayoutParams(layoutParams);
            CommonUtils.setDraweeImg(mPopupImage, adver.getImage());
            // Click listeners go on only after adver exists, because every listener path may read
            // it.
            initViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initTabs() {
        mTabs = new Tab[]{
                new Tab(TAB_NAME_INFO, R.string.info, R.drawable.selector_icon_info, R.id.tab1, false),
                new Tab(TAB_NAME_BUSINESS, R.string.mall, R.drawable.selector_icon_business, R.id.tab2, false),
                new Tab(TAB_NAME_SHOW_LOVE, R.string.community, R.drawable.selector_icon_show_love, R.id.tab5, false),
                new Tab(TAB_NAME_ALBUM, R.string.inspiration, R.drawable.selector_icon_album, R.id.tab4, false),
                new Tab(TAB_NAME_ME, R.string.mine, R.drawable.selector_icon_me, R.id.tab6, false)
        };

        // setup must precede addTab when the TabHost comes from an inflated layout rather than a
        // TabActivity.
        mTabHost.setup();
        TabHost.TabSpec ts;
        // Each tab is added and its fragment attached in the same pass, so index i matches the
        // fragment chosen in attachFragment.
        for (int i = 0; i < mTabs.length; i++) {
            Tab tab = mTabs[i];
            ts = createTabSpec(tab);
            mTabHost.addTab(ts);
            attachFragment(tab, i);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Uses the index, not tabId, so this switch depends on the array order in mTabs.
                int currentTab = mTabHost.getCurrentTab();
                // Only the mall (1), community (2) and mine (4) tabs post events; indexes 0 and 3
                // post nothing.
                switch (currentTab) {
                    case 0:
                        break;
                    case 1:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("m_shopIndex", "1");
                        SjkAgent.postEvent(getContext(), "shopIndex", map);
                        break;
                    case 2:
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("m_community_index", "1");
                        SjkAgent.postEvent(getContext(), "community_index", map1);
                        break;
                    case 3:
                        break;
                    case 4:
                        HashMap<String, String> map3 = new HashMap<>();
                        map3.put("m_my_click", "1");
                        SjkAgent.postEvent(getContext(), "my", map3);
                        break;
                    default:
                }
            }
        });

    }

    private TabHost.TabSpec createTabSpec(Tab tab) {
        // The tag doubles as the fragment tag in attachFragment, which ties each tab to its
        // fragment.
        TabHost.TabSpec ts = mTabHost.newTabSpec(tab.getTag());
        // Inflated with no parent, so the indicator view gets its layout parameters from the tab
        // widget.
        View v = mInflater.inflate(R.layout.item_tab, null, false);
        ImageView iv = (ImageView) v.findViewById(R.id.tab_image);
        TextView tv = (TextView) v.findViewById(R.id.tab_text);
        iv.setImageResource(tab.getIcon());
        tv.setText(tab.getName());
        ts.setIndicator(v);
        // Content is a container id in the tabs layout; attachFragment puts the fragment into that
        // same container.
        ts.setContent(tab.getContent());
        return ts;
    }

    private void attachFragment(Tab tab, int i) {
        Fragment f = null;
        // Only three of the fragments are kept in fields, the ones updateMyFragment and
        // updateRedDotView reach.
        switch (i) {
            case 0:
                cosmoBrideFragment = new CosmoBrideFragment();
                f = cosmoBrideFragment;
                break;
            case 1:
                f = new MallFragment();
                break;
            case 2:
                f = new CommunityFragment();
                mCommunityFragment = (CommunityFragment) f;
                break;
            case 3:
                f = new SpiritFragment();
                break;
            case 4:
                myFragment = new MeFragment();
                f = myFragment;
                break;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Replace rather than add, so attaching into a container that already holds a fragment
        // leaves only the new one.
        ft.replace(tab.getContent(), f, tab.getTag());
        // commit is asynchronous, so the child fragments are not yet attached when initTabs
        // returns.
        ft.commit();
    }

    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    public void updateInfoCoverView() {
        // The flag is cleared before the overlay is shown, so it appears once even if this is
        // called again before the tap.
        if (CosmoApp.getInstance().isFirstInfoCover()) {
            CosmoApp.getInstance().setFirstInfoCover(false);
            mInfoCoverView.setVisibility(View.VISIBLE);
            mInfoCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInfoCoverView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void updateCameraCoverView() {
        // Unlike the info overlay, a later call hides this overlay once the flag is already
        // cleared.
        if (CosmoApp.getInstance().isFirstCameraCover()) {
            CosmoApp.getInstance().setFirstCameraCover(false);
            mCameraCoverView.setVisibility(View.VISIBLE);
            mCameraCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCameraCoverView.setVisibility(View.GONE);
                }
            });
        } else mCameraCoverView.setVisibility(View.GONE);
    }

    public void updateBusinessCoverView() {
        if (CosmoApp.getInstance().isFirstBusinessCover()) {
            CosmoApp.getInstance().setFirstBusinessCover(false);
            mBusinessCoverView.setVisibility(View.VISIBLE);
            mBusinessCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBusinessCoverView.setVisibility(View.GONE);
                }
            });
        } else mBusinessCoverView.setVisibility(View.GONE);
    }

    /**
     * 获取欢迎数据，决定显示首页弹窗或更新窗口
     */
    public void updatePopupLayout() {
        // Runs only from the advert success callback, so a failed advert request shows neither the
        // popup nor an update dialog.
        webCommon = new WebCommon(mContext);
        webCommon.getWelcomeData(CosmoApp.getInstance().getAppVer(), new WebResultCallBack() {
            @Override
            public void resultGot(int code, JSONObject json, String msg) throws JSONException {
                if (code == 0) {
                    mWelcome = new Welcome(json.getJSONObject("data"));

                     /*  获取应用本地保存时间 */
                    SharedPreferences sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                    // A missing value reads as 0, an epoch time on an earlier day, so the first
                    // run counts as a new day.
                    Long firstString = sp.getLong("firstString", 0l);
                    Long nowString = new Date().getTime();
                    SharedPreferences.Editor editor = sp.edit();

                    // The advert popup wins when the stored time is on an earlier day; otherwise
                    // an update dialog may show. Since the time is stored either way, a day whose
                    // first check has no advert shows no popup later that day.
                    if (!isSame(nowString, firstString) && adver != null) {
                        mPopupLayout.setVisibility(View.VISIBLE);

                    } else if (mWelcome != null) {
                        if (mWelcome.isUpdate()) {
                            isShowDialog(firstString, nowString);//显示弹窗
                        }
                    }
                    // Saved on every successful call, so the next call compares against the latest
                    // check, not the first of the day.
                    editor.putLong("firstString", nowString);
                    editor.commit();
                }
            }
        });
    }

    /**
     * 显示强制更新窗口 和非强制更新窗口
     */
    private void isShowDialog(Long firstTime, Long nowTime) {
        // Reached only when an update exists; the forced path ignores the two times.
        if (mWelcome.isForce()) {
            //强制更新
            final SelfDialog selfDialog = new SelfDialog(mContext);
            selfDialog.setMessage("系统全面升级，请您下载最新版本");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    UpdateService.Builder.create(mWelcome.getAndroidUrl()).setStoreDir("cosmolove/flag")
                            .setDownloadSuccessNotificationFlag(-1).setDownloadErrorNotificationFlag(-1)
                            .setIcoResId(R.mipmap.icon_launcher).build(mContext);
                    selfDialog.dismiss();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Declining a forced update closes the host activity.
                    getActivity().finish();
                }
            });

            selfDialog.show();
        } else {
            //非强制更新
            if (mWelcome.isUpdate()) {
                // 10,800,000 ms is 3 hours; e.g. checks at 09:00 and 13:00 differ by 4 hours, so
                // the optional dialog shows, while 09:00 and 11:00 do not.
                Long time = 10800000l;
                if (nowTime - firstTime > time) {
                    final UpdateDialog mUpdateDialog = new UpdateDialog(mContext);
                    mUpdateDialog.setVersion("（" + mWelcome.getVersion() + "）");
                    mUpdateDialog.setMessage(mWelcome.getUpdateInfo());
                    mUpdateDialog.setYesOnclickListener("现在升级", new UpdateDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            mUpdateDialog.dismiss();
                            UpdateService.Builder.create(mWelcome.getAndroidUrl()).setStoreDir("cosmolove/flag")
                                    .setDownloadSuccessNotificationFlag(-1).setDownloadErrorNotificationFlag(-1)
                                    .setIcoResId(R.mipmap.icon_launcher).build(mContext);
                        }
                    });
                    mUpdateDialog.setNoOnclickListener("稍后升级", new UpdateDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            mUpdateDialog.dismiss();
                        }
                    });
                    mUpdateDialog.show();
                }
            }
        }
    }

    public void updateMyFragment() {
        // Child fragments exist only after initTabs, so calls before the view is created do
        // nothing.
        if (myFragment != null) {
            myFragment.updateView();
        }
    }

    /**
     * Forwards the refresh to the three child fragments held in fields; any not yet created are
     * skipped.
     */
    public void updateRedDotView() {
        if (myFragment != null) {
            myFragment.updateRedDotView();
        }
        if (cosmoBrideFragment != null) {
            cosmoBrideFragment.updateRedDotView();
        }
        if (mCommunityFragment != null) {
            mCommunityFragment.updateRedDotView();
        }
    }

    /**
     * Compares calendar days in the default time zone, not 24-hour spans: 23:59 and 00:01 the next
     * day give false.
     */
    public static boolean isSame(Long sdate, Long firstString) {
        boolean result = false;
        String nowDate = dateFormater2.get().format(sdate);
        String timeDate = dateFormater2.get().format(firstString);
        if (nowDate.equals(timeDate))
            result = true;
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
