/*
 * Screen for activating a physical VIP card. Tapping the input opens a separate keyboard activity
 * for a result, and a result code of 3 carries the maturity time and month count, which replace
 * the input area with a success view. Three contact buttons fetch customer-service details from
 * the server, then open an in-app chat, offer a phone call, or copy the number to the clipboard.
 * The fetched uuid and telephone are kept in fields so the callback and the dialogs share them.
 */
package love.cosmo.android.vip;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;

import java.text.SimpleDateFormat;

import love.cosmo.android.R;
import love.cosmo.android.customui.PhysicalCardDialog;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PhysicalCardActiveActivity extends BaseActivity implements View.OnClickListener {

    EditText etInput;
    TextView tvHelp;
    LinearLayout ll;
    TextView tvDate;
    TextView tvMonth;
    TextView tv1;
    TextView tv2;
    TextView tvSuccess;
    TextView tvTitle;

    TextView tvChat;
    TextView tvWechat;
    TextView tvPhone;

    /**
     * Set only by a status-0 reply in `getServiceId`. A later reply with another status leaves the
     * earlier values in place, and they are used again.
     */
    private String mCustomerUserUuid;
    private String mCustomerTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_card_active);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        tvTitle.setText("VIP实体卡激活");

        // The input is tapped rather than typed into. The tap opens the keyboard activity, whose
        // result arrives in `onActivityResult`.
        etInput.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        tvPhone.setOnClickListener(this);

        // Success views start hidden, and only `activeSuccess` makes them visible.
        tv1.setVisibility(View.INVISIBLE);
        tv2.setVisibility(View.INVISIBLE);
        tvSuccess.setVisibility(View.INVISIBLE);
        tvDate.setVisibility(View.INVISIBLE);
        tvMonth.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == etInput) {
            Intent intent = new Intent(mContext, ActiveCardKeyBoardActivity.class);
            // Request code 0 is not checked on return; `onActivityResult` looks only at the result
            // code.
            startActivityForResult(intent, 0);
        } else if (v == tvHelp) {
            final PhysicalCardDialog myDialog = new PhysicalCardDialog(mContext);
            myDialog.setYesOnclickListener("确定", new PhysicalCardDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        } else if (v == tvChat) {
            // Contact type codes: 0 opens chat, 1 offers a phone call and 2 copies to the
            // clipboard. The dispatch happens in the request callback.
            getServiceId(0);
        } else if (v == tvWechat) {
            getServiceId(2);
        } else if (v == tvPhone) {
            getServiceId(1);
        }
    }

    /**
     * Fetches the customer-service uuid and telephone for the current device user, then acts
     * according to `type` once the reply arrives. Every contact button waits on this round trip.
     */
    private void getServiceId(final int type) {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.CUSTOMER_SERVER_ID);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // A missing `status`, `data` or field throws `JSONException`, which lands in
                    // the catch below and shows the failure toast.
                    int status = jo.getInt("status");
                    if (status == 0) {
                        JSONObject data = jo.getJSONObject("data");
                        mCustomerTelephone = data.getString("customerTelephone");
                        mCustomerUserUuid = data.getString("customerUserUuid");
                    }

                    // Chat needs only the customer uuid. The phone and clipboard paths need only
                    // the telephone.
                    if (type == 0) {
                        if (!TextUtils.isEmpty(mCustomerUserUuid)) {
                            YWIMKit mIMKit = OpenIM.getInstance().getIMKit();
                            Intent intent = mIMKit.getChattingActivityIntent(mCustomerUserUuid, "YOUR_OPENIM_APP_KEY");
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, "获取客服信息失败");
                        }
                    } else if (TextUtils.isEmpty(mCustomerTelephone)) {
                        ToastUtils.showToast(mContext, "获取客服信息失败");
                    } else if (type == 1) {
                        showPhoneCallDialog();
                    } else {
                        copyWechatShowDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "获取客服信息失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(mContext, "获取客服信息失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is only logged and shows no toast to the user.
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Confirmation dialog for calling the fetched number. The negative button does nothing beyond
     * the dialog's default dismiss.
     */
    private void showPhoneCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        AlertDialog dialog = builder.create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // `ACTION_CALL` places the call directly without the dialer step, and Android
                // requires the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCustomerTelephone));

                startActivity(intent);
            }
        });
        dialog.setTitle("客服电话");
        dialog.setMessage(mCustomerTelephone + " ");
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 means activation succeeded. Any other code, including a cancelled
        // return, leaves the input screen unchanged.
        if (resultCode == 3) {
            // A missing `maturityTime` falls back to 0, the epoch, and a missing `monthlyNumber`
            // falls back to 0 months.
            long maturityTime = data.getLongExtra("maturityTime", 0);
            int monthlyNumber = data.getIntExtra("monthlyNumber", 0);

            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            // The long is boxed to a Number, which `SimpleDateFormat` formats as epoch
            // milliseconds in the device's time zone.
            String dateTime = formater.format(maturityTime);

            activeSuccess(dateTime, monthlyNumber);
        }
    }

    /**
     * Swaps the input area for the result views. Nothing in this screen switches them back.
     */
    private void activeSuccess(final String dateTime, final int monthlyNumber) {
        ll.setVisibility(View.INVISIBLE);
        etInput.setVisibility(View.INVISIBLE);
        tvHelp.setVisibility(View.INVISIBLE);

        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        tvSuccess.setVisibility(View.VISIBLE);
        tvDate.setVisibility(View.VISIBLE);
        tvMonth.setVisibility(View.VISIBLE);

        // For example, 12 months shows as "12个月".
        tvMonth.setText(monthlyNumber + "个月");
        tvDate.setText(dateTime);
    }

    // 复制微信
    private void copyWechatShowDialog() {
        // 复制微信号码
        ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies `mCustomerTelephone`, the same value fetched for the phone path, before the
        // dialog tells the user it was copied.
        copy.setText(mCustomerTelephone);

        // 显示 dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        AlertDialog dialog = builder.create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setMessage("婚礼管家微信号已经复制，请前往微信添加好友");
        dialog.show();
    }
}
