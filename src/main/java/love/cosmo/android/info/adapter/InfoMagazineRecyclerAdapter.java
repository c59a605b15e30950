/*
 * Shows a row of theme icons with one optional highlighted entry. onCreateViewHolder inflates
 * item_info_magazine into a MyViewHolder. bindItem sets icon, title, click handling and background
 * from the theme at that position and from selectedPosition. Taps go out through the registered
 * OnMagazineItemClickListener, and setSelectedPosition moves the highlight by storing the index
 * and rebinding every row.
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
import love.cosmo.android.common.AppUtils;
import love.cosmo.android.entity.Theme;

public class InfoMagazineRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Theme> themes;

    private OnMagazineItemClickListener itemClickListener;

    /**
     * Index into themes of the highlighted row, or -1 for none.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public InfoMagazineRecyclerAdapter(Context context, List<Theme> themes) {
        this.context = context;
        this.themes = themes;
        // -1 matches no position, so no row starts highlighted.
        selectedPosition = -1;
    }

    public void setOnItemClickListener(OnMagazineItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_magazine, parent, false));
    }

    public void bindItem(MyViewHolder holder, final int position) {
        final Theme theme = themes.get(position);

        AppUtils.displayImage(holder.mDrawee, theme.getIcon());

        holder.mText.setText(theme.getTitle());

        holder.mDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before the first tap. The position is the one captured when this row was bound.
                itemClickListener.onItemClick(position);
            }
        });

        // Every bind sets one of the two backgrounds, so recycling cannot carry an old highlight.
        // For example, with selectedPosition 2, row 2 gets the bordered circle and rows 0, 1 and 3
        // get the grey colour.
        holder.mRootView.setBackgroundResource(position == selectedPosition ? R.drawable.bg_circle_white_border_grey : R.color.cosmo_grey_1);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding all rows clears the old highlight and draws the new one in one pass, and
        // passing -1 removes any highlight.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_info_magazine_drawee)
        SimpleDraweeView mDrawee;

        @Bind(R.id.item_info_magazine_text)
        TextView mText;

        @Bind(R.id.item_info_magazine_root_layout)
        View mRootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position, in the themes list, of the tapped icon.
     */
    public interface OnMagazineItemClickListener {

        void onItemClick(int position);
    }

}
