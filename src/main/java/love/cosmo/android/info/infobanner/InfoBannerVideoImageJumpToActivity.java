/*
 * Shows one tab per video tag fetched from the server, each page a VideoFragment. onCreate finds
 * the views and creates empty lists, builds the pager adapter over the videos and fragments lists,
 * starts the tag request and attaches the adapter. When the response arrives, parseVideoTags turns
 * each dataList entry into a VideoInfo. setupTabs then creates the matching fragments and tab
 * titles and notifies the adapter. A failed request does nothing in its callback, so the pager
 * then gets no pages.
 */
package love.cosmo.android.info.infobanner;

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
import love.cosmo.android.api.ApiClient;
import love.cosmo.android.api.PosterApi;
import love.cosmo.android.entity.VideoInfo;
import love.cosmo.android.info.VideoFragment;
import love.cosmo.android.info.adapter.VideoPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转的视频活动页
 */
public class InfoBannerVideoImageJumpToActivity extends AppCompatActivity {


    private ViewPager viewPager;

    private List<VideoInfo> videos;
    private List<VideoFragment> fragments;

    private PosterApi posterApi;
    private SlidingTabLayout tabLayout;
    private List<String> tags;
    private String[] titles;

    private VideoPagerAdapter adapter;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_image_jump_to);

        // Records an analytics event named "info_video" each time the screen is created.
        MobclickAgent.onEvent(this,"info_video");
        findViews();

        initData();

        // The adapter is built while the lists are still empty; setupTabs fills them later and
        // calls notifyDataSetChanged.
        adapter = new VideoPagerAdapter(fragmentManager, videos, fragments, this);

        loadVideoTags();

        viewPager.setAdapter(adapter);

    }

    /**
     * find控件
     */
    private void findViews() {
        fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.video_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.common_tab_layout);

    }


    /**
     * 获取视频的标签
     */
    private void loadVideoTags() {
        RequestParams params = new RequestParams();
        // Sends no parameters; the tag list depends only on the endpoint.
        ApiClient.request(this, params, "api/home/tag/video/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String result = response.result.toString();
                if (result != null) {
                    parseVideoTags(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 解析视频标签
     * @param result
     */
    private void parseVideoTags(String result) {
        try {
            if (result != null) {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("dataList");
                // Entries are appended to videos in response order, and setupTabs then builds
                // titles and fragments from the whole videos list.
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject data = array.getJSONObject(i);
                    VideoInfo videoInfo = new VideoInfo(data);
                    videos.add(videoInfo);
                }
                setupTabs();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立tabLayout
     */
    private void setupTabs() {
        if (videos != null) {
            titles = new String[videos.size()];
            // Video i gets a fragment whose arguments hold its id under "key_intent_type" and i
            // under "key_intent_int", with its name as titles[i], so tab i matches page i.
            for (int i = 0; i < videos.size(); i ++) {
                titles[i] = videos.get(i).getName();

                Bundle bundle = new Bundle();
                bundle.putLong("key_intent_type", videos.get(i).getId());
                bundle.putInt("key_intent_int", i);

                VideoFragment videoFragment = new VideoFragment();
                videoFragment.setArguments(bundle);

                fragments.add(videoFragment);
            }
            // Binds the tabs only after every fragment has been added, so the titles array and the
            // pages have the same length.
            tabLayout.setViewPager(viewPager, titles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs before the adapter is built in onCreate, so the adapter receives these lists already
     * created rather than null.
     */
    private void initData() {
        videos = new ArrayList<>();
        posterApi = new PosterApi(this);
        fragments = new ArrayList<>();
        tags = new ArrayList<>();

    }

    /**
     * 返回键监听
     * @param view
     */
    public void btnClick(View view){
        // Closes this screen.
        finish();
    }

}
