/*
 * Shows the detail page of one welfare-shop item and the actions around it. onCreate reads the
 * Goods extra and builds a two-column grid RecyclerView whose first six positions are full-width
 * header views. It hands those headers to GoodsDetailRecyclerAdapter, then makes one POST for the
 * item detail, and mGoods and the headers are filled only on a status-0 reply. Three tab buttons
 * scroll the list to a section, and a scroll listener highlights the tab that matches the first
 * visible row; the two share tabPosition and move. Top-bar buttons open a more panel, search,
 * messages, customer chat, sharing and the exchange screen, several behind a login check, and an
 * OpenIM push listener keeps the message icon's red dot current until onDestroy removes it.
 */
package love.cosmo.android.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.WelfareGoodsDetail;
import love.cosmo.android.goods.adapters.GoodsBannerPagerAdapter;
import love.cosmo.android.goods.adapters.GoodsDetailRecyclerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareGoodsDetailActivity extends AppCompatActivity {
    /**
     * All three endpoints are POSTed through WebUtils.getPostResultString: the detail when the
     * screen is created, the share info on a share click, and the share success after a share
     * completes.
     */
    private static final String GOODS_URL = "api/shop/welfareGoods/detail";
    private static final String GOODS_SHARE_URL = "api/live/share/";
    private static final String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";

    // Bound by WelfareGoodsDetailActivity$$ViewBinder
    TextView mGoodsTabText0;
    View mGoodsTabLine0;
    RelativeLayout mGoodsTab0;
    TextView mGoodsTabText1;
    View mGoodsTabLine1;
    RelativeLayout mGoodsTab1;
    TextView mGoodsTabText2;
    View mGoodsTabLine2;
    RelativeLayout mGoodsTab2;
    TextView tvExchange;
    ImageView mGoodsSearch;

    LinearLayout mGoodsMagicTabLayout;

    ImageView mGoodsServer;
    ImageView mGoodsInformation;
    ImageView mGoodsShare;

    View mInformation;
    View mMain;
    View mSearch;
    View mMore;

    ImageView mMsgView;
    View mDialogBack;

    private RecyclerView mRecyclerView;
    private List<Goods> mData;
    private GoodsDetailRecyclerAdapter mAdapter;
    private Context mContext;
    private String mGoodsUuid;
    /**
     * Set when a tab click had to scrollToPosition to an item below the screen. The next
     * onScrolled clears it and scrolls that item's top up to the top of the list.
     */
    private boolean move = false;
    /**
     * Adapter position of the section the last tab click aimed at, which is 0, 1 or 3. onScrolled
     * reads it again while move is set.
     */
    private int tabPosition = 0;
    private GridLayoutManager mManager;
    private WelfareGoodsDetail mWelfareGoodsDetail;
    /**
     * Stays null until the detail reply has status 0. The header fillers read it only after it is
     * assigned in that callback.
     */
    private WelfareGoodsDetail.DataBean.GoodsBean mGoods;
    /**
     * Toggle for the more panel: 1 means hidden, so the next info click shows it; 0 means shown.
     * onCreate starts it at 1.
     */
    private int moreTag;
    /**
     * Kept so that onDestroy can remove the same listener from OpenIM. It stays null when the user
     * was not logged in at create time.
     */
    private IYWPushListener mPushListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_goods_detail);
        ButterKnife.bind(this);
        mContext = this;
        moreTag = 1;
        mRecyclerView = (RecyclerView) findViewById(R.id.gooods_detail_recycler_view);
        mData = new ArrayList<>();
        // Two spans make one row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Positions 0 to 5 are the six header views, and each takes both spans, a full row. From
        // position 6 on, each item takes one span, so positions 6 and 7 sit side by side in one
        // row, 8 and 9 in the next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5)
                    return gridLayoutManager.getSpanCount();
                else
                    return 1;
            }
        });
        // Needs a Goods extra under the key goods. Only its uuid and name are used here; the rest
        // of the page comes from the detail request.
        Goods goods = (Goods) getIntent().getExtras().getSerializable("goods");
        mGoodsUuid = goods.getUuid();

        // Reports the open as an event named welfare_shop_goods, carrying the goods name and a
        // click value of 1, through SjkAgent.
        HashMap<String, String> eventAttMap = new HashMap<String, String>();
        eventAttMap.put("d_welfare_shop_goods_name", goods.getName());
        eventAttMap.put("m_welfare_shop_goods_click", "1");
        SjkAgent.postEvent(getApplicationContext(), "welfare_shop_goods", eventAttMap);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // mManager is the same grid manager, kept for the first- and last-visible-position queries
        // in the tab and scroll listeners.
        mManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        mAdapter = new GoodsDetailRecyclerAdapter(mData, this);
        mRecyclerView.setAdapter(mAdapter);
        // initView attaches the listeners before any data exists, which is why its handlers check
        // mGoods. initAdapterView then builds the headers and starts the request.
        initView();
        initAdapterView();
    }

    private void initAdapterView() {
        // Each header is inflated with the RecyclerView as parent but not attached (false), so its
        // layout params suit the list; the adapter receives the views through the setView calls
        // below.
        View view0 = LayoutInflater.from(this).inflate(R.layout.welfare_goods_adapter_layout_0, mRecyclerView, false);
        View view1 = LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_1, mRecyclerView, false);
        LinearLayout view2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_2, mRecyclerView, false);
        View view3 = LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_3, mRecyclerView, false);
        View view4 = LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_4, mRecyclerView, false);
        View view5 = LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_5, mRecyclerView, false);

        mAdapter.setView0(view0);
        mAdapter.setView1(view1);
        mAdapter.setView2(view2);
        mAdapter.setView3(view3);
        mAdapter.setView4(view4);
        mAdapter.setView5(view5);

        // The parameter order puts view4 third and view2 fourth, which matches the signature
        // below. view3 is handed to the adapter but gets no content in this class.
        loadAdapterView0and1and2and4and5(view0, view1, view4, view2, view5);
    }

    private void loadAdapterView0and1and2and4and5(final View view0, final View view1, final View view4, final LinearLayout view2, final View view5) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("goodsUuid", mGoodsUuid);
        // userUuid is added only for a logged-in user; otherwise the request carries goodsUuid
        // alone.
        if (AppUtils.isLoggedIn()) {
            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        }
        WebUtils.getPostResultString(requestParams, GOODS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                LogUtils.e("Welfare Json:" + result);
                // Parses the whole body into WelfareGoodsDetail; status and data.goods are read
                // from that object.
                mWelfareGoodsDetail = new Gson().fromJson(result, WelfareGoodsDetail.class);
                // Only status 0 fills the headers. Any other status, or a network failure, leaves
                // mGoods null, so the exchange, service and share buttons do nothing. A network
                // failure also shows a short message.
                if (mWelfareGoodsDetail.status == 0) {
                    mGoods = mWelfareGoodsDetail.data.goods;
                    // mGoods must be assigned before these calls because views 0 and 4 read its
                    // fields. notifyDataSetChanged afterwards redraws the filled headers.
                    initAdapterView0(view0);
                    initAdapterView4(view4);
                    initAdapterView5(view5);
                    initAdapterView1(view1);
                    view2.findViewById(R.id.goods_goods_comment_detail_null).setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // msg is the failure text from the HTTP layer, shown as it is.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Hides the last header when mData has no items and shows it otherwise. It is checked once,
     * when the detail arrives.
     */
    private void initAdapterView5(View view5) {
        if (mData.size() == 0) {
            view5.setVisibility(View.GONE);
        } else {
            view5.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapterView1(View view1) {
    }

    /**
     * Fills the top header from mGoods: the banner pager with its indicator dots, the name, the
     * current price, the inventory and a struck-through previous price built as ¥ followed by
     * detail.bidPrice.
     */
    private void initAdapterView0(View view0) {
        ViewPager viewPager = (ViewPager) view0.findViewById(R.id.goods_banner_view_pager);
        final MagicIndicator magicIndicator = (MagicIndicator) view0.findViewById(R.id.goods_banner_indicator);
        TextView introduction = (TextView) view0.findViewById(R.id.goods_goods_title);
        TextView price = (TextView) view0.findViewById(R.id.goods_goods_price);
        TextView sellerNum = (TextView) view0.findViewById(R.id.seller_num);
        TextView pastPrice = (TextView) view0.findViewById(R.id.past_price);
        LinearLayout linearLayout = (LinearLayout) view0.findViewById(R.id.goods_goods_discount);
        // Clears the discount container so that a repeated call does not stack old entries;
        // nothing is added back in this method.
        linearLayout.removeAllViews();
        // Concatenating with an empty string turns the value into text, so setText never gets a
        // bare int that it would treat as a string resource id.
        price.setText(mGoods.price + "");
        introduction.setText(mGoods.name);
        pastPrice.setText("¥" + mGoods.detail.bidPrice);
        sellerNum.setText("" + mGoods.inventory);
        pastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        final List<String> coverList = new ArrayList<>();
        try {
            // detail.coverList is a JSON array string of objects, each with a url; for example
            // [{"url":"a"},{"url":"b"}] gives two banner pages. A parse error stops the loop but
            // keeps the urls read so far, and a string that is not an array leaves the list empty.
            JSONArray jsonArray = new JSONArray(mGoods.detail.coverList);
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = jsonArray.getJSONObject(i).getString("url");
                coverList.add(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GoodsBannerPagerAdapter adapter = new GoodsBannerPagerAdapter(coverList, mContext);
        viewPager.setAdapter(adapter);

        final CircleNavigator circleNavigator = new CircleNavigator(this);
        // One dot per banner image, so the dot count matches the page count.
        circleNavigator.setCircleCount(coverList.size());
        circleNavigator.setCircleColor(getResources().getColor(R.color.cosmo_yellow_1));
        magicIndicator.setNavigator(circleNavigator);

        // Forwards each pager event to the indicator, which is how the highlighted dot follows
        // swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Loads the item's detailUrl into the WebView in the fifth header (view4). DOM storage,
     * JavaScript and zoom controls are on, and text is drawn at 80 percent of its normal size.
     */
    private void initAdapterView4(View view4) {
        WebView webView = (WebView) view4.findViewById(R.id.goods_goods_web_view);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);//支持缩放
        webView.getSettings().setJavaScriptEnabled(true);//支持js脚本
        webView.getSettings().setTextZoom(80);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(mGoods.detail.detailUrl);

        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // Any certificate error cancels that load, so such a page
                                         // does not display.
                                         handler.cancel();
                                     }
                                 }

        );
    }

    /**
     * Registers only for a logged-in user. Each incoming one-to-one or tribe message reruns
     * updateRedDotView, and the listener is stored in mPushListener for removal in onDestroy.
     */
    private void setPushListnener() {
        if (AppUtils.isLoggedIn()) {
            OpenIM.setPushListener(mPushListener = new IYWPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
                    updateRedDotView();
                }

                @Override
                public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
                    updateRedDotView();
                }
            });
        }
    }

    public void updateRedDotView() {
        // The dot icon shows when either the app's own unread count or the OpenIM count is above
        // zero; for example, 0 app messages and 2 IM messages still show it. Only when both are
        // zero is the plain icon set and the badger number reset to 0.
        int total = CosmoApp.getInstance().getCosmoUnreadCount();
        if (total > 0 || OpenIM.getInstance().getUnreadCount() > 0) {
            mMsgView.setImageResource(R.drawable.goods_icon_information_point);
        } else {
            mMsgView.setImageResource(R.drawable.goods_icon_imformation);
            OpenIM.getInstance().setBadgerNum(0);
        }
    }

    private void initView() {
        setPushListnener();
        mGoodsInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRedDotView();
                // moreTag flips between 0 and 1 on each click: from 1 the panel and backdrop
                // appear, from 0 both hide. The red dot is refreshed on every click, whether
                // opening or closing.
                if (moreTag == 0) {
                    mMore.setVisibility(View.GONE);
                    mDialogBack.setVisibility(View.GONE);
                    moreTag = 1;
                } else if (moreTag == 1) {
                    mMore.setVisibility(View.VISIBLE);
                    mDialogBack.setVisibility(View.VISIBLE);
                    moreTag = 0;
                }
            }
        });

        mDialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the panel and resets moreTag to 1, so the next info
                // click opens it again.
                mMore.setVisibility(View.GONE);
                mDialogBack.setVisibility(View.GONE);
                moreTag = 1;
            }
        });

        mMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_INFO);
            }
        });

        mInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the login check, the IM kit is created and logged in first when it is
                // absent. The messages screen then opens only on IM login success, and an IM error
                // leaves the user on this page.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        if (OpenIM.getInstance().getIMKit() == null) {
                            OpenIM.getInstance().initIMKit();
                            OpenIM.getInstance().loginIM(new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    Intent intent = new Intent(mContext, MyMessageActivity.class);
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
                            Intent intent = new Intent(mContext, MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });

            }
        });

        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until the detail has loaded.
                if (mGoods == null || TextUtils.isEmpty(mGoodsUuid)) {
                    return;
                }
                // ExchangeGoodsActivity is the default target, and exchangeType 1 switches it to
                // ExchangeVirtualActivity. Either way, the whole parsed detail goes in the bean
                // extra.
                Intent intent = new Intent(mContext, ExchangeGoodsActivity.class);
                LogUtils.e("mWelfareGoodsDetail.data.exchangeType:" + mWelfareGoodsDetail.data.goods.exchangeType);
                if (mWelfareGoodsDetail.data.goods.exchangeType == 1) { //虚拟物品
                    intent.setClass(mContext, ExchangeVirtualActivity.class);
                }
                intent.putExtra("bean", mWelfareGoodsDetail);
                startActivity(intent);
            }
        });

        // The search icon closes this screen, as mMain does.
        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Highlights tab 0, then brings position tabPosition to the top in one of three ways. At
        // or above the first visible row, scrollToPosition is enough. Inside the visible range, it
        // scrolls by that child's top offset. Below the screen, scrollToPosition only brings the
        // item to the bottom edge, so move asks onScrolled to finish the scroll.
        mGoodsTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int firstVisible = mManager.findFirstVisibleItemPosition();
                int lastVisible = mManager.findLastVisibleItemPosition();
                mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabLine0.setVisibility(View.VISIBLE);
                mGoodsTabLine1.setVisibility(View.GONE);
                mGoodsTabLine2.setVisibility(View.GONE);

                // With tabPosition 0, the first test holds whenever any row is visible, so this
                // tab normally just scrolls to the top.
                tabPosition = 0;
                if (tabPosition <= firstVisible) {
                    mRecyclerView.scrollToPosition(tabPosition);
                } else if (tabPosition <= lastVisible) {
                    int top = mRecyclerView.getChildAt(tabPosition - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    mRecyclerView.scrollToPosition(tabPosition);
                    move = true;
                }

            }
        });
        mGoodsTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int firstVisible = mManager.findFirstVisibleItemPosition();
                int lastVisible = mManager.findLastVisibleItemPosition();
                mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabLine1.setVisibility(View.VISIBLE);
                mGoodsTabLine0.setVisibility(View.GONE);
                mGoodsTabLine2.setVisibility(View.GONE);

                // Position 1 is the second header; tab 1 aims at it with the same three-way
                // scroll.
                tabPosition = 1;
                if (tabPosition <= firstVisible) {
                    mRecyclerView.scrollToPosition(tabPosition);
                } else if (tabPosition <= lastVisible) {
                    int top = mRecyclerView.getChildAt(tabPosition - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    mRecyclerView.scrollToPosition(tabPosition);
                    move = true;
                }
            }
        });
        mGoodsTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int firstVisible = mManager.findFirstVisibleItemPosition();
                int lastVisible = mManager.findLastVisibleItemPosition();
                mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                mGoodsTabLine2.setVisibility(View.VISIBLE);
                mGoodsTabLine0.setVisibility(View.GONE);
                mGoodsTabLine1.setVisibility(View.GONE);

                // Tab 2 aims at position 3, the fourth header, not position 2; the scroll listener
                // below likewise lights tab 2 from position 3 on.
                tabPosition = 3;
                if (tabPosition <= firstVisible) {
                    mRecyclerView.scrollToPosition(tabPosition);
                } else if (tabPosition <= lastVisible) {
                    // The child index is relative to the first visible row. With firstVisible 1
                    // and tabPosition 3, child 2 is the target, and if its top is 640 px the list
                    // scrolls down 640 px so the item lands at the top.
                    int top = mRecyclerView.getChildAt(tabPosition - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    mRecyclerView.scrollToPosition(tabPosition);
                    move = true;
                }
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second half of an off-screen tab jump. After scrollToPosition has brought
                // tabPosition in at the bottom, n is its child index, and scrolling by that
                // child's top pulls it up to the top of the list. The bounds check skips the
                // scroll when the item is not among the laid-out children.
                if (move) {
                    move = false;
                    int n = tabPosition - mManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                }
                // The highlighted tab follows the first visible position: 0 lights tab 0, 1 or 2
                // light tab 1, and 3 or above lights tab 2. The value -1, returned for an empty
                // list, matches none and leaves the tabs as they were.
                if (mManager.findFirstVisibleItemPosition() >= 0 && mManager.findFirstVisibleItemPosition() < 1) {
                    mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                    mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabLine0.setVisibility(View.VISIBLE);
                    mGoodsTabLine1.setVisibility(View.GONE);
                    mGoodsTabLine2.setVisibility(View.GONE);
                } else if (mManager.findFirstVisibleItemPosition() >= 1 && mManager.findFirstVisibleItemPosition() < 3) {
                    mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                    mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabLine1.setVisibility(View.VISIBLE);
                    mGoodsTabLine0.setVisibility(View.GONE);
                    mGoodsTabLine2.setVisibility(View.GONE);
                } else if (mManager.findFirstVisibleItemPosition() >= 3) {
                    mGoodsTabText2.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
                    mGoodsTabText0.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabText1.setTextColor(getResources().getColor(R.color.cosmo_grey_6));
                    mGoodsTabLine2.setVisibility(View.VISIBLE);
                    mGoodsTabLine0.setVisibility(View.GONE);
                    mGoodsTabLine1.setVisibility(View.GONE);
                }
            }
        });

        mGoodsServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only after login and only once mGoods is loaded, using the item's
                // customer user uuid and telephone.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        if (mGoods != null)
                            AppUtils.jumpToChatNewActivity(mContext, mGoods.customerUserUuid, mGoods.customerTelephone);
                    }
                });

            }
        });

        mGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs in three steps. First it POSTs to the share path with type 13 and
                // the item uuid as dataId. When the reply's status is 0, it shows a share dialog
                // built from the returned data. When the dialog reports a result, it POSTs the
                // share uuid to the success path and ignores the reply.
                if (mGoods != null)
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            requestParams.addBodyParameter("type", "13");
                            requestParams.addBodyParameter("dataId", mGoods.uuid);
                            WebUtils.getPostResultString(requestParams, GOODS_SHARE_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            final ShareResult shareResult = new ShareResult(jsonObject.getJSONObject("data"));
                                            CommonUtils.showUMShareDialog((Activity) mContext, 7, "", shareResult.getTitle(),
                                                    shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {
                                                            RequestParams rp = new RequestParams();
                                                            rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                                            WebUtils.getPostResultString(rp, GOODS_SHARE_SUCCEED_URL, new RequestCallBack() {
                                                                @Override
                                                                public void onSuccess(ResponseInfo responseInfo) {
                                                                }

                                                                @Override
                                                                public void onFailure(HttpException error, String msg) {

                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    // Only a network failure of the first share request is shown
                                    // to the user.
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind nulls the bound views. Removing the push listener afterwards stops OpenIM from
        // holding this activity and calling updateRedDotView, which reads mMsgView.
        ButterKnife.unbind(this);
        if (mPushListener != null) {
            OpenIM.deletePushListener(mPushListener);
        }
    }


}
