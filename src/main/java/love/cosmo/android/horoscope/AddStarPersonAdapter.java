/*
 * Binds a list of CeceUserInfo entries to rows of the item_my_friend layout, showing avatar, name,
 * gender icon, birth date, birth province and country, and star. intentType picks the row mode: 1
 * shows a buy control and makes a tap open HoroscopePayActivity with the entry, reportType and
 * price, while any other value shows an edit control that opens InfoTestActivity for the entry.
 * Long presses go to the OnItemLongClick set by the owner. The list is held by reference, so the
 * owner changes it and then calls notifyDataSetChanged.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.CommonUtils;

public class AddStarPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CeceUserInfo> mCeceUserInfos;

    private OnItemLongClick mOnItemLongClick;


    /**
     * Row mode and payment details, set by the owning activity before rows are bound and copied
     * into the payment screen's extras.
     */
    private int intentType = 0;
    private String reportType = "";
    private double price = 0;

    public AddStarPersonAdapter(Context context,List<CeceUserInfo> ceceUserInfos) {
        this.mContext = context;
        this.mCeceUserInfos = ceceUserInfos;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the row itself while the parent's layout
        // params still apply.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        final CeceUserInfo ceceUserInfo = mCeceUserInfos.get(position);
        // Alternating backgrounds: position 0 is grey, 1 white, 2 grey, and so on.
        myViewHolder.mItemFriendRootView.setBackgroundResource(position % 2 == 1 ? R.color.white : R.color.cosmo_grey_1);

        // Compares with the literal for male; any other value, including null, shows the female
        // icon.
        myViewHolder.mItemFriendGenderImage.setImageResource("男".equals(ceceUserInfo.getGender()) ? R.drawable.icon_male :
                R.drawable.icon_female);

        CommonUtils.setWebDraweeImage(myViewHolder.mItemFriendAvatarDrawee, ceceUserInfo.getAvatar());

        myViewHolder.mItemFriendNickText.setText(ceceUserInfo.getUserName());
        Calendar calendar = Calendar.getInstance();
        // Birth time is in epoch milliseconds and is shown as yyyy.MM.dd in the device's default
        // time zone.
        calendar.setTimeInMillis(ceceUserInfo.getBirthTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String time = sdf.format(calendar.getTime());
        myViewHolder.mMyFriendFocusText.setText(time);
        myViewHolder.mItemFriendRegionText.setText(ceceUserInfo.getBirthProvince() + " " + ceceUserInfo.getBirthCountry());
        myViewHolder.mMyFriendFansText.setText(ceceUserInfo.getStar());
        myViewHolder.mItemFriendAddImage.setVisibility(View.GONE);

        myViewHolder.mItemFriendRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // setOnItemLongClick must have been called before rows are long-pressed; returning
                // true consumes the press so no click follows.
                mOnItemLongClick.onItemLongClick(ceceUserInfo);
                return true;
            }
        });

        myViewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit form receives its data as a nested bundle under "intentInfo", with
                // intentType 1 and the entry under "ceceInfo", unlike the payment screen, which
                // gets flat extras.
                Intent intent = new Intent(mContext,InfoTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 1);
                bundle.putSerializable("ceceInfo", ceceUserInfo);
                intent.putExtra("intentInfo", bundle);
                mContext.startActivity(intent);
            }
        });


        // Buy mode hides the edit control and makes a tap on the whole row go to payment.
        if (intentType == 1) {
            myViewHolder.mEdit.setVisibility(View.GONE);
            myViewHolder.mItemBuy.setVisibility(View.VISIBLE);

            myViewHolder.mItemFriendRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HoroscopePayActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ceceInfo", ceceUserInfo);
                    bundle.putString("reportType", reportType);
                    bundle.putDouble("price", price);
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);

                }
            });
        }else{
            myViewHolder.mItemBuy.setVisibility(View.GONE);
            myViewHolder.mEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (mCeceUserInfos != null) ? mCeceUserInfos.size() : 0;
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {

        this.mOnItemLongClick = onItemLongClick;
    }

    /**
     * Holder whose fields are filled by the generated binder when it is constructed.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_friend_avatar_drawee)
        SimpleDraweeView mItemFriendAvatarDrawee;
        @Bind(R.id.item_friend_v_image)
        ImageView mItemFriendVImage;
        @Bind(R.id.item_friend_nick_text)
        TextView mItemFriendNickText;
        @Bind(R.id.item_friend_gender_image)
        ImageView mItemFriendGenderImage;
        @Bind(R.id.item_friend_region_text)
        TextView mItemFriendRegionText;
        @Bind(R.id.my_friend_fans_text)
        TextView mMyFriendFansText;
        @Bind(R.id.my_friend_focus_text)
        TextView mMyFriendFocusText;
        @Bind(R.id.item_friend_add_image)
        ImageView mItemFriendAddImage;
        @Bind(R.id.item_friend_root_view)
        RelativeLayout mItemFriendRootView;
        @Bind(R.id.edit)
        View mEdit;
        @Bind(R.id.item_friend_buy)
        View mItemBuy;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * AddStarPersonActivity uses this to confirm and delete the long-pressed entry.
     */
    public interface OnItemLongClick{

        public void onItemLongClick(final CeceUserInfo ceceUserInfo);
    }
}
