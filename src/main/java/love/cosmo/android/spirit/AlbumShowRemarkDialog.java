/*
 * Shows a gallery's comment in a full-width dialog pinned to the bottom of the screen, with an
 * edit button. The constructor stores the gallery and click listener and sizes the window.
 * onCreate then inflates the layout, binds the views and fills them. Clicks on the edit view go to
 * the listener passed in.
 */
package love.cosmo.android.spirit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.Gallery;

public class AlbumShowRemarkDialog extends Dialog {
	private Context context;
	private Gallery gallery;
	private View.OnClickListener clickListener;

	@Bind(R.id.dialog_edit_image)
    View mEditView;

	@Bind(R.id.dialog_content_text)
    TextView mContentText;

	public AlbumShowRemarkDialog(Context context, Gallery gallery, View.OnClickListener clickListener){
		super(context, R.style.cosmo_dialog_bottom);
		this.context = context;
		this.gallery = gallery;
		this.clickListener = clickListener;
		// Window setup runs at construction, so the width, height and gravity are set before the
		// dialog is first shown.
		setupWindow();
	}

	private void setupWindow() {
		Window window = this.getWindow();
		// With the decor padding removed, the content can span the full width set below.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_album_remark);
		// ButterKnife.bind must follow setContentView because it looks the views up in the
		// inflated layout. bindContent then relies on both fields.
		ButterKnife.bind(this);
        bindContent();
	}

    private void bindContent() {
        // With a null gallery the edit view gets no listener, and the text stays as the layout
        // sets it.
        if(gallery!=null){
            mEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit view's click and its view are handed to the caller's listener.
                    clickListener.onClick(v);
                }
            });
            mContentText.setText(gallery.getComment());
        }

    }

	@Override
	public void show() {
		super.show();
	}

}
