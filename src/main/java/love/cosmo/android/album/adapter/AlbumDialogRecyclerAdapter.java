/*
 * Lists dialog choices in one of two modes fixed at construction: plain string labels or tags. The
 * constructors without a boolean fill labels and set useLabels. The overloads that take a boolean
 * fill tags instead and never read its value. bindViewHolder reads the list for the current mode,
 * sets the text, arrow and check visibility and the selected text style, and passes clicks with
 * the row position to the listener. getItemCount follows the same mode, so only that mode's list
 * is read.
 */
package love.cosmo.android.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.entity.Tag;

public class AlbumDialogRecyclerAdapter extends RecyclerView.Adapter {
    public static final String TYPE = "type";
    public static final String STYLE = "style";
    public static final String COLOR = "color";

    private List<String> labels;
    private List<Tag> tags;
    private Context context;
    private OnItemClickListener itemSelectListener;
    /**
     * True when rows come from labels and false when they come from tags. Only the constructors
     * set it.
     */
    private boolean useLabels;
    /**
     * Row position to highlight. It is 0 in the constructors that do not take it.
     */
    private int selectedIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public AlbumDialogRecyclerAdapter(Context context,List<String> labels){
        this.labels = labels;
        this.context = context;
        this.useLabels = true;
        this.selectedIndex = 0;
    }

    public AlbumDialogRecyclerAdapter(Context context,List<String> labels,int selectedIndex){
        this.labels = labels;
        this.context = context;
        this.useLabels = true;
        this.selectedIndex = selectedIndex;
    }

    /**
     * The flag only tells this overload apart from the labels one. Without it both would take
     * (Context, List), which Java's type erasure cannot tell apart.
     */
    public AlbumDialogRecyclerAdapter(Context context,List<Tag> tags,boolean flag){
        this.context = context;
        this.tags = tags;
        this.useLabels = false;
        this.selectedIndex = 0;
    }

    public AlbumDialogRecyclerAdapter(Context context,List<Tag> tags,int selectedIndex,boolean flag){
        this.context = context;
        this.tags = tags;
        this.useLabels = false;
        this.selectedIndex = selectedIndex;
    }

    public void setItemSelectListener(OnItemClickListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_dialog, parent, false));
    }

    public void bindViewHolder(MyViewHolder holder, final int position) {
        // The all text is looked up on each bind so each label can be compared with it.
        String all = context.getString(R.string.all);
        if(useLabels){
            String label = labels.get(position);
            // An empty or null label leaves the row's text and icons as they were, but the style
            // and click listener below still apply.
            if(!TextUtils.isEmpty(label)){
                holder.mContentText.setText(label);
                // every label except "all" opens a sub list, so only "all" can show a check mark
                holder.mRightArrowView.setVisibility(label.equals(all)?View.GONE:View.VISIBLE);
                // For example, with selectedIndex 0 and labels all, style and color, row 0 shows
                // the check and no arrow, while rows 1 and 2 show arrows and no check.
                holder.mRightCheckView.setVisibility((selectedIndex==position&&label.equals(all))?View.VISIBLE:View.GONE);
            }
        }else{
            Tag tag = this.tags.get(position);
            if(null != tag){
                holder.mContentText.setText(tag.getName());
                // Tag rows never show an arrow and show the check only on the selected row.
                holder.mRightArrowView.setVisibility(View.GONE);
                holder.mRightCheckView.setVisibility((position==selectedIndex)?View.VISIBLE:View.GONE);
            }
        }
        // The style depends only on position, so in labels mode a selected row other than all gets
        // the selected text style without a check.
        AppUtils.setSelectedTextStyle(context, holder.mContentText, position == selectedIndex);
        // The listener is replaced on each bind so a recycled holder reports its current position.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the list of the current mode.
        return useLabels?this.labels.size():this.tags.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_album_root_layout)
        View mRootView;

        @Bind(R.id.item_album_dialog_text)
        TextView mContentText;

        @Bind(R.id.item_album_right_arrow_image)
        View mRightArrowView;

        @Bind(R.id.item_album_right_check_image)
        View mRightCheckView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
