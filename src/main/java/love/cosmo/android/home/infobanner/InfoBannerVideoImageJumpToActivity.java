/*
 * Shows one pager page per video tag, with a sliding tab strip over it, loaded from a single
 * server request. onCreate must call initView (which sets the fragment manager) and initData
 * (which creates the lists) before it builds the adapter, because the adapter is handed both. The
 * tag request's callback passes the body to parseVideoInfo, which fills videoList and then calls
 * loadTab. loadTab builds the tab titles and one VideoFragment per tag, binds the tabs to the
 * pager and notifies the adapter.
 */
package love.cosmo.android.home.infobanner;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.VideoInfo;
import love.cosmo.android.home.VideoFragment;
import love.cosmo.android.home.adapter.VideoPagerAdapter;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转视频活动
 */

public class InfoBannerVideoImageJumpToActivity extends AppCompatActivity {

    /**
     * Filled by parseVideoInfo with one entry per tag in response order; loadTab reads names and
     * ids from it by position.
     */
    private List<VideoInfo> videoList;
    //tab标签
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private VideoPagerAdapter adapter;  //viewpager的adapter
    private List<VideoFragment> videoFragments;   //放不同标签的fragment
    private FragmentManager manager;
    private WebHome mWebHome;
    private List<String> mDataList;
    /**
     * Tab titles in the same order as videoList, rebuilt by loadTab.
     */
    private String[] array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_image_jump_to);
        MobclickAgent.onEvent(this,"info_video");

        initView();
        initData();

        // The adapter is built over lists that are still empty; getWebData fills them later
        // through its callback.
        adapter = new VideoPagerAdapter(manager,videoList,videoFragments,this);
        getWebData();
        // The pager starts with whatever the adapter holds now, and tabs appear only once the tag
        // response has been parsed.
        viewPager.setAdapter(adapter);


    }

    private void initView() {
        manager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.video_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.common_tab_layout);
    }

    //获取视频标签列表
    private void getWebData() {
        RequestParams params = new RequestParams();
        String url = "api/home/tag/video/";
        WebUtils.getPostResultString(this, params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result;
                // The raw response text goes to parseVideoInfo unchanged.
                result = responseInfo.result.toString();
                if (result != null) {
                    parseVideoInfo(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Expects an object with a "dataList" array and appends one VideoInfo per element. A
     * JSONException at any element stops the loop and skips loadTab, while the entries added
     * before it stay in videoList.
     */
    private void parseVideoInfo(String result) {
        if (result != null) {
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray ja = jo.getJSONArray("dataList");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jsonObject = ja.getJSONObject(i);
                    VideoInfo videoInfo = new VideoInfo(jsonObject);
                    videoList.add(videoInfo);
                }
                loadTab();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For entry i, the tab title is its name and the fragment gets "key_intent_type" = the tag id
     * and "key_intent_int" = i. For example, the second tag with id 42 yields arguments (42, 1).
     */
    private void loadTab() {
        if (videoList != null) {
            array = new String[videoList.size()];

            for (int i = 0; i < videoList.size(); i++) {
                array[i] = videoList.get(i).getName();
                Bundle bundle = new Bundle();
                bundle.putLong("key_intent_type", videoList.get(i).getId());
                bundle.putInt("key_intent_int", i);
                VideoFragment videoFragment = new VideoFragment();
                videoFragment.setArguments(bundle);
                videoFragments.add(videoFragment);
            }

            // Tabs are bound only after every fragment has been added, so titles and pages line up
            // by index.
            tabLayout.setViewPager(viewPager, array);

            // Lets the pager rebuild its pages from the now-filled lists.
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * The lists must exist before the adapter is built and before the response callback appends to
     * them.
     */
    private void initData() {
        videoList = new ArrayList<VideoInfo>();
        mWebHome = new WebHome(this);
        videoFragments = new ArrayList<VideoFragment>();
        mDataList = new ArrayList<String>();
    }

    /**
     * Closes the screen; it takes a View as a click handler does.
     */
    public void btnClick(View view) {
        finish();
    }
}
