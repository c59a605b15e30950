/*
 * Header-and-content base for fragment-hosting activities: onCreate inflates activity_base_ui,
 * binds the left area, left image, title and right image, and makes the left area finish the
 * activity. This frame binds no right text, so only the title and image setters exist here. Screen
 * content goes into mContainer, either through setMyContentView or through the container returned
 * by getContainer. super.onCreate must run before any setter, since each one uses fields bound
 * there.
 */
package love.cosmo.android.main.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * 头部和内容区域
 */
public abstract class BaseUIFragmentActivity extends BaseFragmentActivity {
	/**
	 * Content area shared by both setMyContentView overloads and getContainer.
	 */
	protected LinearLayout mContainer;
	private TextView mTitleText;
	private ImageView mLeftImage;
	private ImageView mRightImage;
	private View mLeftView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups, and the views must be bound before
		// initBaseView attaches the left listener.
		setContentView(R.layout.activity_base_ui);
		mContainer = (LinearLayout) findViewById(R.id.base_ui_container_layout);
		bindBaseView();
		initBaseView();
	}

	private void bindBaseView() {
		mLeftView = findViewById(R.id.base_ui_header_left_view);
		mLeftImage = (ImageView) findViewById(R.id.base_ui_header_left_image);
		mTitleText = (TextView) findViewById(R.id.base_ui_header_title_text);
		mRightImage = (ImageView) findViewById(R.id.base_ui_header_right_image);
	}

	private void initBaseView() {
		mLeftView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 设置内容区域View
	 * 
	 * @param layoutResID
	 *            View资源Id
	 */
	protected void setMyContentView(int layoutResID) {
		// Inflating with the container as parent but unattached lets the layout's params resolve;
		// they are then forced to fill both directions.
		View view = mInflater.inflate(layoutResID, mContainer, false);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Removing the old child first means each call replaces the content.
		mContainer.removeAllViews();
		mContainer.addView(view);
	}

	/**
	 * 设置内容区域View
	 * 
	 * @param view
	 *            View对象
	 */
	protected void setMyContentView(View view) {
		mContainer.removeAllViews();
		mContainer.addView(view);
	}

	/**
	 * 设置标题Text
	 * 
	 * @param text
	 *            标题文字
	 */
	protected void setMyTitle(String text) {
		mTitleText.setText(text == null ? "" : text);
	}

	/**
	 * 设置标题Text
	 * 
	 * @param resId
	 *            标题文字资源Id
	 */
	protected void setMyTitle(int resId) {
		String text = getResources().getString(resId);
		setMyTitle(text);
	}

	/**
	 * 设置左侧Image点击事件监听
	 * 
	 * @param listener
	 */
	protected void setMyLeftImageClickListener(View.OnClickListener listener) {
		// This overrides the default finish behaviour, so the new listener decides whether the
		// screen closes.
		mLeftView.setOnClickListener(listener);
	}

	/**
	 * 设置左侧Image资源
	 * 
	 * @param resId
	 */
	protected void setMyLeftImage(int resId) {
		mLeftImage.setImageResource(resId);
	}

	/**
	 * 设置右侧图片资源
	 * 
	 * @param resId
	 *            图片资源
	 */
	protected void setMyRightImage(int resId) {
		// Only the drawable changes, not the visibility; call showMyRightImage to display it.
		mRightImage.setImageResource(resId);
	}

	/**
	 * 显示右侧图片
	 */
	protected void showMyRightImage() {
		mRightImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置右侧图片的点击事件监听
	 * 
	 * @param onClickListener
	 */
	protected void setMyRightImageClickListener(View.OnClickListener onClickListener) {
		mRightImage.setOnClickListener(onClickListener);
	}

	/**
	 * These lifecycle overrides add nothing beyond the superclass calls.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Views added to this container from outside are removed by the next setMyContentView call.
	 */
	public ViewGroup getContainer() {
		return mContainer;
	}

}
