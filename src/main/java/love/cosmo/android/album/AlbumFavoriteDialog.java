/*
 * Shows the favorites list in the shared album dialog layout, titled for choosing a favorite and
 * with no back button. The list, preselected position and click listener are stored by the
 * constructor and are only turned into an adapter in onCreate. That adapter receives the listener
 * directly, so row clicks do not pass through the base dialog.
 */
package love.cosmo.android.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumFavoriteRecyclerAdapter;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Favorite;

public class AlbumFavoriteDialog extends BaseDialog {

    @Bind(R.id.album_dialog_recycler_view)
    RecyclerView mRecyclerView;

    private List<Favorite> favorites;
    private OnItemClickListener listener;

    private AlbumFavoriteRecyclerAdapter adapter;

    public AlbumFavoriteDialog(Context context, List<Favorite> categoryNames, int selectedPosition, OnItemClickListener listener) {
        super(context, selectedPosition);
        this.favorites = categoryNames;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.dialog_album);
        ButterKnife.bind(this);
        setTitleText(R.string.choose_favorite);
        hideBackButton();
        // Built here rather than in the constructor, so getAdapter returns null until the dialog
        // has been created.
        adapter = new AlbumFavoriteRecyclerAdapter(mContext, favorites, mSelectedPosition, listener);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    public AlbumFavoriteRecyclerAdapter getAdapter() {
        return adapter;
    }
}
