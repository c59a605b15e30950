/*
 * Shows a full-screen dialog with today's picture from the server, a sign-in area, and buttons to
 * save, share, browse past pictures or close. onCreate binds the views and then runs loadView,
 * initView and refreshView in that order. loadView fetches the picture's id and URL and hands the
 * URL to Picasso; the Target's callback fills mBitmap and the image view. The save button does
 * nothing until mBitmap is set; once it is, saveBitmap runs on a new thread and leaves
 * mMyCaptureFile set or null. The worker then messages mHandler, which reads that field to report
 * the outcome.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import love.cosmo.android.R;
import love.cosmo.android.customui.CircleTransform;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MorningDialog extends Dialog {
    /**
     * Endpoint path posted to with empty parameters; a status 0 reply carries the picture's id and
     * url under "data".
     */
    private static final String IMAGE_URL = "api/home/morningChart/today";
    private static final String MORNING_SHARE_URL = "api/live/share/";
    private static final String MORNING_SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    private Context mContext;
    private ImageView mMorningImage;
    private Bitmap mBitmap;
    private TextView mClickText;
    private View mClickLayout;
    private ImageView mHeadView;
    private ImageView mMorningDownloadBtn;
    private ImageView mMorningShareBtn;
    private ImageView mMorningCalendarBtn;
    private ImageView dialogBack;
    /**
     * Picture URL from the loadView reply, also given to the share dialog; null until that reply
     * arrives.
     */
    private String mUrl;
    /**
     * Reset to 0 in onCreate and then set to the id in the loadView reply.
     */
    private long mId;
    /**
     * Written by the save worker thread and read by mHandler: non-null after a write that threw
     * nothing, null after any failure.
     */
    private File mMyCaptureFile;
    /**
     * Keeps the Picasso Target in a field so it stays reachable until the image arrives, since
     * Picasso holds targets only weakly.
     */
    private Target mTarget;
    /**
     * Endpoint path that returns the current user's sign-in state as data.signState.
     */
    private String SIGN_HEAD = "api/user/sign/head";

    /**
     * Bound to the looper of the thread that constructs the dialog, so the toast and the scan run
     * there and not on the save worker; any message, whatever its what value, triggers the report.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mMyCaptureFile != null) {
                CommonUtils.myToast(mContext, "保存成功");
                //下面相当于广播这个文件，以便让MediaScanner扫描图片
                MediaScannerConnection.scanFile(mContext, new String[]{mMyCaptureFile.getAbsolutePath()}, null, null);
            } else {
                CommonUtils.myToast(mContext, "保存失败");
            }
        }
    };

    /**
     * mContext is used for toasts, Picasso and starting activities; the share button casts it to
     * Activity, so it must be one for sharing to work.
     */
    public MorningDialog(Context context) {
        super(context, R.style.upDialog);
        this.mContext = context;
    }

    /**
     * The views must be found before loadView, initView and refreshView run, because all three
     * dereference them; loadView's image callback writes into mMorningImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morning_dialog_layout);
        mId = 0;
        mMorningImage = (ImageView) this.findViewById(R.id.morning_image);
        mClickText = (TextView) this.findViewById(R.id.click_text);
        mClickLayout = this.findViewById(R.id.click_layout);
        mHeadView = (ImageView) this.findViewById(R.id.image_head);
        mMorningDownloadBtn = (ImageView) this.findViewById(R.id.morning_download_btn);
        mMorningShareBtn = (ImageView) this.findViewById(R.id.morning_share_btn);
        mMorningCalendarBtn = (ImageView) this.findViewById(R.id.morning_calendar_btn);
        dialogBack = (ImageView) findViewById(R.id.dialog_back);
        loadView();
        initView();
        refreshView();
    }


    /**
     * Public so callers can re-run it when the login state changes. The null checks let it run
     * before onCreate has bound the views, in which case it does nothing.
     */
    public void refreshView() {
        if (AppUtils.isLoggedIn()) {
            if (mHeadView != null) {
                // The avatar comes from the cached current user and is cropped to a circle by
                // CircleTransform.
                Picasso.with(mContext).load(CosmoApp.getInstance().getCurrentUser().getAvatar())
                        .transform(new CircleTransform()).into(mHeadView);
            }
            if (mClickText != null) {
                // Posts the userUuid to SIGN_HEAD. The label changes only on a status 0 reply with
                // a boolean signState; a failure or any other status leaves whatever text it
                // already had.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                WebUtils.getPostResultString(mContext, requestParams, SIGN_HEAD, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status;
                            status = jsonObject.getInt("status");
                            if (status == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                boolean isChecked = jsonObject1.getBoolean("signState");
                                if (isChecked) {
                                    mClickText.setText("已签到");
                                } else {
                                    mClickText.setText("未签到");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
            }
        } else {
            if (mHeadView != null) {
                // Logged out: the default avatar and a prompt to log in replace whatever the
                // logged-in branch showed earlier.
                mHeadView.setImageResource(R.drawable.morning_btn_theavatars);
            }
            if (mClickText != null) {
                mClickText.setText("点击登录签到");
            }
        }
    }


    /**
     * Failures at any step (HTTP error, non-zero status, bad JSON, image load error) leave the
     * image empty and mBitmap null, so the save button stays inert.
     */
    private void loadView() {
        RequestParams para = new RequestParams();
        WebUtils.getPostResultString(para, IMAGE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                int status;
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            mId = jo.getLong("id");
                            mUrl = jo.getString("url");
                            // The assignment stores the Target in mTarget in the same expression
                            // that passes it to Picasso.
                            Picasso.with(mContext).load(mUrl).into(mTarget = new Target() {
                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // Kept so the save button can write the same bitmap that is
                                    // shown.
                                    mBitmap = bitmap;
                                    mMorningImage.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * Writes a JPEG at quality 100 to <external storage>/love.cosmo.android/IMG_<millis>.jpg, for
     * example IMG_1500000000000.jpg. mkdir creates only that last folder. mMyCaptureFile is set
     * before writing and cleared to null when the write throws, after the exception is printed.
     */
    public void saveBitmap(Bitmap bitmap) {
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/love.cosmo.android");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        mMyCaptureFile = new File(Environment.getExternalStorageDirectory() + "/love.cosmo.android/" + "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mMyCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mMyCaptureFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            mMyCaptureFile = null;
        } finally {
            // A failed close also clears mMyCaptureFile, so the handler reports failure even if
            // the bytes were already flushed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    mMyCaptureFile = null;
                }
            }
        }
    }


    private void initView() {

        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mMorningDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBitmap stays null until the picture has loaded.
                if (mBitmap != null) {
                    // Compression and file I/O run off the UI thread; only the result report goes
                    // back through mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveBitmap(mBitmap);
                            // Sent after saveBitmap returns whether or not the write succeeded, so
                            // the handler reports the result.
                            mHandler.sendEmptyMessage(0);
                        }
                    }).start();
                }
            }
        });

        mMorningCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture calendar and closes this dialog.
                Intent intent = new Intent(mContext, MorningPicActivity.class);
                mContext.startActivity(intent);
                MorningDialog.this.dismiss();
            }
        });

        mClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InfoSignActivity is started only from the callback handed to
                // AppUtils.checkLoginCallBack.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        Intent intent = new Intent(mContext, InfoSignActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        });


        mMorningShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the share sheet opens. mUrl is still null if the
                // picture reply has not arrived, and all four share callbacks ignore the outcome.
                MorningDialog.this.dismiss();
                CommonUtils.showUMShareDialog_((Activity) mContext, mUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        });
    }

    /**
     * The window attributes are applied after super.show(), which runs onCreate and sets up the
     * window. They make the dialog fill the screen with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams localLayoutParams = getWindow()
                .getAttributes();
        localLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);
    }
}
