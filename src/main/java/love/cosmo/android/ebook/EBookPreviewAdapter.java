/*
 * Shows e-book preview entries in a RecyclerView, one large card per
 * EBookPreviewListBean.DataListBean. Each holder is inflated from a single layout, and ButterKnife
 * fills its view fields. onBindViewHolder copies the entry's cover, title, counts, subtitle and
 * theme tag into the card, and shows or hides parts by the entry's type. A click on a card's root
 * view passes its position to the listener given to setOnRecyclerViewItemClickListener.
 */
package love.cosmo.android.ebook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

import love.cosmo.android.R;

public class EBookPreviewAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * The list is kept as given, not copied; getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    private final List<EBookPreviewListBean.DataListBean> mDataList;

    public EBookPreviewAdapter(Context context, List<EBookPreviewListBean.DataListBean> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    /**
     * Callback for card clicks; it receives the adapter position that was bound to the clicked
     * card.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the view itself, while the parent
        // still supplies layout parameters.
        return new PreviewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_xianwen_large, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PreviewHolder previewHolder = (PreviewHolder) holder;
        final EBookPreviewListBean.DataListBean dataListBean = mDataList.get(position);
        // Only entries of type 2 show the favour row with its like count; every other type hides
        // it with GONE, which takes no space.
        if (dataListBean.type == 2) {
            previewHolder.mFavorLayout.setVisibility(View.VISIBLE);
        } else {
            previewHolder.mFavorLayout.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(dataListBean.cover)
                .placeholder(R.drawable.img_show_default_1)
                .dontAnimate()
                .into(previewHolder.mImageViewL);
        previewHolder.mTitleText.setText(dataListBean.title);
        previewHolder.mReadNum.setText(dataListBean.viewNumber + "");
        previewHolder.mLoveNum.setText(dataListBean.praiseNumber + "");
        previewHolder.mSubTitleText.setText(dataListBean.subTitle);
        // A null or empty subtitle removes the subtitle line rather than leaving a blank gap.
        previewHolder.mSubTitleText.setVisibility(TextUtils.isEmpty(dataListBean.subTitle) ? View.GONE : View.VISIBLE);
        // Type 4 shows the play marker over the cover; all other types hide it.
        if(dataListBean.type == 4){
            previewHolder.viewPlay.setVisibility(View.VISIBLE);
        }else {
            previewHolder.viewPlay.setVisibility(View.GONE);
        }
        // Large read counts are capped for display: 100001 shows as "100000+", while exactly
        // 100000 shows as "100000".
        if (dataListBean.viewNumber > 100000) {
            previewHolder.mReadNum.setText("100000+");
        } else {
            previewHolder.mReadNum.setText(String.valueOf(dataListBean.viewNumber));
        }
        // A new listener is set on each bind, so a recycled card always reports the position it
        // was most recently bound to.
        previewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewItemClickListener.onItemClick(position);
            }
        });
        // A non-empty theme title appears after a bullet separator, for example " • Travel"; with
        // no theme title, the tag view is hidden.
        if(!TextUtils.isEmpty(dataListBean.themeTitle)) {
            previewHolder.mTagText.setVisibility(View.VISIBLE);
            previewHolder.mTagText.setText(" \u2022 " + dataListBean.themeTitle);
        }else
            previewHolder.mTagText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Stays null until setOnRecyclerViewItemClickListener is called; the click handler in
     * onBindViewHolder reads it.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mRecyclerViewItemClickListener = listener;
    }

    /**
     * The holder's views are filled by ButterKnife.bind in the constructor, and the card binding
     * reads them in onBindViewHolder.
     */
    class PreviewHolder extends RecyclerView.ViewHolder {

        View mDateView;
        ImageView mDateImage;
        TextView mDateText;
        TextView mTodayText;
        View viewPlay;
        View mRootView;
        SelectableRoundedImageView mImageViewL;
        TextView mReadNum;
        LinearLayout mFavorLayout;
        TextView mLoveNum;
        TextView mTitleText;
        TextView mSubTitleText;
        TextView mTagText;

        public PreviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The date row is hidden for every card once, when it is created, because
            // onBindViewHolder never changes it.
            mDateView.setVisibility(View.GONE);
        }

    }

}
