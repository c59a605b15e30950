/*
 * Shows the user's welfare-coin balance, delivery address, a featured poster and a list of problem
 * texts, and lets the user exchange one coin for a gift. initData posts the user uuid to the
 * welfare endpoint, then fills the views and the mGoodsAddress, mPoster and mProblemPoster fields
 * from the reply. The click handlers set in initView read those fields later. Confirming an
 * exchange posts to the exchange endpoint; on status 0 it lowers the shown balance and opens a
 * share dialog that chains two more requests. Picking another address goes through
 * GoodsAddressActivity and comes back through onActivityResult.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.goods.GoodsAddressActivity;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftActivity extends AppCompatActivity {
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.poster_image)
    SimpleDraweeView mPosterImage;
    @Bind(R.id.poster_text)
    TextView mPosterText;
    @Bind(R.id.poster_information)
    TextView mPosterInformation;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.address_layout)
    RelativeLayout mAddressLayout;
    @Bind(R.id.item_view)
    LinearLayout mItemView;
    @Bind(R.id.my_gift_money_num)
    TextView mMyGiftMoneyNum;
    @Bind(R.id.poster_item)
    RelativeLayout mPosterItem;
    @Bind(R.id.no_default_address)
    LinearLayout mNoDefaultAddress;
    @Bind(R.id.select_item_2)
    RelativeLayout mSelectItem2;
    @Bind(R.id.confirm)
    TextView mConfirm;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.problems_layout)
    LinearLayout mProblemsLayout;
    @Bind(R.id.problems_layout_)
    LinearLayout mProblemsLayout_;

    /**
     * Holds this activity itself, so the cast to Activity in the share step always succeeds.
     */
    private Context mContext;
    // 领取福利地址
    private static final String GIFT_URL = "api/user/welfare";
    // 提交兑换福利申请
    private static final String RECEIVE_URL = "api/user/welfare/exchange";
    // 福利兑换成功获取分享内容
    private static final String GOODS_SHARE_URL = "api/live/share/";

    /**
     * The endpoint that reports a finished share, keyed by the uuid from the share-content reply.
     */
    private static final String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";

    /**
     * Null means no delivery address. initData sets it from the welfare reply and onActivityResult
     * from a picked address. The confirm button refuses to exchange while it is null.
     */
    private GoodsAddress mGoodsAddress;
    /**
     * Set only after a welfare reply with status 0. The poster click does nothing while it is
     * null.
     */
    private Poster mPoster;

    private String problemUrl;

    /**
     * Built from the reply's problemPoster object, which is the last step of initData. If any
     * earlier step throws, it stays null and the problem click does nothing.
     */
    private Poster mProblemPoster;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        // Must run after setContentView, because bind searches the content view. Must run before
        // initView, which attaches listeners to the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The request is asynchronous, so the views show their layout defaults until the reply
        // arrives.
        initData();
    }

    private void initView() {
        mProblemsLayout_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mProblemPoster != null){
                    AppUtils.jumpToInfoArticleActivity(mContext,mProblemPoster.getUuid());
                }
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is read back from the displayed text; no field holds the count. For
                // example, "3" gives 3 and the exchange continues, while "0" falls through to the
                // insufficient-coins toast.
                Integer integer = Integer.valueOf(mMyGiftMoneyNum.getText().toString().trim());
                 if(integer >= 1){
                     if(mGoodsAddress != null){
                         final MyGiftDialog myGiftDialog = new MyGiftDialog(mContext);
                         myGiftDialog.setYesOnclickListener("确定", new MyGiftDialog.onYesOnclickListener() {
                             @Override
                             public void onYesClick() {
                                 // The confirm dialog closes before the request is sent, so its
                                 // outcome is shown only by the toast or the share dialog.
                                 myGiftDialog.dismiss();
                                 RequestParams requestParams = new RequestParams();
                                 requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                 requestParams.addBodyParameter("addressId", String.valueOf(mGoodsAddress.getId()));
                                 WebUtils.getPostResultString(requestParams, RECEIVE_URL, new RequestCallBack() {
                                     @Override
                                     public void onSuccess(ResponseInfo responseInfo) {
                                         String result = responseInfo.result.toString();
                                         if (result != null) {
                                             try {
                                                 JSONObject jsonRoot = new JSONObject(result);
                                                 // Only status 0 counts as success; any other status
                                                 // shows the exchange-failed toast.
                                                 int status = jsonRoot.getInt("status");
                                                 if (status == 0) {
                                                     Integer integer = Integer.valueOf(mMyGiftMoneyNum.getText().toString().trim());
                                                     // The shown balance is lowered locally rather than
                                                     // fetched again, so "3" becomes "2". The next
                                                     // initData replaces it with the server's value.
                                                     mMyGiftMoneyNum.setText(String.valueOf(integer - 1));
                                                     final MyGiftShareDialog myGiftShareDialog = new MyGiftShareDialog(mContext);
                                                     myGiftShareDialog.setYesOnclickListener("分享", new MyGiftShareDialog.onYesOnclickListener() {
                                                         @Override
                                                         public void onYesClick() {
                                                             RequestParams requestParams = new RequestParams();
                                                             requestParams.addBodyParameter("userUuid",AppUtils.getUuid(mContext));
                                                             // The share-content request sends fixed values for
                                                             // type and dataId, plus the user uuid.
                                                             requestParams.addBodyParameter("type",String.valueOf(10));
                                                             requestParams.addBodyParameter("dataId","0");
                                                             WebUtils.getPostResultString(requestParams, GOODS_SHARE_URL, new RequestCallBack() {
                                                                 @Override
                                                                 public void onSuccess(ResponseInfo responseInfo) {
                                                                     String result = responseInfo.result.toString();
                                                                     // The share dialog closes as soon as any reply
                                                                     // arrives, before parsing, so it closes even when
                                                                     // the JSON is bad or the status is not 0. onFailure
                                                                     // closes it too.
                                                                     myGiftShareDialog.dismiss();
                                                                     try{
                                                                         JSONObject jsonRoot = new JSONObject(result);
                                                                         int status = jsonRoot.getInt("status");
                                                                         if(status == 0){
                                                                             // The parsed ShareResult supplies the image shown in
                                                                             // the share sheet and the uuid reported after a
                                                                             // successful share.
                                                                             final ShareResult shareResult = new ShareResult(jsonRoot.getJSONObject("data"));
                                                                             CommonUtils.showUMShareDialog_((Activity)mContext, shareResult.getShareImage(), new UMShareListener() {
                                                                                 @Override
                                                                                 public void onResult(SHARE_MEDIA share_media) {
                                                                                     // 返回分享成功
                                                                                     RequestParams requestParams = new RequestParams();
                                                                                     requestParams.addBodyParameter("shareUuid", shareResult.getUuid());
                                                                                     // Reports the completed share. The reply is not
                                                                                     // read, and a failure is ignored.
                                                                                     WebUtils.getPostResultString(requestParams, GOODS_SHARE_SUCCEED_URL, new RequestCallBack() {
                                                                                         @Override
                                                                                         public void onSuccess(ResponseInfo responseInfo) {

                                                                                         }

                                                                                         @Override
                                                                                         public void onFailure(HttpException e, String s) {

                                                                                         }
                                                                                     });
                                                                                 }

                                                                                 // Share errors, cancels and starts are ignored, so
                                                                                 // only onResult leads to the success report.
                                                                                 @Override
                                                                                 public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                                 }

                                                                                 @Override
                                                                                 public void onCancel(SHARE_MEDIA share_media) {

                                                                                 }

                                                                                 @Override
                                                                                 public void onStart(SHARE_MEDIA share_media) {

                                                                                 }
                                                                             });
                                                                         }
                                                                     } catch (JSONException e){
                                                                         e.printStackTrace();
                                                                     }
                                                                 }

                                                                 @Override
                                                                 public void onFailure(HttpException e, String s) {
                                                                     myGiftShareDialog.dismiss();
                                                                 }
                                                             });
                                                         }
                                                     });
                                                     myGiftShareDialog.show();
                                                 } else {
                                                     CommonUtils.myToast(mContext, "兑换失败～");
                                                 }
                                             } catch (JSONException e) {
                                                 e.printStackTrace();
                                             }
                                         }
                                     }

                                     @Override
                                     public void onFailure(HttpException e, String s) {
                                         // A network failure shows the same message as a non-zero
                                         // status, and the shown balance stays unchanged.
                                         CommonUtils.myToast(mContext, "兑换失败～");
                                     }
                                 });

                             }
                         });
                         myGiftDialog.setNoOnclickListener("取消", new MyGiftDialog.onNoOnclickListener() {
                             @Override
                             public void onNoClick() {
                                 myGiftDialog.dismiss();
                             }
                         });
                         myGiftDialog.show();
                     }else{
                         // Enough coins but no address: the user is asked to set a delivery
                         // address first.
                         CommonUtils.myToast(mContext, "请设置收货地址哦～");
                     }
                 } else {
                     // The balance is below one, so no dialog opens.
                     CommonUtils.myToast(mContext, "福利币不足，请坚持签到哦～");
                 }

            }
        });

        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, GoodsAddressActivity.class);
                // GIFT_CONFIRM is passed both as the ParentInfo extra and as the request code.
                // onActivityResult accepts only results for that code.
                intent.putExtra("ParentInfo",CosmoConstant.GIFT_CONFIRM);
                startActivityForResult(intent,CosmoConstant.GIFT_CONFIRM);
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPosterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPoster != null){
                    AppUtils.jumpToInfoArticleActivity(mContext,mPoster.getUuid());
                }
            }
        });
    }



    /**
     * Loads the welfare data for the current user and fills every section of the screen. It is
     * called once from onCreate.
     */
    private void initData(){
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(this));
        WebUtils.getPostResultString(requestParams, GIFT_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String s = responseInfo.result.toString();
                // The mMyGiftMoneyNum check stops the reply from touching views after onDestroy
                // has unbound them.
                if (s != null && mMyGiftMoneyNum != null) {
                    try{
                        JSONObject jsonRoot = new JSONObject(s);
                        int status = jsonRoot.getInt("status");
                        if(status == 0){
                            JSONObject jsonData = jsonRoot.getJSONObject("data");
                            // optJSONObject returns null when the address key is missing, so
                            // having no address is a normal case: it hides the address views and
                            // shows the no-default-address prompt. The later lookups use get
                            // methods, which throw JSONException when their key is missing. That
                            // skips every step after it, and the exception is caught below.
                            JSONObject jsonAddress = jsonData.optJSONObject("address");
                            if(jsonAddress != null){
                                mSelectItem2.setVisibility(View.VISIBLE);
                                mAddressLayout.setVisibility(View.VISIBLE);
                                mNoDefaultAddress.setVisibility(View.GONE);
                                mGoodsAddress = new GoodsAddress(jsonAddress);
                                mPhone.setText(mGoodsAddress.getTelephone());
                                mAddress.setText(mGoodsAddress.getRegion() + " " +  mGoodsAddress.getAddress());
                                mName.setText(mGoodsAddress.getName());
                            } else {
                                // Cleared so that an address from an earlier load cannot be used
                                // for an exchange.
                                mGoodsAddress = null;
                                mSelectItem2.setVisibility(View.GONE);
                                mAddressLayout.setVisibility(View.GONE);
                                mNoDefaultAddress.setVisibility(View.VISIBLE);
                            }


                            JSONObject jsonPoster = jsonData.getJSONObject("poster");
                            if(jsonPoster != null){
                                mPoster = new Poster(jsonPoster);
                                CommonUtils.setWebDraweeImage(mPosterImage,mPoster.getCoverBanner());
                                mPosterText.setText(mPoster.getSubTitle());
                                mPosterInformation.setText(mPoster.getTitle());
                            }



                            JSONObject jsonMoneyNum = jsonData.getJSONObject("welfare");
                            int welfareNumber = jsonMoneyNum.getInt("welfareNumber");
                            // This text is the balance that the confirm click later parses and
                            // decrements.
                            mMyGiftMoneyNum.setText(String.valueOf(welfareNumber));



                            // Old rows are removed first so a repeat load does not duplicate them.
                            mProblemsLayout.removeAllViews();
                            final JSONArray problemArray = jsonData.getJSONArray("problem");
                            for(int i=0;i<problemArray.length();i++){
                               String problem = problemArray.getString(i);
                                // Inflated with the container as parent so the row gets its layout
                                // params, but not attached. The row is added explicitly after its
                                // text is set.
                                View view = LayoutInflater.from(mContext).inflate(R.layout.my_gift_item_layout, mProblemsLayout, false);
                                TextView problemText = (TextView)view.findViewById(R.id.text);
                                problemText.setText(problem);
                                mProblemsLayout.addView(view);
                            }

                            JSONObject jsonProblemsPoster = jsonData.getJSONObject("problemPoster");
                            mProblemPoster = new Poster(jsonProblemsPoster);

                        }
                    }catch (JSONException e){
                            e.printStackTrace();
                    }
                }
            }
            // A failed request is ignored, so the screen keeps its defaults and mGoodsAddress
            // stays null.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Handles only results for GIFT_CONFIRM that came back with RESULT_OK. A null goodsAddress
     * extra keeps the current address and views.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CosmoConstant.GIFT_CONFIRM)
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                GoodsAddress goodsAddress = (GoodsAddress)bundle.getSerializable("goodsAddress");
                if (goodsAddress!= null) {
                    mGoodsAddress = goodsAddress;
                    mSelectItem2.setVisibility(View.VISIBLE);
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mNoDefaultAddress.setVisibility(View.GONE);
                    mPhone.setText(mGoodsAddress.getTelephone());
                    // Region and address are joined with no separator here, while initData puts a
                    // space between them.
                    mAddress.setText(mGoodsAddress.getRegion()+ mGoodsAddress.getAddress());
                    mName.setText(mGoodsAddress.getName());
                }
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls all bound fields. Replies still pending after this
        // rely on the null check in initData.
        ButterKnife.unbind(this);
    }
}
