/*
 * Lists Theme entries as icon-and-title items, with at most one item highlighted as chosen. The
 * owner sets a click listener that receives the tapped position, and may then call setChosenPos to
 * move the highlight. mChosenPos starts at -1, which matches no position, so nothing is
 * highlighted until a choice is set.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Theme;
import love.cosmo.android.utils.CommonUtils;

public class InfoMagazineRecyclerAdapter extends RecyclerView.Adapter<InfoMagazineRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Theme> mThemeList;
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    private int mChosenPos;

    public InfoMagazineRecyclerAdapter(Context context, List<Theme> themeList) {
        mContext = context;
        mThemeList = themeList;
        mChosenPos = -1;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mRecyclerViewItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_magazine, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Theme theme = mThemeList.get(position);
        CommonUtils.setWebDraweeImage(holder.mDrawee, theme.getIcon());
        holder.mText.setText(theme.getTitle());
        holder.mDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the image reach the listener, and they carry the position captured
                // at bind time.
                mRecyclerViewItemClickListener.onItemClick(position);
            }
        });
        // Every bind sets the background one way or the other, so a recycled holder never keeps
        // the highlight of a row it showed earlier.
        holder.mRootView.setBackgroundResource(position == mChosenPos ? R.drawable.bg_circle_white_border_grey : R.color.cosmo_grey_1);
    }

    @Override
    public int getItemCount() {
        return mThemeList.size();
    }

    public void setChosenPos(int chosenPos) {
        mChosenPos = chosenPos;
        // Rebinds all rows, because both the old and the new chosen row need a new background.
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;
        SimpleDraweeView mDrawee;
        TextView mText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
