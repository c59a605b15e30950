/*
 * Shows an agreement dialog whose message holds two tappable titles, each opening
 * PrivatePolicyActivity with a "url" and a "title" extra. Tapping outside the dialog does not
 * close it. Callers store the title, the button texts and the listeners through the setters before
 * the dialog is first shown. onCreate then inflates the layout, finds the views, copies the stored
 * strings into them and wires the buttons. Strings set after onCreate never reach the views, but
 * listeners do, because the click handlers read the fields at click time.
 */
package love.cosmo.android.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * tip弹窗
 */
public class UserProtocolDialog extends Dialog {

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView titleTv;//消息标题文本
    private TextView messageTv;//消息提示文本
    private String titleStr;//从外界设置的title文本
    private String messageStr;//从外界设置的消息文本
    //确定文本和取消文本的显示内容
    private String yesStr, noStr;

    /**
     * Either listener may be null. The click handlers then do nothing, so that button neither acts
     * nor closes the dialog.
     */
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the earlier value, so the layout's own label stays unless some call
        // passed a non-null string. The listener is replaced even when it is null.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    public UserProtocolDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol_dialog_layout);
        //点击窗口外部时不取消弹窗
        this.setCanceledOnTouchOutside(false);


        // The order matters. initView must find the views before initData and initEvent use them,
        // and all three depend on setContentView having run first.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        yes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on each click, so a listener set after the dialog is shown
                // still takes effect.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        no.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 初始化界面的显示内容
     */
    private void initData() {
        //如果用户自定了title就使用用户的title
        if (titleStr != null) {
            // With no stored title, the title text from the layout is left as it is.
            titleTv.setText(titleStr);
        }

        String strServiceProtocol = "《时尚新娘服务协议》";
        String strAnd = "及";
        String strPrivate = "《隐私政策》";

        // Adds a line holding only a no-break space after the sentence, which gives a spacer line
        // before the explanation paragraph.
        String strLearnMore = "了解相关具体条款。\n" + "\u00A0\n";

        String strButtonExplain = "*点击【同意】即表示您已阅读并同意上述协议条款，时尚新娘将尽全力保障您的合法权益并继续为您提供优质的产品和服务；如您点击【不同意】，将可能导致无法继续使用我们的产品和服务。\"\n";

        String strIntroduce = "感谢您信任并使用时尚新娘！\n" + "我们依据最新的法律法规要求，更新了"
                + "《隐私政策》，特向您推送本提示。\n"
                + "时尚新娘会根据您所使用服务的具体功能之需要，进行信息的收集与使用（可能涉及账户、交易、设备等）；我们不会向任何第三方提供您的信息，除非得到您的授权或许可；针对特定的应用场景需求，我们会单独征求您的权限授予同意（如上传社区内容前的拍摄权限）。\n"
                + "我们将会尽最大可能采取先进的安全防护措施来保障您的信息安全。您也可以通过阅读完整版";

        // The two link titles are looked up in this tail and then shifted by the intro length. The
        // intro itself contains the privacy-policy title, so searching the whole text for
        // strPrivate would land inside the intro instead.
        String textAfterIntroduce = strServiceProtocol + strAnd + strPrivate + strLearnMore + strButtonExplain;

        Spannable sb = new SpannableString(strIntroduce + textAfterIntroduce);

        // With L = strIntroduce.length(), the agreement title sits at index 0 of the tail and is
        // 10 chars long, so the span covers [L, L+10). The end offset is exclusive.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivatePolicyActivity.class);
                intent.putExtra("url", "https://static.example/html/goods/012112344248.html");
                intent.putExtra("title", "时尚新娘服务协议");
                getContext().startActivity(intent);
            }
        }, textAfterIntroduce.indexOf(strServiceProtocol) + strIntroduce.length(), textAfterIntroduce.indexOf(strServiceProtocol) + strServiceProtocol.length() + strIntroduce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy title follows the 10-char agreement title and the 1-char conjunction, so
        // indexOf returns 11. Being 6 chars long, the span covers [L+11, L+17).
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivatePolicyActivity.class);
                intent.putExtra("url", "https://static.example/html/goods/5782b58e-ab77-4163-a13d-9892bbaf8d54.html");
                intent.putExtra("title", "隐私政策");
                getContext().startActivity(intent);
            }
        }, textAfterIntroduce.indexOf(strPrivate) + strIntroduce.length(), textAfterIntroduce.indexOf(strPrivate) + strPrivate.length() + strIntroduce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered to their
        // onClick.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(sb);

        //如果用户自定了yesStr就使用用户的yesStr
        if (yesStr != null) {
            yes.setText(yesStr);
        }

        //如果用户自定了NoStr就使用用户的NoStr
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
    }

    /**
     * Because this overload takes a String, a String argument selects it over
     * Dialog.setTitle(CharSequence). It only stores the text for initData, so calling it after
     * onCreate leaves the shown title unchanged.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
    }


    /**
     * 当取消按钮被点击了的监听器
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * 当确定按钮被点击了的监听器
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
