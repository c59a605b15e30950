/*
 * Shows the provinces read from the raw plist resource region and handles a choice. initData
 * parses the root array into mNSArray and copies each entry's "province" string into mPlaceList in
 * the same order, so one position indexes both. Choosing a province with no cities stores it as
 * the living place and the user's region, then finishes. Otherwise the province and its city names
 * go to MyEditCityActivity. onResume closes this screen when the "choose_region_is_finish" flag is
 * set.
 */
package love.cosmo.android.mine.login;

import android.content.Intent;
import android.os.Bundle;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.adapter.MyEditPlaceRecyclerAdapter;
import love.cosmo.android.utils.LogUtils;

public class MyEditProvinceActivity extends MyEditPlaceBaseActivity {
    /**
     * Parsed root entries, parallel to mPlaceList; stays null if parsing fails.
     */
    private NSObject[] mNSArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.choose_province);
    }

    @Override
    protected void initData() {
        super.initData();
        InputStream is = null;
        try {
            is = getResources().openRawResource(R.raw.region);
            // A failure while opening, parsing or casting is logged in the catch below, and the
            // finally block still closes the stream.
            NSArray rootArr = (NSArray) PropertyListParser.parse(is);
            mNSArray = rootArr.getArray();

            for(int i = 0;i<mNSArray.length;i++){
                NSDictionary dictionary = (NSDictionary) mNSArray[i];
                // Each root entry is expected to be a dictionary with a "province" key.
                String province = dictionary.get("province").toString();
                mPlaceList.add(province);
            }
            mAdapter.notifyDataSetChanged();

        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        mAdapter.setOnItemClickListener(new MyEditPlaceRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mNSArray directly because mPlaceList was filled in the same
                // order.
                NSArray cityArr = (NSArray)((NSDictionary)mNSArray[position]).get("city");
                String province = mPlaceList.get(position);
                // An entry whose "city" array is empty is a final choice, so no city screen is
                // needed.
                if(cityArr.count() == 0){
                    CosmoApp.getInstance().setCurrentLivingPlace(province);
                    CosmoApp.getInstance().getCurrentUser().setRegion(province);
                    finish();
                }else{
                    Intent intent = new Intent(MyEditProvinceActivity.this, MyEditCityActivity.class);
                    intent.putExtra(KEY_INTENT_PROVINCE, province);
                    intent.putStringArrayListExtra(KEY_INTENT_CITY_LIST, getCityArr(cityArr));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Copies the string form of each city entry into a new list for the intent extra, with the
     * loop bounded by count(). A "city" array holding two names gives a two-element list in the
     * same order.
     */
    private ArrayList<String> getCityArr(NSArray cityArr){
        ArrayList<String> list = new ArrayList<>();
        NSObject[] arr = cityArr.getArray();
        for(int i = 0;i<cityArr.count();i++){
            String city = arr[i].toString();
            list.add(city);
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true flag is reset to false before this screen finishes, so each setting of the flag
        // closes the screen only once.
        if(CosmoApp.getInstance().getFlagMapValue("choose_region_is_finish")){
            CosmoApp.getInstance().setFlagMap("choose_region_is_finish", false);
            finish();
        }
    }
}
