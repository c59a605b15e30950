/*
 * Shows the first-launch guide pages in a ViewPager. onCreate must call initView before setAdapter
 * so that firstViewPager is not null. It must also call initData before building the adapter so
 * the page list is already filled.
 */
package love.cosmo.android.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.main.adapter.FirstLaunchPagerAdapter;
import love.cosmo.android.main.base.BaseActivity;

/**
 * Description: Preview the first time you open the app
 */

public class PreFirstLaunchActivity extends BaseActivity  {
    private ViewPager firstViewPager;
    private List<Integer> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_first_launch);
        initView();
        initData();
        FirstLaunchPagerAdapter adapter = new FirstLaunchPagerAdapter(data, PreFirstLaunchActivity.this, this);
        firstViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        data = new ArrayList<>();
        // The list holds a single drawable resource id, looked up by name at runtime.
        // getIdentifier returns 0 if the package has no drawable named guide_0.
        data.add(getResources().getIdentifier("guide_0", "drawable", getPackageName()));
    }

    private void initView() {
        firstViewPager = (ViewPager) findViewById(R.id.first_launch_viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
