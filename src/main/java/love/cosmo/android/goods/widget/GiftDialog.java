package love.cosmo.android.goods.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import love.cosmo.android.R;

/**
 * Full-screen dialog showing the gift picture a full month of sign-ins earns (its URL comes with
 * the sign answer). A tap on the close button or on the backdrop closes it.
 */
public class GiftDialog extends Dialog {
    private Context mContext;
    private ImageView mGiftImage;
    private View mClose;
    private String mUrl;

    public GiftDialog(Context context) {
        super(context, R.style.upDialog);
        mContext = context;
    }

    /**
     * The gift picture's URL; set before show().
     */
    public void setUrl(String url) {
        mUrl = url;
        if (mGiftImage != null) {
            Picasso.with(mContext).load(mUrl).into(mGiftImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        mGiftImage = (ImageView) findViewById(R.id.gift_dialog_image);
        mClose = findViewById(R.id.gift_dialog_close);
        if (mUrl != null) {
            Picasso.with(mContext).load(mUrl).into(mGiftImage);
        }
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        mClose.setOnClickListener(dismissListener);
        findViewById(R.id.gift_dialog_back).setOnClickListener(dismissListener);
    }

    @Override
    public void show() {
        super.show();
        // The window exists only after super.show(); zero decor padding lets it fill the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
