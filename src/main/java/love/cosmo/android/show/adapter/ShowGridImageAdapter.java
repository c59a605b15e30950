/*
 * Shows up to four thumbnails of a show post in a RecyclerView grid and picks the cell shape from
 * the list size. onCreateViewHolder builds a single-image cell with MyViewHolder when there is
 * exactly one photo. Otherwise it builds a fixed-size MyDefaultViewHolder cell whose pixel size
 * comes from dip2px. onBindViewHolder casts to whichever holder was created, so both methods
 * branch on urlList.size(), and the list must keep its size between them. Each cell loads the
 * photo's thumbnail URL through Picasso with a rounded transform.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.home.PicassoRoundTransfrom;

public class ShowGridImageAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<ShowSinglePhoto> urlList;

    private Photo photo;


    private RelativeLayout.LayoutParams lp;


    public ShowGridImageAdapter(List<ShowSinglePhoto> urlList, Context context, Photo photo) {
        this.urlList = urlList;
        this.mContext = context;
        this.photo = photo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With one photo the single-image layout and MyViewHolder are used, and onBindViewHolder
        // relies on this pairing when it casts.
        if (urlList.size() == 1) {

            ShowSinglePhoto singlePhoto = urlList.get(0);

            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.show_image_single, parent, false);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setBackgroundResource(R.drawable.img_default_f);

            return new MyViewHolder(imageView);

        } else if (urlList.size() == 2) {

            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.show_image_single_default, parent, false);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setBackgroundResource(R.drawable.img_default_f);

            // Two photos: each cell is half of an 80dp row less a 4dp gap wide, and 80dp tall. At
            // density 2.0, 80dp is 160px and 4dp is 8px, so the width is (160 - 8) / 2 = 76px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dip2px(mContext, 80) - dip2px(mContext, 4)) / 2, dip2px(mContext, 80));

            imageView.setLayoutParams(lp);

            return new MyDefaultViewHolder(imageView);


        } else {

            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.show_image_single_default, parent, false);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setBackgroundResource(R.drawable.img_default_f);

            // Three or more photos: square cells of that same half width, for example 76 by 76px
            // at density 2.0, so two cells plus the gap span 80dp.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dip2px(mContext, 80) - dip2px(mContext, 4)) / 2, (dip2px(mContext, 80) - dip2px(mContext, 4)) / 2);

            imageView.setLayoutParams(lp);

            return new MyDefaultViewHolder(imageView);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (urlList.size() == 1) {

            MyViewHolder holder1 = (MyViewHolder) holder;

            ImageView imageView = holder1.showImage;

            Picasso.with(mContext).load(urlList.get(position).getUrlThumb()).transform(new PicassoRoundTransfrom()).into(imageView);

        } else if (urlList.size() != 2 && urlList.size() != 4) {

            MyDefaultViewHolder holder1 = (MyDefaultViewHolder) holder;

            Picasso.with(mContext).load(urlList.get(position).getUrlThumb()).transform(new PicassoRoundTransfrom()).into(holder1.showDefaultImage);

        } else {

            MyDefaultViewHolder holder1 = (MyDefaultViewHolder) holder;
            ImageView imageView = holder1.showDefaultImage;

            Picasso.with(mContext).load(urlList.get(position).getUrlThumb()).transform(new PicassoRoundTransfrom()).into(imageView);

        }


    }

    /**
     * A null list yields 0, so no holder is created or bound. With seven photos only positions 0
     * to 3 are shown.
     */
    @Override
    public int getItemCount() {

        // at most four thumbnails are shown
        return urlList != null ? (urlList.size() <= 4 ? urlList.size() : 4) : 0;


    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView showImage;


        public MyViewHolder(View itemView) {
            super(itemView);

            // findViewById also checks the view itself, so this resolves when the inflated root
            // ImageView carries the id.
            showImage = (ImageView) itemView.findViewById(R.id.single_image);
        }
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before truncating, which rounds to the
     * nearest pixel: 4dp at density 1.5 is 6.0 + 0.5, giving 6.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reverse of dip2px with the same rounding for positive values: 75px at density 2.0 gives 37.5
     * + 0.5, so 38.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    class MyDefaultViewHolder extends RecyclerView.ViewHolder {

        private ImageView showDefaultImage;

        public MyDefaultViewHolder(View itemView) {
            super(itemView);
            showDefaultImage = (ImageView) itemView.findViewById(R.id.single_image_default);
        }
    }


}
