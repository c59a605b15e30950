/*
 * Fragment that shows the current user's points between two middle dots, with an icon that opens
 * an introduction web page. Views are bound in onCreateView and unbound in onDestroyView, so the
 * fields are only valid while the view exists.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.home.InfoIntroduceWebActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;

public class MyAimiFragment extends BaseFragment {

	TextView mAimiText;
	ImageView mKnowDetail;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_aimi, container, false);
		ButterKnife.bind(this, rootView);
		
		// getPoint is read once when the view is created, so later changes only show up after the
		// view is rebuilt.
		long aimiNum = CosmoApp.getInstance().getCurrentUser().getPoint();
		/**
		 * these code below is used to set the display format of aimi
		 * 这几行代码用来控制Aimi显示的格式，前后各加一个点
		 */
		StringBuilder sb = new StringBuilder();
		// For example, 250 points is shown as "·250·".
		sb.append('\u00B7');
		sb.append(String.valueOf(aimiNum));
		sb.append('\u00B7');
		mAimiText.setText(sb.toString());
		
		mKnowDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoIntroduceWebActivity.class);
				// InfoIntroduceWebActivity receives the value 3 under the "come" key.
				intent.putExtra("come", 3);
				mContext.startActivity(intent);
			}
		});
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
