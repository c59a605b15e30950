/*
 * Base screen for picking a place from a list. onCreate binds the RecyclerView, creates an empty
 * mPlaceList, calls the initView hook, wraps the list in a MyEditPlaceRecyclerAdapter and calls
 * the initData hook. Only then does it attach the adapter and a linear layout manager. Subclasses
 * fill mPlaceList in initData.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.adapter.MyEditPlaceRecyclerAdapter;

public abstract class MyEditPlaceBaseActivity extends BaseUIActivity {
    /**
     * Intent extra keys for passing a chosen province and its city list to the next screen.
     */
    public static final String KEY_INTENT_PROVINCE = "key_intent_province";
    public static final String KEY_INTENT_CITY_LIST = "key_intent_city_list";

    protected RecyclerView mRecyclerView;

    protected MyEditPlaceRecyclerAdapter mAdapter;
    protected List<String> mPlaceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_edit_place);
        ButterKnife.bind(this);

        mPlaceList = new ArrayList<>();
        // initView runs before mAdapter is created, so overrides must not touch the adapter.
        initView();

        mAdapter = new MyEditPlaceRecyclerAdapter(mContext, mPlaceList);
        // initData runs after the adapter wraps mPlaceList, so adding to the list and notifying
        // the adapter works here.
        initData();

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    }

    protected  void initView(){

    }

    protected  void initData(){

    }
}
