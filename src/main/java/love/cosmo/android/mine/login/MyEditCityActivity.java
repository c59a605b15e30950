/*
 * Lists the cities passed in the "key_intent_city_list" extra, using the place list and adapter
 * from MyEditPlaceBaseActivity. Tapping a city joins the "key_intent_province" extra and the city
 * with a space. The result is stored as CosmoApp's current living place, the
 * "choose_region_is_finish" flag is set, and the screen finishes. MyEditActivity later reads that
 * living place in onResume.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;

import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.adapter.MyEditPlaceRecyclerAdapter;
import love.cosmo.android.utils.LogUtils;

public class MyEditCityActivity extends MyEditPlaceBaseActivity {

    private String mProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        // 初始化布局
        if (getIntent().hasExtra("key_intent_province")) {
            mProvince = getIntent().getStringExtra("key_intent_province");
            setMyTitle("地区");
        } else {
            setMyTitle("地区");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent().hasExtra("key_intent_city_list")) {
            // Clearing first replaces whatever the base class put in the list, rather than
            // appending to it. Without the extra, the list keeps that content.
            mPlaceList.clear();
            mPlaceList.addAll(getIntent().getStringArrayListExtra("key_intent_city_list"));
        }

        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new MyEditPlaceRecyclerAdapter.OnRecyclerViewItemClickListener(){

            @Override
            public void onItemClick(int pos) {
                String city = mPlaceList.get(pos);
                // For province "Guangdong" and tapped city "Shenzhen", the stored place is
                // "Guangdong Shenzhen".
                String province = mProvince + " " + city;
                CosmoApp.getInstance().setCurrentLivingPlace(province);
                LogUtils.e("getLivingplace : " + CosmoApp.getInstance().getCurrentLivingPlace());
                CosmoApp.getInstance().setFlagMap("choose_region_is_finish", true);
                // The screen finishes without calling setResult.
                finish();
            }
        });
    }
}
