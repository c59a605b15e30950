/*
 * Shows a chart-reading screen with a header above a list of article rows. The header holds a
 * strip of people returned by the info-list endpoint and the chosen person's sun, ascendant and
 * moon summary. onCreateView inflates the header and gives it, with the shared mArticles list, to
 * HoroscopeRecyclerAdapter. loadHeadView runs on every onResume, and from setUserPosition when the
 * tab is 1; it fetches the people, rebuilds the strip and selects the one at userPosition.
 * loadData then fetches that person's summary, fills the header views and refills mArticles before
 * it notifies the adapter. userPosition is shared by the strip's click handlers, setUserPosition
 * and the host's UserOnClick, so the highlighted row and the loaded summary both follow it.
 */
package love.cosmo.android.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import love.cosmo.android.R;
import love.cosmo.android.customui.CircleTransform;
import love.cosmo.android.entity.CeceArticle;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解读
 */
public class InterpretationFragment extends Fragment {

    /**
     * Relative path of one person's chart summary; loadData passes it to
     * WebUtils.getPostResultString with the uuid, person id and agent parameters.
     */
    public static final String INTERPRETATION_URL = "api/user/cece/chartSummary";
    /**
     * Path of the people list for the current user's uuid, posted by loadHeadView; its dataList
     * fills the strip.
     */
    public static final String GET_USERS_URL = "api/user/cece/infoList";

    private RecyclerView mRecyclerView;
    private RelativeLayout mAddBtn;
    private TextView mSeeAllBtn;
    /**
     * Header views that loadData fills from the summary's data object: the *Text views get a fixed
     * label plus the sign, and the plain ones get the tag text.
     */
    private TextView mSun,mUp,mMoon,mSunText,mUpText,mMoonText,mTextChina,mTextEnglish,mInterpretationText;
    /**
     * Holds one edit_person_information row per fetched person. Child index j matches index j of
     * mCeceUserInfos, because both are cleared and filled in the same loop.
     */
    private LinearLayout mAddLayout;
    private ImageView mSeeAllBtn_;
    private SimpleDraweeView mImageCover;
    private HoroscopeRecyclerAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so loadData clears and refills it in place and then calls
     * notifyDataSetChanged, rather than handing over a new list.
     */
    List<CeceArticle> mArticles;
    /**
     * People from the last status-0 list reply, in row order; userPosition indexes into it.
     */
    private List<CeceUserInfo> mCeceUserInfos;


    /**
     * Host callback that gets the index of a person the user taps in the strip.
     */
    private UserOnClick mUserOnClick;

    /**
     * Index of the selected person. It survives reloads and is reset to 0 by loadHeadView when it
     * falls outside a shorter list, e.g. index 3 with only 2 people becomes 0.
     */
    private int userPosition = 0;

    /**
     * Stores the index the host wants selected, but refetches the strip only when tabPosition is
     * 1. For other tabs the new index takes effect on the next loadHeadView, such as the one in
     * onResume.
     */
    public void setUserPosition(int userPosition,int tabPosition) {
        this.userPosition = userPosition;
        if (tabPosition ==1){
            loadHeadView();
        }
    }

    public void setUserOnClick(UserOnClick userOnClick) {
        mUserOnClick = userOnClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_interpretation, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Both lists are created here, before the adapter takes mArticles and before onResume
        // starts the first loadHeadView.
        mCeceUserInfos = new ArrayList<>();
        mArticles = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with the RecyclerView as parent only for layout params, not attached; the
        // adapter receives it through setHeadView.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.interpretation_head_layout,mRecyclerView,false);
        ButterKnife.bind(this,headView);

        mSeeAllBtn_ = (ImageView) headView.findViewById(R.id.see_all_btn_);
        mSeeAllBtn = (TextView) headView.findViewById(R.id.see_all_btn);
        mAddBtn = (RelativeLayout) headView.findViewById(R.id.add_btn);
        mAddLayout = (LinearLayout) headView.findViewById(R.id.add_layout);
        mImageCover = (SimpleDraweeView) headView.findViewById(R.id.image_cover);
        mSun = (TextView) headView.findViewById(R.id.sun);
        mSunText = (TextView) headView.findViewById(R.id.sun_text);
        mUp = (TextView) headView.findViewById(R.id.up);
        mUpText = (TextView) headView.findViewById(R.id.up_text);
        mMoon = (TextView) headView.findViewById(R.id.moon);
        mMoonText = (TextView) headView.findViewById(R.id.moon_text);
        mTextChina = (TextView) headView.findViewById(R.id.text_china);
        mTextEnglish = (TextView) headView.findViewById(R.id.text_english);
        mInterpretationText = (TextView) headView.findViewById(R.id.interpretation_text);

        mAdapter = new HoroscopeRecyclerAdapter(getContext(),mArticles);
        mAdapter.setHeadView(headView);

        mRecyclerView.setAdapter(mAdapter);

        // Must run after the lookups above, since it sets listeners on mAddBtn, mSeeAllBtn and
        // mSeeAllBtn_.
        initHeadView();

        return view;
    }

    private void loadHeadView(){
        RequestParams requestParams = new RequestParams();
        // Only the app user's uuid is sent; the reply's dataList holds the people shown in the
        // strip.
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        WebUtils.getPostResultString(requestParams,GET_USERS_URL,new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The rows need the host, gone when the screen was left before the answer.
                if (!isAdded()) {
                    return;
                }
                String string = responseInfo.result.toString();
                if (string!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("status") == 0){

                            // Old rows and data are cleared only after a status-0 reply, so a
                            // failed or non-zero reply leaves the previous strip as it was.
                            mAddLayout.removeAllViews();
                            mCeceUserInfos.clear();

                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                // Final so the row's click listener can load this same person's
                                // summary.
                                final CeceUserInfo ceceUserInfo = new CeceUserInfo(jo);
                                mCeceUserInfos.add(ceceUserInfo);
                                // The RecyclerView is passed only for layout params; addView below
                                // attaches the row to mAddLayout.
                                View userView = LayoutInflater.from(getContext()).inflate(R.layout.edit_person_information,mRecyclerView,false);
                                initUserInfo(userView,ceceUserInfo);

                                // Captured copy of the loop index, which is the row's position in
                                // both mAddLayout and mCeceUserInfos.
                                final int childAt = i;
                                userView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every row is reset to the unselected look (white_5
                                        // background, image_back visible), and only the tapped row
                                        // gets person_back with image_back hidden. For example,
                                        // tapping row 1 of 3 resets rows 0 and 2 and highlights
                                        // row 1.
                                        for (int j = 0; j < mAddLayout.getChildCount(); j++) {
                                            View view = mAddLayout.getChildAt(j);
                                            RelativeLayout userBack = (RelativeLayout) view.findViewById(R.id.user_back);
                                            ImageView imageBack = (ImageView) view.findViewById(R.id.image_back);

                                            userBack.setBackgroundColor(getResources().getColor(R.color.white_5));
                                            imageBack.setVisibility(View.VISIBLE);

                                            if (childAt == j){
                                                userBack.setBackgroundResource(R.drawable.person_back);
                                                imageBack.setVisibility(View.GONE);
                                                userPosition = childAt;
                                                // The host is told once, when j reaches the tapped
                                                // row.
                                                mUserOnClick.onUserClick(childAt);
                                            }
                                        }
                                        // Runs after the highlight change and fetches the tapped
                                        // person's summary, no matter which row was selected
                                        // before.
                                        loadData(ceceUserInfo);
                                    }
                                });

                                mAddLayout.addView(userView);
                            }

                            // With an empty dataList nothing is selected or loaded, so the header
                            // keeps its previous summary.
                            if (mCeceUserInfos !=null && mCeceUserInfos.size()>=1){

                                // the selected person may no longer exist after the list shrank
                                if (userPosition >= mCeceUserInfos.size()){
                                    userPosition = 0;
                                }

                                // Default selection after each reload: loads the summary for
                                // userPosition, then highlights that row, which exists because
                                // userPosition was just bounded by the list size.
                                loadData(mCeceUserInfos.get(userPosition));

                                View view = mAddLayout.getChildAt(userPosition);
                                RelativeLayout userBack = (RelativeLayout) view.findViewById(R.id.user_back);
                                ImageView imageBack = (ImageView) view.findViewById(R.id.image_back);
                                userBack.setBackgroundResource(R.drawable.person_back);
                                imageBack.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; rows added before the error stay in the
                        // strip.
                        e.printStackTrace();
                    }
                }

            }

            // Network failures are ignored, so the strip keeps what it last showed.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fetches one person's chart summary and fills the header and the article list. It is called
     * for the default selection in loadHeadView and for each tap on a row.
     */
    private void loadData(CeceUserInfo ceceUserInfo){

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid",AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("ceceUserInfoId",ceceUserInfo.getId());
        requestParams.addBodyParameter("agent","android");

        WebUtils.getPostResultString(requestParams, INTERPRETATION_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String jsonString = responseInfo.result.toString();
                if (jsonString != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Cleared once status is 0, before the data object is read; the
                            // adapter is told only after the whole list has been rebuilt.
                            mArticles.clear();
                            JSONObject jo = jsonObject.getJSONObject("data");
                            if (jo != null){
                                mSun.setText(jo.getString("sun_tag"));
                                // Each sign line is a fixed label followed by the server's sign
                                // value, while the *_tag values go into the short tag views.
                                mSunText.setText("太阳" + jo.getString("sun"));
                                mUp.setText(jo.getString("asc_tag"));
                                mUpText.setText("上升" + jo.getString("asc"));
                                mMoon.setText(jo.getString("moon_tag"));
                                mMoonText.setText("月亮" + jo.getString("moon"));
                                mInterpretationText.setText(jo.getString("summarize"));
                                mTextChina.setText(jo.getString("constellationName"));
                                mTextEnglish.setText(jo.getString("constellationEnglish"));
                                String cover = jo.getString("constellationCover");
                                // The cover address is handed to CommonUtils, which sets it on the
                                // drawee view.
                                CommonUtils.setWebDraweeImage(mImageCover, cover);

                                JSONArray jsonArray = jo.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each list entry becomes one article row, built from its
                                    // title and text.
                                    CeceArticle ceceArticle = new CeceArticle(object.getString("title"),object.getString("text"));
                                    mArticles.add(ceceArticle);
                                }
                                // One refresh after the header and the full list are updated.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Wires the header's buttons: add_btn opens InfoTestActivity with no extras, and both see-all
     * views open AddStarPersonActivity with intentType 0.
     */
    private void initHeadView(){
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), InfoTestActivity.class);
                getContext().startActivity(intent);
            }
        });

        mSeeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                // intentType goes into the top-level extras through putExtras, unlike the edit
                // button, which nests its bundle under the intentInfo extra.
                bundle.putInt("intentType",0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        // The image see-all button repeats the text button's target and extras.
        mSeeAllBtn_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType",0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills one person row: avatar cropped to a circle by Picasso with CircleTransform, name,
     * birth date and time, sign text, gender icon, and an edit button that opens this person for
     * editing.
     */
    private void initUserInfo(View userView, final CeceUserInfo ceceUserInfo) {
        ImageView headImage = (ImageView) userView.findViewById(R.id.head_image);
        TextView name = (TextView) userView.findViewById(R.id.name);
        ImageView sex = (ImageView) userView.findViewById(R.id.sex);
        TextView date = (TextView) userView.findViewById(R.id.date);
        TextView dateTime = (TextView) userView.findViewById(R.id.date_time);
        TextView star = (TextView) userView.findViewById(R.id.star);
        TextView edit = (TextView) userView.findViewById(R.id.edit);

        Picasso.with(getContext())
                .load(ceceUserInfo.getAvatar())
                .transform(new CircleTransform())
                .into(headImage);
        name.setText(ceceUserInfo.getUserName());
        // getBirthTime is read as epoch milliseconds in the default time zone. The same instant
        // feeds two patterns: yyyy.MM.dd for year.month.day with zero padding, and HH:mm for
        // 24-hour time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ceceUserInfo.getBirthTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
        date.setText(format.format(calendar.getTime()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",Locale.CHINA);
        dateTime.setText(simpleDateFormat.format(calendar.getTime()));
        star.setText(ceceUserInfo.getStar());

        // Only an exact match with the constant picks the female icon; any other value, null
        // included, shows the male icon.
        if("女".equals(ceceUserInfo.getGender())){
            sex.setImageResource(R.drawable.icon_yellow_female);
        }else{
            sex.setImageResource(R.drawable.icon_yellow_male);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), InfoTestActivity.class);
                Bundle bundle = new Bundle();
                // intentType 1 and the serialized person under ceceInfo sit in a bundle stored as
                // the intentInfo extra, not in the top-level extras.
                bundle.putInt("intentType",1);
                bundle.putSerializable("ceceInfo",ceceUserInfo);
                intent.putExtra("intentInfo",bundle);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        AopInterceptor.onFragmentResume(this);
        super.onResume();
        // The list is refetched on every resume, for example when returning from the add or edit
        // screens, so changes made there appear in the strip.
        loadHeadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what ButterKnife bound to the header in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the host to learn which person index was tapped in the strip.
     */
    public interface UserOnClick{
        void onUserClick(int position);
    }
}
