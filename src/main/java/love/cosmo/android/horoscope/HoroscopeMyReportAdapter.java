/*
 * Turns the activity's list of CeceMyReport objects into rows. onCreateViewHolder inflates one row
 * layout. onBindViewHolder fills the row from the report and its CeceUserInfo, then sets two click
 * listeners: one opens a detail screen chosen by report type, the other hands the report to the
 * activity's delete callback. The adapter only reads the list through get and size; every change
 * happens in the activity, followed by notifyDataSetChanged. Three types are recognised, marriage,
 * love and mate, each with its own title suffix, cover image and detail activity.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import love.cosmo.android.R;
import love.cosmo.android.customui.CircleTransform;
import love.cosmo.android.entity.CeceMyReport;
import love.cosmo.android.entity.CeceUserInfo;

public class HoroscopeMyReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CeceMyReport> mList;
    public HoroscopeMyReportAdapter(Context context, List<CeceMyReport> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Set by the activity in onCreate; the delete click handler calls it directly, so it has to be
     * set before a delete view can be clicked.
     */
    public DeleteItemClick mDeleteItemClick;

    public void setDeleteItemClick(DeleteItemClick deleteItemClick){
        mDeleteItemClick = deleteItemClick;
    }
    public interface DeleteItemClick{
        void onDeleteClick(CeceMyReport ceceMyReport);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed so the row's XML layout params apply; attachToRoot is false because
        // RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.horoscope_my_report_item_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final CeceMyReport ceceMyReport = mList.get(position);
        CeceUserInfo ceceUserInfo = ceceMyReport.getCeceUserInfo();
        // Avatar, name, star and both dates are filled only when the report carries user info;
        // otherwise they are cleared.
        if(ceceUserInfo != null){
            // The avatar is loaded asynchronously with Picasso and drawn round through
            // CircleTransform.
            Picasso.with(mContext).load(ceceUserInfo.getAvatar()).transform(new CircleTransform()).into(myViewHolder.mAvatar);
            myViewHolder.mNameText.setText(ceceUserInfo.getUserName());
            myViewHolder.mStarText.setText(ceceUserInfo.getStar());
            Calendar calendar = Calendar.getInstance();
            // getBirthTime is taken as epoch milliseconds in the device time zone; for example, 0
            // formats as 1970.01.01 when the zone is UTC.
            calendar.setTimeInMillis(ceceUserInfo.getBirthTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            myViewHolder.mTimeText.setText(sdf.format(calendar.getTime()));


            Calendar cd = Calendar.getInstance();
            // createTime is stored as a string of epoch milliseconds and parsed before formatting,
            // using the same pattern as the birth date.
            cd.setTimeInMillis(Long.parseLong(ceceMyReport.getCreateTime()));
            SimpleDateFormat fm = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            myViewHolder.mNowTime.setText(fm.format(cd.getTime()));
        }else{
            // Rows are recycled, so the pending Picasso load is cancelled first; otherwise an
            // earlier report's avatar could arrive in this row afterwards.
            Picasso.with(mContext).cancelRequest(myViewHolder.mAvatar);
            myViewHolder.mAvatar.setImageDrawable(null);
            myViewHolder.mNameText.setText("");
            myViewHolder.mStarText.setText("");
            myViewHolder.mTimeText.setText("");
            myViewHolder.mNowTime.setText("");
        }
        // The type picks the title suffix and the cover; without user info the title is only the
        // suffix.
        if("marriage".equals(ceceMyReport.getType())){
            myViewHolder.mTitle.setText((ceceUserInfo != null ? ceceUserInfo.getUserName() : "")+"的婚运报告");
            Glide.with(mContext).load("http://images.example/img/cover/marriage-4f047c6a-14eb-4653-be31-03a599a5d2a1.jpg").crossFade(1000).dontAnimate().into(myViewHolder.mCoverImage);
        }else if("love".equals(ceceMyReport.getType())){
            myViewHolder.mTitle.setText((ceceUserInfo != null ? ceceUserInfo.getUserName() : "")+"的恋爱报告");
            Glide.with(mContext).load("http://images.example/img/cover/love-b39d4e67-112f-41ae-9964-c368d3f212aa.jpg").crossFade(1000).dontAnimate().into(myViewHolder.mCoverImage);
        }else if("mate".equals(ceceMyReport.getType())){
            myViewHolder.mTitle.setText((ceceUserInfo != null ? ceceUserInfo.getUserName() : "")+"的伴侣报告");
            Glide.with(mContext).load("http://images.example/img/cover/mate-c571eba7-bef7-4f96-b313-997355a9e053.jpg").crossFade(1000).dontAnimate().into(myViewHolder.mCoverImage);
        }else{
            myViewHolder.mTitle.setText("");
            // As with the avatar, the pending Glide load is cleared before blanking the image, so
            // an unknown type never shows a recycled cover.
            Glide.clear(myViewHolder.mCoverImage);
            myViewHolder.mCoverImage.setImageDrawable(null);
        }

        // Listeners are replaced on every bind, so each one captures the report currently shown in
        // this row.
        myViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three types as above; clicking a row of any other type does nothing.
                if("marriage".equals(ceceMyReport.getType())){
                    Intent intent = new Intent(mContext, EverydayLuckyReportAllActivity.class);
                    Bundle bundle = new Bundle();
                    // orderNo is the only extra each detail screen receives.
                    bundle.putString("orderNo",ceceMyReport.getOrderNo());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if("love".equals(ceceMyReport.getType())){
                    Intent intent = new Intent(mContext, EverydayLoveReportAllActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo",ceceMyReport.getOrderNo());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if("mate".equals(ceceMyReport.getType())){
                    Intent intent = new Intent(mContext, EverydayMateReportAllActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo",ceceMyReport.getOrderNo());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        myViewHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the captured report itself, which the activity then removes from the
                // shared list by object.
                mDeleteItemClick.onDeleteClick(ceceMyReport);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Binding in the constructor means every view field is already set when onBindViewHolder runs.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar)
        ImageView mAvatar;
        @Bind(R.id.name_text)
        TextView mNameText;
        @Bind(R.id.star_text)
        TextView mStarText;
        @Bind(R.id.time_text)
        TextView mTimeText;
        @Bind(R.id.cover_image)
        ImageView mCoverImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.delete_view)
        TextView mDeleteView;
        @Bind(R.id.item_layout)
        View mItemView;
        @Bind(R.id.now_time)
        TextView mNowTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
