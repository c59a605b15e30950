/*
 * Supplies comment rows to a RecyclerView. onCreateViewHolder delegates to createItemHolder, which
 * inflates item_comment into a MyViewHolder whose views ButterKnife binds. onBindViewHolder casts
 * each holder and passes it to bindItem with its position. The comments list is kept by reference
 * and sized on every getItemCount call, so the caller's changes to it show once the adapter is
 * notified.
 */
package love.cosmo.android.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Comment;

public class InfoCommentRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Comment> comments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by createItemHolder.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public InfoCommentRecyclerAdapter(Context context, List<Comment> comments){
        this.context = context;
        this.comments = comments;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row take its layout params from the RecyclerView, and false
        // leaves attaching the row to the RecyclerView itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    public void bindItem(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return comments.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_comment_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;

        @Bind(R.id.item_comment_nick_text)
        TextView mNickText;

        @Bind(R.id.item_comment_content)
        TextView mContentText;

        @Bind(R.id.item_comment_time_text)
        TextView mTimeText;

        @Bind(R.id.item_comment_delete_text)
        View mDeleteView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding once in the constructor fills all five view fields before any bindItem call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
