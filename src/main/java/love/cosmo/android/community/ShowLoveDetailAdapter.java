/*
 * Shows a header view followed by a list of replies, each drawn as colored styled text. Row 0
 * always uses the header set by setHeadView, and row n shows replysList item n - 1, so the item
 * count adds one. A tap on a reply passes its list index to the click listener. A long press on
 * the user's own reply opens a confirm dialog whose OK button hands the reply id to
 * DelectReplysInterface; the adapter itself does not change replysList.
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.ReplysListBean;
import love.cosmo.android.utils.AppUtils;

public class ShowLoveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;  //说明是带有Header的
    private static final int TYPE_COMMUNITY = 2;
    private List<ReplysListBean> replysList;
    private Context mContext;
    private OnRecyclerViewItemClickListener onClickListener;
    /**
     * Header for row 0. It must be set before the list is laid out, because onCreateViewHolder
     * wraps it in MyHeaderViewHolder.
     */
    private View mHeadView;
    private long replrsId;
    private DelectReplysInterface mDelectReplysInterface;

    public ShowLoveDetailAdapter(Context context, List<ReplysListBean> replysList) {
        this.mContext = context;
        this.replysList = replysList;
    }

    public void setHeadView(View headView) {
        mHeadView = headView;
        // Asks the RecyclerView to rebind row 0.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position is a reply.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_COMMUNITY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Any type other than TYPE_HEADER gets a reply row.
        if (viewType == TYPE_HEADER) {
            return new MyHeaderViewHolder(mHeadView);
        } else if (viewType == TYPE_COMMUNITY) {
            return new MyViewHolder(mInflater.inflate(R.layout.adapter_community_replys, parent, false));

        } else {
            return new MyViewHolder(mInflater.inflate(R.layout.adapter_community_replys, parent, false));
        }


    }

    /**
     * Implemented by the owner to delete a reply once the user confirms.
     */
    public interface DelectReplysInterface {
        void delectReplys(long replyId);
    }

    public void setDelectReplysInterface(DelectReplysInterface mDelectReplysInterface) {
        this.mDelectReplysInterface = mDelectReplysInterface;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Row 0 holds the header view as given, so nothing is bound there.
        if (position > 0) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ReplysListBean bean = replysList.get(position - 1);
            replrsId = bean.getId();
            String replrsName = bean.getReplyToNickname();
            String replyText = "回复";
            String userName = bean.getUserNickname();
            String replysContent = "：" + bean.getContent();
            // The default text is the user name, the reply word, the target name, then the content
            // after a full-width colon. The branch below rebuilds it without the middle part when
            // there is no target.
            String contentStr = userName + replyText + replrsName + replysContent;
            SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
            // With no reply-to uuid the line is just the user name and the content, and only the
            // name is gold.
            if (TextUtils.isEmpty(bean.getReplyToUuid())) {
                contentStr = userName+replysContent;
                style = new SpannableStringBuilder(contentStr);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff000000")), userName.length(), userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //评论高亮显示
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), userName.length(), userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Example with user name "abc", target "de" and content "hi": the text is 10
                // characters long. "abc" covers 0 to 3 in gold, the two-character reply word
                // covers 3 to 5 in black, and "de" covers 5 to 7 in gold, since 10 minus the 3
                // characters of colon plus "hi" is 7.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff000000")), userName.length(), (userName + replyText).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //评论高亮显示
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //回复者和受回复者高亮显示
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffB18E38")), (userName + replyText).length(), contentStr.length() - replysContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            myViewHolder.tv_replys.setText(style);

            //点击事件
            myViewHolder.rel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position - 1 turns the row position into the index in replysList.
                    onClickListener.onItemClick(position - 1);
                }
            });
            //设置长按事件
            myViewHolder.rel_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the author of a reply gets the delete dialog. Both branches return
                    // true, consuming the press, so it does not also count as a tap.
                    if (AppUtils.getUuid(mContext).equals(bean.getUserUuid())) {
                        showDialog(bean.getId());
                        return true;
                    } else {
                        return true;
                    }

                }
            });
        }
    }

    //长按后删除回复的确认框
    private void showDialog(final long id) {
        // Confirming passes the reply id to DelectReplysInterface; cancel only dismisses the
        // dialog.
        Dialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("确定删除此条回复？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDelectReplysInterface.delectReplys(id);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; a null list gives no rows at all, header included.
        return null != replysList ? replysList.size() + 1 : 0;
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the text view and the clickable layout of one reply row, bound by ButterKnife.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_replys)
        TextView tv_replys;
        @Bind(R.id.rel_item)
        RelativeLayout rel_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //条目点击事件的接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onClickListener = listener;
    }
}
