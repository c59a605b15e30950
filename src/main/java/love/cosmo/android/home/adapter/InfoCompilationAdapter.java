/*
 * Turns a list of packs into tappable rows. onCreateViewHolder inflates item_info_compilation, and
 * MyViewHolder binds its three views through ButterKnife. onBindViewHolder then fills a row from
 * the pack at its position and sets that row's tap handler. The list is kept as a reference, so
 * the caller changes it and notifies the adapter.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;

/**
 * Rows of the pack list (InfoCompilationActivity): cover, title and description of each pack. A
 * tap opens the pack's page, InfoBannerJumpToCompilationActivity, keyed by the pack uuid.
 */
public class InfoCompilationAdapter extends RecyclerView.Adapter<InfoCompilationAdapter.MyViewHolder> {
    /**
     * The caller's own list, possibly null; getItemCount then reports no rows, so onBindViewHolder
     * is never reached.
     */
    private List<Pack> data;
    private Context mContext;

    public InfoCompilationAdapter(List<Pack> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_compilation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below opens the pack of this binding; a recycled row gets a
        // new listener with its new pack on every bind.
        final Pack pack = data.get(position);
        holder.mTitleText.setText(pack.getTitle());
        holder.mDescriptionText.setText(pack.getDescription());
        // The placeholder shows until the cover arrives, so a recycled row does not keep showing
        // the previous pack's cover.
        Picasso.with(mContext).load(pack.getCover()).placeholder(R.drawable.img_show_default_1).into(holder.mCoverImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pack goes along so the page knows its tag at once.
                Intent intent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                Bundle bundle = new Bundle();
                // The uuid goes under targetUuid and the whole pack under pack; putParcelable
                // needs Pack to be Parcelable.
                bundle.putString("targetUuid", pack.getUuid());
                bundle.putParcelable("pack", pack);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.info_compilation_item_cover)
        ImageView mCoverImage;
        @Bind(R.id.info_compilation_item_title)
        TextView mTitleText;
        @Bind(R.id.info_compilation_item_description)
        TextView mDescriptionText;

        /**
         * Rows are built only through onCreateViewHolder, so the three fields are filled before
         * onBindViewHolder reads them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
