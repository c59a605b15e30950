/*
 * Base activity that wraps each screen in a shared frame: a header bar with a clickable left area,
 * a title, a right text and a right image, above a LinearLayout content area. onCreate inflates
 * activity_base_ui, binds the header views, then makes the left area finish the activity by
 * default. Subclasses must call super.onCreate before any setMy* method, because every one of them
 * dereferences fields assigned there. Screen content goes into the container through
 * setMyContentView rather than setContentView, which would replace the whole frame.
 */
package love.cosmo.android.main.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import love.cosmo.android.R;
import love.cosmo.android.utils.LogUtils;

/**
 * 头部和内容区域
 * 
 */
public abstract class BaseUIActivity extends BaseActivity {

	/**
	 * Content area; after each setMyContentView call it holds just the one view passed or inflated
	 * there.
	 */
	protected LinearLayout mContainer;
	private TextView mTitleText;
	private TextView mRightText;
	private ImageView mLeftImage;
	private ImageView mRightImage;
	/**
	 * Clickable region around the left image; it finishes the activity until
	 * setMyLeftImageClickListener replaces that listener.
	 */
	public View mLeftView;
	protected View titleBar;
	public View editBackGround;
	public TextView showSelectorNum;
	public ImageView showSelector;
	public LinearLayout imagesLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout must be in place before the lookups below, and bindBaseView must run
		// before initBaseView, which uses mLeftView.
		setContentView(R.layout.activity_base_ui);
		mContainer = (LinearLayout) findViewById(R.id.base_ui_container_layout);
		bindBaseView();
		initBaseView();
	}

	private void bindBaseView() {
		titleBar = findViewById(R.id.title_bar_all);
		mLeftView = findViewById(R.id.base_ui_header_left_view);
		mLeftImage = (ImageView) findViewById(R.id.base_ui_header_left_image);
		mTitleText = (TextView) findViewById(R.id.base_ui_header_title_text);
		mRightText = (TextView) findViewById(R.id.base_ui_header_right_text);
		mRightImage = (ImageView) findViewById(R.id.base_ui_header_right_image);
		imagesLayout = (LinearLayout) findViewById(R.id.show_images_layout);
		showSelector = (ImageView) findViewById(R.id.show_selector);
		showSelectorNum = (TextView) findViewById(R.id.show_selector_num);
	}

	private void initBaseView() {
		mLeftView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.e("onClick");
				finish();
				LogUtils.e("finish");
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
		// Inflating against mContainer without attaching resolves the root's params for a
		// LinearLayout; those params are then overwritten so the content fills the container
		// whatever width and height the layout file declares.
		View view = mInflater.inflate(layoutResID, mContainer, false);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Clearing first makes repeated calls swap the content instead of stacking views.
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
		// A null title is shown as empty text instead of being passed to setText.
		mTitleText.setText(text == null ? "" : text);
	}

	/**
	 * 设置标题Text
	 * 
	 * @param resId
	 *            标题文字资源Id
	 */
	protected void setMyTitle(int resId) {
		// An unknown resource id makes getString throw Resources.NotFoundException.
		String text = getResources().getString(resId);
		setMyTitle(text);
	}

	/**
	 * 设置标题点击事件监听
	 * 
	 * @param listener
	 *            点击事件监听
	 */
	protected void setMyTitleClickListener(View.OnClickListener listener) {
		mTitleText.setOnClickListener(listener);
	}

	/**
	 * 设置左侧Image点击事件监听
	 * 
	 * @param listener
	 */
	protected void setMyLeftImageClickListener(View.OnClickListener listener) {
		// This replaces the default finish listener, so a custom listener must call finish itself
		// if the screen should still close.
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
	 * 显示右侧文字
	 */
	protected void showMyRightText() {
		mRightText.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏右侧文字
	 */
	protected void hideMyRightText() {
		mRightText.setVisibility(View.GONE);
	}

	/**
	 * 设置右侧文字
	 * 
	 * @param resId
	 *            右侧文字的资源Id
	 */
	protected void setMyRightText(int resId) {
		// Setting the text also makes it visible, so no separate showMyRightText call is needed.
		mRightText.setText(resId);
		showMyRightText();
	}

	/**
	 * 设置右侧文字
	 * 
	 * @param text
	 *            右侧文字
	 */
	protected void setMyRightText(String text) {
		mRightText.setText(text);
		showMyRightText();
	}

	/**
	 * 设置右侧图片资源并显示
	 * 
	 * @param resId
	 *            图片资源
	 */
	protected void setMyRightImage(int resId) {
		mRightImage.setImageResource(resId);
		showMyRightImage();
	}

	/**
	 * 获取右侧图片View
	 * 
	 * @return 右侧图片View
	 */
	protected View getMyRightView() {
		// Returns the image view itself, so callers can change it beyond what these setters offer.
		return this.mRightImage;
	}

	/**
	 * 显示右侧图片
	 */
	protected void showMyRightImage() {
		mRightImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏右侧图片
	 */
	protected void hideMyRightImage() {
		mRightImage.setVisibility(View.GONE);
	}

	/**
	 * 右侧文本点击事件
	 * 
	 * @param onClickListener
	 */
	protected void setMyRightTextClickListener(
			View.OnClickListener onClickListener) {
		mRightText.setOnClickListener(onClickListener);
	}

	/**
	 * 右侧文本不可按
	 */
	protected void blockMyRightText() {
		// Only click handling stops; the listener stays attached. Setting a new click listener
		// afterwards makes the view clickable again.
		mRightText.setClickable(false);
	}

	/**
	 * 右侧文本可按
	 */
	protected void unBlockMyRightText() {
		mRightText.setClickable(true);
	}

	/**
	 * 设置右侧图片的点击事件监听
	 * 
	 * @param onClickeListener
	 */
	protected void setMyRightImageOnClickListener(
			View.OnClickListener onClickeListener) {
		mRightImage.setOnClickListener(onClickeListener);
	}

}
