/*
 * A list-picker dialog built on BaseAlbumDialog. Each constructor builds an
 * AlbumDialogRecyclerAdapter from either a list of strings or a list of Tag items, optionally with
 * a preselected position, and records whether the header's left view is hidden. onCreate then
 * inflates dialog_album, binds mRecyclerView, applies that choice, attaches the adapter with a
 * wrap-content linear layout, and forwards each row click to the listener held by the base dialog.
 */
package love.cosmo.android.spirit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.spirit.adapter.AlbumDialogRecyclerAdapter;

public class AlbumDialog extends BaseAlbumDialog {
	private AlbumDialogRecyclerAdapter mAdapter;
	RecyclerView mRecyclerView;
	/**
	 * Read once in onCreate. It is true for the two string-list constructors, false for the three-
	 * and four-argument Tag constructors, and taken from isNeedHideLeftView in the five-argument
	 * one.
	 */
	private boolean isHideLeftView;

	public AlbumDialog(Context context,
					   List<String> groupList) {
		super(context);
		this.mAdapter = new AlbumDialogRecyclerAdapter(mContext, groupList);
		this.isHideLeftView = true;
	}

	public AlbumDialog(Context context,
					   List<String> groupList,
					   int chosenPos) {
		super(context,chosenPos);
		this.mAdapter = new AlbumDialogRecyclerAdapter(mContext, groupList,chosenPos);
		this.isHideLeftView = true;
	}

	public AlbumDialog(Context context,
					   List<Tag> childList,
					   boolean isHideLeftView) {
		super(context);
		this.mAdapter = new AlbumDialogRecyclerAdapter(mContext, childList,false);
		this.isHideLeftView = false;
	}

	public AlbumDialog(Context context,
					   List<Tag> childList,
					   int chosenPos,
					   boolean isHideLeftView) {
		super(context,chosenPos);
		this.mAdapter = new AlbumDialogRecyclerAdapter(mContext, childList,chosenPos,false);
		this.isHideLeftView = false;
	}

	public AlbumDialog(Context context,
					   List<Tag> childList,
					   int chosenPos,
					   boolean isNeedHideLeftView,
					   boolean isNeedLeftCount) {
		super(context,chosenPos);
		this.mAdapter = new AlbumDialogRecyclerAdapter(mContext, childList,chosenPos,false);
		this.isHideLeftView = isNeedHideLeftView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.dialog_album);
		// Must follow setMyContentView so the required recycler view already exists when it is
		// looked up.
		ButterKnife.bind(this);

		if (isHideLeftView) {
			hideLeftView();
		}
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {
				AlbumDialog.this.mOnItemClickListener.OnItemClick(position);
			}
		});

	}

}
