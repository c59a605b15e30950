/*
 * Feeds a RecyclerView that shows a caller-supplied header view at position 0, followed by one row
 * per first-level comment in oneLevelList. Row n is filled from list index n-1 with avatar,
 * identity badge, name, level, relative time, floor label, text, image grid and a reply count. Row
 * actions leave the adapter in four ways: a replies screen is opened after the static BEAN and
 * POSTION fields are set, OnClickMoreListener receives the more-button tap, a user page is opened
 * from the avatar, and DeleteCommentInterface receives deletions after a confirmation dialog.
 * setHeadView must be called before the header holder is created.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;
import love.cosmo.android.utils.LogUtils;

public class CommunityDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int ONE_ITEM = 1; //头部view
    /**
     * View type used for every comment row, that is, every position from 1 upward.
     */
    public final static int TWO_ITEM = 2;
    private Context mContext;
    private List<CommunityListBean> oneLevelList;
    private List<CommunityListBean> twoLevelList;
    /**
     * Static, so one value is shared by all adapter instances. It holds the bean of the last row
     * whose "view all replies" link was clicked, set just before the replies activity starts.
     */
    public static CommunityListBean BEAN;
    /**
     * Adapter position of that same row, not its list index: the row at list index 0 is stored as
     * 1.
     */
    public static int POSTION;
    private OnClickMoreListener mOnClickMoreListener;
    private CommunityListPicAdapter mCommunityListPicAdapter;

    public CommunityDetailsAdapter(Context mContext, List<CommunityListBean> oneLevelList
            , List<CommunityListBean> twoLevelList) {
        this.mContext = mContext;
        this.oneLevelList = oneLevelList;
        this.twoLevelList = twoLevelList;
        mCommunityListPicAdapter = new CommunityListPicAdapter(mContext, oneLevelList);
    }

    /**
     * Stores the header and rebinds position 0 so the list picks up the new view.
     */
    public void setHeadView(View headView) {
        this.mHeadView = headView;
        notifyItemChanged(0);
    }

    private View mHeadView;

    /**
     * Always 1, matching the single header at position 0 and the +1 in getItemCount.
     */
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        if (viewType == ONE_ITEM) {
            // The header holder wraps mHeadView directly instead of inflating a layout, so the
            // view passed to setHeadView is the one displayed.
            return new MyHeaderViewHolder(mHeadView);
        }

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.adapter_community_details, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Overwritten on every bind, so it holds the id of the most recently bound row. It is only
     * logged; deletion uses the id captured from the row's own bean.
     */
    private long commentId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is the header and is left as is. Other positions map to index position-1, for
        // example position 3 reads oneLevelList.get(2).
        if (position > 0) {
            final CommunityListBean bean = oneLevelList.get(position - 1);
            commentId = bean.getId();
            LogUtils.e("commentId:" + commentId);
            LogUtils.e("bean:" + bean.toString());
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            CommonUtils.setWebDraweeImage(myViewHolder.im_header, bean.getOwner().getAvatar());
            //V标识：1 蓝色，2、3 黄色，其余不显示
            switch (bean.getOwner().getIdentity()) {
                case 2:
                    myViewHolder.im_level.setVisibility(View.VISIBLE);
                    myViewHolder.im_level.setImageResource(R.drawable.icon_v_yellow);
                    break;
                case 1:
                    myViewHolder.im_level.setVisibility(View.VISIBLE);
                    myViewHolder.im_level.setImageResource(R.drawable.icon_v_blue);
                    break;
                case 3:
                    myViewHolder.im_level.setVisibility(View.VISIBLE);
                    myViewHolder.im_level.setImageResource(R.drawable.icon_v_yellow);
                    break;
                default:
                    myViewHolder.im_level.setVisibility(View.GONE);
                    break;
            }
            myViewHolder.tv_user_name.setText(bean.getOwner().getNickname());
            myViewHolder.tv_level.setText("lv" + bean.getOwner().getLevel());
            // createTime is turned into a string, parsed by DateUtils.stringToDate and formatted
            // as relative text. time1 is final so the click listener can pass the same text to the
            // replies screen.
            String time = bean.getCreateTime() + "";
            final String time1 = DateUtils.getTimeFormatText(DateUtils.stringToDate(time));
            myViewHolder.tv_time.setText(time1);
            // Floor is position+1, so the first comment, at position 1, is labelled floor 2.
            myViewHolder.tv_floor.setText("第" + (position + 1) + "楼");
            myViewHolder.tv_content.setText(bean.getContent());

            // The image grid is shown only when the bean has images. It receives the whole list
            // plus this row's list index.
            if (!bean.getImgList().isEmpty() && !bean.getImgList().isEmpty()) {
                myViewHolder.iv_ngrid_layout.setVisibility(View.VISIBLE);
                myViewHolder.iv_ngrid_layout.setImagesData(mContext, oneLevelList, bean.getImgList(), position - 1);
            } else {
                myViewHolder.iv_ngrid_layout.setVisibility(View.GONE);
            }

            //有二级才显示
            int replysNum = bean.getReplys().size();
            // The link is shown only when replies exist. With 3 replies its text contains 3; with
            // 0 it is hidden.
            if (replysNum > 0) {
                myViewHolder.tv_more.setText("查看全部" + replysNum + "条评论");
                myViewHolder.tv_more.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_more.setVisibility(View.GONE);
            }

            //查看更多
            myViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    POSTION = position;
                    BEAN = bean;
                    Intent intent = new Intent(mContext, CommunityReplysActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("time", time1);
                    mContext.startActivity(intent);
                }
            });

            // Calls mOnClickMoreListener directly, so setOnClickMoreListener must have been called
            // before the first tap.
            myViewHolder.im_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickMoreListener.setSelectedReplys(position, bean);
                }
            });
            //头像 跳用户主页
            myViewHolder.im_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToUserHomePageActivity(mContext, bean.getOwner().getUuid()
                            , bean.getOwner().getIdentity());
                }
            });
            //评论 长按删除
            myViewHolder.rel_toot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (bean.getOwner().getUuid().equals(AppUtils.getUuid(mContext))) {
                        LogUtils.e("commentId fore:" + commentId);
                        showDialog(bean.getId());
                        LogUtils.e("commentId aftre:" + commentId);
                    } else {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public interface OnClickMoreListener {
        void setSelectedReplys(int position, CommunityListBean oneLevelOneStr);
    }

    public void setOnClickMoreListener(OnClickMoreListener mOnClickMoreListener) {
        this.mOnClickMoreListener = mOnClickMoreListener;
    }

    @Override
    public int getItemCount() {
        // Size plus one for the header: an empty list still yields 1 (header only), while a null
        // list yields 0 and shows nothing, not even the header.
        return oneLevelList != null ? oneLevelList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, consistent with the position-1 mapping in
        // onBindViewHolder.
        if (position == 0) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_toot;
        SimpleDraweeView im_header;
        ImageView im_level;
        TextView tv_user_name;
        TextView tv_level;
        TextView tv_floor;
        TextView tv_time;
        TextView tv_content;
        ImageView im_more;
        TextView tv_more;
        GridlayoutView iv_ngrid_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns the annotated fields from itemView through the generated ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface DeleteCommentInterface {
        /**
         * Receives the id of a comment the user confirmed for deletion; removing the row is left
         * to the implementer.
         */
        void delcetComment(long commentId);
    }

    public void setDeleteCommentInterface(DeleteCommentInterface DeleteCommentInterface) {
        mDeleteCommentInterface = DeleteCommentInterface;
    }

    private DeleteCommentInterface mDeleteCommentInterface;

    /**
     * The positive button forwards the id only when a DeleteCommentInterface has been set, and the
     * negative button just dismisses. The adapter itself never alters oneLevelList here.
     */
    private void showDialog(final long id) {
        Dialog dialog = new AlertDialog.Builder(mContext).setMessage("确定删除此条评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //调删除评论
                        if (mDeleteCommentInterface != null) {
                            mDeleteCommentInterface.delcetComment(id);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

}
