/*
 * Lists a post's replies in a RecyclerView under a caller-supplied header view: adapter position 0
 * is the header and position n shows replysList entry n-1. Each reply row colors the author and
 * the replied-to name with spans before the content. A tap reports the list index to the
 * OnRecyclerViewItemClickListener. A long press on the current user's own reply asks for
 * confirmation and then hands the reply id to the DelectReplysInterface. The adapter never changes
 * the list itself.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.ReplysListBean;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;

/**
 * 帖子-帖子评论适配器
 */
public class CommunityReplysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReplysListBean> replysList;
    private long replrsId;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private View mHeadView;


    /**
     * Receives the id of a reply whose deletion was confirmed; the adapter does not remove the
     * row, so the receiver has to update the list and notify the adapter.
     */
    private DelectReplysInterface mDelectReplysInterface;

    public CommunityReplysAdapter(Context context, List<ReplysListBean> replysList) {
        this.mContext = context;
        this.replysList = replysList;
    }

    /**
     * onBindViewHolder does nothing at position 0, so the header shows only what this view already
     * contains; onCreateViewHolder wraps whatever view is stored when the header holder is
     * created.
     */
    public void setHeadView(View headView) {
        this.mHeadView = headView;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == ONE_ITEM) {
            return new MyHeaderViewHolder(mHeadView);
        } else {
            return new MyViewHolder(mInflater.inflate(R.layout.adapter_community_replys, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        User user = new User();
        Log.e("@@@user@@@", user.getNickName());
        // Skipping position 0 leaves the header unbound, and shifting by one maps adapter position
        // to list index, e.g. position 3 shows replysList.get(2).
        if (position > 0) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ReplysListBean bean = replysList.get(position - 1);
            replrsId = bean.getId();
            String userName = bean.getUserNickname();//回复人
            String replrsName = bean.getReplyToNickname();//被回复人
            String replysContent = "：" + bean.getContent();
            // With no replied-to name the marker word is dropped, so a top-level reply reads
            // "author：content" instead of "author回复name：content".
            String s = "回复";
            if (replrsName.isEmpty()) {
                s = "";
            }
            Log.e("@@@replrsName@@@", replrsName);
            Log.e("@@@userName@@@", userName);
            SpannableStringBuilder style = new SpannableStringBuilder(userName + s + replrsName + replysContent);
            // The spans cover consecutive ranges built from string lengths. With userName "Ann", s
            // "回复" and replrsName "Bo": [0,3) gets #ffB18E38, [3,5) black, [5,7) #ffB18E38, and
            // the content from 7 on keeps the TextView's color. For a top-level reply the last two
            // ranges are zero-length.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff000000")), userName.length(), (userName + s).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), (userName + s).length(), (userName + s + replrsName).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            myViewHolder.tv_replys.setText(style);

            myViewHolder.rel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the value reported is the index into
                    // replysList, one less than the adapter position.
                    onClickListener.onItemClick(position - 1);
                }
            });

            myViewHolder.rel_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The delete dialog is offered only for replies whose author uuid matches the
                    // current user's uuid. The long press is consumed either way, so the row's click
                    // does not also fire.
                    if (bean.getUserUuid().equals(AppUtils.getUuid(mContext))) {
                        showDialog(bean.getId());
                        return true;
                    } else {
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Only the positive button forwards the id; the negative button just dismisses the dialog.
     */
    private void showDialog(final long id) {
        Dialog alertDialog = new AlertDialog.Builder(mContext).
                setMessage("确定删除此条回复？").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDelectReplysInterface.delectReplys(id);
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                create();
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header; a null list gives 0, so not even the header is shown.
        return replysList != null ? replysList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_ITEM;
        }
        return TWO_ITEM;
    }

    /**
     * Both fields are filled by the generated ViewBinder that ButterKnife.bind runs in the
     * constructor, so they are set before onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_replys;
        RelativeLayout rel_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setDelectReplysInterface(DelectReplysInterface delectReplysInterface) {
        this.mDelectReplysInterface = delectReplysInterface;
    }

    public interface DelectReplysInterface {
        void delectReplys(long id);
    }


    private CommunityReplysAdapter.OnRecyclerViewItemClickListener onClickListener;

    public void setOnRecyclerViewItemClickListener(CommunityReplysAdapter.OnRecyclerViewItemClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Receives an index into replysList, not an adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

}
