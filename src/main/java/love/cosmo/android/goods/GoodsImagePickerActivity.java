/*
 * Shows up to 200 recent phone images in a three-column grid, with adapter position 0 reserved for
 * a camera tile. Tapping a photo toggles its path in a static selection list, and the selector
 * badge shows how many are picked. The right-hand "continue" text returns the selected paths, plus
 * the "position" extra this screen was opened with, as an OK result. The image list is reloaded on
 * every onResume. A camera capture first inserts an empty MediaStore row, and onActivityResult
 * deletes that row if the capture does not succeed.
 */
package love.cosmo.android.goods;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.goods.adapters.GoodsImagePickerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.ImageUtils;

public class GoodsImagePickerActivity extends BaseUIActivity {
    View mRootView;

    RecyclerView mRecyclerView;

    /**
     * Static, so it is shared across instances; onCreate replaces it with a new empty list each
     * time the screen is created. Entries are image paths rather than positions, and the list is
     * passed out as the "paths" extra.
     */
    public static ArrayList<String> mPicPositionList;
    protected OnLoadPicturesFinishListener mFinishListener;
    protected List<String> mPicList;
    protected GoodsImagePickerAdapter mAdapter;
    /**
     * Index into mPicList of the last tapped photo, one less than its adapter position because of
     * the camera tile.
     */
    protected int mPicListPos;

    protected Uri mTakePicUri;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_goods_image_picker);
        ButterKnife.bind(this);

        mPicList = new ArrayList<>();
        mPicPositionList = new ArrayList<>();
        mPicListPos = 1;

        mPosition = getIntent().getIntExtra("position", 0);

        // Called by getImageListFromPhone after each successful load; here it does nothing.
        mFinishListener = new OnLoadPicturesFinishListener() {

            @Override
            public void onFinish() {

            }
        };

        // The adapter receives the same list object that getImageListFromPhone later clears and
        // refills.
        mAdapter = new GoodsImagePickerAdapter(mContext, mPicList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);

        initView();
    }

    protected void initView() {
        setMyTitle(R.string.choose_picture);
        setMyRightText(R.string.continue_to);

        showSelector.setImageResource(R.drawable.show_selector_back);
        showSelectorNum.setText("0");
        initProgressDialog();
        mAdapter.setOnRecyclerViewItemClickListener(new GoodsImagePickerAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(int position) {

                if (position != 0) {
                    // Shifts by one to skip the camera tile; for example, adapter position 3 maps
                    // to mPicList.get(2). A camera tap leaves the previous index untouched.
                    mPicListPos = position - 1;
                }
                if (position == 0) // 拍照
                {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                            "yyyy_MM_dd_HH_mm_ss");
                    String filename = timeStampFormat.format(new Date());
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, filename);
                    // The MediaStore row is created before the camera starts so the camera can
                    // write into this Uri; the Uri is kept in mTakePicUri so a cancelled capture
                    // can be removed.
                    mTakePicUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePicUri);
                    startActivityForResult(cameraIntent, CosmoConstant.REQUEST_TAKE_PICTURE);
                } else {
                    // Tapping a path that is already selected removes it, and tapping it again
                    // adds it back, so a path never appears twice in the selection.
                    if (mPicPositionList.contains(mPicList.get(mPicListPos))) {
                        mPicPositionList.remove(mPicList.get(mPicListPos));
                    } else {
                        mPicPositionList.add(mPicList.get(mPicListPos));
                    }
                }
                // This also runs after a camera tap, where the count is unchanged.
                showSelectorNum.setText(mPicPositionList.size() + "");
            }
        });

        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap is ignored and the screen stays open.
                if (mPicPositionList.size() > 0) {
                    Intent intent = new Intent(mContext, GoodsCommentActivity.class);
                    intent.putExtra("position", mPosition);
                    intent.putStringArrayListExtra("paths", mPicPositionList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getImageListFromPhone() {
        showProgressDialog();
        // The list is emptied before each load because onResume calls this every time; otherwise
        // paths would pile up on each return to the screen.
        mPicList.clear();
        new AsyncTask<Integer, Integer, String>() {
            List<String> arr = null;

            @Override
            protected String doInBackground(Integer... arg0) {
                // Runs off the UI thread and stores at most 200 paths in arr; onPostExecute reads
                // arr back on the UI thread.
                arr = ImageUtils.getLatestImagePaths(mContext, 200);

                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                hideProgressDialog(); // 隐藏Dialog

                // A null result leaves mPicList empty and skips the finish callback.
                if (arr != null) {
                    // 将取到的图片List放到当前的mPicList中
                    mPicList.addAll(arr);
                    mAdapter.notifyDataSetChanged();

                    mFinishListener.onFinish();

                    if (mPicList.size() > 0) {
                        mRecyclerView
                                .scrollToPosition(0);
                    }
                }

            }

        }.execute(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleanup runs only for the camera request when the result is not OK and a Uri was
        // inserted; a successful capture keeps its row.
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

        // The app-wide flag is reset to false before finishing, so it closes this screen only once
        // per setting.
        if (CosmoApp.getInstance().getFlagMapValue(
                "create_show_is_finish")
                && !isFinishing()) {

            CosmoApp.getInstance().setFlagMap(
                    "create_show_is_finish", false);

            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Callback run after the phone's images have been loaded into the grid.
     */
    protected interface OnLoadPicturesFinishListener {
        void onFinish();
    }
}
