/*
 * Shows a list of Favorite entries to pick from, using the dialog_album layout with the title set
 * to the choose_favorite string and the left header view hidden. The constructor only stores the
 * list, the chosen position and the click listener. The adapter is built in onCreate, after
 * binding, and is handed those values directly, so row clicks reach the caller's listener without
 * passing through the dialog.
 */
package love.cosmo.android.spirit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.spirit.adapter.AlbumFavoriteRecyclerAdapter;

/**
 * Dialog简单列表选项
 */
public class AlbumFavoriteDialog extends BaseAlbumDialog {
    private AlbumFavoriteRecyclerAdapter mAdapter;
    RecyclerView mRecyclerView;
    private List<Favorite> mFavoriteList;
    private OnItemClickListener onItemClickListener;

    public AlbumFavoriteDialog(Context context,
                               List<Favorite> favoriteList,
                               int chosenPos,
                               OnItemClickListener onItemClickListener) {
        super(context, chosenPos);
        this.mFavoriteList = favoriteList;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.dialog_album);
        ButterKnife.bind(this);
        setMyTitle(R.string.choose_favorite);
        hideLeftView();
        mAdapter = new AlbumFavoriteRecyclerAdapter(mContext, mFavoriteList, mChosenPos, onItemClickListener);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns null until onCreate has run, because the adapter is created there.
     */
    public AlbumFavoriteRecyclerAdapter getAdapter() {
        return mAdapter;
    }
}
