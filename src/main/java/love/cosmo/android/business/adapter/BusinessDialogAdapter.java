/*
 * Lists string options in a RecyclerView and marks one of them as chosen. mChosenPos decides which
 * row gets the chosen text style and the visible tick. Tapping a row moves the mark there, reports
 * the position through the IntCallBack and redraws every row so the old mark is cleared. The
 * callback must be set before any row is tapped.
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

public class BusinessDialogAdapter extends RecyclerView.Adapter<BusinessDialogAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDataList;
    private IntCallBack mCallBack;
    /**
     * Index into mDataList of the marked row; a value outside 0 to size-1, such as -1, leaves
     * every row unmarked.
     */
    private int mChosenPos;

    public BusinessDialogAdapter(Context context, List<String> dataList, int chosenPos) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDataList = dataList;
        this.mChosenPos = chosenPos;
    }

    public void setCallBack(IntCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_business_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mText.setText(mDataList.get(position));
        // The text style and the tick both follow the same position test, so a row shows both or
        // neither.
        CommonUtils.makeTextChosen(mContext, holder.mText, position == mChosenPos);
        holder.mYesView.setVisibility(position == mChosenPos ? View.VISIBLE : View.GONE);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged then rebinds all
                // rows, so every row gets a fresh listener with its current position.
                mChosenPos = position;
                mCallBack.CallBack(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_business_root_layout)
        View mRootView;
        @Bind(R.id.item_business_text)
        TextView mText;
        @Bind(R.id.item_business_yes_image)
        View mYesView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
