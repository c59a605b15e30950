/*
 * Lays out two city lists in one RecyclerView: a hot-city title, the hot cities two per row, an
 * other-city title, then the other cities two per row. getItemViewType and onBindViewHolder derive
 * the section and the city pair from the adapter position with the same arithmetic, so the two
 * must stay in step. At most one city across both lists is marked: choosing in one list sets the
 * other list's index to -1, reports the index through that list's callback and redraws every row.
 * Both callbacks must be set before a city is tapped.
 */
package love.cosmo.android.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.IntCallBack;
import love.cosmo.android.utils.CommonUtils;

public class BusinessRegionDialogAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HOT_TITLE = 0;
    private static final int TYPE_HOT_ITEM = 1;
    private static final int TYPE_OTHER_TITLE = 2;
    private static final int TYPE_OTHER_ITEM = 3;
    private List<String> mHotList;
    private List<String> mOtherList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index into mHotList of the marked hot city, or -1 when the mark is in the other list.
     */
    private int mChosenHot;
    /**
     * Index into mOtherList of the marked city, or -1 when the mark is in the hot list.
     */
    private int mChoseOther;
    public IntCallBack hotCallBack;
    public IntCallBack otherCallback;

    public BusinessRegionDialogAdapter(Context context, int chosenHot, List<String> hotList,
                                       int choseOther, List<String> otherList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mChosenHot = chosenHot;
        this.mHotList = hotList;
        this.mChoseOther = choseOther;
        this.mOtherList = otherList;
    }

    public void setHotCallBack(IntCallBack callBack) {
        hotCallBack = callBack;
    }

    public void setOtherCall(IntCallBack callBack) {
        otherCallback = callBack;
    }

    @Override
    public int getItemCount() {
        // Two title rows plus each list's size halved and rounded up; e.g. 5 hot and 4 other
        // cities give 2 + 3 + 2 = 7 rows.
        int total = 0;
        //标题栏2
        total += 2;
        total += (mHotList.size() + 1) / 2;
        total += (mOtherList.size() + 1) / 2;
        return total;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HOT_TITLE;
        }
        // Positions 1 to ceil(hot/2) are hot rows; with 5 hot cities that is positions 1 to 3.
        if (position - 1 < (mHotList.size() + 1) / 2) {
            return TYPE_HOT_ITEM;
        }
        // The row right after the last hot row is the other title; with 5 hot cities that is
        // position 4, and positions 5 onward are other rows.
        if (position - 1 - (mHotList.size() + 1) / 2 == 0) {
            return TYPE_OTHER_TITLE;
        }
        return TYPE_OTHER_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOT_TITLE:
            case TYPE_OTHER_TITLE:
                return new TitleViewHolder(mInflater.inflate(R.layout.item_region_titile, parent, false));
            case TYPE_HOT_ITEM:
            case TYPE_OTHER_ITEM:
                return new ItemViewHolder(mInflater.inflate(R.layout.item_region_item, parent, false));
        }
        // Reached only for a view type outside the four above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //热门城市标题栏
        if (position == 0) {
            ((TitleViewHolder) holder).mTitleText.setText(R.string.hot_city);
        } else {
            //热门城市Item
            if (position - 1 < (mHotList.size() + 1) / 2) {
                // Hot row index: row pos shows city pos*2 on the left and pos*2+1 on the right,
                // e.g. position 3 gives pos 2 and cities 4 and 5.
                final int pos = position - 1;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.mLeftText.setText(mHotList.get(pos * 2));
                // With an odd count the last row has no right city, so its right cell is blanked
                // rather than keeping text from a reused row.
                if (pos * 2 + 1 < mHotList.size()) {
                    itemHolder.mRightText.setText(mHotList.get(pos * 2 + 1));
                } else {
                    itemHolder.mRightText.setText("");
                }
                // Both cells are restyled on every bind, each by its own list index, so a reused
                // row drops any mark it showed before.
                CommonUtils.makeTextChosenNew(mContext, itemHolder.mLeftText, pos * 2 == mChosenHot);
                CommonUtils.makeTextChosenNew(mContext, itemHolder.mRightText, pos * 2 + 1 == mChosenHot);
                //回调
                itemHolder.mLeftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mChosenHot = pos * 2;
                        // Clearing the other list's index keeps the mark in one list only.
                        mChoseOther = -1;
                        hotCallBack.CallBack(mChosenHot);
                        notifyDataSetChanged();
                    }
                });
                itemHolder.mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The blank right cell in the last row of an odd-length list does nothing
                        // when tapped.
                        if (pos * 2 + 1 >= mHotList.size()) {
                            return;
                        }
                        mChosenHot = pos * 2 + 1;
                        mChoseOther = -1;
                        hotCallBack.CallBack(mChosenHot);
                        notifyDataSetChanged();
                    }
                });
            }
            //其他城市标题栏
            else if (position - 1 - (mHotList.size() + 1) / 2 == 0) {
                ((TitleViewHolder) holder).mTitleText.setText(R.string.other_city);
            }
            //其他城市Item
            else {
                // Subtracts the hot title, the hot rows and the other title; with 5 hot cities,
                // position 5 gives pos 0, the first two other cities.
                final int pos = position - 2 - (mHotList.size() + 1) / 2;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.mLeftText.setText(mOtherList.get(pos * 2));
                if (pos * 2 + 1 < mOtherList.size()) {
                    itemHolder.mRightText.setText(mOtherList.get(pos * 2 + 1));
                } else {
                    itemHolder.mRightText.setText("");
                }
                CommonUtils.makeTextChosenNew(mContext, itemHolder.mLeftText, pos * 2 == mChoseOther);
                CommonUtils.makeTextChosenNew(mContext, itemHolder.mRightText, pos * 2 + 1 == mChoseOther);
                itemHolder.mLeftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mChoseOther = pos * 2;
                        // Mirrors the hot-list click: the hot index is cleared and the other-list
                        // index is reported through otherCallback.
                        mChosenHot = -1;
                        otherCallback.CallBack(mChoseOther);
                        notifyDataSetChanged();
                    }
                });
                itemHolder.mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same guard for the blank last cell of an odd-length other list.
                        if (pos * 2 + 1 >= mOtherList.size()) {
                            return;
                        }
                        mChoseOther = pos * 2 + 1;
                        mChosenHot = -1;
                        otherCallback.CallBack(mChoseOther);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.region_title_text)
        TextView mTitleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.region_left_text)
        TextView mLeftText;
        @Bind(R.id.region_right_text)
        TextView mRightText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
