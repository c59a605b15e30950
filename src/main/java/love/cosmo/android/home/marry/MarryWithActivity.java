/*
 * Shows one pack's budget for editing and saves it. onCreate reads the Pack passed as the "pack"
 * extra, binds the views, fills them in loadData and then wires the two save triggers in initView.
 * Both triggers send the trimmed amount and description through updateJson. Unlike
 * MarryUpdateNewActivity, this screen sends no per-item content, only the amount and its
 * description.
 */
package love.cosmo.android.home.marry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备婚详情总预算界面
 */
public class MarryWithActivity extends BaseActivity {
    private int flags;
    private Pack pack;
    //添加组件
    EditText marryBudgetDescriptionEdit;
    TextView marryMoneyTitle;
    EditText marryMoneyNum;
    ImageView marryMoneyLeftImage;
    TextView marryMoneyMiddleText;
    TextView marryMoneySaveText;
    RelativeLayout showDetailHeaderLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry even though the screen opens with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_marry_with);
        Intent intent = getIntent();
        flags = intent.getFlags();
        // The extra must hold a Pack, because loadData uses it and its title without a null check.
        pack = (Pack) intent.getExtras().getParcelable("pack");
        // Binding must come before loadData and initView, which write to and listen on the bound
        // views.
        ButterKnife.bind(this);
        loadData();
        initView();
    }

    private void loadData() {
        String title = pack.getTitle();
        // Every newline in the title is removed rather than replaced by a space, so "Our\nBudget"
        // shows as "OurBudget" on one line.
        Pattern p = Pattern.compile("\n");
        String dest = p.matcher(title).replaceAll("");
        marryMoneyTitle.setText(dest);
        // A zero cost is shown as an empty field instead of "0". Any other value is shown in its
        // string form.
        if (pack.getCost() == 0) {
            marryMoneyNum.setText("");
        } else {
            marryMoneyNum.setText("" + pack.getCost());
        }
        marryBudgetDescriptionEdit.setText(pack.getCostDesc());
    }

    private void initView() {
        // The left image and the save text do the same thing: both save, so leaving through the
        // image also submits the current amount and description.
        marryMoneyLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateJson(marryMoneyNum.getText().toString().trim(), marryBudgetDescriptionEdit.getText().toString().trim());
            }
        });
        marryMoneySaveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateJson(marryMoneyNum.getText().toString().trim(), marryBudgetDescriptionEdit.getText().toString().trim());
            }
        });
    }

    /**
     * Hides the soft keyboard before finishing, but only when the input method is active and the
     * focused view still has a window token. Otherwise it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(MarryWithActivity.this.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends only the budget, with content "[]" and costEdit "1". The cost text goes as typed and
     * trimmed, even when empty. The screen finishes only when the reply parses as a JSON object.
     * On failure it stays open and says so.
     */
    private void updateJson(String cost, String description) {
        RequestParams rparams = new RequestParams();
        rparams.addBodyParameter("packUuid", pack.getUuid());
        rparams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rparams.addBodyParameter("content", "[]");
        rparams.addBodyParameter("cost", cost);
        rparams.addBodyParameter("costDesc", description);
        rparams.addBodyParameter("costEdit", "1");
        WebUtils.getPostResultString(mContext, rparams, "api/home/prepare/pack/update/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        new JSONObject(result);
                        hideKeyboard();
                        ((MarryWithActivity) mContext).finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtils.myToast(mContext, "保存失败");
            }
        });
    }

}
