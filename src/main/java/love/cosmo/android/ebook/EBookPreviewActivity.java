/*
 * Shows a swipeable preview of one e-book item with a dot indicator, and lets a logged-in user
 * open a read-code popup, a purchase popup with three quantities, or a share panel. The item id
 * comes from the launching Intent. getDataFromServer posts it, and on a status-0 reply it stores
 * the parsed EBookPreviewBean in mEBookPreviewBean, which the pager adapter, the indicator and the
 * click branches all read. Purchases go to OrderPayActivity through startActivityForResult and
 * come back through onActivityResult, which marks the item bought. A redeemed read code instead
 * opens EBookDetailActivity directly. The bound views must be set before initView runs, since it
 * attaches listeners to them.
 */
package love.cosmo.android.ebook;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratador.analysis.AopInterceptor;
import com.sina.weibo.sdk.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.mine.login.MineLoginActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EBookPreviewActivity extends Activity implements View.OnClickListener {

    /**
     * These are compared against the resultCode handed back from the pay screen, and only
     * PAY_STATUS_SUCCESS (2) changes any state in onActivityResult.
     */
    public static final int PAY_STATUS_FAILED = 1;
    public static final int PAY_STATUS_SUCCESS = 2;
    /**
     * This is the request code for the pay screen; onActivityResult only updates purchase state
     * when it sees this value (1).
     */
    private static final int PAY_REQEUST_CODE = 1;
    /**
     * These fields are filled by the view binder during ButterKnife.bind. They are package-private
     * so that the binder in the same package can assign them.
     */
    ViewPager vpPreview;
    LinearLayout llCircle;
    TextView tvUseCode;
    TextView tvBuyEBook;
    TextView tvShare;

    private PopupWindow mPurchaseWindow; // 购买电子刊弹窗
    private PopupWindow mActiveCodeWindow; // 使用激活码
    private View mPurchasePopupView; // 购买电子刊XML布局
    private View mActiveCodeView; // 使用激活码XML布局
    /**
     * The item id is read from the launching Intent's "itemId" extra and defaults to 0 when that
     * extra is absent. It is sent with the detail request.
     */
    private int mItemId;
    /**
     * These views live inside the two popup layouts rather than the activity layout, so initView
     * looks them up by hand instead of through the binder.
     */
    TextView tvEBookName;
    TextView tvBuyOption1;
    TextView tvBuyOption2;
    TextView tvBuyOption3;
    TextView tvConfirme;
    EditText etInputCode;
    /**
     * Holds the latest successful detail reply. It is null until the first status-0 reply arrives,
     * and getCount treats null as zero pages.
     */
    private EBookPreviewBean mEBookPreviewBean;

    /**
     * Builds one ImageView per preview picture on demand. The page views themselves serve as the
     * page keys, which is why isViewFromObject compares by identity.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The page count follows the stored bean's picture list, so there are no pages until a
            // reply has been stored.
            return mEBookPreviewBean != null ? mEBookPreviewBean.data.ItemPreviewPic.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: the removed ImageView is dropped, and a fresh one is built if
            // the user scrolls back to that page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The target width takes the converted screen width and subtracts two 23 dp side
            // insets. Together with the fixed 439 dp height, this box is what Glide resizes the
            // picture to through override.
            width = UIUtils.dip2px(width, getApplicationContext()) - UIUtils.dip2px(23, getApplicationContext()) -
                    UIUtils.dip2px(23, getApplicationContext());
            int height = UIUtils.dip2px(439, getApplicationContext());
            Glide.with(getApplicationContext())
                    .load(mEBookPreviewBean.data.ItemPreviewPic.get(position).PreviewPic)
                    .override(width, height)
                    .into(imageView);
            // The view must be added to the container and also returned, so that the pager can
            // later pass it back to isViewFromObject and destroyItem.
            container.addView(imageView);
            return imageView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ebook_preview);

        // Both popups and their inflated layouts are created once here and then reused every time
        // they open.
        mPurchaseWindow = new PopupWindow(getApplicationContext());
        mPurchasePopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_buy_ebook, null);

        mActiveCodeWindow = new PopupWindow(getApplicationContext());
        mActiveCodeView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_active_code, null);
        // This must run after setContentView, so the binder can find vp_preview and the other ids
        // in the activity layout. It must also run before initView, which uses those fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mItemId = getIntent().getIntExtra("itemId", 0);
        tvEBookName = (TextView) mPurchasePopupView.findViewById(R.id.tv_ebook_name);
        tvBuyOption1 = (TextView) mPurchasePopupView.findViewById(R.id.tv_buy_option1);
        tvBuyOption2 = (TextView) mPurchasePopupView.findViewById(R.id.tv_buy_option2);
        tvBuyOption3 = (TextView) mPurchasePopupView.findViewById(R.id.tv_buy_option3);
        tvConfirme = (TextView) mActiveCodeView.findViewById(R.id.tv_confirm);
        etInputCode = (EditText) mActiveCodeView.findViewById(R.id.et_input_code);
        // Long-pressing the code field replaces its text with everything on the clipboard.
        // Returning false leaves the long click unconsumed, so the default long-press handling
        // still runs.
        etInputCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                etInputCode.setText(getClipBoardText());
                return false;
            }
        });
        // Tapping the field reaches onClick, which toggles the soft keyboard.
        etInputCode.setOnClickListener(this);

        // Keeps the dot indicator in step with whichever page the user lands on.
        vpPreview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onResume sends the same request again, so the first start of the screen triggers two
        // detail requests. Each reply replaces the bean and rebuilds the dots.
        getDataFromServer();

        // All these views share this activity's onClick, which tells them apart by comparing
        // object identity.
        tvUseCode.setOnClickListener(this);
        tvBuyEBook.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBuyOption1.setOnClickListener(this);
        tvBuyOption2.setOnClickListener(this);
        tvBuyOption3.setOnClickListener(this);
        tvConfirme.setOnClickListener(this);
        etInputCode.setTextIsSelectable(true);
        etInputCode.setFocusable(true);
        etInputCode.setFocusableInTouchMode(true);
        // With select-all-on-focus, any code already in the field is highlighted when the field
        // gains focus, so typing replaces it.
        etInputCode.setSelectAllOnFocus(true);


    }

    /**
     * Concatenates the text of every item in the primary clip, coercing non-text items to text;
     * for example, items "AB" and "12" yield "AB12". When the clipboard holds nothing, it shows a
     * toast and returns an empty string, which then clears the field.
     */
    private String getClipBoardText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String resultString = "";
        if (!cm.hasPrimaryClip()) {
            ToastUtils.showToast(getApplicationContext(), "剪贴板里没有内容!");
        } else {
            ClipData clipData = cm.getPrimaryClip();
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(this);
                resultString += str;
            }
        }

        return resultString;
    }

    @Override
    protected void onResume() {
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
        // Reloads the detail on every resume, so coming back from the login, pay or reader screens
        // refreshes IsBuy and the button labels from the server.
        getDataFromServer();
    }

    private void getDataFromServer() {
        // Posts userUuid and itemId to the detail endpoint.
        RequestParams requestParams = new RequestParams(love.cosmo.android.global.Constants.EBOOK_PREVIEW_DETAIL);
        requestParams.addHeader("User-Agent", PrefsFuncs.getUserAgent(EBookPreviewActivity.this, "user_agent"));
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        requestParams.addBodyParameter("itemId", mItemId + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the whole reply onto EBookPreviewBean. A reply with any status other
                // than 0 is ignored and leaves the previous bean and views untouched.
                EBookPreviewBean bean = new Gson().fromJson(result, EBookPreviewBean.class);
                if (bean.status == 0) {
                    mEBookPreviewBean = bean;
                    // The dots are rebuilt before the adapter is set, so the indicator count
                    // matches the page count.
                    addIndicatorCircle(mEBookPreviewBean.data.ItemPreviewPic);
                    // 价格为0时隐藏购买按钮,但是IsBuy却显示为0
                    if (mEBookPreviewBean.data.Price == 0.00) {
                        // Forcing IsBuy to 1 makes a free item skip the read-code popup, so the
                        // first button opens the reader directly.
                        mEBookPreviewBean.data.IsBuy = 1;
                        tvBuyEBook.setVisibility(View.GONE);
                    }
                    // An IsBuy of 0 makes the first button offer a read code, and any other value
                    // makes it open the reader, matching the branch in onClick.
                    if (mEBookPreviewBean.data.IsBuy == 0) {
                        tvUseCode.setText("使用阅读码");
                    } else {
                        tvUseCode.setText("阅读电子刊");
                    }
                    // The buy label is reset on every successful reply, including after
                    // onActivityResult has changed it.
                    tvBuyEBook.setText("立即购买");
                    // Setting the adapter again on each reply makes the pager rebuild its pages
                    // from the new bean.
                    vpPreview.setAdapter(mPagerAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Colours the dot at the given position yellow and every other dot grey. A position at or
     * beyond the child count leaves all the dots grey.
     */
    private void updateIndicator(int position) {
        // 更新指示器状态
        int count = llCircle.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = llCircle.getChildAt(i);
            if (position == i) {
                childView.setBackgroundResource(R.drawable.shape_circle_yellow);
            } else {
                childView.setBackgroundResource(R.drawable.shape_circle_grey);
            }
        }
    }

    /**
     * 为指示点LinearLayout添加多个点
     */
    private void addIndicatorCircle(List<EBookPreviewBean.DataBean.ItemPreviewPicBean> itemPreviewPic) {
        // The nested checks guard the stored bean, while the loop counts the list that is passed
        // in. The only caller passes the bean's own list, so both refer to the same data.
        if (mEBookPreviewBean != null) {
            if (mEBookPreviewBean.data != null) {
                if (mEBookPreviewBean.data.ItemPreviewPic != null) {
                    // Clearing first keeps repeated replies from stacking extra dots.
                    llCircle.removeAllViews();
                    int count = itemPreviewPic.size();
                    for (int i = 0; i < count; i++) {
                        View view = new View(getApplicationContext());
                        // 创建第一个点，默认为黄点
                        if (i == 0) {
                            view.setBackgroundResource(R.drawable.shape_circle_yellow);
                        } else {
                            view.setBackgroundResource(R.drawable.shape_circle_grey);
                        }
                        // Each dot is 10 dp square with a 7 dp left margin; for example, three
                        // pictures give a row of 3 × (10 + 7) = 51 dp.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(10, getApplicationContext()),
                                UIUtils.dip2px(10, getApplicationContext()));
                        params.gravity = Gravity.CENTER;
                        // 设置marginLeft
                        params.leftMargin = UIUtils.dip2px(7, getApplicationContext());
                        llCircle.addView(view, params);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The first three buttons send logged-out users to the login screen before doing anything
        // else, and their actions only run once a bean has been loaded.
        if (v == tvUseCode) {
            if (!AppUtils.isLoggedIn()) {
                Intent intent = new Intent(getApplicationContext(), MineLoginActivity.class);
                startActivity(intent);
                return;
            }
            if (mEBookPreviewBean != null) {
                // When IsBuy is 0, this opens the read-code popup. Otherwise the item is readable,
                // and the reader screen opens with the item id passed as a string extra.
                if (mEBookPreviewBean.data.IsBuy == 0) {
                    // 点击使用阅读码弹窗
                    mActiveCodeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mActiveCodeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mActiveCodeWindow.setContentView(mActiveCodeView);
                    mActiveCodeWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    mActiveCodeWindow.setOutsideTouchable(true);
                    mActiveCodeWindow.setFocusable(true);
                    mActiveCodeWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED keeps the keyboard up until it is explicitly hidden. Because
                    // this call toggles, tapping the field again can close it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } else {
                    Intent intent = new Intent(getApplicationContext(), EBookDetailActivity.class);
                    intent.putExtra("itemId", mEBookPreviewBean.data.ItemId + "");
                    intent.putExtra("title", mEBookPreviewBean.data.Title);
                    startActivity(intent);
                }
            }

        } else if (v == tvBuyEBook) {
            if (!AppUtils.isLoggedIn()) {
                Intent intent = new Intent(getApplicationContext(), MineLoginActivity.class);
                startActivity(intent);
                return;
            }
            if (mEBookPreviewBean != null) {
                // 点击购买电子刊的弹框
                tvEBookName.setText(mEBookPreviewBean.data.Title);
                tvBuyOption1.setText("购买1本 " + getString(R.string.yuan_sign) + mEBookPreviewBean.data.Price);
                tvBuyOption2.setText("购买10本 " + getString(R.string.yuan_sign) + mEBookPreviewBean.data.Price10);
                tvBuyOption3.setText("购买100本 " + getString(R.string.yuan_sign) + mEBookPreviewBean.data.Price100);
                mPurchaseWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPurchaseWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPurchaseWindow.setContentView(mPurchasePopupView);
                mPurchaseWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mPurchaseWindow.setOutsideTouchable(true);
                mPurchaseWindow.setFocusable(true);
                mPurchaseWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        } else if (v == tvShare) {
            if (!AppUtils.isLoggedIn()) {
                Intent intent = new Intent(getApplicationContext(), MineLoginActivity.class);
                startActivity(intent);
                return;
            }
            if (mEBookPreviewBean != null) {
                // The share link, text and image come from a separate server request, so the share
                // panel opens only after that request succeeds.
                getShareUrlData();
            }
        } else if (v == tvBuyOption1) {
            // 购买1本,跳到购买界面
            if (mEBookPreviewBean != null) {
                // Each option passes the order text, the matching price and the count as strings;
                // for example, a title X gives "《X》 x 1". The pay screen's answer returns through
                // onActivityResult with PAY_REQEUST_CODE.
                Intent intent = new Intent(getApplicationContext(), OrderPayActivity.class);
                String orderDes = "《" + mEBookPreviewBean.data.Title + "》 x 1";
                intent.putExtra("des", orderDes);
                intent.putExtra("price", mEBookPreviewBean.data.Price + "");
                intent.putExtra("itemId", mEBookPreviewBean.data.ItemId + "");
                intent.putExtra("count", "1");
                startActivityForResult(intent, PAY_REQEUST_CODE);
            }
        } else if (v == tvBuyOption2) {
            // 购买10本,跳到购买界面
            if (mEBookPreviewBean != null) {
                Intent intent = new Intent(getApplicationContext(), OrderPayActivity.class);
                String orderDes = "《" + mEBookPreviewBean.data.Title + "》 x 10";
                intent.putExtra("des", orderDes);
                intent.putExtra("price", mEBookPreviewBean.data.Price10 + "");
                intent.putExtra("itemId", mEBookPreviewBean.data.ItemId + "");
                intent.putExtra("count", "10");
                startActivityForResult(intent, PAY_REQEUST_CODE);
            }
        } else if (v == tvBuyOption3) {
            // 购买100本,跳到购买界面
            if (mEBookPreviewBean != null) {
                Intent intent = new Intent(getApplicationContext(), OrderPayActivity.class);
                String orderDes = "《" + mEBookPreviewBean.data.Title + "》 x 100";
                intent.putExtra("price", mEBookPreviewBean.data.Price100 + "");
                intent.putExtra("des", orderDes);
                intent.putExtra("itemId", mEBookPreviewBean.data.ItemId + "");
                intent.putExtra("count", "100");
                startActivityForResult(intent, PAY_REQEUST_CODE);
            }
        } else if (v == tvConfirme) {
            // Confirm in the read-code popup submits the typed code.
            useCoupon();
        } else if (v == etInputCode) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Posts the item id with type "12" to the share endpoint. If the reply lacks "data" or any of
     * its four keys, a JSONException is thrown, it is printed, and no panel opens.
     */
    private void getShareUrlData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.EBOOK_SHARE);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("dataId", mEBookPreviewBean.data.ItemId + "");
        params.addBodyParameter("type", "12");
        LogUtils.e("dataId:" + mEBookPreviewBean.data.ItemId + " userUuid:" + AppUtils.getUuid(getApplicationContext()));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jsonData = jo.getJSONObject("data");
                    String title = jsonData.getString("title");
                    String explain = jsonData.getString("explain");
                    String url = jsonData.getString("url");
                    String shareImage = jsonData.getString("shareImage");
                    UMWeb umWeb = new UMWeb(url);
                    umWeb.setTitle(title);
                    umWeb.setDescription(explain);
                    umWeb.setThumb(new UMImage(EBookPreviewActivity.this, shareImage));
                    // The panel lists four targets, and the listener only reports the outcome with
                    // a toast.
                    new ShareAction(EBookPreviewActivity.this)
                            .withMedia(umWeb)
                            .setDisplayList(SHARE_MEDIA.SINA,
                                    SHARE_MEDIA.QQ,
                                    SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE
                            )
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA shareMedia) {
                                    // 分享开始的回调

                                }

                                @Override
                                public void onResult(SHARE_MEDIA shareMedia) {
                                    ToastUtils.showToast(getApplicationContext(), "分享成功!");
                                }

                                @Override
                                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                    ToastUtils.showToast(getApplicationContext(), "分享失败!");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA shareMedia) {
                                    ToastUtils.showToast(getApplicationContext(), "取消分享!");
                                }
                            })
                            .open();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that the share SDK receives the results of share flows started from this
        // activity.
        UMShareAPI.get(EBookPreviewActivity.this).onActivityResult(requestCode, resultCode, data);
        // 购买电子刊返回,需更新按钮显示为阅读电子刊
        if (requestCode == PAY_REQEUST_CODE) {
            // Only a result of 2 from the pay screen counts. Any other code, including
            // PAY_STATUS_FAILED, leaves the button and IsBuy as they were.
            if (resultCode == PAY_STATUS_SUCCESS) {
                tvBuyEBook.setText("阅读电子刊");
                if (mEBookPreviewBean != null) {
                    mEBookPreviewBean.data.IsBuy = 1;
                }
                // Closes the purchase popup, which is still showing behind the pay screen.
                mPurchaseWindow.dismiss();
            }
        }
        LogUtils.e("预览页面resultCode:" + resultCode);
    }

    /**
     * 使用优惠券
     */
    private void useCoupon() {
        // The trimmed code is required. An empty or blank entry only shows a toast and sends
        // nothing.
        final String coupon = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(coupon)) {
            ToastUtils.showToast(getApplicationContext(), "兑换码不能为空!");
            return;
        }
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.EBOOK_ACTIVE_EBOOK);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(EBookPreviewActivity.this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("itemId", mEBookPreviewBean.data.ItemId + "");
        params.addBodyParameter("couponNum", coupon);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // A status of -1 carries a server message, which is shown as a toast. Any
                    // other status counts as a redeemed code, so the item is marked bought and the
                    // reader opens.
                    if (Integer.parseInt(jo.getString("status")) == -1) {
                        ToastUtils.showToast(getApplicationContext(), jo.getString("message"));
                    } else {
                        Intent intent = new Intent(getApplicationContext(), EBookDetailActivity.class);
                        intent.putExtra("itemId", mEBookPreviewBean.data.ItemId + "");
                        intent.putExtra("title", mEBookPreviewBean.data.Title);
                        mEBookPreviewBean.data.IsBuy = 1;
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is first reported to AopInterceptor. While getStartMarkStatus returns true,
        // the event is consumed here and never reaches the activity's views.
        AopInterceptor.agentDispatchTouchEvent(this, ev);
        if (AopInterceptor.getStartMarkStatus()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // The pause is reported before the superclass call, mirroring onResume.
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
    }
}
