/*
 * Shows one "pack" on a detail screen, taken from the launching intent. It fills a collapsing
 * header with the pack's title, description, cover image and a colour image, and shows a finished
 * or unfinished badge. It also hosts a two-page ViewPager of note and strategy fragments with tab
 * headers. Scrolling the app bar fades the header out and the compact title in. Tapping the badge
 * flips the local state at once, writes it into MarryCountDownActivity.packs, and posts it to the
 * server, reverting all of it if the request fails.
 */
package love.cosmo.android.info.marry;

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

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.album.AlbumSearchActivity;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.info.marry.adapters.MarryPagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryDetailNewActivity extends AppCompatActivity {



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
    /**
     * Holds the pager pages. Index 0 is the note fragment and index 1 is the strategy fragment,
     * which matches the values currentTab takes.
     */
    private List<Fragment> fragments;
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
    /**
     * Public and static, so other classes can read the shown pack without an instance. Each
     * onCreate overwrites it.
     */
    public static Pack currentPack;
    /**
     * Position from the intent. The entry updated in MarryCountDownActivity.packs is position - 2.
     */
    private int position;
    private int currentTab;
    private FragmentManager fragmentManager;
    private Context context = this;

    public static final String packDetailPath = "api/home/pack/detail/v2/";
    /**
     * Endpoint that receives the finish/unfinish update in sendFinishUpdate.
     */
    private static final String prepareUpdatePath = "api/home/prepare/update/";
    private long tagId;
    private String tagName;

    /**
     * Written only by the app bar offset listener. These two fields carry no state between
     * callbacks that is read later.
     */
    private float scrollRatio;
    private float headerAlpha;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.marry_action_bar)
    ImageView actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_detail_new);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry extras with "pack", "position" and "colorList". Without them, the
        // reads that follow fail.
        currentPack = bundle.getParcelable("pack");
        position= bundle.getInt("position");
        toolbarLayout.setTitle("+");

        ArrayList<Integer> colorList = bundle.getIntegerArrayList("colorList");
        tagId = currentPack.getTagId();
        tagName = currentPack.getTagName();
        // A tagId of 0 hides the album shortcut, since the shortcut searches by tag.
        if (tagId == 0) {
            marryGoAlbum.setVisibility(View.GONE);
        } else {
            marryGoAlbum.setVisibility(View.VISIBLE);
        }
        marryDetailHeaderTitle.getPaint().setFakeBoldText(true);
        String temp = currentPack.getTitle();
        // Strips newlines only for the compact title. For a title "A\nB", the header shows two
        // lines and marryNoteTitle shows "AB".
        Pattern p = Pattern.compile("\n");
        Matcher m = p.matcher(temp);
        String t_s = m.replaceAll("");
        marryDetailHeaderTitle.setText(temp);
        marryNoteTitle.setText(t_s);
        marryNoteTitle.setTypeface(Typeface.DEFAULT_BOLD);
        marryDetailHeaderText.setText(currentPack.getDescription());
        // Both memory policies skip Picasso's memory cache, so the cover is neither served from it
        // nor stored in it.
        Picasso.with(context).load(currentPack.getCover()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(marryDetailBackgroundImage);
        // The pack's colour value is used as an index into colorList. For getColor() == 2, the
        // third drawable id in the list is shown.
        marryDetailBackgroundImageReplace.setImageResource(colorList.get(currentPack.getColor()));

        if (currentPack.isFinish()) {
            marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
            marryDetailFinishCircle.setVisibility(View.GONE);
            marryDetailIsFinishText.setText("完成");
        } else {
            marryDetailFinishCircleFinish.setVisibility(View.GONE);
            marryDetailFinishCircle.setVisibility(View.VISIBLE);
            marryDetailIsFinishText.setText("未完成");
        }


        marryDetailViewPager = (ViewPager) findViewById(R.id.marry_detail_view_pager);
        // The adapter needs fragmentManager, so the manager is set before setupViewPager. The page
        // is selected only after the adapter exists.
        currentTab = 0;
        fragmentManager = getSupportFragmentManager();
        setupViewPager();

        marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
        marryDetailViewPager.setCurrentItem(currentTab);
        // Registered last, after all views are bound and the pager has its adapter.
        bindListeners();
    }

    private void bindListeners() {
        // Fade the header out over the first 200px of collapse, then fade the title in up to 300px.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Example: an offset of -100 gives a ratio of 0.5, so the header and its text are
                // drawn at alpha 0.5 while the compact title stays hidden.
                if (Math.abs(verticalOffset) <= 200) {
                    scrollRatio = Math.abs(verticalOffset) / 200.0F;
                    headerAlpha = 1 - scrollRatio;

                    marryNoteTitle.setAlpha(0);
                    marryHeader.setAlpha(headerAlpha);
                    marryDetailHeaderText.setAlpha(headerAlpha);
                } else {
                    if ((Math.abs(verticalOffset) > 200) && (Math.abs(verticalOffset) <= 300)) {
                        // Example: an offset of -250 gives 1 - 50/100 = 0.5. At -300 the alpha
                        // reaches 1, and beyond that it is clamped to 1.
                        float titleAlpha = 1 - (300 - Math.abs(verticalOffset)) / 100.0F;
                        marryNoteTitle.setAlpha(titleAlpha);

                    } else if (Math.abs(verticalOffset) > 300) {
                        marryNoteTitle.setAlpha(1);
                    }
                    marryHeader.setAlpha(0);
                    marryDetailHeaderText.setAlpha(0);
                }
                // Runs on every offset change, which clears the "+" title set in onCreate.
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
                // Opens the album search filtered by this pack's tag. The tag is non-zero here,
                // because the button is hidden otherwise.
                Intent toAlbum = new Intent(context, AlbumSearchActivity.class);
                toAlbum.putExtra("tagId", tagId);
                toAlbum.putExtra("tagName", tagName);
                toAlbum.putExtra("search", true);
                startActivity(toAlbum);
            }
        });

        marryDetailFinishCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the new state into the list screen's data, then switches the view at
                // once. A failed request restores both.
                MarryCountDownActivity.packs.get(position - 2).setFinish(true);
                // The server takes "1" for finished and "0" for unfinished.
                sendFinishUpdate("1", currentPack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.VISIBLE);
                marryDetailFinishCircle.setVisibility(View.GONE);
                marryDetailIsFinishText.setText("完成");
            }
        });

        marryDetailFinishCircleFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarryCountDownActivity.packs.get(position - 2).setFinish(false);
                sendFinishUpdate("0", currentPack.getUuid());
                marryDetailFinishCircleFinish.setVisibility(View.GONE);
                marryDetailFinishCircle.setVisibility(View.VISIBLE);
                marryDetailIsFinishText.setText("未完成");
            }
        });

        marryNoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles the tab directly and then moves the pager. onPageSelected applies the
                // same styling, so both paths show the same result.
                currentTab = 0;
                marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
                marryStrategyText.setTypeface(Typeface.DEFAULT);
                marryNoteLine.setVisibility(View.VISIBLE);
                marryStrategyLine.setVisibility(View.GONE);
                marryDetailViewPager.setCurrentItem(currentTab);
            }
        });

        marryStrategyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 1;
                marryNoteText.setTypeface(Typeface.DEFAULT);
                marryStrategyText.setTypeface(Typeface.DEFAULT_BOLD);
                marryNoteLine.setVisibility(View.GONE);
                marryStrategyLine.setVisibility(View.VISIBLE);
                marryDetailViewPager.setCurrentItem(currentTab);
            }
        });

        // Swipes reach only onPageSelected. Any page other than 0 is styled as the strategy tab.
        marryDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the page index and shadows the field of the same name.
                if (position == 0) {
                    marryNoteText.setTypeface(Typeface.DEFAULT_BOLD);
                    marryStrategyText.setTypeface(Typeface.DEFAULT);
                    marryNoteLine.setVisibility(View.VISIBLE);
                    marryStrategyLine.setVisibility(View.GONE);
                } else {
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


    /**
     * Posts the user, the pack and the "1"/"0" flag. The UI has already been switched, so the
     * callbacks only confirm or revert it.
     */
    private void sendFinishUpdate(String isFinish, String packUuid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        params.addBodyParameter("packUuid", packUuid);
        params.addBodyParameter("finish", isFinish);
        // The parameter is copied into a final local so the anonymous callback can capture it.
        final String finish = isFinish;
        ApiClient.request(context, params, prepareUpdatePath, new RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String responseString = response.result.toString();
                handleUpdateResponse(responseString, finish);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String message) {
                // Undoes the optimistic change. If "1" was sent, restored is false, so the
                // unfinished circle and "未完成" come back and the list entry is set back to
                // unfinished.
                boolean restored = !"1".equals(finish);
                MarryCountDownActivity.packs.get(position - 2).setFinish(restored);
                marryDetailFinishCircleFinish.setVisibility(restored ? View.VISIBLE : View.GONE);
                marryDetailFinishCircle.setVisibility(restored ? View.GONE : View.VISIBLE);
                marryDetailIsFinishText.setText(restored ? "完成" : "未完成");
            }
        });
    }
    /**
     * Order matters: the pages are added in the order that tab indices 0 and 1 expect.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        MarryNoteFragment marryNoteFragment = new MarryNoteFragment();
        fragments.add(marryNoteFragment);
        MarryStrategyFragment marryStrategyFragment = new MarryStrategyFragment();
        fragments.add(marryStrategyFragment);
        MarryPagerAdapter packPagerAdapter = new MarryPagerAdapter(fragmentManager, fragments);
        marryDetailViewPager.setAdapter(packPagerAdapter);
    }

    /**
     * Parses the reply and reads its "message" key. Malformed JSON or a missing key ends in the
     * catch and only prints the trace. Neither path changes the UI, so the optimistic state stays.
     */
    private void handleUpdateResponse(String responseString, String isFinish) {
        try {

            JSONObject jsonObject = new JSONObject(responseString);
            jsonObject.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
