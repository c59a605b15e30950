/*
 * Shows the user's goods orders as four swipeable tabs. Each tab is a MyGoodsOrderFragment that
 * gets an "orderStatus" argument and a matching title. The pager adapter is created with an empty
 * fragment list and an unfilled four-slot title array. initTab then fills both, attaches the tab
 * layout to the pager, and notifies the adapter.
 */
package love.cosmo.android.goods;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.goods.adapters.MyGoodsOderPagerAdapter;

public class MyGoodsOrderActivity extends AppCompatActivity {


    ImageView mBtnBack;

    SlidingTabLayout mCommonTabLayout;

    ViewPager mViewPager;
    private String[] array;

    private List<MyGoodsOrderFragment> mOrderFragmentList;
    private MyGoodsOderPagerAdapter mMyGoodsOderPagerAdapter;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods_order);
        ButterKnife.bind(this);
        // Exactly four slots, one per tab that initTab creates.
        array = new String[4];
        mOrderFragmentList = new ArrayList<>();

        manager = getSupportFragmentManager();
        mMyGoodsOderPagerAdapter = new MyGoodsOderPagerAdapter(manager, mOrderFragmentList, array, this);
        mViewPager.setAdapter(mMyGoodsOderPagerAdapter);

        // Runs after the adapter is set on the pager, so the adapter is notified once the
        // fragments and titles are in place.
        initTab();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTab() {
        array[0] = "全部";

        MyGoodsOrderFragment myGoodsOrderFragment = new MyGoodsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", 0);
        myGoodsOrderFragment.setArguments(bundle);
        mOrderFragmentList.add(myGoodsOrderFragment);

        array[1] = "待付款";
        MyGoodsOrderFragment myGoodsOrderFragment1 = new MyGoodsOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("orderStatus", 1);
        myGoodsOrderFragment1.setArguments(bundle1);
        mOrderFragmentList.add(myGoodsOrderFragment1);

        array[2] = "待收货";
        MyGoodsOrderFragment myGoodsOrderFragment2 = new MyGoodsOrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("orderStatus", 2);
        myGoodsOrderFragment2.setArguments(bundle2);
        mOrderFragmentList.add(myGoodsOrderFragment2);

        array[3] = "待评价";
        MyGoodsOrderFragment myGoodsOrderFragment3 = new MyGoodsOrderFragment();
        Bundle bundle3 = new Bundle();
        // The fourth tab asks for status 4, not 3, so the statuses by tab index are 0, 1, 2 and 4.
        bundle3.putInt("orderStatus", 4);
        myGoodsOrderFragment3.setArguments(bundle3);
        mOrderFragmentList.add(myGoodsOrderFragment3);

        // Called only after all four fragments and titles exist, so the pager's page count and the
        // four titles match.
        mCommonTabLayout.setViewPager(mViewPager, array);
        mMyGoodsOderPagerAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
