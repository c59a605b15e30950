/*
 * Shows one preparation pack in detail: a collapsing header with its cover, title and description,
 * a two-page pager for the note and strategy fragments, and a toggle that marks the pack finished.
 * onCreate reads the pack, its list position and a colour list from the intent extras, fills the
 * header, builds the pager in initData, and then wires the listeners in initView. Toggling the
 * finish state updates the shared list in MarryCountDownActivity.data and the on-screen toggle
 * first, then posts the change through ChangeFinishState, whose failure callback puts both back.
 * The pack sits in a public static field, so code outside this activity instance can reach it.
 */
package love.cosmo.android.home.marry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.marry.adapters.MarryDetailPagerAdapter;
import love.cosmo.android.spirit.AlbumSearchActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryDetailNewActivity extends AppCompatActivity {

    /**
     * context is this activity, used for Picasso, the album intent and the web request.
     */
    private Context context = this;
    /**
     * Because this field is static, whichever detail screen last ran onCreate sets the value that
     * every reader of MarryDetailNewActivity.pack sees.
     */
    public static Pack pack;
    public static final String url_ = "api/home/pack/detail/v2/";

    @Bind(R.id.marry_detail_background_image)
    ImageView marryDetailBackgroundImage;
    @Bind(R.id.marry_detail_background_image_replace)
    ImageView marryDetailBackgroundImageReplace;
    @Bind(R.id.marry_detail_header_title)
    TextView marryDetailHeaderTitle;
    @Bind(R.id.go_album)
    ImageView marryGoAlbum;
    @Bind(R.id.marry_detail_header_text)
    TextView marryDetailHeaderText;
    @Bind(R.id.marry_detail_background)
    RelativeLayout marryDetailBackground;
    @Bind(R.id.marry_header)
    View marryHeader;
    @Bind(R.id.marry_note_text)
    TextView marryNoteText;
    @Bind(R.id.marry_note_line)
    View marryNoteLine;
    @Bind(R.id.marry_note_layout)
    LinearLayout marryNoteLayout;
    @Bind(R.id.marry_strategy_text)
    TextView marryStrategyText;
    @Bind(R.id.marry_strategy_line)
    View marryStrategyLine;
    @Bind(R.id.marry_strategy_layout)
    LinearLayout marryStrategyLayout;

    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.marry_detail_title_text)
    TextView marryNoteTitle;


    @Bind(R.id.marry_detail_view_pager)
    ViewPager marryDetailViewPager;
    @Bind(R.id.marry_detail_finish)
    ImageView marryDetailFinish;
    @Bind(R.id.marry_detail_is_finish_text)
    TextView marryDetailIsFinishText;
    @Bind(R.id.marry_detail_is_finish)
    RelativeLayout marryDetailIsFinish;
    @Bind(R.id.marry_detail_finish_circle)
    ImageView marryDetailFinishCircle;
    @Bind(R.id.marry_detail_finish_circle_finish)
    ImageView marryDetailFinishCircleFinish;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.marry_action_bar)
    ImageView actionBar;
    /**
     * alpha is the fraction of the first 200px scrolled, and alpha2 is its complement, used as the
     * header's opacity. Only the offset listener writes them.
     */
    private float alpha;
    private float alpha2;

    private FragmentManager manager;
    private List<Fragment> fragments;
    /**
     * mCurrentPos is the pager page to show: 0 for the note fragment and 1 for the strategy
     * fragment, matching the order in which initData adds them.
     */
    private int mCurrentPos;
    /**
     * This is the pack's index as passed in the extras. The list writes use position - 2, so it
     * must be at least 2 for the toggles to work.
     */
    private int position;
    private  String tagName;
    /**
     * A tagId of 0 means there is no album to search, and onCreate hides the album button in that
     * case.
     */
    private  long tagId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_detail_new);
        // Binding must follow setContentView, because every use of the @Bind fields below depends
        // on it.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The extras must carry the pack, position and colorList keys; without a pack, the reads
        // from pack below throw.
        pack = bundle.getParcelable("pack");
        position = bundle.getInt("position");
        toolbarLayout.setTitle("+");
        ArrayList<Integer> colorList = bundle.getIntegerArrayList("colorList");
        tagId = pack.getTagId();
        tagName  = pack.getTagName();
        if(tagId==0){
            marryGoAlbum.setVisibility(View.GONE);
        }else {
            marryGoAlbum.setVisibility(View.VISIBLE);
        }
        marryDetailHeaderTitle.getPaint().setFakeBoldText(true);
        String title = pack.getTitle();

        // The collapsed title gets the title with every newline removed, while the expanded header
        // keeps the line breaks. For example, "Pick\nrings" shows as two lines in the header and
        // as "Pickrings" in marryNoteTitle.
        Pattern p = Pattern.compile("\n");
        String dest = p.matcher(title).replaceAll("");

        marryDetailHeaderTitle.setText(title);
        marryNoteTitle.setText(dest);
        marryNoteTitle.setTypeface(Typeface.DEFAULT_BOLD);
        marryDetailHeaderText.setText(pack.getDescription());
        // NO_CACHE skips reading Picasso's memory cache and NO_STORE keeps the result out of it,
        // so each opening loads the cover without that cache.
        Picasso.with(context).load(pack.getCover()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(marryDetailBackgroundImage);
        // pack.getColor() is an index into colorList, and the resource id at that index goes into
        // the second background image.
        marryDetailBackgroundImageReplace.setImageResource(colorList.get(pack.getColor()));
        // The starting toggle state comes from the pack: exactly one of the two circle images is
        // visible, and the label reads 完成 when finished and 未完成 otherwise.
        if (pack.isFinish()) {
            marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
            marryDetailFinishCircle.setVisibility(View.GONE);
            marryDetailIsFinishText.setText("完成");
        } else {
            marryDetailFinishCircleFinish.setVisibility(View.GONE);
            marryDetailFinishCircle.setVisibility(View.VISIBLE);
            marryDetailIsFinishText.setText("未完成");
        }
        marryDetailViewPager = (ViewPager)findViewById(R.id.marry_detail_view_pager);
        mCurrentPos = 0;
        // manager must be set before initData, which hands it to the pager adapter.
        manager = getSupportFragmentManager();
        initData();
        marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
        marryDetailViewPager.setCurrentItem(mCurrentPos);
        initView();
    }

    /**
     * Registers all listeners. It runs after initData, so the pager already has its adapter when
     * tab clicks call setCurrentItem.
     */
    private void initView() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // header fades out over the first 200px, the collapsed title fades in between 200px and 300px
                if(Math.abs(verticalOffset)<=200){
                    // Worked example: an offset of -100 gives alpha 0.5, so the header and
                    // description sit at half opacity while the collapsed title stays hidden.
                    alpha = (Math.abs(verticalOffset) /200f);
                    alpha2 = 1-alpha;
                    marryNoteTitle.setAlpha(0);
                    marryHeader.setAlpha(alpha2);
                    marryDetailHeaderText.setAlpha(alpha2);
                }else {
                    if(Math.abs(verticalOffset) > 200 && Math.abs(verticalOffset) <= 300){
                        // These locals shadow the fields. At -250, alpha is (300 - 250) / 100 =
                        // 0.5, so the title shows at 0.5 and reaches full opacity at -300.
                        float alpha = (300 - Math.abs(verticalOffset)) /100f;
                        float alpha2 = 1-alpha;
                        marryNoteTitle.setAlpha(alpha2);
                    }else if(Math.abs(verticalOffset)>300){
                        marryNoteTitle.setAlpha(1);
                    }
                    marryHeader.setAlpha(0);
                    marryDetailHeaderText.setAlpha(0);
                }
                // Clearing the toolbar title on each offset change keeps the collapsing layout
                // from drawing its own title, and it replaces the "+" set in onCreate once an
                // offset event arrives.
                toolbarLayout.setTitle("");
            }

        });
        marryDetailFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        marryGoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumSearchActivity.class);
                intent.putExtra("tagId",tagId);
                intent.putExtra("tagName", tagName);
                intent.putExtra("search", true);
                startActivity(intent);
            }
        });
        marryDetailFinishCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry position - 2 of MarryCountDownActivity.data mirrors this pack. The shared
                // list and the toggle change before the request is sent, and a failed request
                // restores them.
                MarryCountDownActivity.data.get(position - 2).setFinish(true);
                ChangeFinishState("1", pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
                marryDetailFinishCircle.setVisibility(View.GONE);
                marryDetailIsFinishText.setText("完成");
            }
        });
        // The reverse toggle marks the list entry unfinished and sends "0", with the same rollback
        // on failure as the finish click.
        marryDetailFinishCircleFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarryCountDownActivity.data.get(position - 2).setFinish(false);
                ChangeFinishState("0", pack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.GONE);
                marryDetailFinishCircle.setVisibility(View.VISIBLE);
                marryDetailIsFinishText.setText("未完成");
            }
        });
        // The tab row and the pager stay in sync both ways: a tab click sets the page here, and a
        // swipe restyles the tabs in onPageSelected.
        marryNoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPos = 0;
                marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
                marryStrategyText.setTypeface(Typeface.DEFAULT);
                marryNoteLine.setVisibility(View.VISIBLE);
                marryStrategyLine.setVisibility(View.GONE);
                marryDetailViewPager.setCurrentItem(mCurrentPos);
            }
        });
        marryStrategyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPos = 1;
                marryNoteText.setTypeface(Typeface.DEFAULT);
                marryStrategyText.setTypeface(Typeface.DEFAULT_BOLD);
                marryNoteLine.setVisibility(View.GONE);
                marryStrategyLine.setVisibility(View.VISIBLE);
                marryDetailViewPager.setCurrentItem(mCurrentPos);
            }
        });
        marryDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 is styled as the strategy tab, which covers the pager's
                // only other page.
                if(position == 0){
                    marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
                    marryStrategyText.setTypeface(Typeface.DEFAULT);
                    marryNoteLine.setVisibility(View.VISIBLE);
                    marryStrategyLine.setVisibility(View.GONE);
                }else{
                    marryNoteText.setTypeface(Typeface.DEFAULT);
                    marryStrategyText.setTypeface(Typeface.DEFAULT_BOLD);
                    marryNoteLine.setVisibility(View.GONE);
                    marryStrategyLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //修改完成状态

    private static final String url = "api/home/prepare/update/";

    /**
     * Posts the user's uuid, the pack uuid and fin ("1" for finished, "0" for not) to the update
     * endpoint. The caller has already changed the list and the toggle, so success needs no UI
     * work and only passes the body to parseResult.
     */
    private void ChangeFinishState(final String fin, String uuid) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userUuid", AppUtils.getUuid(context));
        rp.addBodyParameter("packUuid", uuid);
        rp.addBodyParameter("finish", fin);
        WebUtils.getPostResultString(context, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseResult(result,fin);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Rolls back to the state before the click. A failed "1" request gives finished
                // false and shows the empty circle again; a failed "0" gives true and shows the
                // finished one again.
                boolean finished = !"1".equals(fin);
                MarryCountDownActivity.data.get(position - 2).setFinish(finished);
                marryDetailFinishCircleFinish.setVisibility(finished ? View.VISIBLE : View.GONE);
                marryDetailFinishCircle.setVisibility(finished ? View.GONE : View.VISIBLE);
                marryDetailIsFinishText.setText(finished ? "完成" : "未完成");
            }
        });
    }



    /**
     * The page order here fixes what page indexes mean elsewhere: note at 0, strategy at 1.
     */
    private void initData() {
        fragments = new ArrayList<>();
        MarryNoteFragment marryNoteFragment = new MarryNoteFragment();
        fragments.add(marryNoteFragment);
        MarryStrategyFragment marryStrategyFragment = new MarryStrategyFragment();
        fragments.add(marryStrategyFragment);
        MarryDetailPagerAdapter adapter = new MarryDetailPagerAdapter(manager,fragments);
        marryDetailViewPager.setAdapter(adapter);
    }

    /**
     * Reads the message field of the JSON response. A body that is not JSON or lacks message
     * raises JSONException, which is caught and printed, so no error reaches the caller.
     */
    private void parseResult(String result, String fin){
        try {
            JSONObject json = new JSONObject(result);
            String message = json.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
