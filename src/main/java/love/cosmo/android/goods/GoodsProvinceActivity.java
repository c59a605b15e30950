/*
 * Requests the top-level area list from the server and shows it as a list of provinces. Tapping
 * one opens GoodsCityActivity for a result, passing the chosen PlaceInfo. When that returns OK,
 * the "tag" extra decides what is sent back: a region string alone for the address screens, or the
 * region plus province, city and county ids for the info-test screens. The activity then finishes.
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
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsProvinceActivity extends AppCompatActivity {
    private static final String AREA_URL = "api/user/area/list";

    ImageView mGoodsBack;

    RecyclerView mRecyclerView;
    private Context mContext;

    private List<PlaceInfo> data;

    private GoodsProvinceRecyclerAdapter mAdapter;

    /**
     * Read from the "tag" extra; a tag that matches none of the four constants means a city result
     * is ignored and the screen stays open.
     */
    private int mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_province);
        ButterKnife.bind(this);

        mTag = getIntent().getIntExtra("tag", 0);
        data = new ArrayList<>();
        mContext = this;
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mAdapter = new GoodsProvinceRecyclerAdapter(mContext, data);
        mRecyclerView.setAdapter(mAdapter);

        // The request only starts here; rows appear later, when onSuccess adds them and notifies
        // the adapter.
        initData();
        initView();

    }

    private void initView() {
        mAdapter.setOnItemClickListener(new GoodsProvinceRecyclerAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(PlaceInfo placeInfo) {
                Intent intent = new Intent(mContext, GoodsCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("placeInfo", placeInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, CosmoConstant.GOODS_PROVINCE_CODE);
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
        // A parentid of "0" asks for the top-level areas that fill this province list.
        requestParams.addBodyParameter("parentid", "0");
        WebUtils.getPostResultString(requestParams, AREA_URL,
                new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only status 0 fills the list; any other status leaves it empty with
                            // no message.
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    PlaceInfo placeInfo = new PlaceInfo(json);
                                    // Rows are appended, not replaced; data is filled only by this
                                    // single request made from onCreate.
                                    data.add(placeInfo);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the list stays empty or partly
                            // filled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure shows the library's message as a toast and leaves the
                        // list empty.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CosmoConstant.GOODS_PROVINCE_CODE && resultCode == RESULT_OK) {
            String region = data.getStringExtra("region");
            // Ids missing from the city result default to 0.
            long provinceId = data.getLongExtra("ProvinceId", 0);
            long cityId = data.getLongExtra("CityId", 0);
            long countryId = data.getLongExtra("CountryId", 0);
            // The class set on a result Intent does not route it; the result always goes back to
            // whichever activity started this one.
            if (mTag == CosmoConstant.GOODS_EDIT_ADDRESS_CODE) {
                Intent intent = new Intent(mContext, GoodsEditAddressActivity.class);
                intent.putExtra("region", region);
                setResult(RESULT_OK, intent);
                finish();
            } else if (mTag == CosmoConstant.GOODS_ADD_ADDRESS_CODE) {
                Intent intent = new Intent(mContext, GoodsAddAddressActivity.class);
                intent.putExtra("region", region);
                setResult(RESULT_OK, intent);
                finish();
            } else if (mTag == CosmoConstant.INFO_TEST_ADDRESS_CODE) {
                Intent intent = new Intent(mContext, InfoTestActivity.class);
                intent.putExtra("ProvinceId", provinceId);
                intent.putExtra("CityId", cityId);
                intent.putExtra("CountryId", countryId);
                intent.putExtra("region", region);
                setResult(RESULT_OK, intent);
                finish();
            } else if (mTag == CosmoConstant.INFO_TEST_LOCATION_CODE) {
                Intent intent = new Intent(mContext, InfoTestActivity.class);
                intent.putExtra("ProvinceId", provinceId);
                intent.putExtra("CityId", cityId);
                intent.putExtra("CountryId", countryId);
                intent.putExtra("region", region);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
