/*
 * Shows a single-choice list dialog whose rows are either plain strings or Tag entries, optionally
 * with a preselected row. Each constructor builds the list adapter up front and decides whether
 * the back button will be hidden. onCreate then inflates the layout, binds the recycler view,
 * attaches that adapter and relays each row click to the listener held by the base dialog. That
 * listener must be set through setOnItemClickListener before the user taps a row.
 */
package love.cosmo.android.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumDialogRecyclerAdapter;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Tag;

public class AlbumDialog extends BaseDialog {

    @Bind(R.id.album_dialog_recycler_view)
    RecyclerView mRecyclerView;

    private AlbumDialogRecyclerAdapter adapter;

    /**
     * When true, onCreate hides the back button; the string-list constructors always set it, and
     * the Tag-list constructors clear it unless the caller passes a value.
     */
    private boolean autoLoad;

    public AlbumDialog(final Context context, List<String> dataList) {
        super(context);
        adapter = new AlbumDialogRecyclerAdapter(mContext, dataList);
        autoLoad = true;
    }

    /**
     * The selected position goes both to the base dialog and to the adapter.
     */
    public AlbumDialog(final Context context, List<String> dataList, int selectedPosition) {
        super(context, selectedPosition);
        adapter = new AlbumDialogRecyclerAdapter(mContext, dataList, selectedPosition);
        autoLoad = true;
    }

    public AlbumDialog(final Context context, List<Tag> dataList, boolean isColor) {
        super(context);
        adapter = new AlbumDialogRecyclerAdapter(mContext, dataList, false);
        autoLoad = false;
    }

    public AlbumDialog(Context context, List<Tag> dataList, int selectedPosition, final boolean isColor) {
        super(context, selectedPosition);
        adapter = new AlbumDialogRecyclerAdapter(mContext, dataList, selectedPosition, false);
        autoLoad = false;
    }

    public AlbumDialog(Context context, List<Tag> dataList, int selectedPosition, boolean autoLoad, final boolean isColor) {
        super(context, selectedPosition);
        adapter = new AlbumDialogRecyclerAdapter(mContext, dataList, selectedPosition, false);
        this.autoLoad = autoLoad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.dialog_album);
        // Binding has to follow setLayout, since the recycler view can only be found once the
        // layout is in place.
        ButterKnife.bind(this);
        if (autoLoad) {
            hideBackButton();
        }
        // The adapter was built in the constructor, so each run of onCreate shows the data given
        // at construction.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Forward item clicks from the list to the dialog's own listener
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }
}
