/*
 * Shows the pictures saved in one favorite folder as a two-column grid, loading them page by page
 * from WebUser into mGalleryList, the same list the adapter displays. Tapping a picture opens
 * AlbumBigActivity on the whole loaded list, while tapping the text either opens
 * MyAddCommentActivity directly or first shows the existing remark in a dialog. Both screens are
 * started with REQUEST_ADD_COMMENT, and onActivityResult uses mInPosition, set on each tap, to
 * replace or remove that item. The title and right image open a rename dialog whose success
 * updates the title and the activity result.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.ViewStringCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.adapter.MyFavoritePicturesRecyclerAdapter;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.spirit.AlbumShowRemarkDialog;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavoritePicturesActivity extends BaseUIActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call, so the adapter and
     * layout manager are set only afterwards.
     */
    RecyclerView mRecyclerView;

    private WebUser mWebUser;
    /**
     * Stays 0 when the intent carries no folder id; it is sent with every list request and passed
     * on to both child screens.
     */
    private long mFavoriteId;
    private String mFavoriteName;
    /**
     * Paging cursor from the server: reset to 0 for page 1 and replaced by the base value of each
     * successful answer.
     */
    private long mBase;
    private long mPage;
    /**
     * Starts at 0, so the load-more check mPage < mTotalPage stays false until the first answer
     * sets it.
     */
    private long mTotalPage;

    private List<Gallery> mGalleryList;
    private MyFavoritePicturesRecyclerAdapter mAdapter;
    /**
     * Adapter index of the last tapped item; onActivityResult replaces or removes the entry at
     * this index, so it must still match the list when the child screen returns.
     */
    private int mInPosition;
    private AlbumShowRemarkDialog albumShowRemarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_favorite_pictures);
        ButterKnife.bind(this);

        /*----------从上层获取参数----------*/
        Intent intent = getIntent();
        if (intent.hasExtra("key_intent_string")) {
            // 收藏夹名称
            mFavoriteName = intent.getStringExtra("key_intent_string");
        }
        if (intent.hasExtra("key_intent_id")) {
            // 收藏夹ID
            mFavoriteId = intent.getLongExtra("key_intent_id", 1);
        }

        mWebUser = new WebUser(mContext);

        mPage = 1;
        mGalleryList = new ArrayList<>();
        // The adapter keeps this same list instance, so loading and result handling change it in
        // place and then call notifyDataSetChanged.
        mAdapter = new MyFavoritePicturesRecyclerAdapter(mContext, mGalleryList);

        mAdapter.setOnDraweeClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                mInPosition = position;

                Intent intent = new Intent(mContext, AlbumBigActivity.class);
                // The full loaded list is serialized so the large view can page through every
                // loaded picture, not just the tapped one.
                intent.putExtra("key_intent_picture_list", CommonUtils.getStringFromObj(mGalleryList));
                intent.putExtra("key_intent_type", AlbumBigActivity.TYPE_FROM_FAVORITE_PICTURES);
                intent.putExtra("key_intent_favorite_id", mFavoriteId);
                intent.putExtra("key_intent_favorite_name", mFavoriteName);

                LogUtils.e("position : " + position);
                LogUtils.e("position2 : " + Math.min(position, mGalleryList.size() - 1));
                // Clamps the start index to the last loaded item: position 5 with 3 items gives 2.
                intent.putExtra("key_intent_position", Math.min(position, mGalleryList.size() - 1));
                startActivityForResult(intent, CosmoConstant.REQUEST_ADD_COMMENT);
            }
        });

        mAdapter.setOnTextClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(final int position) {
                mInPosition = position;
                // An empty comment goes straight to the editor; otherwise the dialog shows the
                // remark first and its click opens the same editor, then dismisses the dialog.
                if (TextUtils.isEmpty(mGalleryList.get(position).getComment())) {
                    Intent intent = new Intent(mContext, MyAddCommentActivity.class);
                    intent.putExtra("key_intent_gallery", CommonUtils.getStringFromObj(mGalleryList.get(position)));
                    intent.putExtra("key_intent_favorite_id", mFavoriteId);
                    intent.putExtra("key_intent_favorite_name", mFavoriteName);
                    startActivityForResult(intent, CosmoConstant.REQUEST_ADD_COMMENT);
                } else {
                    albumShowRemarkDialog = new AlbumShowRemarkDialog(mContext, mGalleryList.get(position), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MyAddCommentActivity.class);
                            intent.putExtra("key_intent_gallery", CommonUtils.getStringFromObj(mGalleryList.get(position)));
                            intent.putExtra("key_intent_favorite_id", mFavoriteId);
                            intent.putExtra("key_intent_favorite_name", mFavoriteName);
                            startActivityForResult(intent, CosmoConstant.REQUEST_ADD_COMMENT);
                            albumShowRemarkDialog.dismiss();
                        }
                    });
                    albumShowRemarkDialog.show();
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Only asks for the next page while pages remain: with mPage 2 and mTotalPage 3 it
                // loads page 3, and at page 3 it stops.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });

        initView();
        getWebData();
    }

    /**
     * 展示View，初始化监听
     */
    private void initView() {
        setMyTitle(mFavoriteName);
        setMyRightImage(R.drawable.icon_edit);
        setMyRightImageOnClickListener(editNameClickListener);
        setMyTitleClickListener(editNameClickListener);
    }

    /**
     * 从网上获取数据
     */
    private void getWebData() {
        // Page 1 restarts the cursor and empties the list before the request goes out, so a reload
        // drops every earlier item.
        if (mPage == 1) {
            mBase = 0;
            mGalleryList.clear();
        }

        mWebUser.getFavoritePictureList(mFavoriteId, mPage, mBase, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mGalleryList.add(new Gallery(ja.getJSONObject(i)));
                    }

                    // Base and total page count come from each successful answer and steer the
                    // next load-more request.
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");

                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Shared by the title and the right image; the entered name is sent to the server and only
     * applied locally when the rename succeeds.
     */
    private View.OnClickListener editNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommonUtils.showSingleEditDialog(mContext, mContainer, R.string.please_input_favorite_name, mFavoriteName,
                    new ViewStringCallBack() {
                        @Override
                        public void callBack(View view, final String string) {
                            hideKeyboard(view);

                            mWebUser.renameFavorite(CosmoApp.getInstance().getCurrentUser().getUuid(), mFavoriteId, string, new WebResultCallBack() {
                                @Override
                                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                    // On success the title and the activity result both take the new
                                    // name, so the caller can update its own display.
                                    if (status == 0) {
                                        mFavoriteName = string;

                                        setMyTitle(mFavoriteName);

                                        Intent intent = new Intent(mContext, MyFavoriteFragment.class);
                                        intent.putExtra("key_intent_string", mFavoriteName);
                                        setResult(Activity.RESULT_OK, intent);
                                    }
                                }
                            });
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CosmoConstant.REQUEST_ADD_COMMENT) {
            // Only RESULT_OK from either child screen changes the list; the bounds check skips the
            // update when mInPosition no longer points into the list.
            if (resultCode == Activity.RESULT_OK) {
                if (mInPosition >= 0 && mInPosition < mGalleryList.size()) {
                    // An answer carrying a serialized Gallery replaces the item at mInPosition in
                    // place; one without it removes that item, and the activity closes once the
                    // folder has no pictures left.
                    if (data != null && data.hasExtra("key_intent_string")) {
                        String galleryStr = data.getStringExtra("key_intent_string");
                        Gallery gallery = (Gallery) CommonUtils.getObjFromString(galleryStr, Gallery.class);
                        mGalleryList.remove(mInPosition);
                        mGalleryList.add(mInPosition, gallery);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mGalleryList.remove(mInPosition);
                        mAdapter.notifyDataSetChanged();

                        if (mGalleryList.size() == 0) {
                            finish();
                        }
                    }
                }
            }
        }
    }
}
