/*
 * Single-choice list dialog. The constructor stores the title resource and labels, and passes the
 * starting position to the base dialog, which keeps it as mChosenPos. onCreate inflates the
 * layout, binds the RecyclerView and builds an adapter that marks mChosenPos. A tap records the
 * position, reports it to the callback given to setCallBack and dismisses the dialog, so
 * setCallBack must be called before any tap.
 */
package love.cosmo.android.business;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessDialogAdapter;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.interfaces.IntCallBack;
import love.cosmo.android.spirit.BaseAlbumDialog;

public class BusinessDialog extends BaseAlbumDialog {
	private BusinessDialogAdapter mAdapter;

	RecyclerView mRecyclerView;

	private List<String> mDataList;

	private int mTitleId;

	private IntCallBack mCallBack;

	public BusinessDialog(Context context, int chosenPos,
			int titleId, List<String> list) {
		super(context, chosenPos);
		mTitleId = titleId;
		mDataList = list;
	}

	public void setCallBack(IntCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.dialog_album);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		hideLeftView();
		setMyTitle(mTitleId);

		mAdapter = new BusinessDialogAdapter(mContext, mDataList, mChosenPos);
		mAdapter.setCallBack(new IntCallBack() {
			@Override
			public void CallBack(int pos) {
				// The chosen position is stored before the callback so the dialog's own state
				// matches what it reports.
				mChosenPos = pos;
				mCallBack.CallBack(mChosenPos);
				dismiss();
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
		mRecyclerView.setHasFixedSize(true);
	}
}
