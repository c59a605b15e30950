/*
 * Provides a title-less dialog shell with a title text, a left image, a right image and a
 * container that subclasses fill with setMyContentView. The right image dismisses the dialog. The
 * left image gets whatever listener was stored before onCreate ran. mChosenPos and
 * mOnItemClickListener are only stored here for subclasses to use.
 */
package love.cosmo.android.spirit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.OnItemClickListener;

public class BaseAlbumDialog extends Dialog {

    protected Context mContext;

    protected OnItemClickListener mOnItemClickListener;

    protected int mChosenPos;

    protected LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mLeftView;
    private View mRightView;
    private TextView mTitleText;

    private View.OnClickListener mLeftViewClickListener;

    public BaseAlbumDialog(Context context) {
        super(context);
        mContext = context;
        mChosenPos = 0;
        mInflater = LayoutInflater.from(context);
        // requestWindowFeature has to run before any content is set on the window, which is why
        // the constructors call it rather than onCreate.
        adjustWindow();
    }

    public BaseAlbumDialog(Context context, int chosenPos) {
        super(context);
        mContext = context;
        mChosenPos = chosenPos;
        mInflater = LayoutInflater.from(context);
        adjustWindow();
    }

    private void adjustWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_album_base);
        mContainer = (ViewGroup) findViewById(R.id.album_container_layout);
        mLeftView = findViewById(R.id.dialog_left_image);
        mRightView = findViewById(R.id.dialog_right_image);
        mTitleText = (TextView) findViewById(R.id.dialog_title_text);
        mRightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is read once here, so setOnLeftViewClickListener affects the image only if
        // it is called before the dialog is created. A null listener leaves the image without a
        // handler.
        mLeftView.setOnClickListener(mLeftViewClickListener);
    }

    protected void setMyContentView(int layoutResID) {
        // The container supplies layout params without attaching the view, and those params are
        // then replaced by MATCH_PARENT (-1) in both directions. This needs mContainer, so it
        // works only after onCreate.
        View view = this.mInflater.inflate(layoutResID, mContainer, false);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        mContainer.removeAllViews();
        mContainer.addView(view);
    }

    protected void setMyContentView(View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);
    }

    protected void setMyTitle(int resId) {
        mTitleText.setText(resId);
    }

    protected void hideLeftView() {
        mLeftView.setVisibility(View.GONE);
    }

    protected View.OnClickListener getLeftViewClickListener() {
        return mLeftViewClickListener;
    }

    protected void setOnLeftViewClickListener(View.OnClickListener onClickListener) {
        mLeftViewClickListener = onClickListener;
    }

    protected ViewGroup getContainer() {
        return mContainer;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }
}
