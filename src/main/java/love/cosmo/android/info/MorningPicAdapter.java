/*
 * Feeds a RecyclerView with MorningPic items that mix month headers, pictures and hidden slots.
 * getItemViewType picks the header layout for indices listed in datePositions and the picture
 * layout otherwise. onBindViewHolder decides what to show from each item's flag, so the two must
 * agree for the holder casts to succeed. Tapping a picture opens MorningPicPagerActivity for that
 * item.
 */
package love.cosmo.android.info;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MorningPic;

public class MorningPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<MorningPic> pics;
    /**
     * Indices that get the date header layout. It must be set through setDatePositions before the
     * RecyclerView asks for view types, since getItemViewType reads it without a null check.
     */
    private List<Integer> datePositions;


    public void setDatePositions(List<Integer> positions){
        this.datePositions = positions;
    }

    public MorningPicAdapter(Context context,List<MorningPic> pics){
        this.context = context;
        this.pics = pics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for header indices; any other type, in practice 2,
        // gets the picture layout.
        if(viewType==1){
            return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.date_morning_layout,parent,false));
        }else{
            PicViewHolder holder = new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.pic_morning_layout,parent,false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        final MorningPic pic = pics.get(position);
        // flag 2 marks a month header; it shows the month of the following picture
        if(pic.getFlag()==2){
            // The cast requires every flag 2 item to sit at an index listed in datePositions, so
            // that it was given a DateViewHolder.
            DateViewHolder dateViewHolder = (DateViewHolder)holder;
            // A header in the last position has no following picture, so its text is left
            // unchanged.
            if(pics!=null&&pics.size()>0&&pics.size()>pos+1){
                MorningPic tempPic = pics.get(pos + 1);
                long time1 = tempPic.getMorningDate();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time1);
                // Calendar.MONTH counts from 0, so a month field of 2 is shown as 3月.
                dateViewHolder.mDateText.setText(cal.get(Calendar.YEAR)+" 年 "+(cal.get(Calendar.MONTH)+1)+"月");
            }
            return;
        }
        PicViewHolder picViewHolder = (PicViewHolder)holder;
        // Flag 0 is a visible picture. Any other flag keeps the slot but hides both views with
        // INVISIBLE, which still takes up layout space.
        if(pic.getFlag()==0){
            picViewHolder.mDateView.setVisibility(View.VISIBLE);
            picViewHolder.mPicture.setVisibility(View.VISIBLE);
            // Loads the image while skipping the in-memory cache, and shows image_default until it
            // arrives.
            Picasso.with(context).load(pic.getUrl()).placeholder(R.drawable.image_default).memoryPolicy(MemoryPolicy.NO_CACHE,new MemoryPolicy[0]).memoryPolicy(MemoryPolicy.NO_CACHE,new MemoryPolicy[0]).into(picViewHolder.mPicture);
            long time = pic.getMorningDate();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            // Month and day are each zero-padded when below 10. Month 3 day 5 gives 03/05,
            // month 3 day 15 gives 03/15, and month 11 day 5 gives 11/05.
            if((cal.get(Calendar.MONTH)+1)<=9){
                if(cal.get(Calendar.DAY_OF_MONTH)<=9){
                    picViewHolder.mDateView.setText("0"+(cal.get(Calendar.MONTH)+1)+"/0"+cal.get(Calendar.DAY_OF_MONTH));
                }else{
                    picViewHolder.mDateView.setText("0"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DAY_OF_MONTH));
                }
            }else{
                picViewHolder.mDateView.setText((cal.get(Calendar.MONTH)+1)+"/"+(cal.get(Calendar.DAY_OF_MONTH)<=9?"0":"")+cal.get(Calendar.DAY_OF_MONTH));
            }
            // Passes the item as the pic extra, which MorningPicPagerActivity needs in onCreate to
            // choose the date it loads around.
            picViewHolder.mPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,MorningPicPagerActivity.class);
                    intent.putExtra("pic",pic);
                    context.startActivity(intent);
                }
            });
        }else{
            picViewHolder.mDateView.setVisibility(View.INVISIBLE);
            picViewHolder.mPicture.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Scans datePositions on every call, returning 1 for a header index and 2 otherwise.
        for(int i = 0;i<datePositions.size();i++){
            int currpos = datePositions.get(i);
            if(position==currpos){
                return 1;
            }
        }
        return 2;
    }

    static class PicViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.picture)
        ImageView mPicture;

        @Bind(R.id.date_view)
        TextView mDateView;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.date_text)
        TextView mDateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
