/*
 * Lists MoreTopicBean entries in a RecyclerView with no header, so adapter position and list index
 * are the same. Each entry's long/short flag picks one of two row types. An article row shows the
 * cover, title, author and first topic. A show-love row shows the author, title, formatted
 * creation time and a NineGridlayout of its image URLs. No click listener is set on either row
 * type.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;

public class MostNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int COMMUNITY = 1;
    private final int SHOW_LOVE = 2;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference from the caller. Count, type and bind calls all read it directly, so edits
     * need a matching notify call.
     */
    private List<MoreTopicBean> mBeanList;

    public MostNewAdapter(Context context, List<MoreTopicBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        // Only type 1 gets the article layout; any other type, which getItemViewType reports as 2,
        // gets community_show_love.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.community_recycler_item_layout, parent,
                    false);
            mViewHolder = new MyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.community_show_love, parent,
                    false);
            mViewHolder = new ShowLoveHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        // There is no header offset: position 4 binds list entry 4.
        final MoreTopicBean bean = mBeanList.get(position);
        if (type == 1) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // An empty cover skips the load, leaving the ImageView with whatever it last showed,
            // which for a recycled row can be another entry's cover.
            if (!bean.getCover().isEmpty()) {
                Picasso.with(mContext).load(bean.getCover()).into(myViewHolder.mArticleCover);
            }
            myViewHolder.mArticleTitle.setText(bean.getTitle());
            // Same rule for the avatar: when it is empty, the previous image stays.
            if (!bean.getAuthor().getAvatar().isEmpty()) {
                CommonUtils.setWebDraweeImage(myViewHolder.mArticleUserAvatar, bean.getAuthor().getAvatar());
            }
            myViewHolder.mArticleUserName.setText(bean.getAuthor().getNickname());

            // A null or empty topic list leaves the label untouched. Otherwise entry 0 is read.
            if (bean.getTopicList() != null && !bean.getTopicList().isEmpty()) {
                myViewHolder.mCommunityArticleTopic.setText(bean.getTopicList().get(0).getName());
                Log.e("@@@TopicList@@@", bean.getTopicList().toString());
            }

        } else if (type == 2) {
            ShowLoveHolder showLoveHolder = (ShowLoveHolder) holder;
            CommonUtils.setWebDraweeImage(showLoveHolder.user_header_image, bean.getAuthor().getAvatar());
            showLoveHolder.user_name.setText(bean.getAuthor().getNickname());
            showLoveHolder.show_title.setText(bean.getTitle());
            // Concatenating with "" turns the creation time into its string form for stringToDate;
            // the parsed Date is then formatted into the text shown.
            Date date = DateUtils.stringToDate("" + bean.getCreateTime());
            String time = DateUtils.getTimeFormatText(date);
            showLoveHolder.show_time.setText(time);

            // The grid gets the full list and this entry's index, which here equals the adapter
            // position.
            showLoveHolder.iv_ngrid_layout.setImagesData5(mContext, mBeanList, bean.getUrlList(), position, false);


        }
    }

    @Override
    public int getItemCount() {

        // A null list yields 0 rows, so the other methods are never asked for an entry.
        return mBeanList != null ? mBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A flag value of 1 means an article row; every other value, e.g. 0, becomes a show-love
        // row.
        if (mBeanList.get(position).getLongShort() == 1) {
            return COMMUNITY;
        } else {
            return SHOW_LOVE;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_root;

        ImageView mArticleCover;
        TextView mArticleTitle;
        SimpleDraweeView mArticleUserAvatar;
        TextView mArticleUserName;
        TextView mCommunityArticleTopic;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShowLoveHolder extends RecyclerView.ViewHolder {

        RelativeLayout show_single_item;
        SimpleDraweeView user_header_image;
        TextView show_time;
        TextView user_name;
        TextView show_title;
        NineGridlayout iv_ngrid_layout;


        public ShowLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
