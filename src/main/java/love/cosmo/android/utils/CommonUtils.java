package love.cosmo.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.apache.http.message.BasicNameValuePair;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import love.cosmo.android.BuildConfig;
import love.cosmo.android.R;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.interfaces.MorningRecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.RecyclerGridVisibleCallBack;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.ViewStringCallBack;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Helpers shared by every screen: toasts, image setters, list paging, object strings, request
 * pairs, device facts, input checks, dialogs, share and navigation.
 */
public class CommonUtils {

    /**
     * Activities of a purchase flow, closed together by closeActivities once the payment is done.
     */
    public static List<Activity> activities = new ArrayList<>();

    private static final Gson GSON = new Gson();
    private static final Gson PLAIN_GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 11 digits starting with 1 and a second digit of 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Any 11 digits starting with 1, for numbers typed into forms (address, consultation).
     */
    private static final Pattern MOBILE_NEW = Pattern.compile("^1\\d{10}$");
    /**
     * Chinese characters, letters, digits, '_' and '-'; no spaces or other symbols.
     */
    private static final Pattern NICK = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\-]+$");
    /**
     * 6 to 15 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,15}$");
    /**
     * The four municipalities, whose region string starts with the city itself.
     */
    private static final String[] DIRECT_CITIES = {"北京", "上海", "天津", "重庆"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ---------------------------------------------------------------- toasts

    public static void myToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void myToast(Context context, int resId) {
        myToast(context, context.getString(resId));
    }

    /**
     * The app's own toast (R.layout.toast_cosmo), placed with its top at the middle of the given
     * view, usually the screen's root layout. Without a view it shows in the screen's centre.
     */
    public static void cosmoToast(Context context, View view, String text) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_cosmo, null);
        TextView textView = (TextView) toastView.findViewById(R.id.cosmo_toast_text);
        textView.setText(text);
        showToastView(context, view, toastView);
    }

    public static void cosmoToast(Context context, View view, int resId) {
        cosmoToast(context, view, context.getString(resId));
    }

    /**
     * The success toast of a booking request.
     */
    public static void cosmoToastTrue(Context context, View view) {
        cosmoToast(context, view, "预约成功");
    }

    /**
     * Three-line toast (R.layout.toast_cosmo_sign) after a sign-in: the days in a row, the
     * experience and the aimi gained.
     */
    public static void MyCosmoToast(Context context, View view, String days, String experience, String aimi) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_cosmo_sign, null);
        ((TextView) toastView.findViewById(R.id.cosmo_toast_sign_days)).setText(days);
        ((TextView) toastView.findViewById(R.id.cosmo_toast_sign_experience)).setText(experience);
        ((TextView) toastView.findViewById(R.id.cosmo_toast_sign_aimi)).setText(aimi);
        showToastView(context, view, toastView);
    }

    private static void showToastView(Context context, View anchor, View toastView) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (anchor != null && anchor.getHeight() > 0) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight() / 2);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    // ---------------------------------------------------------------- images

    /**
     * Shows the picture at url. A null or empty url clears the view, so a recycled row never
     * keeps the picture of another item.
     */
    public static void setWebDraweeImage(SimpleDraweeView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            draweeView.setImageURI((Uri) null);
        } else {
            draweeView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Shows a local picture: a uri string, or a plain file path, which gets "file://" in front.
     */
    public static void setDraweeImage(SimpleDraweeView draweeView, String path) {
        if (!TextUtils.isEmpty(path) && !path.contains("://")) {
            path = "file://" + path;
        }
        setWebDraweeImage(draweeView, path);
    }

    /**
     * Shows one of the app's own drawables through its res:// uri.
     */
    public static void setDraweeImage(SimpleDraweeView draweeView, int resId) {
        setWebDraweeImage(draweeView, "res://" + draweeView.getContext().getPackageName() + "/" + resId);
    }

    /**
     * Popup advert picture; shown like any web picture.
     */
    public static void setDraweeImg(SimpleDraweeView draweeView, String url) {
        setWebDraweeImage(draweeView, url);
    }

    /**
     * Large goods cover; shown like any web picture.
     */
    public static void setDraweeImageLarge(SimpleDraweeView draweeView, String url) {
        setWebDraweeImage(draweeView, url);
    }

    /**
     * Zoomable picture of the big-picture pagers.
     */
    public static void setWebPhotoDrawee(PhotoDraweeView photoDraweeView, String url) {
        if (!TextUtils.isEmpty(url)) {
            photoDraweeView.setPhotoUri(Uri.parse(url));
        }
    }

    /**
     * The V badge of a user's identity: 1 blue, 2 and 3 yellow, anything else hidden.
     */
    public static void setUserVImage(ImageView imageView, int identity) {
        switch (identity) {
            case 1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_v_blue);
                break;
            case 2:
            case 3:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_v_yellow);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    public static void setUserVImage(int identity, ImageView imageView) {
        setUserVImage(imageView, identity);
    }

    /**
     * A 50x50 swatch of the colour, given as "#rrggbb" (the '#' may be left out) or "#aarrggbb".
     */
    public static Bitmap getBitmapFromColor(String color) {
        if (color != null && !color.startsWith("#")) {
            color = "#" + color;
        }
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(color));
        return bitmap;
    }

    /**
     * Height = the view's own width x proportion (height / width). Before the view has been laid
     * out its width is 0, so the height is set once it has one.
     */
    public static void setViewHeightByWidth(final View view, final double proportion) {
        if (view.getWidth() > 0) {
            setViewHeight(view, (int) (view.getWidth() * proportion));
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getWidth() > 0) {
                        setViewHeight(view, (int) (view.getWidth() * proportion));
                    }
                }
            });
        }
    }

    /**
     * Height = screen width x proportion, for views that span the screen.
     */
    public static void setViewHeightByScreenWidth(View view, double proportion) {
        setViewHeight(view, (int) (ScreenUtils.getScreenW() * proportion));
    }

    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    // ---------------------------------------------------------------- lists

    /**
     * Calls loadMore once when the last item comes into view while scrolling down. It calls again
     * after the list has grown, or after the user has scrolled away from the end and back.
     */
    public static void setRecyclerViewLoadMoreCallBack(Context context, RecyclerView recyclerView,
                                                       final RecyclerLoadMoreCallBack callBack) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(null, callBack));
    }

    /**
     * Same as setRecyclerViewLoadMoreCallBack, but nothing is loaded while the refresh layout is
     * refreshing (page 1 is being fetched again).
     */
    public static void setRecyclerViewLoadMoreCallBack_News(Context context, RecyclerView recyclerView,
                                                            SwipeRefreshLayout refreshLayout,
                                                            final RecyclerLoadMoreCallBack callBack) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(refreshLayout, callBack));
    }

    /**
     * Paging as setRecyclerViewLoadMoreCallBack, plus the action bar of a page with a tall header:
     * as the list scrolls over the header's height the bar background and its second back button
     * fade in, and the header text and the finish circle, text and mark fade out.
     */
    public static void setRecyclerViewLoadMoreCallBackActionBarNews_(Context context, RecyclerView recyclerView,
                                                                     final View actionBarBackground,
                                                                     final View header,
                                                                     final View headerText,
                                                                     final View finishCircle,
                                                                     final View finishText,
                                                                     final View finishCircleFinish,
                                                                     final View backTwo,
                                                                     final RecyclerLoadMoreCallBack callBack) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(null, callBack) {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int headerHeight = Math.max(1, header.getHeight());
                float ratio = Math.min(1f, Math.max(0f, (float) rv.computeVerticalScrollOffset() / headerHeight));
                actionBarBackground.setAlpha(ratio);
                backTwo.setAlpha(ratio);
                headerText.setAlpha(1 - ratio);
                finishCircle.setAlpha(1 - ratio);
                finishText.setAlpha(1 - ratio);
                finishCircleFinish.setAlpha(1 - ratio);
            }
        });
    }

    /**
     * Paging both ways: loadUpMore when the end comes into view while scrolling down, loadDownMore
     * when the first item comes into view while scrolling up. The caller's own locks keep a
     * request from starting twice.
     */
    public static void setMorningRecyclerViewLoadMoreCallBack(Activity activity, RecyclerView recyclerView,
                                                              final MorningRecyclerLoadMoreCallBack callBack) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                int count = manager == null ? 0 : manager.getItemCount();
                if (count == 0) {
                    return;
                }
                if (dy > 0 && getLastVisiblePosition(manager) >= count - 1) {
                    callBack.loadUpMore();
                } else if (dy < 0 && getFirstVisiblePosition(manager) == 0) {
                    callBack.loadDownMore();
                }
            }
        });
    }

    /**
     * Paging as setRecyclerViewLoadMoreCallBack; in addition, each time the list comes to rest
     * the first and last visible positions go to gridCallBack (advert impressions).
     */
    public static void setAdvertRecyclerViewLoadMoreCallBack(Context context, RecyclerView recyclerView,
                                                             final RecyclerLoadMoreCallBack callBack,
                                                             final RecyclerGridVisibleCallBack gridCallBack) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(null, callBack) {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null) {
                    int first = getFirstVisiblePosition(manager);
                    int last = getLastVisiblePosition(manager);
                    if (first >= 0 && last >= first) {
                        gridCallBack.gridVisibleCallBack(first, last);
                    }
                }
            }
        });
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private final SwipeRefreshLayout mRefreshLayout;
        private final RecyclerLoadMoreCallBack mCallBack;
        /**
         * Item count when loadMore was last called at the end, or -1 once the end is left.
         */
        private int mCalledAtCount = -1;

        LoadMoreScrollListener(SwipeRefreshLayout refreshLayout, RecyclerLoadMoreCallBack callBack) {
            mRefreshLayout = refreshLayout;
            mCallBack = callBack;
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            RecyclerView.LayoutManager manager = rv.getLayoutManager();
            if (manager == null) {
                return;
            }
            int count = manager.getItemCount();
            boolean atEnd = count > 0 && getLastVisiblePosition(manager) >= count - 1;
            if (!atEnd) {
                mCalledAtCount = -1;
                return;
            }
            if (dy > 0 && count != mCalledAtCount
                    && (mRefreshLayout == null || !mRefreshLayout.isRefreshing())) {
                mCalledAtCount = count;
                mCallBack.loadMore();
            }
        }
    }

    private static int getLastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    private static int getFirstVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int first = Integer.MAX_VALUE;
            for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
                if (position != RecyclerView.NO_POSITION) {
                    first = Math.min(first, position);
                }
            }
            return first == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : first;
        }
        return RecyclerView.NO_POSITION;
    }

    // ---------------------------------------------------------------- object strings

    /**
     * The object as JSON (Gson), the form in which objects travel in Intent extras and
     * preferences. getObjFromString reads it back.
     */
    public static String getStringFromObj(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Reads a string made by getStringFromObj. Null when the string is null or not of that class.
     */
    public static Object getObjFromString(String str, Class<?> clazz) {
        if (str == null) {
            return null;
        }
        try {
            return GSON.fromJson(str, clazz);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    /**
     * Reads a JSON array made by getStringFromObj from a list. An empty list for a null or empty
     * string.
     */
    public static <T> List<T> stringToArray(String str, Class<T[]> clazz) {
        T[] array = GSON.fromJson(str, clazz);
        if (array == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(array);
    }

    public static Topic getTopicFromString(String str) {
        return (Topic) getObjFromString(str, Topic.class);
    }

    // ---------------------------------------------------------------- request pairs

    public static BasicNameValuePair getWebParamsPair(String key, String value) {
        return new BasicNameValuePair(key, value);
    }

    public static BasicNameValuePair getWebParamsPair(String key, int value) {
        return new BasicNameValuePair(key, String.valueOf(value));
    }

    public static BasicNameValuePair getWebParamsPair(String key, long value) {
        return new BasicNameValuePair(key, String.valueOf(value));
    }

    public static BasicNameValuePair getWebParamsPair(String key, double value) {
        return new BasicNameValuePair(key, String.valueOf(value));
    }

    /**
     * A list travels as one field holding a JSON array of strings, written without escaping '/'
     * or '=', e.g. ["http://host/a.jpg","http://host/b.jpg"].
     */
    public static BasicNameValuePair getWebParamsPair(String key, List<String> values) {
        return new BasicNameValuePair(key, values == null ? null : PLAIN_GSON.toJson(values));
    }

    // ---------------------------------------------------------------- device facts

    /**
     * A stable id of this device: a name-based UUID of the Android id, or, where there is none, a
     * random UUID made once and kept in the "key_sp_device" preferences.
     */
    public static String getDeviceUUID(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        SharedPreferences sp = context.getSharedPreferences("key_sp_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * versionName of the installed package, or the build's when the package manager has none.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName != null) {
                return versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * MAC address of wlan0; "02:00:00:00:00:00" (what Android answers apps since 6.0) when it
     * can't be read.
     */
    public static String getMac(Context context) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address != null && address.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Settings.Secure.ANDROID_ID, "" when there is none.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The IMEI, "" when the system refuses it (no permission, or Android 10 and later).
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return "";
        }
    }

    /**
     * The active network: "wifi", "2g", "3g", "4g", "5g", "mobile" (another mobile type) or
     * "none".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "none";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // ---------------------------------------------------------------- checks

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * Looser form check for numbers typed into forms: 11 digits starting with 1.
     */
    public static boolean isMobileNumberNew(String number) {
        return number != null && MOBILE_NEW.matcher(number).matches();
    }

    /**
     * Chinese characters, letters, digits, '_' and '-' only. Length is checked by the callers.
     */
    public static boolean isNickFormat(String nick) {
        return nick != null && NICK.matcher(nick).matches();
    }

    /**
     * 6 to 15 characters, letters and digits only.
     */
    public static boolean isPasswordFormat(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * True for Beijing, Shanghai, Tianjin and Chongqing (with or without "市").
     */
    public static boolean isDirectCity(String city) {
        if (city == null) {
            return false;
        }
        for (String directCity : DIRECT_CITIES) {
            if (city.equals(directCity) || city.equals(directCity + "市")) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- dialogs and share

    /**
     * Shares a web page: the share board of WeChat, Moments, Weibo and QQ opens, and the chosen
     * platform gets the page with its title, text and thumbnail. type names what is shared (4
     * article, 7 goods, 8 invitation or discount, 11 community post, 14 VIP); topic, where not
     * empty, is put in front of the text as a "#topic#" tag.
     */
    public static void showUMShareDialog(Activity activity, int type, String topic, String title, String text,
                                         String image, String url, UMShareListener listener) {
        LogUtils.e("share type:" + type + " url:" + url);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(TextUtils.isEmpty(topic) ? text : "#" + topic + "#" + text);
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, image));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setCallback(listener)
                .open();
    }

    /**
     * Shares a picture alone through the same share board.
     */
    public static void showUMShareDialog_(Activity activity, String image, UMShareListener listener) {
        UMImage umImage = new UMImage(activity, image);
        new ShareAction(activity)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setCallback(listener)
                .open();
    }

    /**
     * A message with one confirm button, which runs listener (may be null) and closes.
     */
    public static void showConfirmHintDialog(Context context, boolean cancelable, int messageId,
                                             DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, listener)
                .show();
    }

    /**
     * A question with confirm (runs listener) and cancel (only closes).
     */
    public static void showConfirmCancelHintDialog(Context context, int messageId,
                                                   DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showConfirmCancelHintDialog(Context context, int titleId, int messageId,
                                                   DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * One-line input, filled with text and hinted with hintId. Confirm hands the trimmed input
     * and the input view to callBack; an empty input instead shows the hint as a toast on
     * container.
     */
    public static void showSingleEditDialog(final Context context, final View container, final int hintId,
                                            String text, final ViewStringCallBack callBack) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hintId);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        new AlertDialog.Builder(context)
                .setView(editText)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(input)) {
                            cosmoToast(context, container, hintId);
                        } else {
                            callBack.callBack(editText, input);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // ---------------------------------------------------------------- navigation

    /**
     * Starts from any Context; outside an Activity the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * For result when context is an Activity; otherwise started as startActivityFromContext does
     * and no result comes back.
     */
    public static void startActivityForResultFromContext(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivityFromContext(context, intent);
        }
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every activity added by addActivity and empties the list.
     */
    public static void closeActivities() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    // ---------------------------------------------------------------- text, keyboard and time

    /**
     * Chosen text is yellow, other text grey.
     */
    public static void makeTextChosen(Context context, TextView textView, boolean chosen) {
        textView.setTextColor(context.getResources().getColor(chosen ? R.color.cosmo_yellow_1 : R.color.cosmo_grey_5));
    }

    /**
     * As makeTextChosen, and chosen text is bold as well.
     */
    public static void makeTextChosenNew(Context context, TextView textView, boolean chosen) {
        makeTextChosen(context, textView, chosen);
        textView.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void hideKeyboard(IBinder token, Context context) {
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when v is an input field and the touch lies outside it, so the keyboard should go.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A millisecond timestamp as the lists show it: "刚刚" under a minute, "N分钟前" under an hour,
     * "N小时前" under a day, "昨天 HH:mm" on the day before, "MM-dd HH:mm" earlier this year and
     * "yyyy-MM-dd" before that. A future time reads "刚刚"; a string that is not a number is shown
     * as it is, and null as "".
     */
    public static String convertTimestamp(Context context, String timestamp) {
        if (timestamp == null) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return timestamp;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date date = new Date(time);
        if (time >= today.getTimeInMillis() - DAY) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Greeting for the hour now: 早上好 from 5 to 11, 中午好 to 13, 下午好 to 18, else 晚上好.
     */
    public static String getDateWelcomeStr(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 11) {
            return "早上好";
        } else if (hour >= 11 && hour < 13) {
            return "中午好";
        } else if (hour >= 13 && hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }
}
