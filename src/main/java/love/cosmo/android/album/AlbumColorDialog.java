/*
 * Dialog listing color tags in a three-column grid. It forwards an item click's position to the
 * listener inherited from BaseDialog.
 */
package love.cosmo.android.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumColorDialogRecyclerAdapter;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.entity.Tag;

public class AlbumColorDialog extends BaseDialog {

    @Bind(R.id.album_dialog_recycler_view)
    RecyclerView mRecyclerView;
    private List<Tag> tags;
    private AlbumColorDialogRecyclerAdapter adapter;

    /**
     * Stores the tag list for onCreate, and the second constructor also passes a theme. The
     * adapter is built only when the dialog is created.
     */
    public AlbumColorDialog(Context context, List<Tag> tags) {
        super(context);
        this.tags = tags;
    }

    public AlbumColorDialog(Context context, List<Tag> tags, int themeResId) {
        super(context, themeResId);
        this.tags = tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.dialog_album);
        ButterKnife.bind(this);

        setTitleText(R.string.filter_by_color);
        initViews();

        // selectedPosition and listener are inherited fields. The adapter gets the current
        // selection so it can mark it.
        adapter = new AlbumColorDialogRecyclerAdapter(context, tags, selectedPosition);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the clicked position is passed on. The listener looks up the tag itself.
                listener.onItemClick(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
