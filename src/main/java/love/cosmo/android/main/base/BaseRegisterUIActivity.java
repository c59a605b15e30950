/*
 * Base for login and registration screens. It installs a shared layout with a back control, a
 * title and a content container, and subclasses put their own views into that container. The back
 * control finishes the activity until a subclass replaces its listener. Subclasses should call
 * setMyContentView rather than setContentView, which would replace the shared layout, title bar
 * included.
 */
package love.cosmo.android.main.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * 所有需要登录注册的activity的基类，提供title和内容区刷新功能
 * 
 */
public abstract class BaseRegisterUIActivity extends BaseActivity {

	private View mLeftView;

	private TextView mTitleText;

	private View mRightImage;

	protected LinearLayout mContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared layout must be set before bindBaseView, or findViewById returns null for the
		// bar and container.
		setContentView(R.layout.activity_base_register_ui);
		
		bindBaseView();
		initBaseView();
	}
	
	private void bindBaseView() {
		mLeftView = findViewById(R.id.base_register_left_image);
		mTitleText = (TextView) findViewById(R.id.base_register_title_text);
		mRightImage = findViewById(R.id.base_register_right_image);
		mContainer = (LinearLayout) findViewById(R.id.base_register_container_layout);
	}
	
	private void initBaseView() {
		mLeftView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The isFinishing check stops repeated taps from calling finish again while the
				// activity is closing.
				if (!isFinishing()) {
					finish();
				}
			}
		});
	}
	
	/**
	 * 设置自己的contentView
	 * 
	 * @param resId
	 */
	protected void setMyContentView(int resId) {
		// Passing mContainer with attachToRoot false lets the layout resolve its params against
		// the container without adding it. The removeAllViews call keeps exactly one child.
		View container = mInflater.inflate(resId, mContainer, false);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mContainer.removeAllViews();
		mContainer.addView(container);
	}

	/**
	 * 设置固定的contentView
	 * 
	 * @param view
	 */
	protected void setMyContentView(View view) {
		// The view is added with whatever layout params it already has, unlike the resource
		// overload, which forces MATCH_PARENT.
		mContainer.removeAllViews();
		mContainer.addView(view);
	}

	/**
	 * 设置自己的title
	 * 
	 * @param title
	 */
	protected void setMyTitle(String title) {
		// A null title is turned into an empty string, so passing null clears the title.
		if (null == title) {
			title = "";
		}
		mTitleText.setText(title);
	}
	
	
	
	/**
	 * 设置自己的title
	 * 
	 * @param id
	 *            title id
	 */
	protected void setMyTitle(int id) {
		String title = getResources().getString(id);
		setMyTitle(title);
	}
	
	/**
	 * 处理左边点击事件
	 */
	protected void setMyLeftImageClickListener(View.OnClickListener l) {
		// Replaces the default finish-on-click listener, so the back control no longer closes the
		// activity unless l does it.
		mLeftView.setOnClickListener(l);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	
}
