/*
 * Screen where the user enters a recipient's name, phone, detailed address and region, marks the
 * address as default or not, and posts it to the shop address endpoint. onCreate inflates the
 * layout, binds the views through the companion binder, and wires four click listeners: save
 * validates and calls commitAddAddress, the region button opens GoodsProvinceActivity for a
 * result, the check view toggles its selected state, and back finishes. The chosen region comes
 * back through onActivityResult into the region field. The check view's selected state becomes the
 * default flag sent on save.
 */
package love.cosmo.android.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收货人地址界面
 */
public class GoodsAddAddressActivity extends AppCompatActivity {

    ImageView mAddressEditBack;
    TextView mGoodsSave;
    EditText mName;
    EditText mPhone;
    ImageView mAddressChoose;
    EditText mAddressRegion;
    EditText mAddressDetail;
    ImageView mCheckView;
    ImageView mAddressRegionBtn;
    /**
     * Kept so the anonymous listeners and callbacks can reach the activity for toasts and intents.
     */
    private Context mContext;
    //请求网咯的接口的网址
    private static final String GOODS_ADD_ADDRESS_URL="api/shop/address/add";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_add_address);
        // Must run after setContentView, because binding looks views up in the inflated layout;
        // every listener below relies on these fields being set.
        ButterKnife.bind(this);
        mContext=this;
        //保存按钮的点击事件
        mGoodsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收货人姓名
                if (TextUtils.isEmpty(mName.getText().toString().trim())){
                    CommonUtils.myToast(mContext,"请填写收货人姓名");
                }else if (TextUtils.isEmpty(mPhone.getText().toString().trim())){
                    //联系人电话
                    CommonUtils.myToast(mContext, "请填写联系人电话");
                }else if(TextUtils.isEmpty(mAddressDetail.getText().toString().trim())){
                    //详细地址
                    CommonUtils.myToast(mContext, "请填写详细地址");
                }else if (TextUtils.isEmpty(mAddressRegion.getText().toString().trim())){
                    //所在的地区
                    CommonUtils.myToast(mContext, "请选择所在地区");
                }else{
                    //判断电话号码的格式
                    if (CommonUtils.isMobileNumberNew(mPhone.getText().toString().trim())){
                        // The default flag is sent as the string "1" when the check view is
                        // selected and "0" otherwise.
                        commitAddAddress(mName.getText().toString().trim(), mPhone.getText().toString().trim(), mAddressDetail.getText().toString().trim(), String.valueOf(mCheckView.isSelected() ? 1:0), mAddressRegion.getText().toString().trim());
                    }else {
                        CommonUtils.myToast(mContext, R.string.phone_format_error);
                    }
                }
            }
        });
        //地址按钮的点击事件
        mAddressRegionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到地区选择界面
                Intent intent = new Intent(mContext, GoodsProvinceActivity.class);
                // The same code goes in the extra and serves as the request code, and
                // onActivityResult accepts only results carrying this request code.
                intent.putExtra("tag",CosmoConstant.GOODS_ADD_ADDRESS_CODE);
                startActivityForResult(intent,CosmoConstant.GOODS_ADD_ADDRESS_CODE);
            }
        });
        //设置默认地址或者不是默认地址
        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is the only place the default choice is stored; it is read
                // when save is pressed.
                if (mCheckView.isSelected()){
                    mCheckView.setSelected(false);
                }else{
                    mCheckView.setSelected(true);
                }
            }
        });
        //返回键
        mAddressEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 提交增加的地址
     *@param name 收货人姓名
     *@param phone 收货人电话
     *@param address 收货人地址
     *@param isDefault 是否是默认地址
     *@param region 地址所在的地区
     */
    private void commitAddAddress(String name,String phone,String address,String isDefault,String region){
        RequestParams params = new RequestParams();
        // Every request carries the current user's uuid along with the form fields.
        params.addBodyParameter("userUuid",AppUtils.getUuid(mContext));
        params.addBodyParameter("name",name);
        params.addBodyParameter("telephone",phone);
        params.addBodyParameter("address",address);
        params.addBodyParameter("default",isDefault);
        params.addBodyParameter("region",region);
        WebUtils.getPostResultString(params, GOODS_ADD_ADDRESS_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server message is shown whatever the status, so the user sees the text
                    // for both success and rejection.
                    CommonUtils.myToast(mContext,jsonObject.getString("message"));
                    int status = jsonObject.getInt("status");
                    // Only status 0 closes the screen; any other status leaves the form filled so
                    // the user can edit it and retry.
                    if (status==0){
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks message or status, ends up here; the
                    // screen stays open, and a missing status still follows the message toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network or HTTP failures show a generic retry message and leave the form as
                // entered.
                CommonUtils.myToast(mContext, "地址保存失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so the region field keeps its previous text.
        if (requestCode==CosmoConstant.GOODS_ADD_ADDRESS_CODE&&resultCode==Activity.RESULT_OK){
            // The picker must return the chosen region under the "region" extra.
            String region = data.getStringExtra("region");
            //在所在地区输入框上显示选择的地区
            mAddressRegion.setText(region);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
