/*
 * Edits a pack's cost and cost description directly, with no per-cell form. onCreate takes a Pack
 * from the intent's "pack" parcelable, binds the views, fills the title, amount and description
 * from it, and wires the left image and the save text to postUpdate. postUpdate sends the typed
 * amount and description with an empty content array and costEdit "1". The screen closes once the
 * reply parses as JSON.
 */
package love.cosmo.android.info.marry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryWithActivity extends BaseActivity{
    @Bind(R.id.show_detail_header_layout)
    RelativeLayout showDetailHeaderLayout;
    @Bind(R.id.marry_money_title)
    TextView marryMoneyTitle;
    @Bind(R.id.marry_money_num)
    EditText marryMoneyNum;
    @Bind(R.id.marry_money_left_image)
    ImageView marryMoneyLeftImage;
    @Bind(R.id.marry_money_middle_text)
    TextView marryMoneyMiddleText;
    @Bind(R.id.marry_money_save_text)
    TextView marryMoneySaveText;
    @Bind(R.id.marry_budget_description_edit)
    EditText marryBudgetDescriptionEdit;

    /**
     * Supplies the uuid for the update request and the initial title, cost and description.
     */
    private Pack pack;
    private int requestFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry even though both fields are editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_marry_with);
        Intent intent = getIntent();
        requestFlags = intent.getFlags();
        // The caller must pass a Pack under "pack"; fillFields dereferences it right away.
        pack = intent.getExtras().getParcelable("pack");
        ButterKnife.bind(this);
        fillFields();
        bindClicks();
    }

    private void fillFields() {
        String title = pack.getTitle();
        // Strips every newline so the title shows on one line; for example, "A\nB" becomes "AB".
        Pattern p = Pattern.compile("\n");
        Matcher m = p.matcher(title);
        String l = m.replaceAll("");
        marryMoneyTitle.setText(l);
        // A cost of 0 leaves the amount field empty instead of showing "0".
        if (pack.getCost()==0) {
            marryMoneyNum.setText("");
        }else {
            marryMoneyNum.setText(pack.getCost()+"");
        }
        marryBudgetDescriptionEdit.setText(pack.getCostDesc());
    }

    private void bindClicks() {
        marryMoneyLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成点击后就相当于提交了更新
                postUpdate(marryMoneyNum.getText().toString().trim(), marryBudgetDescriptionEdit.getText().toString().trim());
            }
        });

        marryMoneySaveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成点击后就相当于提交了更新
                postUpdate(marryMoneyNum.getText().toString().trim(), marryBudgetDescriptionEdit.getText().toString().trim());
            }
        });
    }
    /**
     * Hides the keyboard only when a focused view with a window token exists, so closing with
     * nothing focused does not dereference null.
     */
    private void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() && (getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    /**
     * The amount is sent as the trimmed typed text without any parsing here, so an empty field
     * posts an empty cost.
     */
    private void postUpdate(String totalCost, String costDesc) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("packUuid", pack.getUuid());
        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        requestParams.addBodyParameter("content", "[]");
        requestParams.addBodyParameter("cost", totalCost);
        requestParams.addBodyParameter("costDesc", costDesc);
        requestParams.addBodyParameter("costEdit", "1");  //costEdit为1
        ApiClient.request(context, requestParams, "api/home/prepare/pack/update/", new RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                // Any reply that parses as a JSON object counts as success; the keyboard is hidden
                // before the activity finishes.
                String result = response.result.toString();
                try {
                    if (result != null) {
                        JSONObject object = new JSONObject(result);
                        hideKeyboard();
                        ((MarryWithActivity)context).finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
                // The screen stays open with the typed values intact, so the user can save again.
                Toast.makeText(MarryWithActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
