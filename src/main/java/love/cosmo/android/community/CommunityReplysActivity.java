/*
 * Shows one community comment as a list header, with a paged list of its replies below it, and
 * lets the user post or delete a reply. onCreate reads the comment id and time from the intent and
 * takes the comment itself from CommunityDetailsAdapter.BEAN. It then builds the list and header
 * and requests page 1. getReplysListTask, getReplysAddTask and getDelectReplysTask post to the
 * server through WebUtils and share page, base, totalPage and mReplysListBeanList. A successful
 * add or delete sets page back to 1 and reloads, and that clears and refills the list. An item
 * click records which reply the next post answers.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.ReplysListBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.mine.login.MyReportUserActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is registered with the adapter in initRecyclerView as its delete callback, so a
 * delete picked in a list row arrives in delectReplys.
 */
public class CommunityReplysActivity extends AppCompatActivity  implements CommunityReplysAdapter.DelectReplysInterface {
    @Bind(R.id.im_back)
    ImageView im_back;//返回
    @Bind(R.id.tv_replys_num)
    TextView tv_replys_num;//评论总数字
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ed_input)
    EditText ed_input;//输入框
    @Bind(R.id.tv_publish)
    TextView tv_publish;//发表按钮
    private CommunityReplysAdapter adapter;

    /**
     * Both values come from the last successful list response. base is sent back with every later
     * page request and is reset to 0 whenever page 1 is requested. totalPage stays 0 until the
     * first response, so loadMore requests nothing before then.
     */
    private long totalPage, base;
    /**
     * Starts at 1. Refresh, a posted reply and a deleted reply all set it back to 1, and loadMore
     * increments it. A failed list request steps it back down when it is above 1, so a failed page
     * 2 returns it to 1 and the next scroll asks for page 2 again.
     */
    private long page = 1;//评论列表页码
    /**
     * 评论ID
     */
    private long commentId;
    /**
     * Shown unchanged in the header's time view. It is null when the intent has no "time" extra.
     */
    private String time;//时间
    private static final String REPLYS_LIST_URL = "api/community/comment/reply";//评论列表
    private static final String REPLYS_ADD = "api/community/reply/add";//上传评论
    private static final String DELECT_REPLYS = "api/community/reply/delete";//删除回复

    private View viewHeader;

    private CommunityListBean bean;
    private LoadingDialog mLoadingDialog;
    /**
     * Passed to the adapter when the adapter is built. Afterwards it is only cleared and refilled
     * in place, never replaced, and notifyDataSetChanged follows each refill.
     */
    private List<ReplysListBean> mReplysListBeanList;
    /**
     * Holds just the header's comment, at index 0, in the list form that the image grid takes.
     */
    private List<CommunityListBean> mCommunityListBeanList;
    /**
     * 判断点击评论item事件
     */
    private boolean ifClickItem = false;

    /**
     * 点击的回复item位置
     */
    private int replysPostion;
    private Context mContext;
    private int floorNum;//楼层数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_replys);
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null) {

            // The comment id defaults to 0 when the intent has no "id" extra.
            commentId = getIntent().getLongExtra("id", 0);
            time = getIntent().getStringExtra("time");
            Log.e("time", time + "你好");
        }
        mReplysListBeanList = new ArrayList<>();
        mCommunityListBeanList = new ArrayList<>();

        // The header reads the comment from the static CommunityDetailsAdapter.BEAN, so that field
        // must be set before this activity starts. It is also put into mCommunityListBeanList for
        // the image grid.
        bean = CommunityDetailsAdapter.BEAN;
        mCommunityListBeanList.add(bean);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initRecyclerView must run before the first list request, because the response handler
        // calls adapter.notifyDataSetChanged. The header also needs bean and time, which are set
        // above.
        initRecyclerView();
        getReplysListTask();

        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only completely empty text is rejected. Whitespace-only text is posted, since
                // the text is not trimmed.
                if (ed_input.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Publishing stays disabled while the add request runs. The success,
                    // error-status, JSON-error and network-failure paths of getReplysAddTask each
                    // turn it back on.
                    tv_publish.setClickable(false);
                    getReplysAddTask();
                }
            }
        });
    }

    /**
     * 点击空白处隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard check runs once per touch, and every event
        // is still passed on to super. The hint goes back to the default here, but ifClickItem
        // stays set, so a later post still answers the clicked reply.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtils.isShouldHideKeyboard(v, ev)) {
                CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                ed_input.setHint("聊聊你的想法");
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CommunityReplysAdapter(mContext, mReplysListBeanList);
        // The header is inflated against the RecyclerView for its layout params but not attached
        // (false). The adapter shows it through setHeadView instead.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_community_replys_rv, recyclerView, false);
        initHeaderView(viewHeader);
        adapter.setHeadView(viewHeader);
        recyclerView.setAdapter(adapter);
        adapter.setDelectReplysInterface(this);
        //设置上拉加载监听
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                //回复列表
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getReplysListTask();
                }
            }
        });
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes getReplysListTask reset base to 0, and the response clears the list
                // before adding the new entries.
                page = 1;
                getReplysListTask();
            }
        });
        //评论item点击事件
        adapter.setOnRecyclerViewItemClickListener(new CommunityReplysAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index into mReplysListBeanList, both for the
                // nickname in the hint and later as the replyTo source.
                replysPostion = position;
                // The field is made focusable and focused first, because showSoftInput acts on the
                // view that has focus.
                ed_input.setFocusableInTouchMode(true);
                ed_input.requestFocus();
                ed_input.setHint("回复  " + mReplysListBeanList.get(position).getUserNickname() + "：");
                //打开软键盘
                InputMethodManager inputManager = (InputMethodManager) ed_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_input, 0);
                ifClickItem = true;

            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHeaderView(View view) {
        // Every header field is filled from the owner of CommunityDetailsAdapter.BEAN, apart from
        // the time, which comes from the intent.
        SimpleDraweeView user_header_image = (SimpleDraweeView) view.findViewById(R.id.user_header_image);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        ImageView im_more = (ImageView) view.findViewById(R.id.im_more);
        Log.e("time1", time + "你好");
        tv_time.setText(time);

        TextView tv_level = (TextView) view.findViewById(R.id.tv_level);
        ImageView show_icon_v = (ImageView) view.findViewById(R.id.show_icon_v);
        CommonUtils.setWebDraweeImage(user_header_image, CommunityDetailsAdapter.BEAN.getOwner().getAvatar());
        tv_name.setText(CommunityDetailsAdapter.BEAN.getOwner().getNickname());

        // The level is shown with an "lv" prefix, so level 5 shows as "lv5".
        tv_level.setText("lv" + CommunityDetailsAdapter.BEAN.getOwner().getLevel());

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_content.setText(mCommunityListBeanList.get(0).getContent());
        //1蓝色  2、3黄色  其余不显示V
        int identity = CommunityDetailsAdapter.BEAN.getOwner().getIdentity();
        // Identity 3 gets the same yellow icon as 2, and a value such as 0 or 4 hides the view.
        switch (identity) {
            case 1:
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_blue);
                break;
            case 2:
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                break;
            case 3:
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                break;

            default:
                show_icon_v.setVisibility(View.GONE);
                break;
        }
        //多图显示
        ReplysGridlayoutView grid_layout_view = (ReplysGridlayoutView) view.findViewById(R.id.grid_layout_view);
        // The grid is shown only when the comment's image list is non-empty. It receives the
        // one-item comment list together with those images.
        if (!bean.getImgList().isEmpty() && !bean.getImgList().isEmpty()) {
            grid_layout_view.setVisibility(View.VISIBLE);
            //显示多图
            grid_layout_view.setImagesData(mContext, mCommunityListBeanList, bean.getImgList(),0);

        } else {
            grid_layout_view.setVisibility(View.GONE);
        }

        //点击更多按钮弹出举报框
        im_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();

            }
        });
    }

    /**
     * 投诉框
     */
    private BottomSheetDialog dialogReport;
    /**
     * Builds a new BottomSheetDialog on every call and keeps it in dialogReport so that the button
     * listeners can dismiss it. The reply button of the shared item layout is hidden, which leaves
     * only report and cancel.
     */
    private void showReportDialog() {
        LinearLayout viewInterPassword = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_community_item, null);
        Button butt_relpy_item = (Button) viewInterPassword.findViewById(R.id.butt_relpy_item);
        butt_relpy_item.setVisibility(View.GONE);
        Button butt_report_item = (Button) viewInterPassword.findViewById(R.id.butt_report_item);
        Button butt_cancle_item = (Button) viewInterPassword.findViewById(R.id.butt_cancle_item);
        dialogReport = new BottomSheetDialog(mContext);
        // The sheet bounces in and eases out with an anticipate curve. cancelable(true) lets it be
        // closed without pressing a button.
        dialogReport.contentView(viewInterPassword).heightParam(350).inDuration(450).outDuration(450)
                .inInterpolator(new BounceInterpolator()).outInterpolator(new AnticipateInterpolator()).cancelable(true).show();

        butt_report_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
                // The report screen is opened with no extras, so it is not told which comment or
                // user was reported.
                Intent intentReportItem = new Intent(mContext, MyReportUserActivity.class);
                CommonUtils.startActivityFromContext(mContext, intentReportItem);
            }
        });

        butt_cancle_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
            }
        });

    }

    /**
     * Posts the user uuid, the input text, commentId and replyTo. The loading dialog shown first
     * is closed on each response path below.
     */
    public void getReplysAddTask() {
        mLoadingDialog = new LoadingDialog(mContext, "评论上传中");
        mLoadingDialog.show();
        RequestParams requestParams = new RequestParams();
        //用户唯一标识
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        //评论内容
        requestParams.addBodyParameter("content", ed_input.getText().toString());
        //评论ID
        requestParams.addBodyParameter("commentId", commentId + "");
        // replyTo is the id of the reply picked by an item click. Without a pick, or while the
        // list is empty, "0" is sent.
        if (ifClickItem && mReplysListBeanList.size() > 0) {
            requestParams.addBodyParameter("replyTo", mReplysListBeanList.get(replysPostion).getId() + "");
        } else {
            requestParams.addBodyParameter("replyTo", "0");
        }
        WebUtils.getPostResultString(requestParams, REPLYS_ADD, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A null field means onDestroy has already unbound the views. The response is then
                // dropped, so no view is touched.
                if (mSwipeRefreshLayout == null) return;
                String result = responseInfo.result.toString();
                if (null != result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int stutas = jsonObject.getInt("status");
                        // Status 0 means success. Any other status shows the server's message and
                        // leaves the input text in place.
                        if (stutas == 0) {
                            CommonUtils.myToast(mContext, "评论成功");
                            mLoadingDialog.close();
                            ed_input.setText("");
                            ed_input.setHint("聊聊你的想法...");
                            // Clearing ifClickItem makes the next post a top-level reply with
                            // replyTo 0. Resetting page to 1 makes the reload clear and refill the
                            // list, so the new reply appears.
                            ifClickItem = false;
                            page = 1;
                            tv_publish.setClickable(true);
                            getReplysListTask();
                          //隐藏键盘
                            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            mLoadingDialog.close();
                            tv_publish.setClickable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.close();
                        Log.e("@@@JSONException@@@", e.toString());
                    tv_publish.setClickable(true);
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                if (mSwipeRefreshLayout == null) return;
                mLoadingDialog.close();
                tv_publish.setClickable(true);
            }
        });
    }

    /**
     * Posts commentId, page and base. Page 1 resets base to 0 so that a fresh load does not carry
     * the previous base. Later pages send the base from the last response, so if page 1 returned
     * base 57, the page 2 request sends 57.
     */
    public void getReplysListTask() {
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("commentId", commentId + "");
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        WebUtils.getPostResultString(requestParams, REPLYS_LIST_URL, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout == null) return;
                // The refresh spinner is stopped for every response, whether or not a pull started
                // the request.
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int stutas = jsonObject.getInt("status");
                        if (stutas == 0) {
                            //当前页码为第一页时集合进行清空
                            if (page == 1) {
                                mReplysListBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            if (jsonArray != null) {
                                // Each entry becomes a ReplysListBean and is appended in server
                                // order. base and totalPage are updated only after all entries
                                // have been parsed.
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ReplysListBean replysBean = new ReplysListBean(object);
                                    List<ReplysListBean> list = new ArrayList<>();
                                    list.add(replysBean);
                                    mReplysListBeanList.addAll(list);
                                }
                                base = jsonObject.getLong("base");
                                totalPage = jsonObject.getLong("totalPage");
                                adapter.notifyDataSetChanged();
                                // The count comes from totalElement, so 12 shows as "12条评论". It is
                                // not the number of rows loaded so far.
                                tv_replys_num.setText(jsonObject.getLong("totalElement") + "条评论");
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // Rolling page back means the next load-more asks for the failed page again. Page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Posts the user uuid and the reply id. On status 0 it shows the server's message and reloads
     * from page 1, which removes the deleted reply from the list. Other statuses only show the
     * message.
     */
    public void getDelectReplysTask(long replysId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("replyId", replysId + "");
        WebUtils.getPostResultString(requestParams, DELECT_REPLYS, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int stutas = jsonObject.getInt("status");
                        if (stutas == 0) {
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                            page = 1;
                            getReplysListTask();
                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. That is why every pending callback returns early once
        // mSwipeRefreshLayout is null.
        ButterKnife.unbind(this);
    }

    /**
     * Called by the adapter with the id of the reply to delete. It goes straight to the delete
     * request, without any confirmation here.
     */
    @Override
    public void delectReplys(long replyId) {
        getDelectReplysTask(replyId);
    }
}
