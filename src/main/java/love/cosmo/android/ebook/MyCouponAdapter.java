/*
 * Lists the user's coupons in a RecyclerView, one card per MyCouponBean.DataListBean. A card shows
 * the cover loaded by Picasso, the title, the coupon code and the creation date. The status text
 * reads as "copy" for unused coupons (State 0) and as "used" otherwise. Tapping the status text of
 * an unused coupon copies its code to the clipboard and shows a toast.
 */
package love.cosmo.android.ebook;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;

import org.wordpress.android.util.ToastUtils;

public class MyCouponAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Stored as given; the bind step and the holder's click handler both index into it by
     * position.
     */
    private final List<MyCouponBean.DataListBean> mDataList;

    public MyCouponAdapter(Context context, List<MyCouponBean.DataListBean> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponHolder couponHolder = (CouponHolder) holder;
        MyCouponBean.DataListBean dataListBean = mDataList.get(position);
        Picasso.with(mContext).load(dataListBean.ItemCover).into(couponHolder.ivCouponCover);
        couponHolder.tvCouponTitle.setText(dataListBean.Title);
        couponHolder.tvCouponCode.setText("阅读码: " + dataListBean.CouponNum);
        couponHolder.tvIsUsed.setText(dataListBean.State == 0 ? "复制" : "已使用");
        // CreateDate arrives wrapped, for example "/Date(1500000000000)/"; stripping "/", "(", ")"
        // and "Date" leaves "1500000000000" for parsing. Anything else left behind, such as a sign
        // or an offset other than digits, makes Long.parseLong throw.
        String dateStr = dataListBean.CreateDate.replace("/", "").replace("(", "").replace(")", "").replace("Date", "");
        couponHolder.tvTime.setText(timeStamp2Date(dateStr));
    }

    /**
     * Despite the parameter name, the number is read as milliseconds since the epoch, since
     * Date(long) takes milliseconds, and it is formatted in the device's default time zone. For
     * example, "0" gives 1970.01.01 in zones at or ahead of UTC.
     */
    public static String timeStamp2Date(String seconds) {
        String format = "yyyy.MM.dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.parseLong(seconds)));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        TextView tvCouponTitle;
        TextView tvCouponCode;
        ImageView ivCouponCover;
        TextView tvTime;
        TextView tvIsUsed;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is looked up at click time rather than at bind time, so a recycled
            // holder copies the code of the coupon it currently shows.
            tvIsUsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCouponBean.DataListBean dataListBean = mDataList.get(getPosition());
                    if (dataListBean.State == 0) {
                        copyTextToClip(dataListBean.CouponNum);
                        ToastUtils.showToast(mContext, "复制成功!");
                    }
                }
            });
        }

    }

    /**
     * Leading and trailing spaces are trimmed before the code goes on the clipboard; a null code
     * would throw here.
     */
    private void copyTextToClip(String content) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }
}
