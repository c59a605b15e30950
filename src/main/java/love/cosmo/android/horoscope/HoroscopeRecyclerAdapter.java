/*
 * Feeds a RecyclerView with one header view followed by one card per CeceArticle. Position 0 maps
 * to the header supplied through setHeadView, and every later position p shows article p − 1. So
 * three articles give four items, with the last card at position 3 showing article index 2. The
 * header has to be set before the list first lays out, because onCreateViewHolder wraps mHeadView
 * as it stands.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceArticle;
import love.cosmo.android.utils.ScreenUtils;

public class HoroscopeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<CeceArticle> mCeceArticles;
    private View mHeadView;

    public HoroscopeRecyclerAdapter(Context context, List<CeceArticle> ceceArticles) {
        this.mContext = context;
        this.mCeceArticles = ceceArticles;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The adapter does not inflate the header; it only wraps the view handed to
            // setHeadView.
            return new HeadHolder(mHeadView);
        } else {
            return new ArticleHolder(LayoutInflater.from(mContext).inflate(R.layout.article_layout, parent, false));
        }
    }

    public View getHeadView() {
        return mHeadView;
    }

    public void setHeadView(View headView) {
        this.mHeadView = headView;
        // Notifying position 0 asks the RecyclerView to refresh the header item after the view
        // changes.
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding, so position 0 is skipped.
        if(position > 0){
            ArticleHolder articleHolder = (ArticleHolder) holder;
            // The position equals the list size only for the last article. For example, with 3
            // articles that is position 3, and it gets a 10dp bottom padding and margin plus the
            // cece_back_two background.
            if(position == mCeceArticles.size()){
                articleHolder.mLinearLayout.setPaddingRelative(0, 0, 0,ScreenUtils.dp2px( 10));
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ScreenUtils.dp2px( 6), 0, ScreenUtils.dp2px( 6), ScreenUtils.dp2px( 10));
                articleHolder.mLinearLayout.setLayoutParams(layoutParams);
                articleHolder.mLinearLayout.setBackgroundResource(R.drawable.cece_back_two);
            } else {
                // This branch sets padding, margins and background explicitly because holders are
                // recycled and may still carry the last card's styling.
                articleHolder.mLinearLayout.setPaddingRelative(0, 0, 0,0);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ScreenUtils.dp2px( 6), 0, ScreenUtils.dp2px( 6), 0);
                articleHolder.mLinearLayout.setLayoutParams(layoutParams);
                articleHolder.mLinearLayout.setBackgroundResource(R.drawable.cece_back_three);
            }
            // The minus one undoes the header's offset in the positions.
            CeceArticle ceceArticle = mCeceArticles.get(position - 1);
            articleHolder.mTitle.setText(ceceArticle.getTitle());
            // Four tab characters indent the start of the detail text.
            articleHolder.mDetail.setText("\t\t\t\t"+ceceArticle.getDetail());
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one item, the header.
        return mCeceArticles!=null?(mCeceArticles.size()+1):1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the title, detail and container views from article_layout so binding does not search
     * the view tree each time.
     */
    static class ArticleHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDetail;
        private RelativeLayout mLinearLayout;

        public ArticleHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.text_title);
            mDetail = (TextView) itemView.findViewById(R.id.text_detail);
            mLinearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);

        }
    }
}
