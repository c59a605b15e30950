/*
 * Edits one saved shipping address and then saves or deletes it on the server. onCreate reads a
 * GoodsAddress from the "goodsAddress" extra, fills the form and wires the handlers in initView.
 * The finish button checks the fields in order and posts the update through commitAddAddress. The
 * region button opens GoodsProvinceActivity, and onActivityResult writes the chosen region back
 * into the form. The delete row asks for confirmation in a GoodDialog, then posts a delete. Both
 * requests close the screen only when the reply's status is 0. mGoodsAddress is kept for its id,
 * which both requests send.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEditAddressActivity extends AppCompatActivity {

    ImageView mAddressEditBack;
    TextView mGoodsEdit;
    ImageView mAddressChoose;
    EditText mAddressRegion;                //地址地区
    ImageView mAddressRegionBtn;           //地址地区按钮
    EditText mAddressDetail;                //地址详情
    ImageView mCheckView;                  //默认地址选择
    ImageView mDeleteView;                  //删除
    EditText mName;                         //编辑姓名
    EditText mPhone;                         //编辑电话
    RelativeLayout mDefaultLayout;          //默认地址布局
    RelativeLayout mDeleteLayout;         //删除布局
    View mBackground;                      //背景

    /**
     * Set once in onCreate from the intent. Both the update and the delete requests read its id
     * from here.
     */
    private GoodsAddress mGoodsAddress;    //本地收货地址实体
    private Context mContext;

    /**
     * Relative paths passed to WebUtils.getPostResultString along with the request parameters.
     */
    private static final String GOODS_ADDRESS_DELETE_URL = "api/shop/address/delete"; //删除
    private static final String GOODS_ADDRESS_URL_UPDATE = "api/shop/address/update"; //更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_edit_address);
        ButterKnife.bind(this);
        // Kept as a Context field so the anonymous listeners and request callbacks can show toasts
        // and start activities.
        mContext = this;
        //接收收货地址数据
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras must hold a Serializable GoodsAddress under "goodsAddress"; the lines below
        // read it straight away.
        mGoodsAddress = (GoodsAddress) extras.getSerializable("goodsAddress");
        // An address that is already the default hides the default-choice row, so it cannot be
        // unset here.
        if(mGoodsAddress.isDefault()){
            mDefaultLayout.setVisibility(View.GONE);
        }else{
            mDefaultLayout.setVisibility(View.VISIBLE);
        }
        if (mGoodsAddress != null) {
            mName.setText(mGoodsAddress.getName());
            mPhone.setText(mGoodsAddress.getTelephone());
            mAddressDetail.setText(mGoodsAddress.getAddress());
            mAddressRegion.setText(mGoodsAddress.getRegion());
            // The check view's selected state stands for the default flag; the save step reads it
            // back as "1" or "0".
            mCheckView.setSelected(mGoodsAddress.isDefault());
        }
        initView();
    }

    private void initView() {
        //完成
        mGoodsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in this order: name, phone, detail, region. Only the first
                // empty one gets a toast. The phone format is checked only once all four are
                // filled.
                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    CommonUtils.myToast(mContext,"请填写收货人姓名");
                } else if(TextUtils.isEmpty(mPhone.getText().toString().trim())){
                    CommonUtils.myToast(mContext,"请填写联系人电话");
                }else if(TextUtils.isEmpty(mAddressDetail.getText().toString().trim())){
                    CommonUtils.myToast(mContext,"请填写详细地址");
                }else if(TextUtils.isEmpty(mAddressRegion.getText().toString().trim())){
                    CommonUtils.myToast(mContext,"请选择所在地区");
                } else if (CommonUtils.isMobileNumberNew(mPhone.getText().toString().trim())) {
                    // Values are trimmed before sending. For example, a name of " Li " with the
                    // box checked posts name "Li" and default "1".
                    commitAddAddress(mName.getText().toString().trim(),mPhone.getText().toString().trim(),mAddressDetail.getText().toString().trim(),
                            mCheckView.isSelected()?"1":"0",mAddressRegion.getText().toString().trim());
                } else {
                    //手机号格式错误
                    CommonUtils.myToast(mContext,R.string.phone_format_error);
                }
            }
        });
        //所在地区
        mAddressRegionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the region picker. It is given the same code as its "tag" extra and as its
                // request code, and onActivityResult matches on that code.
                Intent intent = new Intent(mContext, GoodsProvinceActivity.class);
                intent.putExtra("tag", CosmoConstant.GOODS_EDIT_ADDRESS_CODE);
                startActivityForResult(intent, CosmoConstant.GOODS_EDIT_ADDRESS_CODE);
            }
        });
        //是否为默认地址
        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state on each tap. Nothing is sent until the finish button is
                // pressed.
                if(mCheckView.isSelected()){
                    mCheckView.setSelected(false);
                }else{
                    mCheckView.setSelected(true);
                }
            }
        });
        //地址编辑 返回键
        mAddressEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除收货地址
        mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. mBackground is shown with it and hidden again
                // by both the confirm and the cancel handlers.
                final GoodDialog selfDialog = new GoodDialog(mContext);
                selfDialog.setMessage("确认删除收货地址吗？");
                selfDialog.show();
                mBackground.setVisibility(View.VISIBLE);
                selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        mBackground.setVisibility(View.GONE);
                        RequestParams params = new RequestParams();
                        // The delete identifies the address by the user's uuid plus the address
                        // id.
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        params.addBodyParameter("id", String.valueOf(mGoodsAddress.getId()));
                        WebUtils.getPostResultString(params, GOODS_ADDRESS_DELETE_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                final JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(result);
                                    // Only status 0 shows the success toast and closes the screen.
                                    // Any other status leaves the screen open with no message.
                                    if (jsonObject.getInt("status") == 0) {
                                        //成功
                                        CommonUtils.myToast(mContext,"删除地址成功");
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only logged; the user sees
                                    // nothing.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // Network or HTTP failures leave the screen open, so the user can
                                // try again.
                                CommonUtils.myToast(mContext,"删除地址失败");
                            }
                        });
                    }
                });
                selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                        mBackground.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Posts the edited fields with the current address id, so the server updates that record.
     * isDefult is the "1" or "0" string built from the check view.
     */
    private void commitAddAddress(String name,String phone,String address,String isDefult,String addAddress){
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("name",name);
        params.addBodyParameter("telephone",phone);
        params.addBodyParameter("address",address);
        params.addBodyParameter("default",isDefult);
        params.addBodyParameter("region",addAddress);
        params.addBodyParameter("id",String.valueOf(mGoodsAddress.getId()));
        WebUtils.getPostResultString(params, GOODS_ADDRESS_URL_UPDATE, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                final JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // The server's message is shown for any status. Only status 0 closes the
                    // screen.
                    CommonUtils.myToast(mContext,jsonObject.getString("message"));
                    if (jsonObject.getInt("status") == 0) {
                        //成功
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Shown when the request fails at the network or HTTP level. Errors that come back
                // in the JSON status are shown through the message at the earlier branch instead.
                CommonUtils.myToast(mContext,"保存地址失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate, through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the region picker request is handled. Its "region" extra replaces
        // the region text, and any other result leaves the field as it is.
        if(requestCode == CosmoConstant.GOODS_EDIT_ADDRESS_CODE && resultCode == Activity.RESULT_OK) {
            String region = data.getStringExtra("region");
            mAddressRegion.setText(region);
        }
    }
}
