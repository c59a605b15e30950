/*
 * Shows a dialog that lists color tags in a three-column grid. The tag list and an optional chosen
 * position are given at construction, and the chosen position goes to both the base dialog and the
 * adapter. onCreate sets the layout, binds the recycler view, titles the dialog and builds the
 * adapter; a tap on a grid item passes only its position on to mOnItemClickListener, which
 * BaseAlbumDialog provides.
 */
package love.cosmo.android.spirit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.spirit.adapter.AlbumColorDialogRecyclerAdapter;

public class AlbumColorDialog extends BaseAlbumDialog {

    private AlbumColorDialogRecyclerAdapter mAdapter;

    @Bind(R.id.album_dialog_recycler_view)
    RecyclerView mRecyclerView;
    private List<Tag> mColorList;

    public AlbumColorDialog(Context context, List<Tag> list) {
        super(context);
        mColorList = list;
    }

    public AlbumColorDialog(Context context, List<Tag> list, int chosenPos) {
        super(context, chosenPos);
        mColorList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.dialog_album);
        ButterKnife.bind(this);
        setMyTitle(R.string.filter_by_color);
        hideLeftView();
        mAdapter = new AlbumColorDialogRecyclerAdapter(mContext, mColorList,
                mChosenPos);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Called without a null check, so mOnItemClickListener has to be set before the
                // user taps an item.
                mOnItemClickListener.OnItemClick(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The grid has three tags per row; the list is used as given and is not copied.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
