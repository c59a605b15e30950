/*
 * Lists color tags in a dialog with an extra first row that stands for all colors: adapter
 * position 0 is that row, and position p shows mColorList entry p-1. Each row paints a circle from
 * the tag's color, or shows a rainbow icon for the rainbow tag. The row at mChosenPos gets chosen
 * text styling and a yellow border. Clicks report the adapter position, counting the extra row, to
 * the listener given through setOnItemClickListener, which has to be set before any row is tapped.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.CommonUtils;

public class AlbumColorDialogRecyclerAdapter
        extends RecyclerView.Adapter<AlbumColorDialogRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Tag> mColorList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Adapter position of the selected row, counted with the leading all row, so 0 selects all.
     */
    private int mChosenPos;

    public AlbumColorDialogRecyclerAdapter(Context context, List<Tag> colorList) {

        mContext = context;
        mColorList = colorList;
        mChosenPos = 0;

    }

    public AlbumColorDialogRecyclerAdapter(Context context, List<Tag> colorList, int chosenPos) {

        mContext = context;
        mColorList = colorList;
        mChosenPos = chosenPos;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_dialog_album_color, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position 0 is the extra row, drawn as a plain white circle with the all label.
        if (0 == position) {

            holder.mText.setText(R.string.all);
            holder.mImage.setImageBitmap(CommonUtils.getBitmapFromColor("#ffffff"));

        } else {

            // Shifts back by one to skip the leading row, e.g. position 3 shows list index 2.
            Tag color = mColorList.get(position - 1);

            if (color != null) {

                holder.mText.setText(color.getName());

                // Matched against the localized rainbow string, so the icon appears only when the
                // tag name equals that text in the current locale.
                if (color.getName().equals(mContext.getString(R.string.rainbow_color))) {

                    holder.mImage.setImageResource(R.drawable.icon_rainbow);

                } else {

                    holder.mImage.setImageBitmap(CommonUtils.getBitmapFromColor(color.getColor()));

                }

            }

        }

        // A fresh listener on every bind captures this position, so a recycled row always reports
        // its current position.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemClickListener.OnItemClick(position);

            }
        });

        // Text style and border color follow the same comparison, so a single row looks chosen
        // whenever mChosenPos is in range.
        CommonUtils.makeTextChosen(mContext, holder.mText, position == mChosenPos);

        if (position == mChosenPos) {

            holder.mImage.setBorderColor(mContext.getResources().getColor(R.color.cosmo_yellow_1));

        } else {

            holder.mImage.setBorderColor(mContext.getResources().getColor(R.color.cosmo_grey_1));

        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the leading row, e.g. 5 colors give 6 rows; a null list
        // yields 0 rows, not even the all row.
        return null != mColorList ? mColorList.size() + 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        mOnItemClickListener = onItemClickListener;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;
        CircleImageView mImage;
        TextView mText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
