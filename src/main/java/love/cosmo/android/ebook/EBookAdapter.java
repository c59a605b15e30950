/*
 * Adapter for the ebook grid over a list that the owning fragment also mutates; getCount reads the
 * size live, so the owner calls notifyDataSetChanged after each change. getView reuses rows
 * through an EBookHolder stored as the view tag. It fills the title, tag and Glide-loaded cover,
 * mirrors the margins by position parity, and picks the price label. The holder records the
 * margins from inflation so that reused rows can be set back to them.
 */
package love.cosmo.android.ebook;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.List;

import love.cosmo.android.R;

public class EBookAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The same list instance the fragment appends to and clears, not a copy.
     */
    private final List<EBookBean.DataListBean> eBookBean;
    static final int TYPE_ALL_EBOOK = 0;
    static final int TYPE_PURCHASED_EBOOK = 1;
    private int mCurrentType = 0;

    public EBookAdapter(Context context, int type, List<EBookBean.DataListBean> eBookBean) {
        this.mContext = context;
        mCurrentType = type;
        this.eBookBean = eBookBean;
    }

    @Override
    public int getCount() {
        return eBookBean.size();
    }

    @Override
    public Object getItem(int position) {
        return eBookBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EBookHolder eBookHolder;
        // Inflate and bind only for a fresh row; a recycled row brings its existing holder through
        // the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ebook, parent, false);
            eBookHolder = new EBookHolder(convertView);
            convertView.setTag(eBookHolder);
        } else {
            eBookHolder = (EBookHolder) convertView.getTag();
        }
        EBookBean.DataListBean dataListBean = eBookBean.get(position);
        eBookHolder.tvEBookName.setText(dataListBean.Title);
        eBookHolder.tvEBookTag.setText(dataListBean.Tag);
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int imageWidth = UIUtils.dip2px(screenWidth, mContext) - UIUtils.dip2px(16, mContext) - UIUtils.dip2px(5, mContext);
        int imageHeight = UIUtils.dip2px(203, mContext);
        // Loads the cover from the item's address into the holder's ImageView, which is reused
        // across positions as rows recycle.
        Glide.with(mContext).load(dataListBean.ItemCover).into(eBookHolder.ivCover);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) eBookHolder.ivCover.getLayoutParams();
        // Even and odd positions get mirrored margins. Margins only one branch sets are put back
        // to the row's inflated values in the other branch.
        if (position % 2 == 0) {
            params.leftMargin = eBookHolder.defCoverLeft;
            params.rightMargin = UIUtils.dip2px(8, mContext);//右边距8
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) eBookHolder.tvPrice.getLayoutParams();
            layoutParams.rightMargin = UIUtils.dip2px(12, mContext);//右边距12
            ((ConstraintLayout.LayoutParams) eBookHolder.tvEBookName.getLayoutParams()).leftMargin = eBookHolder.defNameLeft;
            ((ConstraintLayout.LayoutParams) eBookHolder.tvEBookTag.getLayoutParams()).leftMargin = eBookHolder.defTagLeft;
        } else {
            // Example: position 3 is odd, so the cover gets an 8dp left margin and a 16dp right
            // margin, and the name and tag get a 16dp left margin. If position 4 later reuses this
            // row, the even branch restores the name and tag margins from the holder.
            params.leftMargin = UIUtils.dip2px(8, mContext);//左边距8
            params.rightMargin = UIUtils.dip2px(16, mContext);//右边距16
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) eBookHolder.tvEBookName.getLayoutParams();
            layoutParams1.leftMargin = UIUtils.dip2px(16, mContext);//左边距16
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) eBookHolder.tvEBookTag.getLayoutParams();
            layoutParams2.leftMargin = UIUtils.dip2px(16, mContext);//左边距16
            ((ConstraintLayout.LayoutParams) eBookHolder.tvPrice.getLayoutParams()).rightMargin = eBookHolder.defPriceRight;
        }
        // An IsBuy of 0 shows the yuan sign followed by the price, and any other value shows the
        // purchased label. A price of exactly 0.0 then overrides either label with "free", so
        // IsBuy 1 with Price 0 reads as free.
        if (dataListBean.IsBuy == 0) {
            eBookHolder.tvPrice.setText(mContext.getString(R.string.yuan_sign) + dataListBean.Price);
        } else {
            eBookHolder.tvPrice.setText("已购");
        }
        if (dataListBean.Price == 0.00) {
            eBookHolder.tvPrice.setText("免费");
        }
        return convertView;
    }

    /**
     * Holds one row's views and the margins captured right after inflation, before getView changes
     * any of them, so that both parity branches can restore what the other one altered.
     */
    class EBookHolder {
        TextView tvEBookName;
        TextView tvEBookTag;
        ImageView ivCover;
        TextView tvPrice;
        int defCoverLeft;
        int defNameLeft;
        int defTagLeft;
        int defPriceRight;

        public EBookHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            // Read once here, while the layout params still carry the values from the layout file.
            defCoverLeft = ((ConstraintLayout.LayoutParams) ivCover.getLayoutParams()).leftMargin;
            defNameLeft = ((ConstraintLayout.LayoutParams) tvEBookName.getLayoutParams()).leftMargin;
            defTagLeft = ((ConstraintLayout.LayoutParams) tvEBookTag.getLayoutParams()).leftMargin;
            defPriceRight = ((ConstraintLayout.LayoutParams) tvPrice.getLayoutParams()).rightMargin;
        }
    }
}
