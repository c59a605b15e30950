/*
 * Shows one pack (a compilation): a header with cover, title, description and background color,
 * then a paged list of posters, plus an optional finished/unfinished toggle. onCreate reads the
 * pack uuid and flags from the intent extras and requests the pack detail. It then builds the
 * RecyclerView header and adapter, requests the first page of posters and wires the listeners. The
 * ApiClient callbacks fill the header views and the shared posters list, while page, base and
 * totalPage carry paging state from one list request to the next. Tapping a poster opens a screen
 * chosen by its type, and returning from an article updates that poster's counts.
 */
package love.cosmo.android.info.infobanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.AlbumSearchActivity;
import love.cosmo.android.api.ApiClient;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.customui.CustomDialog;
import love.cosmo.android.entity.CompilationDataList;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.InfoArticleActivity;
import love.cosmo.android.info.InfoGalleryActivity;
import love.cosmo.android.info.VideoActivity;
import love.cosmo.android.info.adapter.PosterAdapter;
import love.cosmo.android.listener.LoadMoreListener;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InfoBanner 跳转到指定文档页
 */
public class InfoBannerJumpToCompilationActivity extends AppCompatActivity {

    /**
     * Identifies the pack for the detail and list requests. The finish toggle sends pack.getUuid()
     * instead.
     */
    private String packUuid;
    private Pack pack;
    private CompilationDataList compilationData;
    /**
     * tagId and tagName first come from the pack extra, then are replaced by the detail response.
     * A tagId of 0 hides both album buttons.
     */
    private long tagId;
    private String tagName;
    private Context context;
    private List<Poster> posters;
    /**
     * Holds five drawable ids, indexed by the color value in the detail response.
     */
    private List<Integer> colorResIds;
    private static final String PREPARE_UPDATE_URL = "api/home/prepare/update/";
    /**
     * Decides whether the finish toggle is shown at all; it is read from the extras with a default
     * of false.
     */
    private boolean hasCircle;

    @Bind(R.id.action_bar_background)
    ImageView actionBarBackground;

    @Bind(R.id.compilation_back)
    RelativeLayout compilationBack;

    @Bind(R.id.marry_detail_is_finish_text)
    TextView marryDetailIsFinishText;

    @Bind(R.id.marry_detail_is_finish)
    RelativeLayout marryDetailIsFinish;

    @Bind(R.id.marry_detail_finish_circle)
    ImageView marryDetailFinishCircle;

    @Bind(R.id.marry_detail_finish_circle_finish)
    ImageView marryDetailFinishCircleFinish;

    @Bind(R.id.compilation_back_two)
    ImageView compilationBackTwo;

    @Bind(R.id.go_album)
    ImageView goAlbum;

    @Bind(R.id.marry_header)
    View marryHeader;

    @Bind(R.id.image_dialog)
    ImageView imageDialog;


    private PosterAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerViewHeader headerDecor;
    private View actionBar;
    /**
     * page is the 1-based page number last requested. base is the value the server returned with
     * the previous page; it is sent back with the next request and reset to 0 for page 1.
     */
    private long page;
    private long base;
    private CustomDialog dialog;
    private LoadingDialog loadingDialog;
    /**
     * Index into posters of the last tapped item, read back in onActivityResult.
     */
    private int clickedPosition;
    /**
     * Taken from the latest list response; it caps how far load-more may advance page.
     */
    private long totalPage;

    private ImageView headerImage;
    private TextView headerTitle;
    private TextView headerText;
    private ImageView colorImage;

    private ImageView goAlbumHeader;
    private TextView pinnedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_jump_to_compilation);

        ButterKnife.bind(this);

        context = this;
        Bundle bundle = getIntent().getExtras();
        packUuid = bundle.getString("targetUuid");
        pack = bundle.getParcelable("pack");
        hasCircle = bundle.getBoolean("hasCircle", false);

        if ( pack != null){
            tagId = pack.getTagId();
            tagName = pack.getTagName();
        }

        // When the toggle is shown, the container and both circles are made visible first. The
        // finish state then hides one circle, so exactly one matches pack.isFinish().
        if ( hasCircle == true ){
            marryDetailIsFinish.setVisibility(View.VISIBLE);
            marryDetailFinishCircle.setVisibility(View.VISIBLE);
            marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
            if (pack.isFinish() == true) {
                marryDetailFinishCircle.setVisibility(View.GONE);
                marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
                marryDetailIsFinishText.setText("完成");
            } else {
                marryDetailFinishCircle.setVisibility(View.VISIBLE);
                marryDetailFinishCircleFinish.setVisibility(View.GONE);
                marryDetailIsFinishText.setText("未完成");
            }
        } else {
            marryDetailIsFinish.setVisibility(View.GONE);
            marryDetailFinishCircle.setVisibility(View.GONE);
            marryDetailFinishCircleFinish.setVisibility(View.GONE);
        }

        // Starting at 1 makes the first loadPackList reset base to 0, and makes parsePackList
        // clear posters before adding to it.
        page = 1;

        // Color ids must exist before a detail response is parsed, and parsePackDetail fills
        // header views that setupHeader finds. The adapter is created and attached before
        // loadPackList, whose response calls notifyDataSetChanged. bindListeners comes last
        // because it uses the adapter, recyclerView and swipeRefresh.
        loadColorResources();
        loadPackDetail();

        setupHeader();

        initAdapter();
        recyclerView.setAdapter(adapter);

        loadPackList();

        bindListeners();

    }

    /**
     * 加载背景颜色
     */
    private void loadColorResources() {
        colorResIds = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Looks up img_bg0_article_3x through img_bg4_article_3x by name. getIdentifier
            // returns 0 for a name that is not found.
            colorResIds.add(getResources().getIdentifier("img_bg" + i + "_article_3x", "drawable", getPackageName()));
        }
    }

    /**
     * 获取总专辑详情
     */
    private void loadPackDetail() {
        // This loading dialog is dismissed either at the start of parsePackDetail or in onFailure.
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.showDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", packUuid);
        ApiClient.request(this, params, "api/home/pack/detail/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String result = response.result.toString();
                parsePackDetail(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                loadingDialog.dismissDialog();
                // Both buttons close the dialog, hide the imageDialog overlay and finish the
                // activity, so a failed detail request always ends this screen.
                dialog =  new CustomDialog(context);
                dialog.setMessage("网络连接超时,请检查网络");
                dialog.setPositiveButton("确定", new CustomDialog.PositiveClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        imageDialog.setVisibility(View.GONE);
                        finish();
                    }
                });
                dialog.setNegativeButton("取消", new CustomDialog.NegativeClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        imageDialog.setVisibility(View.GONE);
                        finish();
                    }
                });
                dialog.show();
                imageDialog.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 总专辑 加载结束后的 解析数据的方法
     * @param result
     */
    private void parsePackDetail(String result) {
        try {
            // Dismissing before parsing means a malformed response still removes the loading
            // dialog.
            loadingDialog.dismissDialog();
            JSONObject object = new JSONObject(result);
            JSONObject data = object.getJSONObject("data");
            compilationData = new CompilationDataList(data);

            tagId = compilationData.getTagId();
            tagName = compilationData.getTagName();
            // Re-checks album-button visibility with the server's tag id, overriding what
            // setupHeader chose from the pack extra alone.
            int albumVisibility = tagId == 0 ? View.GONE : View.VISIBLE;
            goAlbum.setVisibility(albumVisibility);
            goAlbumHeader.setVisibility(albumVisibility);

            //布局背景颜色
            colorImage.setBackgroundResource(colorResIds.get(compilationData.getColor()));
            // The preceding lookup uses the color value as an index into colorResIds, so it must
            // lie in 0 to 4; for example, 2 selects img_bg2_article_3x.
            colorImage.setVisibility(View.VISIBLE);

            //封面图片
            Picasso.with(this).load(compilationData.getCover()).into(headerImage);
            headerImage.setVisibility(View.VISIBLE);

            //专辑 标题
            headerTitle.setText(compilationData.getTitle());
            headerTitle.getPaint().setFakeBoldText(true);

            //专辑 描述
            headerText.setText(compilationData.getDescription());

            //顶部粘性标题
            pinnedTitle.setText(compilationData.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        // Remembers the tapped position before opening, so onActivityResult can update that same
        // poster.
        adapter.setOnItemClickListener(new PosterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                clickedPosition = position;
                openPoster(context, posters.get(position).getUuid(), posters.get(position).getType());

            }
        });
        //结束界面
        compilationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1, which resets base and makes parsePackList
                // replace the list instead of appending.
                page = 1;
                loadPackList();
            }
        });

        // The LoadMoreListener only requests another page while page < totalPage. For example,
        // with totalPage 3 it loads pages 2 and 3 and then stops.
        AppUtils.setupScrollHeader(context, recyclerView, actionBarBackground, marryHeader, headerText, marryDetailFinishCircle, marryDetailIsFinishText, marryDetailFinishCircleFinish, compilationBackTwo, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (page < totalPage) {
                    AppUtils.showToast(context, R.string.loading);
                    page ++;
                    loadPackList();
                }
            }
        });

        //是否完成 点击事件
        marryDetailFinishCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The views switch to finished at once, without waiting for the response. If the
                // request fails, updateFinish's failure callback switches them back.
                updateFinish("1", pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
                marryDetailFinishCircle.setVisibility(View.GONE);
                marryDetailIsFinishText.setText("完成");
            }
        });
        marryDetailFinishCircleFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the handler above: it sends "0" and shows the unfinished state
                // straight away.
                updateFinish("0", pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.GONE);
                marryDetailFinishCircle.setVisibility(View.VISIBLE);
                marryDetailIsFinishText.setText("未完成");
            }
        });
    }

    /**
     * 获取总专辑推荐的专辑列表
     */
    private void loadPackList() {
        if (page == 1) {
            base = 0;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", packUuid);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("base",base + "");

        ApiClient.request(this, params, "api/home/pack/list/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String result = response.result.toString();
                // Refreshing stops here only for a non-null result. The failure callback stops it
                // as well.
                if (result != null) {
                    swipeRefresh.setRefreshing(false);
                    parsePackList(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                swipeRefresh.setRefreshing(false);
                // A failed page beyond the first is stepped back, so the next load-more asks for
                // the same page again; for example, a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(context, "网络连接超时,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解析推荐专辑列表数据
     * @param result
     */
    private void parsePackList(String result) {
        try {
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                posters.clear();
            }
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("dataList");
            // Both values are kept for the next load: totalPage limits load-more, and base is sent
            // with the following request.
            totalPage = object.getLong("totalPage");
            base = object.getLong("base");
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.getJSONObject(i);

                Poster poster = new Poster(data);
                posters.add(poster);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the posters list and hands it to PosterAdapter. parsePackList later adds to posters
     * and calls notifyDataSetChanged.
     */
    private void initAdapter() {
        posters = new ArrayList<>();
        adapter = new PosterAdapter(posters, this);
    }

    private void setupHeader() {
        // The header is inflated from its own layout, and go_album_2 and the pinned title are
        // looked up inside it.
        headerDecor = RecyclerViewHeader.fromXml(this, R.layout.compilation_recyclerview_header);

        goAlbumHeader = (ImageView) headerDecor.findViewById(R.id.go_album_2);
        pinnedTitle = (TextView) headerDecor.findViewById(R.id.compilation_header_title_2);
        // At this point tagId comes only from the pack extra, or is 0 when there was no pack.
        // parsePackDetail sets the visibility again once the server's value arrives.
        if (tagId == 0) {//用于判断没有标签的情况下 去掉标签按钮
            goAlbum.setVisibility(View.GONE);
            goAlbumHeader.setVisibility(View.GONE);
        } else {
            goAlbum.setVisibility(View.VISIBLE);
            goAlbumHeader.setVisibility(View.VISIBLE);
        }

        goAlbumHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumSearchActivity.class);
                // Reads tagId and tagName at click time, so the values from the detail response
                // are used if it has already been parsed.
                intent.putExtra("tagId", tagId);
                intent.putExtra("tagName", tagName);
                intent.putExtra("search", true);
                startActivity(intent);
            }
        });

        headerImage = (ImageView) findViewById(R.id.compilation_header_imageview);
        headerTitle = (TextView) findViewById(R.id.compilation_header_title);
        headerText = (TextView) findViewById(R.id.compilation_header_text);
        colorImage = (ImageView) findViewById(R.id.compilation_color_image);

        actionBar = (View) findViewById(R.id.action_bar_compilation);
        recyclerView = (RecyclerView) findViewById(R.id.info_compilation_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the header after the layout manager is set on the RecyclerView.
        headerDecor.attachTo(recyclerView);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.info_compilation_swipeRefresh);
    }

    /**
     * 更新总专辑 完成状态
     *
     * @param finish
     */
    private void updateFinish(final String finish, String packUuid) {
        // Posts the user uuid, pack uuid and finish flag ("1" finished, "0" unfinished) to
        // PREPARE_UPDATE_URL.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        params.addBodyParameter("packUuid", packUuid);
        params.addBodyParameter("finish", finish);
        ApiClient.request(context, params, PREPARE_UPDATE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String result = response.result.toString();
                parseUpdateResult(result, finish);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Restores the state from before the click. For example, a failed "1" gives
                // finished false, so the unfinished circle and the "未完成" text come back; a failed
                // "0" restores the finished state.
                boolean finished = !"1".equals(finish);
                marryDetailFinishCircleFinish.setVisibility(finished ? View.VISIBLE : View.GONE);
                marryDetailFinishCircle.setVisibility(finished ? View.GONE : View.VISIBLE);
                marryDetailIsFinishText.setText(finished ? "完成" : "未完成");
                Toast.makeText(context, "网络连接超时,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解析 更新总专辑 完成状态 的 结果
     * @param result
     * @param finishState
     */
    private void parseUpdateResult(String result, String finishState) {
        JSONObject object;
        // Only parses the reply and reads its message; the toggle views were already set when the
        // request was sent.
        try {
            object = new JSONObject(result);
            String  message = object.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openPoster(Context context, String uuid, long type) {
        // Type 2 opens an article, 1 a gallery, 3 a topic and 4 a video; any other type does
        // nothing.
        if (type == 2) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            intent.putExtra("infoMessage", 1003);
            // Request code 300 is used only for articles, and onActivityResult matches it.
            startActivityForResult(intent, 300);
        } else if (type == 1) {
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            AppUtils.startActivity(context, intent);
        } else if (type == 3) {
            Navigator.openTopic(context, uuid);
        } else if (type == 4) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", uuid);
            AppUtils.startActivity(context, intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, a poster with 10 praises and 5 views that returns with key_intent_favor_num
        // 12 ends up with 12 praises and 6 views. When the extra is missing, the praise count
        // stays at 10.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            Poster poster = posters.get(clickedPosition);
            poster.setPraiseNumber(data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber()));
            poster.setViewNumber(poster.getViewNumber() + 1);
            adapter.notifyItemChanged(clickedPosition);
        }
    }
}
