/*
 * Shows the user's articles as RecyclerView rows and routes the gestures made on them. Each row
 * shows the cover image, the title, the first topic's name as a label, and the creation time as a
 * dotted date. A tap opens MyDraftDetailsActivity with the article's fields as extras, marked as
 * coming from this adapter. A long press asks for confirmation and then hands the article uuid to
 * the DelectArticleInterface registered by the owner, which leaves the deletion to that listener.
 * The list given to the constructor is read, not copied, on every bind and count.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MyArticleBean;

/**
 * 我的文章
 */
public class MyArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount treats null as empty, but onBindViewHolder expects a
     * non-null list.
     */
    private List<MyArticleBean> mCommunityArticles;

    public MyArticleAdapter(Context mContext, List<MyArticleBean> mCommunityArticles) {
        this.mContext = mContext;
        this.mCommunityArticles = mCommunityArticles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only for the layout params.
        return new MyViewHolder(mInflater.inflate(R.layout.adapter_my_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates a MyViewHolder, so this cast always holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MyArticleBean communityArticle = mCommunityArticles.get(position);
        //图片
        Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.im_pic);
        myViewHolder.tv_title.setText(communityArticle.getTitle());

        // Only the first topic is shown as the label. A null or empty topic list hides it.
        if (communityArticle.getTopicList()!=null && !communityArticle.getTopicList().isEmpty()){
            myViewHolder.tv_lable.setVisibility(View.VISIBLE);
            myViewHolder.tv_lable.setText(communityArticle.getTopicList().get(0).getName());
        }else {
            myViewHolder.tv_lable.setVisibility(View.GONE);
        }

        // createTime is treated as epoch milliseconds: it is turned into a string and parsed back
        // as a long, so a non-numeric value throws NumberFormatException. The pattern prints year,
        // month and day joined by dots in the device time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
        String time=communityArticle.getCreateTime()+"";

        Log.e("@@@time",time);
        myViewHolder.tv_time.setText(""+sdf.format(new Date(Long.valueOf(time))));
        Log.e("@@@timeformat",""+sdf.format(new Date(Long.valueOf(time))));

        //条目的点击事件
        myViewHolder.rel_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyDraftDetailsActivity.class);
                // Marks this adapter as the caller for the details screen.
                intent.putExtra("entrance","MyArticleAdapter");
                intent.putExtra("title",communityArticle.getTitle());
                intent.putExtra("cover",communityArticle.getCover());
                intent.putExtra("content",communityArticle.getContent());
                intent.putExtra("topicId",communityArticle.getTopicIds());
                intent.putExtra("posterUuid",communityArticle.getUuid());
                intent.putExtra("id",communityArticle.getId());
                // The cast sends the list as a Serializable extra, so the runtime list and its
                // items must be serializable.
                intent.putExtra("topicList", (Serializable) communityArticle.getTopicList());
                mContext.startActivity(intent);
            }
        });
        //长按事件
        myViewHolder.rel_root_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String uuId=communityArticle.getUuid();
                Log.d("@@@id@@@",""+uuId);
                showDialog(uuId);
                // Returning true consumes the long press, so the click listener does not
                // run when the finger lifts.
                return true;
            }
        });
    }

    /**
     * Confirmation dialog: OK passes the uuid to the registered listener and Cancel only
     * dismisses. The listener must be registered before any row is long-pressed.
     */
    private void showDialog( final String id) {
        //弹出一个提示框提供删除功能
        Dialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("确定删除文章？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDelectArticleInterface.delectArticle(id);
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

    /**
     * 删除文章
     */
    public interface DelectArticleInterface {
        /**
         * Receives the uuid of the article the user confirmed for deletion.
         */
        void delectArticle(String id);
    }

    /**
     * Set by the owner through setDelectArticleInterface; there is one listener at a time, and a
     * later call replaces it.
     */
    private DelectArticleInterface mDelectArticleInterface;
    public void setDelectArticleInterface(DelectArticleInterface delectArticleInterface) {
        mDelectArticleInterface = delectArticleInterface;
    }

    /**
     * The fields are package-private so the holder's binder can assign them; binding happens once
     * per holder, when its row view is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_root_view;//整个条目
        ImageView im_pic;
        TextView tv_title;
        TextView tv_time;
        TextView tv_lable;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
