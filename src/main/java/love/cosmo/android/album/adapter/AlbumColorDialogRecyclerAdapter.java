/*
 * Lists color tags for a selection dialog, with a fixed "all" row in front of them. Row 0 shows
 * the all label and a bitmap made from a fixed color string, and row n shows tag n-1, so the row
 * count is the tag count plus one. Each row passes clicks to the listener with its adapter
 * position. The row equal to selectedIndex gets the selected text style and its own border color.
 * The click handler calls the listener directly, so set it through setItemSelectListener before
 * rows can be clicked.
 */
package love.cosmo.android.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.entity.Tag;

public class AlbumColorDialogRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Tag> tags;
    private OnItemClickListener itemSelectListener;
    /**
     * This is the adapter position of the highlighted row, so 0 means the all row and tag k sits
     * at position k+1.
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

    public AlbumColorDialogRecyclerAdapter(Context context,List<Tag> tags){
        this.context = context;
        this.tags = tags;
        // The highlight starts on the all row.
        this.selectedIndex = 0;
    }

    public AlbumColorDialogRecyclerAdapter(Context context,List<Tag> tags,int selectedIndex){
        this.context = context;
        this.tags = tags;
        this.selectedIndex = selectedIndex;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_album_color, parent, false));
    }

    public void bindViewHolder(MyViewHolder holder, final int position) {
        // position 0 is the "all" entry, tags follow from position 1
        if(position==0){
            holder.mText.setText(R.string.all);
            holder.mImage.setImageBitmap(AppUtils.createColorBitmap("#ffffff"));
        }else{
            Tag tag = this.tags.get(position-1);
            if(null != tag){
                holder.mText.setText(tag.getName());
                // A tag whose name equals the rainbow string gets a drawable icon instead of a
                // bitmap built from its color.
                if(tag.getName().equals(context.getString(R.string.rainbow_color))){
                    holder.mImage.setImageResource(R.drawable.icon_rainbow);
                }else{
                    holder.mImage.setImageBitmap(AppUtils.createColorBitmap(tag.getColor()));
                }
            }
        }
        // A new listener is set on every bind because recycled holders move to other positions.
        // The parameter is final so the anonymous class can capture it.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectListener.onItemClick(position);
            }
        });
        // For example, with selectedIndex 2 only the row for tags.get(1) gets the selected style
        // and the cosmo_yellow_1 border, and every other row gets cosmo_grey_1.
        AppUtils.setSelectedTextStyle(context, holder.mText, position == selectedIndex);
        if (position == selectedIndex) {
            holder.mImage.setBorderColor(context.getResources().getColor(R.color.cosmo_yellow_1));
        } else {
            holder.mImage.setBorderColor(context.getResources().getColor(R.color.cosmo_grey_1));
        }
    }

    @Override
    public int getItemCount() {
        // A null tag list gives zero rows, so even the all row is hidden. Otherwise three tags
        // give four rows.
        return this.tags==null?0:this.tags.size()+1;
    }

    public void setItemSelectListener(OnItemClickListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_dialog_root_layout)
        View mRootView;

        @Bind(R.id.item_dialog_image)
        CircleImageView mImage;

        @Bind(R.id.item_dialog_text)
        TextView mText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
