/*
 * Lets the user rate and review each goods item of one order, rate the order's express and
 * service, and post all of it to the server. onCreate builds one row per item from the OrderDetail
 * extra. The row index is used three ways: as the key of mMap, as the child index in
 * mCommentsLayout, and as the position sent to and returned by GoodsImagePickerActivity, so all
 * three must stay aligned. The confirm button starts postUrl at the last index, and each accepted
 * comment hands off to the next lower index. At index 0 the order-level stars are posted, and on
 * success the activity finishes, returning the server's updated OrderDetail when it was opened
 * from the order screen.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.goods.widget.TwelveGridLayout;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentListActivity extends AppCompatActivity {

    private Context             mContext;
    private OrderDetail         mOrderDetail;
    private List<GoodsSimple>   mGoodsList;
    /**
     * Holds the picked image file paths for each row, keyed by the row's index in mGoodsList.
     * onCreate gives every row an entry, possibly empty, and both postUrl and onActivityResult
     * look that entry up without checking for it.
     */
    private Map<Integer, ArrayList<String>> mMap;
    private ImageUtils          mImageUtils;

    /**
     * A new dialog is created on each confirm tap and is closed by whichever callback ends the
     * posting chain, whether it succeeds or fails.
     */
    private LoadingDialog       mLoadingDialog;

    /**
     * These are relative endpoint paths handed to WebUtils. This one carries the order-level
     * express and service stars and is called only from position 0, after the last goods comment
     * has been accepted.
     */
    private static final String ORDER_COMMENT_ADD = "api/order/comment/add/";
    private static final String COMMENT_ADD_URL = "api/goods/comment/add/";
    /**
     * When the reply's status is 0, its data field holds an upload token. One token is requested
     * for each image, just before that image is uploaded.
     */
    private static final String TOKEN_URL = "api/photo/token";

    @Bind(R.id.goods_order_back)
    ImageView           mBack;
    @Bind(R.id.confirm_btn)
    TextView            mConfirmBtn;
    @Bind(R.id.comments_layout)
    LinearLayout        mCommentsLayout;
    @Bind(R.id.post_rating_bar)
    MaterialRatingBar   mPostRatingBar;
    @Bind(R.id.serve_rating_bar)
    MaterialRatingBar   mServerRatingBar;

    /**
     * Read from the comeFrom extra, defaulting to 0. Only CosmoConstant.GOODS_ORDER_TO_COMMENT
     * makes the finished activity hand the updated order back through setResult.
     */
    private int         mComeFrom;
    /**
     * Reassigned to a fresh list for each row in onCreate, so after the loop it points only at the
     * last row's list.
     */
    private ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment_list);
        ButterKnife.bind(this);
        mContext = this;
        mImageUtils = new ImageUtils(mContext);
        mMap = new HashMap<>();

        Bundle bundle = getIntent().getExtras();
        mComeFrom = bundle.getInt("comeFrom", 0);
        mOrderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
        if (mOrderDetail != null) {
            mGoodsList = mOrderDetail.getGoodsList();
            // Clears any existing children so that child i of the layout lines up with item i of
            // mGoodsList.
            mCommentsLayout.removeAllViews();
            for (int i = 0; i < mGoodsList.size(); i++) {
                // Copied into a final local so the listeners below capture this row's index rather
                // than the changing loop variable.
                final int pos = i;
                paths = new ArrayList<>();
                final GoodsSimple goodsSimple = mGoodsList.get(i);
                // Inflated without attaching so it can be added after its data and listeners are
                // set. postUrl and onActivityResult read its parts back by child index: a
                // RelativeLayout at 1 holds the rating bar at child 4, and a LinearLayout at 3
                // holds the EditText at 0 and the grid at 1.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.comment_item_layout, mCommentsLayout, false);
                ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_image);
                TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
                final TextView goodsResult = (TextView) view.findViewById(R.id.goods_result);
                TwelveGridLayout mGridView = (TwelveGridLayout) view.findViewById(R.id.grid_view);
                EditText mEditText = (EditText) view.findViewById(R.id.comment_detail);
                MaterialRatingBar ratingBar = (MaterialRatingBar) view.findViewById(R.id.rating_bar);

                Picasso.with(this).load(goodsSimple.getCover()).into(goodsImage);
                goodsName.setText(goodsSimple.getName());
                // Maps the item rating to a label. Exactly 5.0, 4.0, 3.0 and 2.0 each get their
                // own text; every other value, such as 1.0, 0 or a half step like 3.5, falls to
                // the else branch and gets the lowest label.
                ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                        ratingBar.setRating(rating);
                        if (rating == 5.0) {
                            goodsResult.setText("非常好");
                        } else if (rating == 4.0) {
                            goodsResult.setText("好");
                        } else if (rating == 3.0) {
                            goodsResult.setText("一般");
                        } else if (rating == 2.0) {
                            goodsResult.setText("差");
                        } else {
                            goodsResult.setText("非常差");
                        }
                    }
                });

                // The map and the grid are handed the same list instance for this row, which
                // starts empty.
                mMap.put(pos, paths);

                mGridView.setImagesData(mContext, paths);
                mCommentsLayout.addView(view);

                // Opens the picker with this row's index; onActivityResult uses the returned
                // position to decide which row to update.
                mGridView.setOnItemClick(new TwelveGridLayout.OnItemClick() {
                    @Override
                    public void onItemClick() {
                        Intent intent = new Intent(mContext, GoodsImagePickerActivity.class);
                        intent.putExtra("position",pos);
                        startActivityForResult(intent, CosmoConstant.GOODS_COMMENT);
                    }
                });
            }
        }

        // Wires the confirm, star and back controls after the rows have been built.
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 提交按钮监听
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog = new LoadingDialog(mContext, "评论上传中");
                mLoadingDialog.show();
                // Starts at the last row. With three goods the order is postUrl(2), then
                // postUrl(1) once that comment is accepted, then postUrl(0), which also sends the
                // order stars.
                postUrl(mGoodsList.size() - 1);
            }
        });

        // The value set here is read again only when position 0 builds the expressStar field.
        mPostRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                mPostRatingBar.setRating(rating);
            }
        });

        // Read as customerStar by the final order request.
        mServerRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                mServerRatingBar.setRating(rating);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 上传评论
     */
    private void postUrl(final int position) {
        // Form value sent with every token request; it is the same for each image and each row.
        final String type = "2";

        // Position 0 is the final step: after its goods comment it posts the order-level express
        // and service stars and acts on the reply. Any other position posts its goods comment and
        // calls itself with position - 1 only on success. An HTTP failure or a refused comment
        // therefore ends the chain at that item.
        if (position == 0) {
            final GoodsSimple goodsSimple = mGoodsList.get(position);
            final ArrayList<String> urls = mMap.get(position);
            // Row views are found by child index, so these casts hold only while
            // comment_item_layout keeps the child order described in onCreate.
            final LinearLayout linearLayout = (LinearLayout) mCommentsLayout.getChildAt(position);
            final LinearLayout linear = (LinearLayout) linearLayout.getChildAt(3);
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(1);
            final MaterialRatingBar ratingBar = (MaterialRatingBar) relativeLayout.getChildAt(4);
            EditText editText = (EditText) linear.getChildAt(0);
            // The text is read and trimmed once, before any upload starts, so edits made while
            // uploads run don't reach this request.
            final String content = editText.getText().toString().trim();
            // With photos, each one is decoded, compressed and uploaded with its own token, and
            // the comment is sent from the upload callback that brings the count up to the number
            // of paths. Without photos, the comment is sent at once with an empty JSON array.
            if (urls.size() > 0) {
                final List<ShowSinglePhoto> urlList = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    // The stored entries are plain file paths, so the file scheme is added before
                    // decoding.
                    Bitmap image = mImageUtils.getBitmapFromUri(Uri.parse("file://" + mMap.get(position).get(i)));
                    final Bitmap bitmap = ImageUtils.compressImageToBitmap(image);
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("type", type);
                    WebUtils.getPostResultString(requestParams , TOKEN_URL , new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            if (result != null) {
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    if (jo.getInt("status") == 0) {
                                        String token = jo.getString("data");
                                        UploadUtils.uploadPhoto(bitmap, token, new UploadUtils.OnUploadListener() {
                                            @Override
                                            public void onComplete(String url) {
                                                ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto();
                                                showSinglePhoto.setUrl(url);
                                                // The width and height recorded are those of the
                                                // compressed bitmap that was actually uploaded, not
                                                // of the original file.
                                                showSinglePhoto.setWidth(bitmap.getWidth());
                                                showSinglePhoto.setHeight(bitmap.getHeight());
                                                urlList.add(showSinglePhoto);
                                                // Completion test: with 3 paths, the third
                                                // onComplete makes urlList.size() equal 3 and
                                                // triggers the single comment request. urlList holds
                                                // entries in the order the completions arrive.
                                                if (urlList.size() == mMap.get(position).size()) {
                                                    String imgList = new Gson().toJson(urlList);
                                                    RequestParams params = new RequestParams();
                                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                                    params.addBodyParameter("goodsUuid", goodsSimple.getGoodsUuid());
                                                    params.addBodyParameter("content", content);
                                                    params.addBodyParameter("imgList", imgList);
                                                    // The float rating is truncated, so 3.5 stars is
                                                    // sent as 3.
                                                    params.addBodyParameter("describeStar", String.valueOf((int)ratingBar.getRating()));
                                                    WebUtils.getPostResultString(params, COMMENT_ADD_URL, new RequestCallBack() {
                                                        @Override
                                                        public void onSuccess(ResponseInfo responseInfo) {
                                                            if (commentRefused(responseInfo)) {
                                                                return;
                                                            }
                                                            RequestParams param = new RequestParams();
                                                            param.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                                            param.addBodyParameter("orderNo", mOrderDetail.getOrderNo());
                                                            // Order-level stars come from the two bars on the
                                                            // main layout and are truncated to whole numbers,
                                                            // like the item rating.
                                                            param.addBodyParameter("expressStar", String.valueOf((int)mPostRatingBar.getRating()));
                                                            param.addBodyParameter("customerStar", String.valueOf((int)mServerRatingBar.getRating()));
                                                            WebUtils.getPostResultString(param, ORDER_COMMENT_ADD, new RequestCallBack() {
                                                                @Override
                                                                public void onSuccess(ResponseInfo responseInfo) {
                                                                    String result = responseInfo.result.toString();
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(result);
                                                                        if (jsonObject.getInt("status") == 0) {
                                                                            // The reply's data object is parsed into a new
                                                                            // OrderDetail, which is the one handed back to the
                                                                            // caller.
                                                                            OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));

                                                                            CommonUtils.myToast(mContext, "评论成功");
                                                                            mLoadingDialog.close();
                                                                            // Only the order screen gets the updated order back
                                                                            // through setResult; any other caller just sees the
                                                                            // activity close.
                                                                            if (mComeFrom == CosmoConstant.GOODS_ORDER_TO_COMMENT) {
                                                                                Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putSerializable("orderDetail", orderDetail);
                                                                                intent.putExtras(bundle);
                                                                                setResult(RESULT_OK, intent);
                                                                                finish();
                                                                            } else {
                                                                                finish();
                                                                            }
                                                                        } else {
                                                                            CommonUtils.myToast(mContext, "评论失败");
                                                                            mLoadingDialog.close();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        CommonUtils.myToast(mContext, "评论失败");
                                                                        mLoadingDialog.close();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(HttpException error, String msg) {
                                                                    // By this point the server has accepted the goods
                                                                    // comment for every item; only the order stars
                                                                    // failed to post.
                                                                    CommonUtils.myToast(mContext, "评论失败");
                                                                    mLoadingDialog.close();
                                                                }
                                                            });
                                                        }
                                                        @Override
                                                        public void onFailure(HttpException error, String msg) {
                                                            // An HTTP failure ends the chain here; comments
                                                            // already accepted for higher positions stay posted.
                                                            CommonUtils.myToast(mContext, "评论失败");
                                                            mLoadingDialog.close();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailed(String reason) {
                                                // A failed upload of any one image reports failure
                                                // for the whole submission and closes the dialog.
                                                CommonUtils.myToast(mContext, "评论失败");
                                                mLoadingDialog.close();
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
                            // A failed token request for one image closes the dialog, while
                            // requests for the row's other images may still be in flight.
                            CommonUtils.myToast(mContext, "评论失败");
                            mLoadingDialog.close();
                        }
                    });
                }
            } else {
                // The no-photo path sends the same fields, with imgList fixed to an empty JSON
                // array.
                RequestParams params = new RequestParams();
                params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                params.addBodyParameter("goodsUuid", goodsSimple.getGoodsUuid());
                params.addBodyParameter("content", content);
                params.addBodyParameter("imgList", "[]");
                params.addBodyParameter("describeStar", String.valueOf((int)ratingBar.getRating()));
                WebUtils.getPostResultString(params, COMMENT_ADD_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        if (commentRefused(responseInfo)) {
                            return;
                        }
                        RequestParams param = new RequestParams();
                        param.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        param.addBodyParameter("orderNo", mOrderDetail.getOrderNo());
                        param.addBodyParameter("expressStar", String.valueOf((int)mPostRatingBar.getRating()));
                        param.addBodyParameter("customerStar", String.valueOf((int)mServerRatingBar.getRating()));
                        WebUtils.getPostResultString(param, ORDER_COMMENT_ADD, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {
                                        OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                        Log.e(".............." , orderDetail.toString());
                                        CommonUtils.myToast(mContext, "评论成功");
                                        mLoadingDialog.close();
                                        if (mComeFrom == CosmoConstant.GOODS_ORDER_TO_COMMENT) {
                                            Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("orderDetail", orderDetail);
                                            intent.putExtras(bundle);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            finish();
                                        }
                                    } else {
                                        CommonUtils.myToast(mContext, "评论失败");
                                        mLoadingDialog.close();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommonUtils.myToast(mContext, "评论失败");
                                    mLoadingDialog.close();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                CommonUtils.myToast(mContext, "评论失败");
                                mLoadingDialog.close();
                            }
                        });
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CommonUtils.myToast(mContext, "评论失败");
                        mLoadingDialog.close();
                    }
                });
            }
        } else {
            // Uses the same row lookup and upload scheme as position 0. Only the step after
            // acceptance differs: it hands off to position - 1 instead of posting the order stars.
            final GoodsSimple goodsSimple = mGoodsList.get(position);
            final ArrayList<String> urls;
            final LinearLayout linearLayout = (LinearLayout) mCommentsLayout.getChildAt(position);
            final LinearLayout linear = (LinearLayout) linearLayout.getChildAt(3);
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(1);
            final MaterialRatingBar ratingBar = (MaterialRatingBar) relativeLayout.getChildAt(4);
            EditText editText = (EditText) linear.getChildAt(0);
            String content = editText.getText().toString().trim();
            // A final copy so the callbacks below can capture the trimmed text.
            final String content1 = content;
            urls = mMap.get(position);
            if (urls.size() > 0) {
                final List<ShowSinglePhoto> urlList = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    // Decoded and compressed here, before the token request, so each callback
                    // captures the bitmap for its own image.
                    final Bitmap bitmap = ImageUtils.compressImageToBitmap(mImageUtils.getBitmapFromUri(Uri.parse("file://" + mMap.get(position).get(i))));
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("type", type);
                    WebUtils.getPostResultString(requestParams , TOKEN_URL , new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            if (result != null) {
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    if (jo.getInt("status") == 0) {
                                        String token = jo.getString("data");
                                        UploadUtils.uploadPhoto(bitmap, token, new UploadUtils.OnUploadListener() {
                                            @Override
                                            public void onComplete(String url) {
                                                ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto();
                                                showSinglePhoto.setUrl(url);
                                                showSinglePhoto.setWidth(bitmap.getWidth());
                                                showSinglePhoto.setHeight(bitmap.getHeight());
                                                urlList.add(showSinglePhoto);
                                                // Passes once, when the last of this row's uploads
                                                // completes.
                                                if (urlList.size() == mMap.get(position).size()) {
                                                    String imgList = new Gson().toJson(urlList);
                                                    RequestParams params = new RequestParams();
                                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                                    params.addBodyParameter("goodsUuid", goodsSimple.getGoodsUuid());
                                                    params.addBodyParameter("content", content1);
                                                    params.addBodyParameter("imgList", imgList);
                                                    params.addBodyParameter("describeStar", String.valueOf((int)ratingBar.getRating()));
                                                    WebUtils.getPostResultString(params, COMMENT_ADD_URL, new RequestCallBack() {
                                                        @Override
                                                        public void onSuccess(ResponseInfo responseInfo) {
                                                            // Only a comment the server accepted moves on to the
                                                            // next item.
                                                            if (commentRefused(responseInfo)) {
                                                                return;
                                                            }
                                                            postUrl(position - 1);
                                                            Log.e("||||||||||||||||" , responseInfo.result.toString());
                                                        }
                                                        @Override
                                                        public void onFailure(HttpException error, String msg) {
                                                            CommonUtils.myToast(mContext, "评论失败");
                                                            mLoadingDialog.close();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailed(String reason) {
                                                CommonUtils.myToast(mContext, "评论失败");
                                                mLoadingDialog.close();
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
                            CommonUtils.myToast(mContext, "评论失败");
                            mLoadingDialog.close();
                        }
                    });
                }
            } else {
                RequestParams params = new RequestParams();
                params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                params.addBodyParameter("goodsUuid", goodsSimple.getGoodsUuid());
                params.addBodyParameter("content", content1);
                params.addBodyParameter("imgList", "[]");
                params.addBodyParameter("describeStar", String.valueOf((int)ratingBar.getRating()));
                WebUtils.getPostResultString(params, COMMENT_ADD_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        // Same hand-off as the photo branch: the next lower position starts only
                        // after the server accepts this item's comment.
                        if (commentRefused(responseInfo)) {
                            return;
                        }
                        postUrl(position - 1);
                        Log.e("||||||||||||||||" , responseInfo.result.toString());
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CommonUtils.myToast(mContext, "评论失败");
                        mLoadingDialog.close();
                    }
                });
            }
        }
    }



    /**
     * A goods comment reply with a non-zero status, or one that can't be read, is shown as a
     * failure and closes the dialog; the caller then stops.
     */
    private boolean commentRefused(ResponseInfo responseInfo) {
        try {
            // A status of 0 is the only acceptance. A reply without a status key throws, and is
            // treated as refused as well.
            if (new JSONObject(responseInfo.result.toString()).getInt("status") == 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtils.myToast(mContext, "评论失败");
        mLoadingDialog.close();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored.
        if (requestCode == CosmoConstant.GOODS_COMMENT && resultCode == RESULT_OK) {
            ArrayList<String> path = data.getStringArrayListExtra("paths");
            // Falls back to row 0 if the result carries no position.
            final int position = data.getIntExtra("position", 0);
            // the picked images belong to the goods item at this position
            ArrayList<String> itemPaths = mMap.get(position);
            // The returned list replaces the row's earlier selection rather than adding to it, and
            // the refill keeps the list instance the row was created with.
            itemPaths.clear();
            itemPaths.addAll(path);
            LinearLayout linearLayout = (LinearLayout) mCommentsLayout.getChildAt(position);
            LinearLayout linear = (LinearLayout) linearLayout.getChildAt(3);
            // The grid is found as child 1 of the row's child 3, the same layout order postUrl
            // depends on.
            TwelveGridLayout grid = (TwelveGridLayout) linear.getChildAt(1);
            grid.setImagesData(mContext, itemPaths);

            // The click listener is set again with the same position, so the next pick also
            // updates this row.
            grid.setOnItemClick(new TwelveGridLayout.OnItemClick() {
                @Override
                public void onItemClick() {
                    Intent intent = new Intent(mContext, GoodsImagePickerActivity.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, CosmoConstant.GOODS_COMMENT);
                }
            });

            // The map entry is then swapped for the returned list itself. It holds the same paths
            // just given to the grid, and it is this entry that postUrl uploads.
            if (mMap.keySet().contains(position)) {
                mMap.remove(position);
            }

            mMap.put(position, path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
