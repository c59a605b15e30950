/*
 * Backs a RecyclerView of photo posts with a single row layout, which onBindViewHolder reshapes by
 * position into an add-photo row, a photo row or a footer. getItemCount and the one-row TYPE_ME
 * offset decide which list element a position maps to. Before each comparison, setPreviousDate
 * rebuilds the row-above date from mPhotoList, so the choice to hide a repeated label does not
 * depend on the order rows are bound in. isToday and toDate parse date strings with per-thread
 * SimpleDateFormat instances. Tapping a photo row opens CommunityDetailActivity with that photo's
 * uuid.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SmallShowListFragment;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.User;
import love.cosmo.android.show.adapter.FourGridLayout;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;
import love.cosmo.android.utils.ScreenUtils;
import love.cosmo.android.web.WebPhoto;

/**
 * Lists a user's photos grouped by date. With TYPE_ME, row 0 is an "add photo" row. The last row
 * is always a footer showing the user's creation date. A day/month label shows only when a row's
 * date differs from the row above it.
 */
public class MyShowRecyclerAdapter extends RecyclerView.Adapter<MyShowRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Photo> mPhotoList;
    private WebPhoto mWebPhoto;
    /**
     * Chooses the row scheme. TYPE_ME puts the add-photo row at position 0 and shifts every photo
     * index by one.
     */
    private int mType;
    /**
     * Static, so shared by every adapter instance. Set by setPreviousDate to the date of the row
     * above the row being bound, which that row compares against.
     */
    public static String previousDayStr = "";
    public static String previousMonthStr = "";

    /**
     * Leaves mType at its default 0 and mUser null, and the footer branch reads mUser.
     */
    public MyShowRecyclerAdapter(Context context, List<Photo> photoList) {
        mContext = context;
        mPhotoList = photoList;
        mWebPhoto = new WebPhoto(mContext);
    }

    /**
     * Source of the footer's date. Only the four-argument constructor sets it.
     */
    private User mUser;

    public MyShowRecyclerAdapter(Context context, List<Photo> photoList, int type, User user) {
        mContext = context;
        mPhotoList = photoList;
        mType = type;
        mWebPhoto = new WebPhoto(mContext);
        mUser = user;
    }

    /**
     * Takes the date part before the first space and splits it on "-". For a string shaped
     * "YYYY-MM-DD hh:mm:ss" that gives [YYYY, MM, DD], and index 2 is returned. Fewer than three
     * parts, such as a bare millisecond number, give "".
     */
    private String getDayFromTime(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        String[] times = createTime.split(" ")[0].split("-");
        if (times.length >= 3) {
            return times[2];
        }
        return "";
    }

    /**
     * Same split as getDayFromTime, but index 1 is returned as the month.
     */
    private String getMonthFromTime(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }

        String[] times = createTime.split(" ")[0].split("-");
        if (times.length >= 3) {
            return times[1];
        }
        return "";
    }


    /**
     * Sets previousDayStr and previousMonthStr to the date of the row at this position: today for
     * the add-photo row, the photo's converted date for a photo row, "" above the first row.
     */
    private void setPreviousDate(int position) {
        // Example for TYPE_ME: position 3 gives index 2, the photo shown at row 3. For position 0,
        // index is -1 and the add-photo row's date of today is used. For TYPE_USER, position -1
        // gives "", so the first photo row always shows its label.
        int index = mType == SmallShowListFragment.TYPE_ME ? position - 1 : position;
        String date = index >= 0 ? DateUtils.timeStamp2Date("" + mPhotoList.get(index).getCreateTime(), null)
                : position == 0 ? DateUtils.timeStamp2Date("" + System.currentTimeMillis(), null) : "";
        // Chars 8–9 and 5–6 are taken as the day and month. A converted string shorter than 10
        // chars leaves both empty, so the next row's label is shown.
        previousDayStr = date.length() >= 10 ? date.substring(8, 10) : "";
        previousMonthStr = date.length() >= 10 ? date.substring(5, 7) : "";
    }

    /**
     * Called on every bind because a recycled holder keeps the height of whatever row it last
     * showed. Add-photo and photo rows use 100 dp and the footer uses 40 dp, converted to pixels.
     */
    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtils.dp2px(height);
        view.setLayoutParams(params);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so any holder can be rebound as any row kind. That is why each
        // branch resets visibility, height, text and listeners.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_show, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.mPicDrawee.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Add-photo row. The plus image goes in the single-image view and opens the image picker
        // on tap.
        if (mType == SmallShowListFragment.TYPE_ME && position == 0) {
            holder.mDayText.setText(R.string.today);
            holder.mMonthText.setText("");
            holder.mContentText.setText("");
            holder.mPicDrawee.setVisibility(View.GONE);
            holder.simpleDraweeView.setVisibility(View.VISIBLE);

            CommonUtils.setWebDraweeImage(holder.simpleDraweeView,"res://" + mContext.getPackageName() + "/" + R.mipmap.addphoto);
            holder.mFirstOpenView.setVisibility(View.INVISIBLE);
            setHeight(holder.mRootView, 100);
            holder.mDayText.setVisibility(View.VISIBLE);
            holder.mMonthText.setVisibility(View.VISIBLE);
            holder.showMoreNum.setVisibility(View.GONE);
            // Clears a detail-page listener left on the root from a photo row this holder showed
            // before.
            holder.mRootView.setOnClickListener(null);
            // Today, the date setPreviousDate gives for this row, so the first photo row from today
            // shows no repeated label. Calendar.MONTH is zero-based, hence +1.
            previousDayStr = Calendar.getInstance().get(Calendar.DATE) + "";
            previousMonthStr = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";

            // Pads the day and month to two digits to match the "dd" and "MM" values they are compared with.
            if (Integer.parseInt(previousDayStr) < 10) {
                previousDayStr = "0" + previousDayStr;
            }
            if (Integer.parseInt(previousMonthStr) < 10) {
                previousMonthStr = "0" + previousMonthStr;
            }
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppUtils.jumpToShowImagePickerActivity(mContext);
                }
            });


        } else if (position == getItemCount() - 1) {

            // Footer row: shows the first-open view and the user's creation date, labelled only
            // when it differs from the last photo's date.
            holder.mFirstOpenView.setVisibility(View.VISIBLE);
            holder.mPicDrawee.setVisibility(View.INVISIBLE);
            holder.simpleDraweeView.setVisibility(View.INVISIBLE);
            setHeight(holder.mRootView, 40);
            holder.mRootView.setOnClickListener(null);
            holder.mContentText.setText("");
            // userCreateTime is cut directly with substring, while createTimeStr goes through the
            // "-" split. A null creation time becomes the string "null" there, and both split
            // parts come out as "".
            String userCreateTime = mUser.getCreateTime();

            String createTimeStr = "" + mUser.getCreateTime();
            Log.e("@@@creatTimeUser@@@", createTimeStr);
            String createDay = getDayFromTime(createTimeStr);
            String createMonth = getMonthFromTime(createTimeStr);
            // The row above is the last photo. For TYPE_ME with no photos it is the add-photo row,
            // so the footer is compared against today.
            setPreviousDate(position - 1);
            if (!createDay.equals(previousDayStr) || !createMonth.equals(previousMonthStr)) {
                holder.mDayText.setVisibility(View.VISIBLE);
                holder.mMonthText.setVisibility(View.VISIBLE);
                try {
                    // On "yyyy-MM-dd HH:mm:ss", chars 8–9 give "dd" and chars 5–6 give "MM". A
                    // shorter string throws; the exception is swallowed, so the recycled text stays.
                    holder.mDayText.setText(userCreateTime.substring(8, 10));
                    holder.mMonthText.setText("/" + userCreateTime.substring(5, 7));
                    Log.e("###", "走这了1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.mDayText.setVisibility(View.GONE);
                holder.mMonthText.setVisibility(View.GONE);
            }
            if (position != 0) {
                previousDayStr = createDay;
                previousMonthStr = createMonth;
            }

        } else {
            // Photo row. The TYPE_ME branch shifts the position by one to skip the add-photo row.
            holder.mFirstOpenView.setVisibility(View.INVISIBLE);
            setHeight(holder.mRootView, 100);
            Photo photo;
            if (mType == SmallShowListFragment.TYPE_ME) {
                photo = mPhotoList.get(position - 1);
            } else {
                photo = mPhotoList.get(position);
            }
            final Photo photoShow = photo;
            // 获取日期和月份
            if (photo != null) {
                String createTimeStr = "" + photo.getCreateTime();
                Log.e("###createTime", createTimeStr);
                String createDay = getDayFromTime(createTimeStr);
                String createMonth = getMonthFromTime(createTimeStr);

                // The millisecond value is converted, and its dd and MM replace the split results.
                // If the converted string is shorter than 10 chars, substring throws and the split
                // values stay.
                String date = DateUtils.timeStamp2Date(createTimeStr,null);
                try {
                    createDay = date.substring(8, 10);
                    createMonth = date.substring(5, 7);
                    Log.e("###createDay", createDay);
                    Log.e("###createMonth", createMonth);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("###date", date);
                setPreviousDate(position - 1);
                Log.e("###previousDayStr", previousDayStr);
                Log.e("###previousMonthStr", previousMonthStr);

                if (!createDay.equals(previousDayStr) || !createMonth.equals(previousMonthStr)) {
                    holder.mDayText.setVisibility(View.VISIBLE);
                    holder.mMonthText.setVisibility(View.VISIBLE);
                    // isToday parses createTimeStr itself, not the converted date. A value that is
                    // not in "yyyy-MM-dd HH:mm:ss" form yields false, and the numeric day/month
                    // label is shown.
                    if (isToday(createTimeStr)) {
                        // TYPE_ME leaves today's label blank because the add-photo row above
                        // already reads today. Other types show "今天" ("today").
                        if (mType == SmallShowListFragment.TYPE_ME) {
                            holder.mDayText.setText("");
                            holder.mMonthText.setText("");
                        } else {
                            holder.mDayText.setText("今天");
                            holder.mMonthText.setText("");
                        }
                    } else {
                        holder.mDayText.setText(createDay);
                        holder.mMonthText.setText("/" + createMonth);
                        Log.e("###", "走这了2");
                    }
                } else {
                    holder.mDayText.setVisibility(View.GONE);
                    holder.mMonthText.setVisibility(View.GONE);

                }


                // Cuts each thumbnail URL at its first "@" and writes it back into the
                // ShowSinglePhoto, so the list entry itself changes. Example: "x.jpg@200w" becomes
                // "x.jpg". Later binds find no "@" and leave it as is.
                List<ShowSinglePhoto> urlList = photo.getUrlList();
                if (urlList != null) {
                    for (int i = 0; i < urlList.size(); i++) {
                        ShowSinglePhoto singlePhoto = urlList.get(i);
                        String urlThumb = singlePhoto.getUrlThumb();
                        if (urlThumb.contains("@")) {
                            String substring = urlThumb.substring(0, urlThumb.indexOf("@"));
                            singlePhoto.setUrlThumb(substring);
                        }
                    }
                    // Zero images hide all image views. One image uses the single view, made
                    // non-clickable so the add-photo picker listener from a recycled holder is
                    // gone. Two or more use the grid. From three on, a count label appears, e.g. 5
                    // images show "共5张" ("5 in total").
                    if (urlList.size() == 0) {
                        holder.mPicDrawee.setVisibility(View.GONE);
                        holder.simpleDraweeView.setVisibility(View.GONE);
                        holder.showMoreNum.setVisibility(View.GONE);
                    } else if (urlList.size() == 1) {
                        holder.mPicDrawee.setVisibility(View.GONE);
                        holder.simpleDraweeView.setVisibility(View.VISIBLE);
                        holder.showMoreNum.setVisibility(View.GONE);

                        CommonUtils.setWebDraweeImage(holder.simpleDraweeView,urlList.get(0).getUrlThumb());
                        holder.simpleDraweeView.setOnClickListener(null);
                        holder.simpleDraweeView.setClickable(false);
                    } else {
                        holder.mPicDrawee.setVisibility(View.VISIBLE);
                        holder.simpleDraweeView.setVisibility(View.GONE);
                        holder.mPicDrawee.setImagesData(mContext, photo, urlList);
                        if (urlList.size() >= 3) {
                            holder.showMoreNum.setVisibility(View.VISIBLE);
                            holder.showMoreNum.setText("共" + urlList.size() + "张");
                        } else {
                            holder.showMoreNum.setVisibility(View.GONE);
                        }
                    }
                }
                // Updated even when the labels were hidden; the next row still compares against the
                // row above it, which setPreviousDate sets.
                previousDayStr = createDay;
                previousMonthStr = createMonth;

                holder.mContentText.setText(photo.getTitle());
            }

            if (mType == SmallShowListFragment.TYPE_ME && position > 0) {
                holder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
            }

            // 查看详情
            if ((mType == SmallShowListFragment.TYPE_ME && position > 0) || (mType == SmallShowListFragment.TYPE_USER)) {

                // photoShow is the final copy of this bind's photo, so a tap opens the detail page
                // for the photo shown now.
                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("uuid", photoShow.getUuid());
                        mContext.startActivity(intent);
                    }
                });

            }

        }

    }

    @Override
    public int getItemCount() {
        // 自己的日志多一个
        if (mType == SmallShowListFragment.TYPE_ME) {
            // Example: TYPE_ME with 3 photos gives 5 rows: add-photo at 0, photos at 1–3, footer
            // at 4. Other types add only the footer.
            return mPhotoList.size() + 2;
        }

        return mPhotoList.size() + 1;
    }


    /**
     * 判断是否是今天
     *
     * @param sdate
     * @return boolean
     */
    public static boolean isToday(String sdate) {
        // Both dates are formatted as "yyyy-MM-dd" and compared as strings, so any time on the
        // current calendar day in the default time zone matches. A string that fails to parse
        // gives false.
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting. A ThreadLocal gives each
     * thread its own instance for these static methods.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 将字符串转为时间类型
     *
     * @param sdate
     * @return Date
     */
    public static Date toDate(String sdate) {
        // An unparseable string returns null instead of throwing, and isToday relies on that null
        // check.
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * All eight fields are filled by the generated view binder during construction, before
     * onBindViewHolder reads them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;

        TextView mDayText;

        TextView mMonthText;

        FourGridLayout mPicDrawee;

        TextView mContentText;

        View mFirstOpenView;

        SimpleDraweeView simpleDraweeView;

        TextView showMoreNum;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
