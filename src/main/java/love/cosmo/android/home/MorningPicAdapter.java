/*
 * Shows MorningPic items in a RecyclerView as month header rows mixed with picture cells. The view
 * type comes from pos, the header positions passed to setPos, while binding goes by each item's
 * flag. Flag 2 is a header labeled from the next item's date, and flag 0 is a picture cell with a
 * MM/DD label that opens MorningPicPagerActivity on tap. Any other flag leaves an empty, invisible
 * cell. The positions in pos and the flag-2 items must match, because onBindViewHolder casts the
 * holder according to the flag.
 */
package love.cosmo.android.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MorningPic;

public class MorningPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MorningPic> mMorningPics;
    private List<Integer> pos;
    private Context mContext;

    /**
     * Must be called before the RecyclerView asks for view types, since getItemViewType reads pos
     * without a null check.
     */
    public void setPos(List<Integer> pos) {
        this.pos = pos;
    }

    public MorningPicAdapter(Context context, List<MorningPic> morningPics) {
        this.mContext = context;
        this.mMorningPics = morningPics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 (a position listed in pos) gets the header layout; every other type gets the
        // picture layout.
        if (viewType == 1) {
            return new DateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.date_morning_layout, parent, false));
        }
        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pic_morning_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MorningPic pic = mMorningPics.get(position);
        // Flag 2 means a header row, so the holder must be the DateViewHolder created for a
        // position in pos.
        if (pic.getFlag() == 2) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            // A header needs a following item to take its year and month from; the last position
            // keeps whatever text the recycled holder had. MONTH is zero-based, so a stored month
            // of 2 prints as "3月".
            if (mMorningPics != null && mMorningPics.size() > 0 && mMorningPics.size() > position + 1) {
                MorningPic mPic = mMorningPics.get(position + 1);
                long date = mPic.getMorningDate();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date);
                dateViewHolder.mDateText.setText(c.get(Calendar.YEAR) + " 年 " + (c.get(Calendar.MONTH) + 1) + "月");
            }
        } else {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            if (pic.getFlag() == 0) {
                picViewHolder.mDateView.setVisibility(View.VISIBLE);
                picViewHolder.mPicture.setVisibility(View.VISIBLE);
                // Shows a placeholder while loading. NO_CACHE skips the memory cache lookup and
                // storage, so each bind loads again.
                Picasso.with(mContext).load(pic.getUrl()).placeholder(R.drawable.image_default).
                        memoryPolicy(MemoryPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(picViewHolder.mPicture);
                long date = pic.getMorningDate();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date);
                // Zero-pads the month and the day when below 10. Month 3, day 7 gives "03/07";
                // month 11, day 5 gives "11/05".
                if ((c.get(Calendar.MONTH) + 1) <= 9) {
                    if ((c.get(Calendar.DAY_OF_MONTH)) <= 9) {
                        picViewHolder.mDateView.setText("0" + (c.get(Calendar.MONTH) + 1) + "/0" + c.get(Calendar.DAY_OF_MONTH));
                    } else {
                        picViewHolder.mDateView.setText("0" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH));
                    }
                } else {
                    picViewHolder.mDateView.setText((c.get(Calendar.MONTH) + 1) + "/" + (c.get(Calendar.DAY_OF_MONTH) <= 9 ? "0" : "") + c.get(Calendar.DAY_OF_MONTH));
                }
                // Set on every bind so a recycled cell opens the item it now shows.
                picViewHolder.mPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MorningPicPagerActivity.class);
                        intent.putExtra("pic", pic);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
                picViewHolder.mDateView.setVisibility(View.INVISIBLE);
                picViewHolder.mPicture.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMorningPics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Linear scan of the header positions; a position not listed returns 2, which
        // onCreateViewHolder turns into a picture cell.
        for (int i = 0; i < pos.size(); i++) {
            if (position == pos.get(i)) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * The fields are package-visible so the generated binder can assign them.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView mPicture;
        TextView mDateView;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {

        TextView mDateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
