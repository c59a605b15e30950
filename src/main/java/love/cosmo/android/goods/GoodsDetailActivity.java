/*
 * Shows one shop item as a scrolling list made of six full-width header rows followed by
 * recommended goods two per row. onCreate reads the Goods passed in the intent, builds the grid
 * and adapter, wires every button in initView, then posts a detail request whose response fills
 * the header views in a fixed order. Three top tabs and the list's scroll listener share
 * selectedTab, move and mManager: a tap scrolls the list to a header position, and scrolling moves
 * the highlight back to the matching tab. Collection, cart, purchase, chat and share actions need
 * a logged-in user. onDestroy unbinds views and removes the IM push listener.
 */
package love.cosmo.android.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.entity.GoodsDetail;
import love.cosmo.android.entity.Guarantee;
import love.cosmo.android.entity.OptionGoods;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.adapters.GoodsBannerPagerAdapter;
import love.cosmo.android.goods.adapters.GoodsDetailRecyclerAdapter;
import love.cosmo.android.goods.widget.GoodsShopDialog;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.MyCollectionActivity;
import love.cosmo.android.mine.MyMessageActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;
import love.cosmo.android.web.WebUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends AppCompatActivity {

    /**
     * Relative endpoint paths handed to WebUtils.getPostResultString, which resolves them against
     * its own base.
     */
    private static final String GOODS_SHARE_URL = "api/live/share/";
    private static final String GOODS_URL = "api/shop/goods/detail";
    private static final String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    private static final String GOODS_COLLECTION = "api/shop/goods/collect/";

    private Context mContext;
    private GoodsDetailRecyclerAdapter mAdapter;
    /**
     * Recommended goods shown after the six header rows; also decides whether the last header is
     * shown.
     */
    private List<Goods> mData;
    private List<GoodsComment> mComments;
    private List<Guarantee> mGuaranteeList;
    /**
     * Purchase options filled from the detail response and handed to the shop dialogs; the list is
     * empty until that response arrives.
     */
    private ArrayList<OptionGoods> mOptions;
    TextView mGoodsTabText0;
    View mGoodsTabLine0;
    RelativeLayout mGoodsTab0;
    TextView mGoodsTabText1;
    View mGoodsTabLine1;
    RelativeLayout mGoodsTab1;
    TextView mGoodsTabText2;
    View mGoodsTabLine2;
    RelativeLayout mGoodsTab2;
    ImageView mShopCart;
    TextView mJoinInShopCart;
    TextView mGoodShop;
    ImageView mGoodsSearch;
    LinearLayout mGoodsMagicTabLayout;
    ImageView mGoodsServer;
    ImageView mGoodsCollection;
    ImageView mGoodsInformation;
    ImageView mGoodsShare;
    View mInformation;
    View mMain;
    View mSearch;
    View mCollection;
    View  mMore;
    ImageView mMsgView;
    View mDialogBack;
    private RecyclerView mRecyclerView;
    /**
     * State of the more menu: 1 means hidden, 0 means shown, and only these two values are ever
     * assigned.
     */
    private int moreTag;
    private IYWPushListener mPushListener;

    private GridLayoutManager mManager;
    /**
     * Set when a tab tap had to scroll to a row that was below the visible range, so the next
     * onScrolled call finishes aligning that row to the top.
     */
    private boolean move = false;
    /**
     * Adapter position of the header the last tapped tab scrolls to: 0, 1 or 3.
     */
    private int selectedTab = 0;
    private Goods mGoods;
    private GoodsDetail mGoodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        mContext = this;
        moreTag = 1;
        // The caller must put a Goods under the key "goods"; without extras or with another type
        // this line throws and the screen never builds.
        mGoods = (Goods) getIntent().getExtras().getSerializable("goods");
        mRecyclerView = (RecyclerView) findViewById(R.id.gooods_detail_recycler_view);

        //bratador
        HashMap<String, String> eventAttMap = new HashMap<String, String>();
        // Sends an analytics event with the item name and a click count of "1" each time the
        // screen is created.
        eventAttMap.put("d_shop_goods_name", mGoods.getName());
        eventAttMap.put("m_shop_goods_click", "1");
        SjkAgent.postEvent(getApplicationContext(), "shop_goods", eventAttMap);

        mData = new ArrayList<>();
        mOptions = new ArrayList<>();
        mComments = new ArrayList<>();
        mGuaranteeList = new ArrayList<>();

        // Two spans per row, so items that report span size 1 sit two side by side.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter positions 0 to 5 are the header rows and fill both spans. From position
                // 6 on, each item takes one span: positions 6 and 7 share a row, 8 and 9 the next.
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Keeps the same grid manager as a field so the tab and scroll handlers can ask for the
        // first and last visible positions.
        mManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        mAdapter = new GoodsDetailRecyclerAdapter(mData, this);
        mRecyclerView.setAdapter(mAdapter);
        // initView must run after ButterKnife.bind, because every listener it sets is attached to
        // a bound field.
        initView();
        initAdapterView();
    }

    /**
     * Inflates the six header layouts without attaching them and hands them to the adapter before
     * any data exists; their content is filled later when the detail request succeeds.
     */
    private void initAdapterView() {

        View view0 = LayoutInflater.from(this).inflate(R.layout.goods_adapter_layout_0, mRecyclerView, false);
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
        loadAdapterView0and1and2and4and5(view0, view1, view4, view2, view5);
    }

    /**
     * Posts the item's identifier, plus the user's identifier when logged in, and fills the header
     * views from the response. A failed request or a status other than 0 leaves the headers
     * unfilled, and the failure callback does nothing.
     */
    private void loadAdapterView0and1and2and4and5(final View view0, final View view1, final View view4, final LinearLayout view2, final View view5) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("goodsUuid", mGoods.getUuid());
        if (AppUtils.isLoggedIn()) {
            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        }
        WebUtils.getPostResultString(requestParams, GOODS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(final ResponseInfo responseInfo) {
                // unbind in onDestroy nulls this field, so a response arriving after the screen is
                // destroyed returns here instead of touching released views.
                if (mGoodsCollection == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        JSONObject joDetail = jo.getJSONObject("detail");
                        // mGoodsDetail must be set before the initAdapterView calls below, since
                        // the banner, price and web content all read from it.
                        mGoodsDetail = new GoodsDetail(joDetail);
                        // getJSONArray throws when a key is missing, which skips every later step
                        // of this block. With no "recommend" array, for example, the earlier
                        // headers are filled but no recommended goods appear.
                        JSONArray tempArray0 = jo.getJSONArray("comment");
                        for (int i = 0; i < tempArray0.length(); i++) {
                            JSONObject joObject = tempArray0.getJSONObject(i);
                            GoodsComment goodsComment = new GoodsComment(joObject);
                            mComments.add(goodsComment);
                        }

                        // The heart icon's selected state mirrors whether the server says the user
                        // has collected this item; the click handler in initView uses that state
                        // to decide which request to send.
                        mGoodsCollection.setSelected(mGoodsDetail.isCollect());

                        JSONArray guarantees = jo.getJSONArray("guarantee");
                        for (int i = 0; i < guarantees.length(); i++) {
                            JSONObject object = guarantees.getJSONObject(i);
                            Guarantee guarantee = new Guarantee(object);
                            mGuaranteeList.add(guarantee);
                        }
                        // Comments and guarantees are parsed before these calls because view0
                        // lists the guarantees and view2 lists the comments.
                        initAdapterView4(view4);
                        initAdapterView0(view0);
                        initAdapterView1(view1);
                        initAdapterView2(view2);


                        // Options are parsed after the headers are filled, and only matter once a
                        // shop dialog is opened.
                        JSONArray jaOption = jo.getJSONArray("option");
                        for (int i = 0; i < jaOption.length(); i++) {
                            JSONObject joOption = jaOption.getJSONObject(i);
                            OptionGoods optionGoods = new OptionGoods(joOption);
                            mOptions.add(optionGoods);
                        }

                        JSONArray jaRecommend = jo.getJSONArray("recommend");
                        for (int i = 0; i < jaRecommend.length(); i++) {
                            Goods goods = new Goods(jaRecommend.getJSONObject(i));
                            mData.add(goods);
                        }
                        // Rebinds the list after recommended goods were appended, then updates the
                        // last header, which depends on mData being filled.
                        mAdapter.notifyDataSetChanged();
                        initAdapterView5(view5);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Hides the last header when there are no recommended goods and shows it otherwise.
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
     * Adds one inflated row per comment under the comment container, or shows the empty-state view
     * when there are none. Each call appends, so it relies on being called once per successful
     * load.
     */
    private void initAdapterView2(LinearLayout view2) {
        View noComment = view2.findViewById(R.id.goods_goods_comment_detail_null);
        View seeAllComment = view2.findViewById(R.id.see_all_comments);
        LinearLayout commentDetail = (LinearLayout) view2.findViewById(R.id.goods_comment_detail);
        if (mComments != null && mComments.size() > 0) {
            noComment.setVisibility(View.GONE);
            seeAllComment.setVisibility(View.VISIBLE);
            for (int i = 0; i < mComments.size(); i++) {
                GoodsComment comment = mComments.get(i);
                User userMini = comment.getUserMini();
                List<ShowSinglePhoto> imgList = comment.getImgList();

                View commentView = LayoutInflater.from(this).inflate(R.layout.goods_detail_comment_item_layout, view2, false);
                SimpleDraweeView headImage = (SimpleDraweeView) commentView.findViewById(R.id.goods_header_image);
                TextView userName = (TextView) commentView.findViewById(R.id.user_name);
                TextView level = (TextView) commentView.findViewById(R.id.head_scale);
                MaterialRatingBar ratingBar = (MaterialRatingBar) commentView.findViewById(R.id.rating_bar);
                TextView goodsTime = (TextView) commentView.findViewById(R.id.goods_time);
                TextView goodsComment = (TextView) commentView.findViewById(R.id.goods_comment);
                ImageView imageViewV = (ImageView) commentView.findViewById(R.id.goods_icon_v);
                LinearLayout goodsCommentImages = (LinearLayout) commentView.findViewById(R.id.goods_comment_image);
                // Fits four thumbnails across the screen after 45dp of padding. If dp2px(45)
                // returns 135, a 1080-pixel-wide screen gives (1080 - 135) / 4 = 236 pixels per
                // image.
                int imageWidth = (ScreenUtils.getScreenW() - ScreenUtils.dp2px(45)) / 4;
                CommonUtils.setWebDraweeImage(headImage, userMini.getAvatar());
                CommonUtils.setUserVImage(userMini.getIdentity(), imageViewV);
                userName.setText(userMini.getNickName());
                level.setText(String.valueOf(userMini.getLevel()));
                ratingBar.setRating((float) comment.getStar());
                goodsTime.setText(CommonUtils.convertTimestamp(mContext, comment.getCreateTime()));
                // An empty or null comment body is replaced with a fixed placeholder text so the
                // row is never blank.
                if (TextUtils.isEmpty(comment.getContent())) {
                    goodsComment.setText("此用户没有填写评价");
                } else {
                    goodsComment.setText(comment.getContent());
                }
                if (imgList != null && imgList.size() > 0) {
                    goodsCommentImages.setVisibility(View.VISIBLE);
                    for (int j = 0; j < imgList.size(); j++) {
                        // Only the first four images are shown; the loop breaks at the fifth,
                        // matching the quarter-width size computed above.
                        if (j < 4) {
                            ShowSinglePhoto showSinglePhoto = imgList.get(j);
                            ImageView imageView = new ImageView(mContext);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.setMargins(ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2), 0);
                            imageView.setLayoutParams(params);
                            Picasso.with(mContext).load(showSinglePhoto.getUrl()).into(imageView);
                            goodsCommentImages.addView(imageView);
                        } else {
                            break;
                        }
                    }
                } else {
                    goodsCommentImages.setVisibility(View.GONE);
                }
                commentDetail.addView(commentView);
            }
            // The whole comment block opens the full comment list only when comments exist; with
            // none, tapping it does nothing.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsCommentsListActivity.class);
                    intent.putExtra("goodsUuid", mGoods.getUuid());
                    startActivity(intent);
                }
            });
        } else {
            noComment.setVisibility(View.VISIBLE);
            seeAllComment.setVisibility(View.GONE);
        }

        // This listener is attached in both cases, but with no comments the view was just hidden,
        // so it cannot be tapped.
        seeAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsCommentsListActivity.class);
                intent.putExtra("goodsUuid", mGoods.getUuid());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the top header with the guarantee labels, price range, member price, sales count and a
     * banner of cover images with a dot indicator.
     */
    private void initAdapterView0(final View view0) {
        ViewPager viewPager = (ViewPager) view0.findViewById(R.id.goods_banner_view_pager);
        final MagicIndicator magicIndicator = (MagicIndicator) view0.findViewById(R.id.goods_banner_indicator);
        TextView introduction = (TextView) view0.findViewById(R.id.goods_goods_title);
        TextView price = (TextView) view0.findViewById(R.id.goods_goods_price);
        TextView sellerNum = (TextView) view0.findViewById(R.id.seller_num);
        TextView tvVipPrice = (TextView) view0.findViewById(R.id.tv_vip_price);
        LinearLayout linearLayout = (LinearLayout) view0.findViewById(R.id.goods_goods_discount);
        // Clears earlier labels first so a second call does not add each guarantee twice.
        linearLayout.removeAllViews();
        for (int i = 0; i < mGuaranteeList.size(); i++) {
            View tab = LayoutInflater.from(mContext).inflate(R.layout.goods_tab_layout, linearLayout, false);
            TextView tabText = (TextView) tab.findViewById(R.id.text_tab);
            tabText.setText(mGuaranteeList.get(i).getTitle());
            linearLayout.addView(tab);
        }
        price.setText(String.valueOf(mGoodsDetail.getPriceRange()));
        introduction.setText(mGoodsDetail.getName());
        // The member price is prefixed with the currency sign from resources and the sales count
        // gets a fixed unit suffix.
        tvVipPrice.setText(getString(R.string.yuan_sign) + mGoodsDetail.vipPrice);
        sellerNum.setText(mGoodsDetail.getSalesVolume() + "笔");

        List<String> coverList = mGoodsDetail.getCoverList();
        GoodsBannerPagerAdapter adapter = new GoodsBannerPagerAdapter(coverList, mContext);
        viewPager.setAdapter(adapter);

        CircleNavigator circleNavigator = new CircleNavigator(this);
        // One dot per cover image, so an empty cover list shows no dots.
        circleNavigator.setCircleCount(coverList.size());
        circleNavigator.setCircleColor(getResources().getColor(R.color.cosmo_yellow_1));


        magicIndicator.setNavigator(circleNavigator);
        // Forwards every page event to the indicator so the highlighted dot follows the banner
        // while it is swiped or settles.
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
     * Loads the item's detail page into an embedded WebView with JavaScript and DOM storage on,
     * zoom controls on, and text scaled to 80 percent.
     */
    private void initAdapterView4(View view4) {
        WebView webView = (WebView) view4.findViewById(R.id.goods_goods_web_view);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(80);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(mGoodsDetail.getDetailUrl());
        //设置WebView WebviewClient
        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其它的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate is invalid
                handler.cancel();
            }
        });

    }


    /**
     * Registers an IM push listener that refreshes the message icon on any incoming single or
     * group message. It is set only if the user is already logged in when the screen is created,
     * and onDestroy removes it.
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

    /**
     * Shows the dotted message icon when either the app's own unread count or the IM unread count
     * is above zero. Otherwise it shows the plain icon and resets the IM badge number to 0.
     */
    public void updateRedDotView() {
        int unReadNum = CosmoApp.getInstance().getCosmoUnreadCount();
        if (unReadNum > 0 || OpenIM.getInstance().getUnreadCount() > 0) {
            mMsgView.setImageResource(R.drawable.goods_icon_information_point);
        } else {
            mMsgView.setImageResource(R.drawable.goods_icon_imformation);
            OpenIM.getInstance().setBadgerNum(0);
        }
    }

    @SuppressWarnings("AccessStaticViaInstance")
    private void initView() {
        // The push listener is only registered here, so a user who logs in after this screen opens
        // gets no live unread updates on it.
        setPushListnener();
        // Refreshes the unread icon and toggles the more menu together with its dimmed backdrop,
        // flipping moreTag between 1 (hidden) and 0 (shown).
        mGoodsInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateRedDotView();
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
        // Tapping the backdrop always closes the menu and resets moreTag to 1, so the next icon
        // tap opens it again.
        mDialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMore.setVisibility(View.GONE);
                mDialogBack.setVisibility(View.GONE);
                moreTag = 1;
            }
        });
        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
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
                AppUtils.jumpToSearchActivity(mContext,SearchActivity.TYPE_INFO);
            }
        });
        // Opening messages goes through the login check. If the IM kit has not been created yet,
        // it is created and logged in first, and the message screen opens only after that login
        // succeeds; a login error leaves the user on this screen.
        mInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        if(OpenIM.getInstance().getIMKit() == null){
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
                        }else{
                            Intent intent = new Intent(mContext, MyMessageActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        // The icon's selected state picks the request: selected sends collect "0" to remove the
        // item, unselected sends collect "1" to add it. The icon only changes after the server
        // answers with status 0, so a failed request keeps the old state.
        mGoodsCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsCollection.isSelected()) {
                    if (AppUtils.isLoggedIn()) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        requestParams.addBodyParameter("goodsUuid", mGoods.getUuid());
                        requestParams.addBodyParameter("collect", "0");
                        WebUtils.getPostResultString(requestParams, GOODS_COLLECTION, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        CommonUtils.myToast(mContext, jsonObject.getString("message"));
                                        // The response can arrive after onDestroy has nulled the
                                        // field, hence the check before updating the icon.
                                        if (mGoodsCollection != null) {
                                            mGoodsCollection.setSelected(false);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {

                            }
                        });
                    } else {
                        AppUtils.jumpToMineRegisterActivity(mContext);
                    }
                } else {
                    if (AppUtils.isLoggedIn()) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        requestParams.addBodyParameter("goodsUuid", mGoods.getUuid());
                        requestParams.addBodyParameter("collect", "1");
                        WebUtils.getPostResultString(requestParams, GOODS_COLLECTION, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {

                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        CommonUtils.myToast(mContext, jsonObject.getString("message"));
                                        if (mGoodsCollection != null) {
                                            mGoodsCollection.setSelected(true);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {

                            }
                        });
                    } else {
                        AppUtils.jumpToMineRegisterActivity(mContext);
                    }
                }

            }
        });
        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the shop dialog in mode 1 with the item and its loaded options. Options stay empty
        // if the detail request has not succeeded yet.
        mJoinInShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    GoodsShopDialog goodsShopDialog = new GoodsShopDialog(mContext, mGoods, mOptions, R.style.cartdialog, 1);
                    Window window = goodsShopDialog.getWindow();
                    goodsShopDialog.setCanceledOnTouchOutside(true);
                    goodsShopDialog.setCancelable(true);
                    // The window attributes are changed after show so the dialog spans the full
                    // width, sits at the bottom and dims the screen behind it by half.
                    goodsShopDialog.show();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM;
                    params.dimAmount = 0.5f;
                    window.setAttributes(params);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });
        mShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(mContext, GoodsShopCartActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });
        // Highlights the first tab and scrolls the list so header position 0 is at the top. A
        // target at or above the first visible row only needs scrollToPosition. A visible target
        // is moved up by its own top offset. A target below the visible rows is brought into view
        // and then aligned in onScrolled.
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
                selectedTab = 0;
                // 然后区分情况
                if (selectedTab <= firstVisible) {
                    mRecyclerView.scrollToPosition(selectedTab);
                } else if (selectedTab <= lastVisible) {
                    // Child views are indexed from the first visible item, so the child for
                    // position p is at index p minus firstVisible. With firstVisible 0 and target
                    // 1, child 1's top is the distance to scroll.
                    int top = mRecyclerView.getChildAt(selectedTab - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    mRecyclerView.scrollToPosition(selectedTab);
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
                selectedTab = 1;
                if (selectedTab <= firstVisible) {
                    mRecyclerView.scrollToPosition(selectedTab);
                } else if (selectedTab <= lastVisible) {
                    int top = mRecyclerView.getChildAt(selectedTab - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    mRecyclerView.scrollToPosition(selectedTab);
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
                // The third tab jumps to header position 3, not 2, and the scroll listener
                // highlights this tab for any first visible position of 3 or more.
                selectedTab = 3;
                if (selectedTab <= firstVisible) {
                    mRecyclerView.scrollToPosition(selectedTab);
                } else if (selectedTab <= lastVisible) {
                    int top = mRecyclerView.getChildAt(selectedTab - firstVisible).getTop();
                    mRecyclerView.scrollBy(0, top);
                } else {
                    // scrollToPosition only brings a row below the screen into view at the bottom.
                    // Setting move lets the next onScrolled call align it to the top. With rows 0
                    // to 2 visible and target 3, onScrolled sees first visible 1, computes n = 2
                    // and scrolls by child 2's top.
                    mRecyclerView.scrollToPosition(selectedTab);
                    move = true;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // move is cleared before scrolling, so the scrollBy below, which triggers
                // onScrolled again, does not repeat the alignment.
                if (move) {
                    move = false;
                    int n = selectedTab - mManager.findFirstVisibleItemPosition();
                    // The bounds check skips the alignment when the target is not among the
                    // laid-out children, instead of reading a missing child.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

                // Maps the first visible position to a tab: 0 gives the first tab, 1 or 2 the
                // second, and 3 or more the third. A position of -1, as with an empty list,
                // changes nothing.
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
        mGoodShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    // Same dialog as the cart button but in mode 2, with identical window
                    // placement.
                    GoodsShopDialog goodsShopDialog = new GoodsShopDialog(mContext, mGoods, mOptions, R.style.cartdialog, 2);
                    Window window = goodsShopDialog.getWindow();
                    goodsShopDialog.setCanceledOnTouchOutside(true);
                    goodsShopDialog.setCancelable(true);
                    goodsShopDialog.show();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM;
                    params.dimAmount = 0.5f;
                    window.setAttributes(params);
                } else {
                    AppUtils.jumpToMineRegisterActivity(mContext);
                }
            }
        });
        mGoodsServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the item's customer service user and telephone after the login
                // check passes.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        AppUtils.jumpToChatNewActivity(mContext, mGoods.getCustomerUserUuid(), mGoods.getCustomerTelephone());
                    }
                });
            }
        });
        mGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        // Asks the server for share content with type "7" and this item's
                        // identifier. On status 0 it opens the share dialog with the returned
                        // title, text, image and link.
                        requestParams.addBodyParameter("type", "7");
                        requestParams.addBodyParameter("dataId", mGoods.getUuid());
                        WebUtils.getPostResultString(requestParams, GOODS_SHARE_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        final ShareResult shareResult = new ShareResult(jsonObject.getJSONObject("data"));
                                        CommonUtils.showUMShareDialog((Activity) mContext, 7, "", shareResult.getTitle(), shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            // Only a completed share reports back, sending the
                                            // share record's identifier to the success endpoint;
                                            // start, error and cancel do nothing, and the report's
                                            // result is ignored.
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
        // Unbinding nulls every bound view, which the pending network callbacks check before
        // touching views.
        ButterKnife.unbind(this);
        // mPushListener is only set when the user was logged in during onCreate, so it can be null
        // here.
        if (mPushListener != null) {
            OpenIM.deletePushListener(mPushListener);
        }
    }
}
