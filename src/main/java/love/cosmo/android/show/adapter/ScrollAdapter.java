/*
 * Binds a list of local image paths to thumbnails in a RecyclerView and uses them to steer a
 * ViewPager. Each bind decodes the file at that path through ImageUtils, shrinks it with
 * compressImageToBitmapSmall and sets it on the holder's image. A tap moves the ViewPager to the
 * same index, so the path list and the pager pages must keep the same order.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.utils.ImageUtils;

public class ScrollAdapter extends RecyclerView.Adapter<ScrollAdapter.MyViewHolder> {
    private ArrayList<String> mPicUriList;
    private Context mContext;
    /**
     * The pager whose current page follows taps on thumbnails.
     */
    private ViewPager viewPager;

    class MyViewHolder extends RecyclerView.ViewHolder
    {

        private ImageView scrollImage;
        private View scrollBack;

        public MyViewHolder(View view)
        {
            super(view);
            scrollImage = (ImageView) view.findViewById(R.id.show_scroll_image);
            scrollBack = view.findViewById(R.id.show_scroll_back);
        }
    }

    public ScrollAdapter(ArrayList<String> mPicUriList,Context mContext,ViewPager viewPager){
        this.mPicUriList = mPicUriList;
        this.mContext = mContext;
        this.viewPager = viewPager;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,  int viewType)
    {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_scroll_image,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {

        // The position is copied into a final local so the click listener can capture it.
        final int pos = position;

        ImageUtils imageUtils = new ImageUtils(mContext);
        Bitmap bitmap1 = imageUtils.getBitmapFromUri(Uri.parse("file://"+mPicUriList.get(position)));
        Bitmap bitmap = ImageUtils.compressImageToBitmapSmall(bitmap1,mContext);
        holder.scrollImage.setImageBitmap(bitmap);



        holder.scrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(pos);
            }
        });

    }

    @Override
    public int getItemCount()
    {
        // A null list reports zero items.
        return mPicUriList != null ? mPicUriList.size() : 0 ;
    }

}
