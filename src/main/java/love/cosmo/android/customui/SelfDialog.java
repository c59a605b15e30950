package love.cosmo.android.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Confirm dialog with an optional title, a message, and a yes and a no button whose texts and
 * actions the caller sets. A button does nothing but call its listener, so the listener closes the
 * dialog with dismiss(). It can't be closed by touching outside it. The app's other confirm dialogs
 * extend it with their own layout, which holds the same four ids and their own extra views.
 */
public class SelfDialog extends Dialog {

    private final int layoutId;

    private TextView titleTv;
    protected TextView messageTv;
    private Button yes;
    private Button no;

    private String titleStr;
    protected String messageStr;
    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        this(context, R.layout.dialog_self);
    }

    protected SelfDialog(Context context, int layoutId) {
        super(context, R.style.MyDialog);
        this.layoutId = layoutId;
    }

    /**
     * Sets the text and action of the yes button; a null text keeps the layout's text.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        initData();
    }

    /**
     * Sets the text and action of the no button; a null text keeps the layout's text.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.self_dialog_title);
        messageTv = (TextView) findViewById(R.id.self_dialog_message);
        yes = (Button) findViewById(R.id.self_dialog_yes);
        no = (Button) findViewById(R.id.self_dialog_no);
        initData();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Copies the texts set so far into the views; before show() the views don't exist yet and
     * onCreate does it. The title row is hidden while no title is set.
     */
    private void initData() {
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleStr = title == null ? null : title.toString();
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
