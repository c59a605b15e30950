/*
 * Shows one topic circle: a header with cover, name, description and praise count, and below it a
 * frame_layout that switches among six list fragments. The header comes from intent extras.
 * Clicking one of three order tabs or three filter buttons sets mMode, updates the filter strings
 * and tab styling, then calls showCurrentFragment. That method swaps fragments in a single
 * transaction and tracks the visible one in mFragment. The filter strings reach a fragment only
 * through its newInstance arguments. getCircleTitleTask posts topicId to refresh the description
 * and praise count, and stops the swipe-refresh spinner whatever the outcome.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAndCircleDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Relative endpoint passed to WebUtils.getPostResultString; the base address is added there.
     */
    private static final String CIRCLE_DETAILS_HEADER_URL = "api/community/topic/detail";
    private static final String TOPIC_CIRCLE_URL = "api/community/topic/poster";

    @Bind(R.id.tv_title)
    TextView tv_title; //圈子名称
    @Bind(R.id.tv_activity_title)
    TextView tv_activity_title; //活动标题
    @Bind(R.id.im_pic)
    SimpleDraweeView im_pic; //封面图片
    @Bind(R.id.tv_describe)
    TextView tv_describe; // 圈子简介
    @Bind(R.id.tv_dr)
    TextView tv_dr; //点赞数

    @Bind(R.id.rel_most_new)
    RelativeLayout rel_most_new;
    @Bind(R.id.tv_most_new)
    TextView tv_most_new;
    @Bind(R.id.line_most_new)
    View line_most_new;

    @Bind(R.id.rel_most_hot)
    RelativeLayout rel_most_hot;
    @Bind(R.id.tv_most_hot)
    TextView tv_most_hot;
    @Bind(R.id.line_most_hot)
    View line_most_hot;

    @Bind(R.id.rel_jh)
    RelativeLayout rel_jh;
    @Bind(R.id.tv_jh)
    TextView tv_jh;
    @Bind(R.id.line_jh)
    View line_jh;

    @Bind(R.id.butt_long_article)
    Button butt_long_article;
    @Bind(R.id.butt_short_article)
    Button butt_short_article;
    @Bind(R.id.butt_talent)
    Button butt_talent;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Kept so the anonymous network callback can pass the activity to CommonUtils.myToast.
     */
    private Context mContext;

    //全局变量
    private long topicId;
    private String name;
    private String cover;
    private String source;
    private int praiseNum;
    private String title;

    /**
     * Mode values used by onClick and showCurrentFragment. MODE_TALENT is private, unlike the
     * others, so it is only usable inside this class.
     */
    public static final int MODE_MOST_NEW = 1; //最新
    public static final int MODE_MOST_HOT = 2; //最热
    public static final int MODE_MOST_GOOD = 3; //精华
    public static final int MODE_LONG_ARTICLE = 4; //长文
    public static final int MODE_SHORT_ARTICLE = 5; //短文
    private static final int MODE_TALENT = 6; //名人
    /**
     * Starts as the newest mode to match the fragment initFragment adds. It is overwritten on
     * every handled click.
     */
    private int mMode = MODE_MOST_NEW; //初始最新模式
    /**
     * True means the button is currently in its unselected look, so the next click turns that
     * filter on and sets the flag to false. Example: a first tap on butt_long_article sets
     * longOrShort to "1" and the flag to false; a second tap sets "0" and true.
     */
    private boolean isSelectLongArticle = true;
    private boolean isSelectShortArticle = true;
    private boolean isSelectTalentArticle = true;

    /**
     * Framework (android.app) fragment manager, taken once in initFragment. Every later
     * transaction uses it.
     */
    private FragmentManager fragmentManager;
    /**
     * The fragment now on screen. Each switch hides it and then points it at the newly shown
     * fragment.
     */
    private Fragment mFragment;
    private MostNewFragment mMostNewFragment;
    private MostHotFragment mMostHotFragment;
    private MostGoodFragment mMostGoodFragment;
    private LongArticleFragment mLongArticleFragment;
    private ShortArticleFragment mShortArticleFragment;
    private TalentFragment mTalentFragment;
    /**
     * These are only read when a fragment is first created, so toggling a filter later does not
     * reach an instance that already exists; the newest and long-article fragments are rebuilt on
     * each visit.
     */
    private String order = "0";//0最新 1最热 2精华
    private String celebrity = "0";//0全部 1名人
    private String longOrShort = "0";//0全部  1长文 2短文

    /**
     * The order matters. ButterKnife.bind must run before initIntent, because initIntent calls
     * initHeader, which writes to the bound views. initListener also needs the views bound.
     * initFragment relies on topicId, which initIntent sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_and_circle_details);
        mContext = this;
        ButterKnife.bind(this);
        initIntent();
        initListener();
        initFragment(); //初始化第一个tab的fragment
        initLoadMoreAndRefresh();
    }

    private void initLoadMoreAndRefresh() {
    }

    /**
     * Reads the extras that fill the header. A missing string extra leaves its field null, and a
     * missing praiseNum gives 0.
     */
    private void initIntent() {
        source = getIntent().getStringExtra("source");
        // The id is taken only when the caller identifies itself as "TopicRankFragment". From any
        // other source topicId keeps its default of 0, and that 0 is what the fragments and the
        // header request receive.
        if ("TopicRankFragment".equals(source)) {
            topicId = getIntent().getLongExtra("id", 0);
        }
        cover = getIntent().getStringExtra("cover");
        name = getIntent().getStringExtra("name");
        praiseNum = getIntent().getIntExtra("praiseNum", 0);
        title = getIntent().getStringExtra("title");
        // Called last so the header sees every extra read above.
        initHeader();

    }

    /**
     * 初始化话题信息 头部
     */
    private void initHeader() {
        // cover may be null when the extra was absent; how that case is handled is up to
        // CommonUtils.
        CommonUtils.setWebDraweeImage(im_pic, cover);
        tv_describe.setText(title);
        // Appending "" turns the count into a String. TextView.setText(int) would treat the number
        // as a string resource id. Example: praiseNum 12 shows "12".
        tv_dr.setText(praiseNum + "");
        tv_title.setText(name);
        // The same name fills both the circle-name field and the activity title.
        tv_activity_title.setText(name);
    }

    /**
     * All six clickable views report to this activity's onClick, which tells them apart by id.
     */
    private void initListener() {
        rel_most_new.setOnClickListener(this);
        rel_most_hot.setOnClickListener(this);
        rel_jh.setOnClickListener(this);
        butt_long_article.setOnClickListener(this);
        butt_short_article.setOnClickListener(this);
        butt_talent.setOnClickListener(this);
    }

    //初始化fragment
    private void initFragment() {
        // Shows the newest-first list as the first tab, built with the initial filters celebrity
        // "0" and longOrShort "0" plus topicId.
        fragmentManager = getFragmentManager();
        //设置默认显示第一个
        mMostNewFragment = MostNewFragment.newInstance(celebrity, longOrShort, topicId);
        mFragment = mMostNewFragment; //新的当前fragment
        if (mFragment.isAdded()) {
            fragmentManager.beginTransaction().
                    show(mMostNewFragment).hide(mFragment).commit();
        } else {
            // A fragment just returned by newInstance is not yet added, so this branch adds it to
            // frame_layout and commits.
            fragmentManager.beginTransaction().
                    add(R.id.frame_layout, mMostNewFragment).show(mMostNewFragment).commit();
        }

    }


    /**
     * In every handled branch the click helper runs before showCurrentFragment. That way a
     * fragment rebuilt there is created with the filter values this click has just set. The filter
     * buttons both toggle their filter and switch to their own fragment; for example, tapping
     * butt_talent flips celebrity and shows the talent list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butt_long_article: //长文
                mMode = MODE_LONG_ARTICLE;
                clickLongArticle();
                showCurrentFragment(mMode);
                break;
            case R.id.butt_short_article: //短文
                mMode = MODE_SHORT_ARTICLE;
                clickShortArticle();
                showCurrentFragment(mMode);
                break;
            case R.id.butt_talent: //名人
                mMode = MODE_TALENT;
                clickTalent();
                showCurrentFragment(mMode);
                break;
            case R.id.rel_jh: //精华
                mMode = MODE_MOST_GOOD;
                clickJh();
                showCurrentFragment(mMode);
                break;
            case R.id.rel_most_hot: //最热
                mMode = MODE_MOST_HOT;
                clickMostHot();
                showCurrentFragment(mMode);
                break;
            case R.id.rel_most_new:
                clickMostNew();
                mMode = MODE_MOST_NEW;
                showCurrentFragment(mMode);
                break;
            default:
                break;
        }

    }

    /**
     * Creates each mode's fragment on first use, adds it once, then only shows or hides it, so
     * each tab keeps its instance and state; the newest and long-article tabs are rebuilt with
     * current filters.
     */
    private void showCurrentFragment(int mode) {
        // One transaction per call, committed inside the chosen case. For a mode outside 1–6,
        // nothing is changed or committed.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (mode) {
            case MODE_MOST_NEW: //最新
                // The newest tab is rebuilt on every visit. The previous instance is removed in
                // this same transaction, so the old list does not stay in the container.
                if (mMostNewFragment != null) {
                    fragmentTransaction.remove(mMostNewFragment);
                }
                // This is the only fragment that also receives topicId.
                mMostNewFragment = MostNewFragment.newInstance(celebrity, longOrShort, topicId);
                //添加
                if (mMostNewFragment.isAdded()) {
                    fragmentTransaction.show(mMostNewFragment);
                    if (mFragment != mMostNewFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    // The new instance is not yet added, so this path runs. It adds the fragment,
                    // shows it and hides the fragment that was current.
                    fragmentTransaction.add(R.id.frame_layout, mMostNewFragment).
                            show(mMostNewFragment).hide(mFragment).commit();
                }
                // Updated only after the commit, so the next switch hides this fragment.
                mFragment = mMostNewFragment;
                break;
            case MODE_MOST_HOT: //最热
                // Created only on the first visit, with celebrity and longOrShort as they were
                // then. Example: if the hot tab was opened while celebrity was "0", turning on the
                // talent filter later still leaves this instance at "0".
                if (mMostHotFragment == null) {
                    mMostHotFragment = MostHotFragment.newInstance(celebrity, longOrShort);
                }
                //添加
                if (mMostHotFragment.isAdded()) {
                    fragmentTransaction.show(mMostHotFragment);
                    // When the same tab is tapped again, mFragment already is this fragment.
                    // Skipping hide keeps it from being hidden in the same transaction that shows
                    // it.
                    if (mFragment != mMostHotFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.frame_layout, mMostHotFragment).
                            show(mMostHotFragment).hide(mFragment).commit();
                }
                mFragment = mMostHotFragment;
                break;
            case MODE_MOST_GOOD: //最精品
                if (mMostGoodFragment == null) {
                    mMostGoodFragment = MostGoodFragment.newInstance(celebrity, longOrShort);
                }
                //添加
                if (mMostGoodFragment.isAdded()) {
                    fragmentTransaction.show(mMostGoodFragment);
                    if (mFragment != mMostGoodFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.frame_layout, mMostGoodFragment).
                            show(mMostGoodFragment).hide(mFragment).commit();
                }
                mFragment = mMostGoodFragment;
                break;
            // Rebuilt like the newest tab: the old instance is removed and a new one is created
            // with the current filters. No topicId is passed.
            case MODE_LONG_ARTICLE:
                if (mLongArticleFragment != null) {
                    fragmentTransaction.remove(mLongArticleFragment);
                }
                mLongArticleFragment = LongArticleFragment.newInstance(celebrity, longOrShort);
                //添加
                if (mLongArticleFragment.isAdded()) {
                    fragmentTransaction.show(mLongArticleFragment);
                    if (mFragment != mLongArticleFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.frame_layout, mLongArticleFragment).
                            show(mLongArticleFragment).hide(mFragment).commit();
                }
                mFragment = mLongArticleFragment;
                break;
            case MODE_SHORT_ARTICLE:
                // Cached after the first visit, like the hot and essence tabs.
                if (mShortArticleFragment == null) {
                    mShortArticleFragment = ShortArticleFragment.newInstance(celebrity, longOrShort);
                }
                //添加
                if (mShortArticleFragment.isAdded()) {
                    fragmentTransaction.show(mShortArticleFragment);
                    if (mFragment != mShortArticleFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.frame_layout, mShortArticleFragment).
                            show(mShortArticleFragment).hide(mFragment).commit();
                }
                mFragment = mShortArticleFragment;
                break;
            case MODE_TALENT: //名人
                // Cached after the first visit. Later talent toggles do not reach this instance.
                if (mTalentFragment == null) {
                    mTalentFragment = TalentFragment.newInstance(celebrity, longOrShort);
                }
                if (mTalentFragment.isAdded()) {
                    fragmentTransaction.show(mTalentFragment);
                    if (mFragment != mTalentFragment) {
                        fragmentTransaction.hide(mFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.frame_layout, mTalentFragment).
                            show(mTalentFragment).hide(mFragment).commit();
                }
                mFragment = mTalentFragment;
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the celebrity filter between "1" and "0" and swaps the button background to match.
     * Example: the first tap sets "1" with the select drawable; the next tap sets "0" with
     * unselect.
     */
    private void clickTalent() {
        if (isSelectTalentArticle) {
            celebrity = "1";
            isSelectTalentArticle = false;
            butt_talent.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.select));

        } else {
            celebrity = "0";
            isSelectTalentArticle = true;
            butt_talent.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.unselect));
        }
    }

    /**
     * Long and short share longOrShort, so at most one of them can be on. Turning short on ("2")
     * also resets the long button to its unselected state. Example: with long on ("1"), tapping
     * short gives longOrShort "2", and isSelectLongArticle goes back to true. Turning short off
     * sets "0", meaning all lengths.
     */
    private void clickShortArticle() {
        if (isSelectShortArticle) {
            longOrShort = "2";
            isSelectShortArticle = false;
            butt_short_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.select));
            if (!isSelectLongArticle) {
                isSelectLongArticle = true;
                butt_long_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.unselect));
            }
        } else {
            longOrShort = "0";
            isSelectShortArticle = true;
            butt_short_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.unselect));
        }
    }

    /**
     * Mirror of clickShortArticle. Turning long on sets "1" and clears short if it was on; turning
     * it off sets "0".
     */
    private void clickLongArticle() {
        if (isSelectLongArticle) {
            longOrShort = "1";
            isSelectLongArticle = false;
            butt_long_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.select));
            if (!isSelectShortArticle) {
                isSelectShortArticle = true;
                butt_short_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.unselect));
            }
        } else {
            longOrShort = "0";
            isSelectLongArticle = true;
            butt_long_article.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.unselect));
        }
    }

    /**
     * Sets order to "2" and highlights this tab: yellow text and a visible underline. The other
     * two tabs get grey text and GONE underlines, which also frees their layout space.
     * clickMostHot and clickMostNew follow the same pattern with "1" and "0".
     */
    private void clickJh() {
        order = "2";
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_jh.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_most_hot.setVisibility(View.GONE);
    }

    private void clickMostHot() {
        order = "1";
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_hot.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);
    }

    private void clickMostNew() {
        order = "0";
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_new.setVisibility(View.VISIBLE);
        line_most_hot.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * 获取话题圈子信息
     */
    private void getCircleTitleTask() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", "" + topicId);
        WebUtils.getPostResultString(requestParams, CIRCLE_DETAILS_HEADER_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The spinner is stopped before parsing, so a null result or a JSON error still
                // ends the refresh.
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response is expected to be an object with an integer "status". For
                    // status 0, a "data" object holds "title" and "praiseNumber". A missing key
                    // throws JSONException.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        title = jo.getString("title");//简介
                        praiseNum = jo.getInt("praiseNumber");//点赞数量
                        tv_describe.setText(title);
                        tv_dr.setText(praiseNum + "");
                    } else {
                        String message = jsonObject.getString("message");
                        CommonUtils.myToast(mContext, message);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, so the header keeps its previous values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only stops the spinner. No message is shown and the header is
                // unchanged.
                mSwipeRefreshLayout.setRefreshing(false);
            }


        });
    }

}
