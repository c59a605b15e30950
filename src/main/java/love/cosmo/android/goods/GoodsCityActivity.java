/*
 * Lists the child areas of a place, loaded from the server, and passes the user's final pick back
 * to the screen that opened it. onCreate reads the optional "placeInfo" extra, and its id becomes
 * the parent id sent to the area endpoint, or 0 when the extra is absent. initData fills the list
 * that the adapter was built on and then refreshes it. Tapping a row opens GoodsCountyActivity for
 * a result, sending the tapped place and its parent. When that screen returns OK, its region and
 * three ids are copied into this activity's own result and the activity finishes, so the choice
 * travels back up the chain.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.PlaceInfo;
import love.cosmo.android.goods.adapters.GoodsProvinceRecyclerAdapter;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCityActivity extends AppCompatActivity {

    /**
     * Relative path handed to WebUtils and posted with a "parentid" body parameter.
     */
    private static final String AREA_URL = "api/user/area/list";
    @Bind(R.id.goods_back)
    ImageView mGoodsBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Id of the place whose children are listed. It stays 0 when no place was supplied.
     */
    private long parentId;
    /**
     * The adapter holds this same list instance, so rows are appended to it and the field is never
     * reassigned.
     */
    private List<PlaceInfo> data;
    private GoodsProvinceRecyclerAdapter mAdapter;
    private Context mContext;
    /**
     * Parent place from the extras. When it is null, row taps do nothing.
     */
    private PlaceInfo mPlaceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_city);
        ButterKnife.bind(this);
        parentId = 0;
        Bundle bundle = getIntent().getExtras();
        mPlaceInfo = (PlaceInfo) bundle.getSerializable("placeInfo");
        if (mPlaceInfo != null) {
            parentId = mPlaceInfo.getId();
        }
        // The list is created before the adapter so that both share it.
        data = new ArrayList<>();
        mContext = this;
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new GoodsProvinceRecyclerAdapter(mContext, data);
        mRecyclerView.setAdapter(mAdapter);
        initData();
        initView();
    }

    private void initView() {

        mAdapter.setOnItemClickListener(new GoodsProvinceRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(PlaceInfo placeInfo) {
                // Only a screen opened with a parent place moves on to the county level. The
                // parent goes along as "placeParentInfo".
                if (mPlaceInfo != null) {
                    Intent intent = new Intent(mContext, GoodsCountyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("placeInfo",placeInfo);
                    bundle.putSerializable("placeParentInfo",mPlaceInfo);
                    intent.putExtras(bundle);
                    // This request code is matched in onActivityResult.
                    startActivityForResult(intent,CosmoConstant.GOODS_CITY_CODE);
                }
            }
        });

        mGoodsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {

        RequestParams requestParams = new RequestParams();
        // For example, a place with id 12 sends parentid "12", and a screen opened without a place
        // sends "0".
        requestParams.addBodyParameter("parentid", String.valueOf(parentId));
        WebUtils.getPostResultString(requestParams, GoodsCityActivity.AREA_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 0 fills the list. Any other status, or a missing key (which
                    // throws JSONException), leaves the list unchanged and shows no message.
                    if (status == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        // Each JSON entry becomes a PlaceInfo appended after any rows already in
                        // the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PlaceInfo placeInfo = new PlaceInfo(jsonArray.getJSONObject(i));
                            data.add(placeInfo);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On a network failure, the message string from the HTTP library is shown as a
                // toast.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled county screen, leave this activity open.
        if (requestCode == CosmoConstant.GOODS_CITY_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            // Ids missing from the returned intent default to 0.
            long ProvinceId = data.getLongExtra("ProvinceId", 0);
            long CityId = data.getLongExtra("CityId", 0);
            long CountryId = data.getLongExtra("CountryId", 0);
            // Here the intent only carries the result data, and this code does not start it.
            Intent myIntent = new Intent(mContext, GoodsProvinceActivity.class);
            myIntent.putExtra("region", region);
            myIntent.putExtra("ProvinceId",ProvinceId);
            myIntent.putExtra("CityId", CityId);
            myIntent.putExtra("CountryId", CountryId);
            setResult(RESULT_OK, myIntent);
            // Finishing delivers the result to whichever activity started this one for a result.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
