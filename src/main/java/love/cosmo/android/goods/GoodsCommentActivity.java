/*
 * Screen for reviewing goods, with three rating bars, a comment box and a grid of picked photos.
 * Tapping a grid item opens GoodsImagePickerActivity, and its returned "paths" replace the
 * selection that the grid adapter shares. On confirm, the logistics and service ratings must both
 * be non-zero. When photos are picked, each one is decoded and compressed, an upload token is
 * requested, and the photo is uploaded. Each finished upload adds a JSON string with the photo's
 * url, width and height to a list shared by the callbacks.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.goods.adapters.GoodsCommentAdapter;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentActivity extends AppCompatActivity {


    /**
     * Endpoint that returns an upload token. It is posted with type "2" once for each photo.
     */
    private static final String TOKEN_URL = "api/photo/token";
    private static final String COMMENT_ADD_URL = "api/goods/comment/add/";
    @Bind(R.id.goods_order_back)
    ImageView mGoodsOrderBack;
    @Bind(R.id.confirm_btn)
    TextView mConfirmBtn;
    @Bind(R.id.rating_bar)
    MaterialRatingBar mRatingBar;
    @Bind(R.id.comment_detail)
    EditText mCommentDetail;
    @Bind(R.id.grid_view)
    RecyclerView mGridView;
    @Bind(R.id.post_rating_bar)
    MaterialRatingBar mPostRatingBar;
    @Bind(R.id.serve_rating_bar)
    MaterialRatingBar mServeRatingBar;

    /**
     * File paths of the picked photos. The adapter holds this same list, so it is refilled in
     * place and never reassigned.
     */
    private ArrayList<String> paths;
    private GoodsCommentAdapter mGoodsCommentAdapter;
    private Context mContext;
    private ImageUtils mImageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);

        paths = new ArrayList<>();
        mContext = this;

        mImageUtils = new ImageUtils(mContext);

        mGoodsCommentAdapter = new GoodsCommentAdapter(this, paths);
        // The grid shows four photos per row.
        mGridView.setLayoutManager(new GridLayoutManager(this, 4));
        mGridView.setAdapter(mGoodsCommentAdapter);

        // The click callback carries no position, so any tap opens the picker, and its result
        // replaces the whole selection.
        mGoodsCommentAdapter.setOnItemClick(new GoodsCommentAdapter.OnItemClick() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(GoodsCommentActivity.this, GoodsImagePickerActivity.class);
                startActivityForResult(intent, CosmoConstant.GOODS_COMMENT);
            }
        });

        mRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                ratingBar.setRating(rating);
            }
        });

        mPostRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                mPostRatingBar.setRating(rating);
            }
        });

        mServeRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                mServeRatingBar.setRating(rating);
            }
        });

        mGoodsOrderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 counts as not given. Logistics is checked first, so when both
                // ratings are 0 only the logistics prompt appears.
                float fPostRating = mPostRatingBar.getRating();
                float fServeRating = mServeRatingBar.getRating();
                if (fPostRating == 0) {
                    CommonUtils.myToast(mContext, "请对物流进行评分");
                } else if (fServeRating == 0) {
                    CommonUtils.myToast(mContext, "请对服务进行评分");
                } else {
                    if (paths.size() > 0) {

                        // This list is final so the nested upload callbacks can add to it. Entries
                        // are added in the order the uploads complete, not in path order.
                        final List<String> urlList = new ArrayList<String>();
                        for (int i = 0; i < paths.size(); i++) {
                            Bitmap bitmap = mImageUtils.getBitmapFromUri(Uri.parse("file://" + paths.get(i)));

                            // The compressed bitmap is captured by the upload callback, so the
                            // width and height it reports are those of this compressed image.
                            final Bitmap photo = ImageUtils.compressImageToBitmap(bitmap);
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("type", "2");
                            WebUtils.getPostResultString(params, TOKEN_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    // Only a status of 0 yields a token, read from "data". Any
                                    // other status skips this photo without a message, and
                                    // malformed JSON is only printed.
                                    if (result != null) {
                                        try {
                                            JSONObject jo = new JSONObject(result);
                                            if (jo.getInt("status") == 0) {
                                                String token = jo.getString("data");
                                                UploadUtils.uploadPhoto(photo, token, new UploadUtils.OnUploadListener() {
                                                            @Override
                                                            public void onComplete(String imageUrl) {

                                                                // A photo uploaded at 800x600 yields a JSON string
                                                                // with keys url, width and height, for example url
                                                                // "...", width 800 and height 600. Key order follows
                                                                // the HashMap.
                                                                Map<String, Object> item = new HashMap<>();
                                                                item.put("url",imageUrl);
                                                                item.put("width",photo.getWidth());
                                                                item.put("height",photo.getHeight());
                                                                Gson gson = new Gson();
                                                                String result = gson.toJson(item);
                                                                urlList.add(result);
                                                                if (urlList.size() == paths.size()){
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailed(String reason) {
                                                                // A failed upload shows a toast and affects only
                                                                // this photo. The loop has already started requests
                                                                // for the others.
                                                                CommonUtils.myToast(mContext, "图片上传失败");
                                                            }
                                                        }
                                                );
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    // A failed token request shows the same toast as a failed
                                    // upload.
                                    CommonUtils.myToast(mContext, "图片上传失败");
                                }
                            });
                        }

                    } else {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        params.addBodyParameter("goodsUuid", "");
                        params.addBodyParameter("content", "");

                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker changes the selection.
        if (requestCode == CosmoConstant.GOODS_COMMENT && resultCode == RESULT_OK) {
            ArrayList<String> path = data.getStringArrayListExtra("paths");
            // Clearing and then refilling keeps the list instance the adapter holds, so
            // notifyDataSetChanged shows the new photos.
            paths.clear();
            paths.addAll(path);
            mGoodsCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
