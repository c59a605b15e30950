/*
 * Shows one pack: a header filled from a detail request, a paged list of posters below it and,
 * when the caller asks for it, a finished/unfinished toggle for the pack. onCreate reads
 * targetUuid, pack and hasCircle from the intent extras. It then sets things up in a fixed order:
 * color list, detail request, recycler view and header, list and adapter, first page, then
 * listeners. loadData, its callbacks and the refresh and load-more listeners share the paging
 * fields and the loading flag. Tapping a poster opens a screen chosen by the poster's type, and
 * the result from an article screen updates the counts on that row.
 */
package love.cosmo.android.home.infobanner;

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
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.customui.SelfDialog;
import love.cosmo.android.entity.CompilationDataList;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.InfoGalleryActivity;
import love.cosmo.android.home.VideoActivity;
import love.cosmo.android.home.adapter.InfoCompilationRecyclerViewAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.spirit.AlbumSearchActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  Banner专辑列表
 */

public class InfoBannerJumpToCompilationActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    /**
     * This one list instance backs the adapter for the life of the activity. Rows are only cleared
     * or added in place, and a notify call then redraws them.
     */
    private List<Poster> compilationRecyclerViewData;
    private InfoCompilationRecyclerViewAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ImageView compilationBannerImage;
    private TextView compilationBannerTitle;
    private TextView compilationBannerText;
    private ImageView compilationColorImage;

    RelativeLayout compilationBack;

    /**
     * Holds the 1-based page number. loadData resets mCompilationBase to 0 for page 1, and each
     * reply overwrites both the total and the base.
     */
    private long mCompilationPage;
    private long mCompilationTotalPage;
    private long mCompilationBase;
    /**
     * True while a list request is on its way, which blocks further load-more calls. mRequestId
     * counts requests so that only the newest reply is applied.
     */
    private boolean mLoading;
    private int mRequestId;

    ImageView actionBarBackground;
    ImageView compilationBackTwo;

    private RecyclerViewHeader recyclerViewHeader;

    private TextView title;
    private View actionBar;
    ImageView goAlbum;
    private ImageView goAlbum_2;
    private CompilationDataList compilationDataList;
    private Context context;
    /**
     * Drawable resource ids, indexed by the color value of the detail reply.
     */
    private List<Integer> colorList;

    private LoadingDialog dialog;
    private SelfDialog myDialog;

    private long tagId;
    private String tagName;

    private String targetUuid;
    /**
     * Row last tapped. onActivityResult updates this row.
     */
    private int mPosition;

    /**
     * ChangeFinishState is the only method that uses this field. loadBannerData and loadData each
     * declare a local url that hides it.
     */
    private static final String url = "api/home/prepare/update/";
    private Pack pack;
    /**
     * Decides whether the finish toggle is shown. It is false when the extra is absent.
     */
    private boolean hasCircle;
    ImageView imageDialog;
    RelativeLayout marryDetailIsFinish;
    ImageView marryDetailFinishCircle;

    ImageView marryDetailFinishCircleFinish;
    TextView marryDetailIsFinishText;

    View marryHeader;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_jump_to_compilation);

        // Must run right after setContentView. The bound fields are read below and in
        // initRecyclerView.
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        targetUuid = bundle.getString("targetUuid");
        pack = bundle.getParcelable("pack");
        hasCircle = bundle.getBoolean("hasCircle", false);

        // With no pack, tagId stays 0 and tagName stays null.
        if (pack != null) {
            tagId = pack.getTagId();
            tagName = pack.getTagName();
        }

        // All three toggle views are shown first. The branch then hides the circle that does not
        // match pack.isFinish(), so one circle shows together with its label.
        if (hasCircle) {
            marryDetailIsFinish.setVisibility(View.VISIBLE);
            marryDetailFinishCircle.setVisibility(View.VISIBLE);
            marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
            if (pack.isFinish()) {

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

        // Starting at page 1 makes loadData send base 0 and clear the list when the reply comes.
        mCompilationPage = 1;
        initColorList();
        // This only starts the detail request. Its reply fills header views that initRecyclerView
        // looks up.
        loadBannerData();
        initRecyclerView();
        initData();
        // initRecyclerView has created the RecyclerView and initData the adapter by this point, so
        // both exist.
        recyclerView.setAdapter(adapter);
        loadData();
        // Runs last because it attaches listeners to the adapter, the RecyclerView and the
        // SwipeRefreshLayout created above.
        initView();
    }


    private void initColorList() {
        colorList = new ArrayList<>();
        // Looks up five drawables by name, img_bg0_article_3x to img_bg4_article_3x. A color value
        // of 2 in the detail reply selects img_bg2_article_3x.
        for (int i = 0; i < 5; i++) {
            colorList.add(getResources().getIdentifier("img_bg" + i + "_article_3x",
                    "drawable", getPackageName()));
        }
    }

    private void loadBannerData() {
        // Shown until parseBannerResult or the failure callback closes it.
        dialog = new LoadingDialog(this, "加载中...");
        dialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", targetUuid);
        String url = "api/home/pack/detail/";
        WebUtils.getPostResultString(this,  params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseBannerResult(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Both buttons of the failure dialog close it, hide imageDialog and finish the
                // activity, so the screen is never left open without its header data.
                dialog.close();
                myDialog = new SelfDialog(context);
                myDialog.setMessage("网络连接超时,请检查网络");
                myDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        myDialog.dismiss();
                        imageDialog.setVisibility(View.GONE);
                        finish();
                    }
                });
                myDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                        imageDialog.setVisibility(View.GONE);
                        finish();
                    }
                });
                myDialog.show();
                // imageDialog is made visible while the failure dialog is up.
                imageDialog.setVisibility(View.VISIBLE);
            }
        });
    }

    private void parseBannerResult(String result) {
        try {
            // The dialog is closed before any parsing, so a JSON error still removes it.
            dialog.close();
            JSONObject jo = new JSONObject(result).getJSONObject("data");
            compilationDataList = new CompilationDataList(jo);

            // These replace the tagId and tagName taken from the pack. The go-album click reads
            // them when it fires, so it uses these values, and the album buttons follow them.
            tagId = compilationDataList.getTagId();
            tagName = compilationDataList.getTagName();
            goAlbum.setVisibility(tagId == 0 ? View.GONE : View.VISIBLE);
            goAlbum_2.setVisibility(tagId == 0 ? View.GONE : View.VISIBLE);
            // getColor is a long that is cast to an int index into colorList, so it must be
            // between 0 and 4.
            compilationColorImage.setBackgroundResource(colorList.get((int) compilationDataList.getColor()));
            compilationColorImage.setVisibility(View.VISIBLE);

            Picasso.with(this).load(compilationDataList.getCover()).into(compilationBannerImage);
            compilationBannerImage.setVisibility(View.VISIBLE);
            compilationBannerTitle.setText(compilationDataList.getTitle());
            compilationBannerTitle.getPaint().setFakeBoldText(true);
            compilationBannerText.setText(compilationDataList.getDescription());
            // The same title also goes into the title view of the recycler header.
            title.setText(compilationDataList.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        adapter.setOnRecyclerViewItemClickListener(new InfoCompilationRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before the jump so that onActivityResult knows which row to update.
                mPosition = position;
                jumpToPosterDetail(context, compilationRecyclerViewData.get(position).getUuid(),
                        compilationRecyclerViewData.get(position).getType());
            }
        });

        compilationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a refresh, loadData resets base to 0. parseResult clears the list only
                // when the reply arrives, so the old rows stay on screen until then.
                mCompilationPage = 1;
                loadData();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBackActionBarNews_(context
                , recyclerView , actionBarBackground,marryHeader,compilationBannerText,marryDetailFinishCircle,
                marryDetailIsFinishText,marryDetailFinishCircleFinish,compilationBackTwo, new RecyclerLoadMoreCallBack() {

            @Override
            public void loadMore() {
                // Loads the next page only when no request is running and pages remain. After a
                // reply with totalPage 3, pages 2 and 3 load, and later calls do nothing.
                if (!mLoading && mCompilationPage < mCompilationTotalPage) {
                    CommonUtils.myToast(context, R.string.loading);
                    mCompilationPage++;
                    loadData();
                }
            }
        });



        marryDetailFinishCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" marks the pack finished. The view switches at once and does not wait for the
                // reply. A failed request changes the view back.
                String finish = "1";

                ChangeFinishState(finish, pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
                marryDetailFinishCircle.setVisibility(View.GONE);
                marryDetailIsFinishText.setText("完成");
            }
        });
        marryDetailFinishCircleFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" marks the pack unfinished. The view switches at once, in the same way as for
                // the other circle.
                String finish = "0";

                ChangeFinishState(finish, pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.GONE);
                marryDetailFinishCircle.setVisibility(View.VISIBLE);
                marryDetailIsFinishText.setText("未完成");
            }
        });
    }



    private void loadData() {
        if (mCompilationPage == 1) {
            mCompilationBase = 0;
        }
        String url = "api/home/pack/list/";

        RequestParams params = new RequestParams();
        params.addBodyParameter("packUuid", targetUuid);
        // page and base are sent as decimal strings. base is the value the server returned last.
        params.addBodyParameter("page", "" + mCompilationPage);
        params.addBodyParameter("base", "" + mCompilationBase);
        // A refresh outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        // Set before the request goes out, so a scroll during the request cannot start a second
        // load.
        mLoading = true;

        WebUtils.getPostResultString(this, params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (request != mRequestId) {
                    return;
                }
                // A stale reply returns above this line and leaves mLoading to the newer request.
                mLoading = false;
                String result = responseInfo.result.toString();
                if (result != null) {
                    // The refresh spinner is stopped on a reply, and on a failure below.
                    swipeRefreshLayout.setRefreshing(false);
                    parseResult(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                // Puts the page number back, so the next load-more asks for the failed page again.
                // For example, a failed page 3 sets it to 2, and the next call requests 3. Page 1
                // stays at 1.
                if (mCompilationPage > 1) {
                    mCompilationPage--;
                }
            }
        });
    }

    private void parseResult(String result) {

        try {
            // The list is cleared only for a page-1 reply. Later pages append to the rows already
            // loaded.
            if (mCompilationPage == 1) {
                compilationRecyclerViewData.clear();
            }
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            // Each reply replaces the saved page count and base, and the next page request sends
            // that base.
            mCompilationTotalPage = jsonObject.getLong("totalPage");
            mCompilationBase = jsonObject.getLong("base");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Poster poster = new Poster(jo);

                compilationRecyclerViewData.add(poster);

            }

            // Redraws the whole list. The catch block does the same, so rows already cleared or
            // partly added are still shown.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        compilationRecyclerViewData = new ArrayList<>();

        adapter = new InfoCompilationRecyclerViewAdapter(compilationRecyclerViewData, this);
    }

    private void initRecyclerView() {
        // The header has its own layout. goAlbum_2 and title are found through the header, while
        // the other ids below are found in the activity's layout.
        recyclerViewHeader = RecyclerViewHeader.fromXml(this, R.layout.compilation_recyclerview_header);
        goAlbum_2 = (ImageView) recyclerViewHeader.findViewById(R.id.go_album_2);

        title = (TextView) recyclerViewHeader.findViewById(R.id.compilation_header_title_2);


        // Visibility starts from the tagId the pack supplied, and the detail answer sets it again.
        // A tagId of 0, including when no pack was passed, hides both album buttons.
        if (tagId == 0) {
            goAlbum.setVisibility(View.GONE);
            goAlbum_2.setVisibility(View.GONE);
        } else {
            goAlbum.setVisibility(View.VISIBLE);
            goAlbum_2.setVisibility(View.VISIBLE);
        }

        // tagId and tagName are read when the click happens, so they carry the values from the
        // detail reply once it has been parsed.
        goAlbum_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AlbumSearchActivity.class);
                intent.putExtra("tagId", tagId);
                intent.putExtra("tagName", tagName);
                intent.putExtra("search", true);

                startActivity(intent);
            }
        });

        compilationBannerImage = (ImageView) findViewById(R.id.compilation_header_imageview);
        compilationBannerTitle = (TextView) findViewById(R.id.compilation_header_title);
        compilationBannerText = (TextView) findViewById(R.id.compilation_header_text);
        compilationColorImage = (ImageView) findViewById(R.id.compilation_color_image);

        actionBar = findViewById(R.id.action_bar_compilation);


        recyclerView = (RecyclerView) findViewById(R.id.info_compilation_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Attached after the layout manager is set, which the header library needs.
        recyclerViewHeader.attachTo(recyclerView);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.info_compilation_swipeRefresh);
    }

    /**
     * Posts the user's uuid, the pack uuid and the finish flag ("1" or "0") to the update address
     * held in the static url field.
     */
    private void ChangeFinishState(final String finish, String uuid) {

        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userUuid", AppUtils.getUuid(context));
        rp.addBodyParameter("packUuid", uuid);
        rp.addBodyParameter("finish", finish);

        WebUtils.getPostResultString(context, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseResult(result, finish);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The circle switched at the tap; the server kept the old state, so it goes back.
                boolean finished = !"1".equals(finish);
                // Example: after a tap on the empty circle sends "1", finished becomes false, so
                // the empty circle and "未完成" come back.
                marryDetailFinishCircleFinish.setVisibility(finished ? View.VISIBLE : View.GONE);
                marryDetailFinishCircle.setVisibility(finished ? View.GONE : View.VISIBLE);
                marryDetailIsFinishText.setText(finished ? "完成" : "未完成");
                CommonUtils.myToast(context, "网络连接超时,请检查网络");
            }
        });
    }

    /**
     * Overload of parseResult for the finish-update reply. It reads the "message" field and
     * changes no view. A reply that is not valid JSON or has no message only prints a stack trace.
     */
    private void parseResult(String result, String fin) {
        try {
            JSONObject jo = new JSONObject(result);
            jo.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Type codes: 2 opens an article, 1 a gallery, 3 a web page and 4 a video. Any other type
     * opens nothing.
     */
    private void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        if (posterType == 2) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            intent.putExtra("infoMessage", 1003);
            // The article screen is the only one started for a result, under request code 300, so
            // only it can update a row's counts.
            startActivityForResult(intent, 300);
        } else if (posterType == 1) {
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else if (posterType == 3) {
            AppUtils.jumpToInfoWebActivity(context, posterUuid);

        } else if (posterType == 4) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 300 is the code used for article screens in jumpToPosterDetail.
            case 300: {
                if (resultCode == RESULT_OK) {
                    Poster poster = compilationRecyclerViewData.get(mPosition);
                    // If the result has no favor count, the row keeps its current praise number.
                    long favorNum = data.getLongExtra("key_intent_favor_num", poster.getPraiseNumber());
                    poster.setPraiseNumber(favorNum);
                    // The view count is raised by one on the device only, without a request.
                    poster.setViewNumber(poster.getViewNumber() + 1 );
                    // Redraws only the tapped row.
                    adapter.notifyItemChanged(mPosition);
                }

                break;
            }
            default:
        }
    }


}
