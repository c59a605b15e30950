/*
 * Lets the user pick photos from a three-column grid of the device's latest images, with the first
 * cell opening the camera. Each onResume reloads up to 200 image paths in a background task. Taps
 * toggle paths in the static mPicPositionList, whose size is shown in the title-bar counter. The
 * right title-bar action passes the selected paths, with the topic id and title from the launching
 * intent, to the create screen. A camera capture that does not return RESULT_OK has its
 * pre-created media store entry deleted.
 */
package love.cosmo.android.common;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.ImagePickerRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.ImageUtils;

public class ImagePickerActivity extends BaseUIActivity{
    /**
     * Static, and onCreate replaces it with a new list each time the activity is created. It holds
     * paths, not positions, so selections survive each reload of mPicList.
     */
    public static ArrayList<String> mPicPositionList;
    protected Uri mTakePicUri;
    @Bind(R.id.picker_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.picker_root_layout)
    View mRootView;
    protected OnLoadPicturesFinishListener mFinishListener;

    protected ImagePickerRecyclerAdapter mAdapter;
    protected List<String> mPicList;
    /**
     * Index into mPicList of the last tapped picture, that is, grid position minus one.
     */
    protected int mPicListPos;
    private long mTopicId;
    private String mTopicTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_image_picker);
        ButterKnife.bind(this);
        mPicList = new ArrayList<String>();
        mPicPositionList = new ArrayList<>();
        mPicListPos = 1;
        // A no-op default, so getImageListFromPhone can call onFinish without a null check;
        // subclasses can replace it.
        mFinishListener = new OnLoadPicturesFinishListener() {
            @Override
            public void onFinish() {
            }
        };

        // Without these extras, mTopicId stays 0 and mTopicTitle stays null, and both are still
        // passed on to the create screen.
        if (getIntent().hasExtra("key_intent_topic_id")) {

            mTopicId = getIntent().getLongExtra("key_intent_topic_id", 0);
        }
        if (getIntent().hasExtra("key_intent_topic_title")) {


            mTopicTitle = getIntent().getStringExtra("key_intent_topic_title");
        }
            mAdapter = new ImagePickerRecyclerAdapter(mContext, mPicList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);

        initView();
    }

    protected void initView(){
        setMyTitle(R.string.choose_picture);
        setMyRightText(R.string.continue_to);
        showSelector.setImageResource(R.drawable.show_selector_back);
        showSelectorNum.setText("0");
        initProgressDialog();
        mAdapter.setOnRecyclerViewItemClickListener(new ImagePickerRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position 0 is the camera item, pictures start at 1
                if (position != 0) {
                    // Tapping the fifth cell, position 4, selects mPicList index 3.
                    mPicListPos = position - 1;
                }
                if (position == 0) {

                    // A media store entry is created first and its uri is given as EXTRA_OUTPUT,
                    // so the camera writes the photo there; the uri is kept for onActivityResult.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                    String filename = timeStampFormat.format(new Date());
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, filename);
                    mTakePicUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePicUri);
                    startActivityForResult(intent, CosmoConstant.REQUEST_TAKE_PICTURE);

                } else {
                    // Tapping a selected path removes it and tapping an unselected one adds it;
                    // the counter then shows the new size.
                    if (mPicPositionList.contains(mPicList.get(mPicListPos))) {
                        mPicPositionList.remove(mPicList.get(mPicListPos));
                    } else {
                        mPicPositionList.add(mPicList.get(mPicListPos));
                    }
                }
                showSelectorNum.setText("" + mPicPositionList.size());
            }
        });
        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPicPositionList.size()>0) {
                    AppUtils.jumpToShowCreateActivityNews(mContext, mPicPositionList, mTopicId, mTopicTitle);
                }

            }
        });
    }

    /**
     * Runs on the UI thread: it shows the progress dialog and empties mPicList, then loads paths
     * off the main thread and adds them back in onPostExecute.
     */
    private void getImageListFromPhone(){
        showProgressDialog();
        mPicList.clear();
         new AsyncTask<Integer, Integer, String>(){
             // Written in doInBackground and read in onPostExecute, which AsyncTask runs on the UI
             // thread after the background step returns.
             List<String> arr=null;
            @Override
            protected String doInBackground(Integer... params) {
                arr = ImageUtils.getLatestImagePaths(mContext, 200);

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hideProgressDialog();
                if(arr!=null){
                    mPicList.addAll(arr);
                    mAdapter.notifyDataSetChanged();
                    mFinishListener.onFinish();
                    if(mPicList.size()>0){
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }
        }.execute(0);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a capture whose result is not RESULT_OK deletes the pre-created entry; a successful
        // one keeps it.
        if (requestCode == CosmoConstant.REQUEST_TAKE_PICTURE && resultCode != RESULT_OK && mTakePicUri != null) {
            getContentResolver().delete(mTakePicUri, null, null);
            mTakePicUri = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getImageListFromPhone();
        hideKeyboard(mRootView);
        // If the app-wide create_show_is_finish flag is set, it is cleared and this picker closes;
        // the isFinishing check skips this when the activity is already closing.
        if(CosmoApp.getInstance().getFlagMapValue("create_show_is_finish") && !isFinishing()){
            CosmoApp.getInstance().setFlagMap("create_show_is_finish",false);
            finish();
        }

    }

    protected interface OnLoadPicturesFinishListener{
        void onFinish();
    }
}
