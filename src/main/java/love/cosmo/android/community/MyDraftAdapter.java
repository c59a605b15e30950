/*
 * Adapts a list of MyDraftBean drafts to RecyclerView rows that show the cover, title, first topic
 * and creation date. onBindViewHolder attaches two listeners to each row: a tap opens
 * MyDraftEditorActivity with the draft, and a long press opens a confirmation dialog whose
 * positive button hands the draft id to the DraftDelectInterface given to setDraftDelectInterface.
 * The adapter keeps the caller's list instance, so changes to that list show once the caller
 * notifies the adapter.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MyDraftBean;

public class MyDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * The caller's list, held by reference; it may be null, which getItemCount reports as zero
     * rows.
     */
    private List<MyDraftBean> mCommunityArticles;
    private DraftDelectInterface mDraftDelectInterface;
    public MyDraftAdapter(Context context, List<MyDraftBean> content){
        mContext = context;
        mCommunityArticles = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyep) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        return new MyViewHolder(mInflater.inflate(
                R.layout.adapter_my_draft_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MyDraftBean draftBean = mCommunityArticles.get(position);
        Picasso.with(mContext).load(draftBean.getCover()).into(myViewHolder.im_pic);
        myViewHolder.tv_title.setText(draftBean.getTitle());
        // The label shows only the first topic's name, and a null or empty topic list hides it;
        // the else branch matters because a recycled holder may still show an earlier row's label.
        if(draftBean.getTopicList()!=null && !draftBean.getTopicList().isEmpty()){
            myViewHolder.tv_lable.setVisibility(View.VISIBLE);
            myViewHolder.tv_lable.setText(draftBean.getTopicList().get(0).getName());
        }else{
            myViewHolder.tv_lable.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // createTime is turned into text and parsed back as a long, so it must be a whole number;
        // Date reads it as milliseconds since the epoch, and the format uses the device's default
        // time zone.
        String time = draftBean.getCreateTime()+"";
        Log.d("@@@time",time);
        myViewHolder.tv_time.setText(sdf.format(new Date(Long.valueOf(time)))+"");
        Log.d("@@@timeformat",sdf.format(new Date(Long.valueOf(time)))+"");

        //长按删除
        myViewHolder.rel_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final long id = draftBean.getId();
                Log.d("@@@id@@@",id+"");
                showDialog(id);
                // Returning true consumes the long press, so the click listener does not also open
                // the editor.
                return true;
            }
        });
        myViewHolder.rel_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyDraftEditorActivity.class);
                Bundle bundle = new Bundle();
                // The whole draft travels as a Serializable extra under the key draftBean.
                bundle.putSerializable("draftBean", draftBean);
                intent.putExtras(bundle);
                Log.d("@@@draftBean@@@",draftBean.toString());
                mContext.startActivity(intent);
            }
        });
    }

    private void showDialog(final long id) {
        Dialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("确定删除文稿？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除
                        mDraftDelectInterface.draftDelect(id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mCommunityArticles != null ? mCommunityArticles.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_root;
        ImageView im_pic;
        TextView tv_title;
        TextView tv_time;
        TextView tv_lable;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDraftDelectInterface(DraftDelectInterface draftDelectInterface){
        this.mDraftDelectInterface = draftDelectInterface;
    }

    public interface DraftDelectInterface{
        void draftDelect(long id);
    }
}
