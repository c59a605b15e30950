/*
 * Shows a list of case pictures, loading each picture's URL into an image with Picasso. Tapping a
 * picture opens AlbumBigActivity with the whole list turned into a string, the tapped position and
 * type 2. Only the item at position 0 gets a 13dp left margin.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.planning.bean.BusinessCaseBean;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;

public class MyBusinessCasusAdapter extends RecyclerView.Adapter<MyBusinessCasusAdapter.MyViewHolder> {


    private Context mContext;
    private List<BusinessCaseBean.DataListBean.ContentBean> mPictureList;
    public MyBusinessCasusAdapter(Context context, List<BusinessCaseBean.DataListBean.ContentBean> list) {
        mContext = context;
        mPictureList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_casus, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // The list itself must be non-null, since this line and getItemCount call methods on it; a
        // null entry skips all binding for that row.
        BusinessCaseBean.DataListBean.ContentBean picture = mPictureList.get(position);
        if(picture == null) {
            return;
        }

        holder.mDrawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // NO_CACHE skips reading from Picasso's memory cache and NO_STORE skips writing to it, so
        // every bind loads the image again.
        Picasso.with(mContext).load(picture.url) .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.mDrawee);


        // A new listener is set on every bind, so the captured position always matches the item
        // now shown in this holder.
        holder.mDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AlbumBigActivity.class);
                // The full list is sent, and the position below picks the tapped picture within
                // it.
                intent.putExtra("key_intent_picture_list", CommonUtils.getStringFromObj(mPictureList));
                intent.putExtra("key_intent_position", position);
                intent.putExtra("key_intent_type", 2);
                CommonUtils.startActivityFromContext(mContext, intent);
            }
        });


        if(position == 0 ) {

            // The cast assumes the image's layout params are LinearLayout params; any other parent
            // layout would throw here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mDrawee.getLayoutParams();
            params.setMargins(ScreenUtils.dp2px(13.0F), 0, 0, 0);
        } else {

            // Margins are reset for every other position, because a recycled holder that once
            // showed item 0 would otherwise keep its 13dp margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mDrawee.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mPictureList.size();
    }


    class MyViewHolder extends  RecyclerView.ViewHolder{

        @Bind(R.id.item_casus_image)
        ImageView mDrawee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
