/*
 * A region picker dialog that shows two groups of labels, hot and other. The constructor only
 * stores the chosen indexes and label lists. onCreate sets the content, binds the RecyclerView and
 * hands the data to BusinessRegionDialogAdapter. When the adapter reports a pick in either group,
 * the index is forwarded to the callback set through setHotCallBack or setOtherCallBack, and then
 * the dialog closes. Both callbacks are called without a null check, so they need to be set before
 * a pick.
 */
package love.cosmo.android.business;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessRegionDialogAdapter;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.interfaces.IntCallBack;
import love.cosmo.android.spirit.BaseAlbumDialog;

public class BusinessRegionDialog extends BaseAlbumDialog {
    @Bind(R.id.album_dialog_recycler_view)
    RecyclerView mRecyclerView;
    private BusinessRegionDialogAdapter mAdapter;
    private List<String> mHotList, mOtherList;
    private int mHotChosenPos, mOtherChosenPos;
    private IntCallBack hotCallBack, otherCallBack;

    /**
     * BusinessFragment passes -1 for the group that has no selection. These values reach the
     * adapter only when onCreate runs.
     */
    public BusinessRegionDialog(Context context, int chosenPos, List<String> hotList, int otherPos, List<String> otherList) {
        super(context);
        mHotChosenPos = chosenPos;
        mOtherChosenPos = otherPos;
        mHotList = hotList;
        mOtherList = otherList;
    }

    public void setHotCallBack(IntCallBack intCallBack) {
        hotCallBack = intCallBack;
    }

    public void setOtherCallBack(IntCallBack intCallBack) {
        otherCallBack = intCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.dialog_album);
        // Binding comes after the content view is set, so the RecyclerView can be found.
        ButterKnife.bind(this);
        hideLeftView();
        setMyTitle(R.string.filter_by_region);
        mAdapter = new BusinessRegionDialogAdapter(mContext, mHotChosenPos, mHotList, mOtherChosenPos, mOtherList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter.setHotCallBack(new IntCallBack() {
            @Override
            public void CallBack(int index) {
                // The caller's callback runs first, so its list reload starts before the dialog
                // closes.
                hotCallBack.CallBack(index);
                dismiss();
            }
        });
        mAdapter.setOtherCall(new IntCallBack() {
            @Override
            public void CallBack(int index) {
                otherCallBack.CallBack(index);
                dismiss();
            }
        });
    }
}
