/*
 * Lists the areas under a chosen parent area and returns the one the user taps. onCreate reads the
 * selected place, its parent and a tag from the intent extras, uses the selected place's id as
 * parentId (0 if absent) and calls initData. initData posts parentid to the area endpoint and
 * appends each returned PlaceInfo to the list behind the adapter. When both the place and its
 * parent were passed, tapping an item puts three ids and a region string into a result intent and
 * finishes.
 */
package love.cosmo.android.goods;

import android.app.Activity;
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
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCountyActivity extends AppCompatActivity {

    @Bind(R.id.goods_back)
    ImageView mGoodsBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private GoodsProvinceRecyclerAdapter mAdapter;
    private List<PlaceInfo> data;
    private Context mContext;
    /**
     * Stays 0 when no placeInfo extra was passed, and that 0 is what gets sent as parentid.
     */
    private long parentId;

    private PlaceInfo mPlaceInfo, mPlaceInfoParent;

    private static final String AREA_URL = "api/user/area/list";
    private String tag = "";
    private String region = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_county);
        ButterKnife.bind(this);

        parentId = 0;

        // Callers must start this activity with extras, because the bundle is read here without a
        // null check.
        Bundle bundle = getIntent().getExtras();
        mPlaceInfo = (PlaceInfo) bundle.getSerializable("placeInfo");
        mPlaceInfoParent = (PlaceInfo) bundle.getSerializable("placeParentInfo");
        tag = bundle.getString("tag");

        if (mPlaceInfo != null) {
            parentId = mPlaceInfo.getId();
        }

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
                // If either the selected place or its parent is missing, a tap does nothing.
                if (mPlaceInfoParent != null && mPlaceInfo != null) {
                    // The three names are joined with single spaces; for example, parent "A",
                    // selected place "B" and tapped item "C" give "A B C".
                    region = mPlaceInfoParent.getCityName() + " " + mPlaceInfo.getCityName() + " " + placeInfo.getCityName();
                    // setResult hands this intent back to the caller; the class named here is not
                    // started.
                    Intent mIntent = new Intent(mContext, GoodsCityActivity.class);
                    // ProvinceId comes from the parent, CityId from the selected place and
                    // CountryId from the tapped item.
                    mIntent.putExtra("ProvinceId", mPlaceInfoParent.getId());
                    mIntent.putExtra("CityId", mPlaceInfo.getId());
                    mIntent.putExtra("CountryId", placeInfo.getId());
                    mIntent.putExtra("region", region);
                    setResult(Activity.RESULT_OK, mIntent);
                    finish();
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
        RequestParams Rparams = new RequestParams();
        Rparams.addBodyParameter("parentid", String.valueOf(parentId));
        WebUtils.getPostResultString(Rparams, AREA_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PlaceInfo placeInfo = new PlaceInfo(jsonArray.getJSONObject(i));
                            // Items go into data, the list the adapter was built with, so the
                            // notify below redraws with them. A non-zero status leaves the list
                            // unchanged.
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
                // On failure the library's message is shown as a short toast and the list stays as
                // it was.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
