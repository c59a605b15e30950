/*
 * Shows a horizontal pager of morning pictures around the MorningPic passed in the Intent, and
 * grows that list from a date-based web API. onCreate fetches a direction 0 batch for the
 * picture's day. loadPrevious then prepends a direction 1 batch, creates the adapter and positions
 * the pager, while initListeners wires the buttons and the page listener. As the user scrolls, the
 * listener compares each position with lastPage and fetches more four pages from either end:
 * earlier items rebuild the adapter and shift the current index, and later ones are appended in
 * place. Downloading writes the current picture off the main thread and reports back through
 * saveHandler.
 */
package love.cosmo.android.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MorningPic;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorningPicPagerActivity extends AppCompatActivity {

    private static final String SHARE_PATH = "api/live/share/";
    private static final String SHARE_SUCCESS_PATH = "api/live/shareSuccess/";

    /**
     * Endpoint for every picture request here. Each POST sends morningDate in millis and a
     * direction; batches for direction 0 are appended to pics, and batches for direction 1 go
     * before them.
     */
    public static final String MORNING_CHART_PATH = "api/home/morningChart/viewPage";

    @Bind(R.id.view_pager) UltraViewPager ultraViewPager;
    @Bind(R.id.image) ImageView mImageView;
    @Bind(R.id.btn_download) ImageView mBtnDownload;
    @Bind(R.id.btn_share) ImageView mBtnShare;
    @Bind(R.id.btn_back) ImageView mBtnBack;

    /**
     * Written by saveBitmap on the save thread and read by saveHandler on the main thread after
     * the save message arrives.
     */
    private File savedFile;

    /**
     * Holds the download target strongly. Picasso keeps targets only through weak references, so
     * without this field the target could be collected before the bitmap arrives.
     */
    private Target downloadTarget;

    private PicPagerAdapter adapter;

    private Context context;

    private MorningPic initialPic;
    /**
     * The pager's data. It stays one list object for the activity's life: prepends rebuild its
     * contents with clear and addAll rather than replacing the field.
     */
    private List<MorningPic> pics;

    private boolean isDragging = false;

    private boolean loadingNext = false;
    private boolean loadingPrevious = false;

    /**
     * Position last recorded by onPageScrolled; each new position is compared with it to tell
     * backward from forward scrolling.
     */
    private int lastPage = 0;

    /**
     * Each direction is re-armed only when the pager starts settling, so between settles at most
     * one position per direction is recorded in lastPage.
     */
    private boolean canLoadNext = true;
    private boolean canLoadPrevious = true;

    @SuppressLint("HandlerLeak")
    private Handler saveHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-null savedFile means saveBitmap finished; the scan makes the new JPEG visible
            // to the media store.
            if(savedFile!=null){
                CommonUtils.myToast(context,"保存成功");
                MediaScannerConnection.scanFile(context, new String[] {savedFile.getAbsolutePath()}, null, null);
            }else{
                CommonUtils.myToast(context,"保存失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morning_pic_pager);
        ButterKnife.bind(this);

        // The Intent must carry a MorningPic under pic, as MorningPicAdapter sends it; without it,
        // getMorningDate below throws.
        initialPic = (MorningPic) getIntent().getSerializableExtra("pic");

        context = this;
        pics = new ArrayList<>();

        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        // Each page gets 0.75 of the pager width so that neighbouring pages show at the sides, and
        // items are kept square.
        ultraViewPager.setMultiScreen(0.75f);
        ultraViewPager.setItemRatio(1.000);
        ultraViewPager.setPageTransformer(false,new com.tmall.ultraviewpager.transformer.UltraScaleTransformer());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialPic.getMorningDate());
        // Sets hour, minute and second to zero in the default time zone and keeps the date, but
        // the millisecond field still comes from morningDate. For 14:30:12.345 this yields
        // 00:00:00.345 of the same day.
        cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),0,0,0);

        Log.e("==========","========="+initialPic.getMorningDate()+"======="+cal.getTimeInMillis());

        RequestParams params=new RequestParams();
        params.addBodyParameter("morningDate",String.valueOf(cal.getTimeInMillis()));
        params.addBodyParameter("direction", "0");
        // Nothing is shown and no button has a listener until this request succeeds. On failure, a
        // nonzero status or a parse error, the screen stays empty.
        WebUtils.getPostResultString(params, MORNING_CHART_PATH, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String resultJson=response.result.toString();
                if(resultJson!=null) {
                    try {
                        JSONObject obj = new JSONObject(resultJson);
                        int sucess = obj.getInt("status");
                        if (sucess == 0) {
                            JSONArray dataList = obj.getJSONArray("dataList");
                            for(int i = 0;i<dataList.length();i++){
                                JSONObject json = dataList.getJSONObject(i);
                                MorningPic pic = new MorningPic(json);
                                pics.add(pic);
                            }
                            // loadPrevious only starts its request, so the listeners are attached
                            // right away, while the adapter appears only when that second response
                            // arrives.
                            loadPrevious(initialPic);
                            initListeners();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException requestError, String content) {
            }
        });
    }

    private void initListeners(){
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current index directly in pics, since the adapter is built from
                // pics.
                final MorningPic pic = pics.get(ultraViewPager.getCurrentItem());
                // Loads the full picture again by URL and writes it to storage once decoded; a
                // load failure only shows a toast.
                Picasso.with(context).load(pic.getUrl()).into(downloadTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Picasso delivers onBitmapLoaded on the main thread, so the file write
                        // moves to a new thread and its outcome is sent back through saveHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveBitmap(bitmap);
                                saveHandler.sendEmptyMessage(0);
                            }

                        }).start();
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        CommonUtils.myToast(context,"保存失败～，请检查网络");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                });
            }
        });

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MorningPic pic = pics.get(ultraViewPager.getCurrentItem());
                // Opens the share dialog for the current picture's URL; the listener ignores every
                // outcome.
                CommonUtils.showUMShareDialog_((Activity)context,pic.getUrl(),new UMShareListener() {
                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                    }

                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {

                    }
                });
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Drives loading near both ends. Each scroll callback compares position with lastPage.
        // While canLoadPrevious or canLoadNext is set, it records the new position once and starts
        // a fetch if that position is four pages from the matching end.
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(lastPage>position){
                    if(canLoadPrevious) {
                        loadingNext = false;
                        loadingPrevious = true;
                        Log.e("--------", "---------1");
                        canLoadPrevious = false;
                        lastPage = position;
                        // close to the start: prepend earlier pictures
                        if (position == 4) {
                            Log.e("--------", "---------3");
                            Calendar cal = Calendar.getInstance();
                            // The request uses the date of the first item in pics, truncated as in
                            // onCreate, with direction 1.
                            cal.setTimeInMillis(pics.get(0).getMorningDate());
                            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

                            Log.e("~~~~~~~~~~~","========="+initialPic.getMorningDate()+"======="+cal.getTimeInMillis());

                            RequestParams params = new RequestParams();
                            params.addBodyParameter("morningDate", String.valueOf(cal.getTimeInMillis()));
                            params.addBodyParameter("direction", "1");
                            WebUtils.getPostResultString(params, MORNING_CHART_PATH, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo response) {
                                    String resultJson = response.result.toString();
                                    if (resultJson != null) {
                                        try {
                                            JSONObject obj = new JSONObject(resultJson);
                                            int sucess = obj.getInt("status");
                                            if (sucess == 0) {
                                                List<MorningPic> tempPics = new ArrayList<>();
                                                JSONArray dataList = obj.getJSONArray("dataList");
                                                for (int i = 0; i < dataList.length(); i++) {
                                                    JSONObject json = dataList.getJSONObject(i);
                                                    MorningPic pic = new MorningPic(json);
                                                    tempPics.add(pic);
                                                }
                                                if (tempPics != null && tempPics.size() > 0) {
                                                    // The last returned item is dropped before the rest
                                                    // are placed in front of the current list.
                                                    tempPics.remove(tempPics.size() - 1);
                                                }
                                                int size = tempPics.size();
                                                tempPics.addAll(pics);
                                                pics.clear();
                                                pics.addAll(tempPics);
                                                // A new adapter is installed instead of a change
                                                // notification, so setCurrentItem must follow to
                                                // restore the position.
                                                adapter = new PicPagerAdapter(true, context, pics);
                                                ultraViewPager.setAdapter(adapter);
                                                // Keeps the view on the picture that was at index 4.
                                                // With 10 items returned and one dropped, 9 are
                                                // prepended, so that picture moves to 9 + 4 = 13.
                                                // lastPage follows so that the jump is not read as a
                                                // forward scroll.
                                                ultraViewPager.setCurrentItem(size + 4);
                                                lastPage = size + 4;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(HttpException requestError, String content) {
                                }
                            });
                        }
                    }
                }else if(lastPage<position){
                    // Forward scrolling mirrors the backward branch and records the position once
                    // per settle.
                    if(canLoadNext) {
                        loadingPrevious = false;
                        loadingNext = true;
                        Log.e("--------", "---------2");
                        canLoadNext = false;
                        lastPage = position;
                        // close to the end: append later pictures
                        if (position == pics.size() - 4) {
                            Log.e("--------", "---------4");
                            // Appends the batch that follows the last item. With 20 items, the
                            // fetch starts when a forward scroll is recorded at position 16.
                            loadNext(pics.get(pics.size() - 1));
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Fetches the selected picture, skipping the memory cache, into a target whose
                // callbacks are empty, so the bitmap is not kept here.
                final MorningPic pic = pics.get(position);
                Picasso.with(context).load(pic.getUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    }
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if(state==ViewPager.SCROLL_STATE_DRAGGING){
                    isDragging = true;
                }else{
                    isDragging = false;
                }
                // Settling re-arms both directions, so the next scroll can record a new lastPage.
                if(state==ViewPager.SCROLL_STATE_SETTLING){
                    loadingPrevious = loadingNext =  false;
                    canLoadNext = canLoadPrevious = true;
                }
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into love.cosmo.android under external storage,
     * named IMG_ followed by the current millis and .jpg. mkdir creates only that one folder. Runs
     * on the save thread, and saveHandler reads savedFile afterwards, which is null when the write
     * failed.
     */
    public void saveBitmap(Bitmap bitmap) {
        File filePath = new File(Environment.getExternalStorageDirectory()
                + "/love.cosmo.android");
        if(!filePath.exists()){
            // If the folder still does not exist, the FileOutputStream below throws
            // FileNotFoundException and savedFile is set to null.
            filePath.mkdir();
        }
        savedFile = new File(Environment.getExternalStorageDirectory()
                + "/love.cosmo.android" + "/IMG_"+System.currentTimeMillis()+".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            savedFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            savedFile = null;
        } finally {
            // A failure while closing also sets savedFile to null, so the handler reports the save
            // as failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    savedFile = null;
                }
            }
        }
    }

    /**
     * Fetches the direction 0 batch for the given picture's date, truncated as in onCreate, and
     * appends it to pics. It then notifies the pager's current adapter, so the items already in
     * the list, including the current one, keep their indices.
     */
    private void loadNext(MorningPic pic){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(pic.getMorningDate());
        cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),0,0,0);

        Log.e("------------","gggggggggggg"+initialPic.getMorningDate()+"gggggggggg"+cal.getTimeInMillis());

        RequestParams params=new RequestParams();
        params.addBodyParameter("morningDate",String.valueOf(cal.getTimeInMillis()));
        params.addBodyParameter("direction","0");
        WebUtils.getPostResultString(params, MORNING_CHART_PATH, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String resultJson=response.result.toString();
                if(resultJson!=null) {
                    try {
                        JSONObject obj = new JSONObject(resultJson);
                        int sucess = obj.getInt("status");
                        if (sucess == 0) {
                            JSONArray dataList = obj.getJSONArray("dataList");
                            for(int i = 0;i<dataList.length();i++){
                                JSONObject json = dataList.getJSONObject(i);
                                MorningPic pic = new MorningPic(json);
                                pics.add(pic);
                            }
                            // The adapter is reached through the inner ViewPager; an empty batch
                            // still triggers the notification.
                            ultraViewPager.getViewPager().getAdapter().notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException requestError, String content) {
            }
        });
    }

    /**
     * Fetches the direction 1 batch for the given picture's date and puts all of it before pics.
     * Unlike the scroll-time prepend, nothing is dropped and lastPage is not updated.
     */
    private void loadPrevious(MorningPic pic){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(pic.getMorningDate());
        cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),0,0,0);

        Log.e("~~~~~~~~~~~","========="+initialPic.getMorningDate()+"======="+cal.getTimeInMillis());

        RequestParams params = new RequestParams();
        params.addBodyParameter("morningDate", String.valueOf(cal.getTimeInMillis()));
        params.addBodyParameter("direction", "1");
        WebUtils.getPostResultString(params, MORNING_CHART_PATH, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String resultJson = response.result.toString();
                if (resultJson != null) {
                    try {
                        JSONObject obj = new JSONObject(resultJson);
                        int sucess = obj.getInt("status");
                        if (sucess == 0) {
                            List<MorningPic> tempPics = new ArrayList<>();
                            JSONArray dataList = obj.getJSONArray("dataList");
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject json = dataList.getJSONObject(i);
                                MorningPic pic = new MorningPic(json);
                                tempPics.add(pic);
                            }
                            int size = tempPics.size();
                            tempPics.addAll(pics);
                            pics.clear();
                            pics.addAll(tempPics);
                            // Called from onCreate, this is where the pager gets its first
                            // adapter.
                            adapter = new PicPagerAdapter(true, context, pics);
                            ultraViewPager.setAdapter(adapter);
                            // Lands on the last prepended item: with 7 items returned, that is
                            // index 6, just before the batch loaded in onCreate.
                            ultraViewPager.setCurrentItem(size - 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException requestError, String content) {
            }
        });
    }
}
