/*
 * Shows a horoscope screen built on a RecyclerView whose header holds a row of profile cards and
 * the selected profile's luck figures, followed by article rows for today's and tomorrow's luck.
 * onCreateView inflates and binds every view first, and loadHeadView needs those views.
 * loadHeadView runs on each resume and when setUserPosition is called for tab 1. It fetches the
 * profile list, rebuilds the cards, highlights the one at userPosition and calls loadData.
 * loadData fetches that profile's luck detail, fills the header and refills mArticles, which is
 * the list the adapter holds, then notifies the adapter.
 */
package love.cosmo.android.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import love.cosmo.android.entity.LuckDetail;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RelativeLayout mAddBtn;
    private LinearLayout mAddLayout;
    private ImageView mSeeAllBtn_;
    private TextView mSeeAllBtn;
    /**
     * Relative endpoint path that WebUtils posts to for the profile list; unlike the luck path, it
     * is public.
     */
    public static final String GET_USERS_URL = "api/user/cece/infoList";
    private static final String LUCK_DETAIL_URL = "api/user/cece/luck/v2";

    /**
     * Profiles from the last successful list fetch, in the same order as the card views in
     * mAddLayout, so a card's child index is also its index here.
     */
    private List<CeceUserInfo> mCeceUserInfos;
    /**
     * The same list instance handed to the adapter in onCreateView; loadData clears and refills it
     * in place, then notifies the adapter.
     */
    private List<CeceArticle> mArticles;

    private HoroscopeRecyclerAdapter mAdapter;

    // head view
    private SimpleDraweeView mImageCover;
    private TextView mTextChina, mTextEnglish;
    private TextView mAllNum, mHealthNum, mPeachNum, mLuckNum;
    private TextView mLuckyColorText, mLuckyLocation;

    /**
     * Receives the index of a tapped card; it is called without a null check, so it must be set
     * before any card can be tapped.
     */
    private UserOnClick mUserOnClick;
    /**
     * Index of the selected profile in mCeceUserInfos; it starts at 0 and is kept across reloads,
     * so the same card is reselected after a refetch while it still exists.
     */
    private int userPosition = 0;

    public void setUserOnClick(UserOnClick userOnClick) {
        mUserOnClick = userOnClick;
    }

    /**
     * Records a selection from outside; the list is refetched at once only when tabPosition is 1,
     * otherwise the new index takes effect on the next loadHeadView, such as the one in onResume.
     */
    public void setUserPosition(int userPosition, int tabPosition) {
        this.userPosition = userPosition;
        if (tabPosition == 1) {
            loadHeadView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horoscope, container, false);
        // Fresh lists on every view creation; the adapter below captures this mArticles instance.
        mCeceUserInfos = new ArrayList<>();
        mArticles = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // receives it as its header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.horoscope_head_layout,mRecyclerView,false);
        mSeeAllBtn_ = (ImageView) headView.findViewById(R.id.see_all_btn_);
        mSeeAllBtn = (TextView) headView.findViewById(R.id.see_all_btn);
        mAddBtn = (RelativeLayout) headView.findViewById(R.id.add_btn);
        mAddLayout = (LinearLayout) headView.findViewById(R.id.add_layout);
        mImageCover = (SimpleDraweeView) headView.findViewById(R.id.image_cover);
        mPeachNum = (TextView) headView.findViewById(R.id.peach_num);
        mLuckNum = (TextView) headView.findViewById(R.id.luck_num);
        mAllNum = (TextView) headView.findViewById(R.id.all_num);
        mHealthNum = (TextView) headView.findViewById(R.id.health_num);
        mLuckyColorText = (TextView) headView.findViewById(R.id.lucky_color_text);
        mLuckyLocation = (TextView) headView.findViewById(R.id.lucky_location);
        mTextChina = (TextView) headView.findViewById(R.id.text_china);
        mTextEnglish = (TextView) headView.findViewById(R.id.text_english);

        initHeadView();
        mAdapter = new HoroscopeRecyclerAdapter(getContext(), mArticles);
        mAdapter.setHeadView(headView);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Wires the header buttons: the add button opens InfoTestActivity with no extras, and both
     * see-all views open AddStarPersonActivity with intentType 0 placed directly in the intent's
     * extras.
     */
    private void initHeadView() {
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
                bundle.putInt("intentType", 0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        mSeeAllBtn_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Posts the user uuid to the profile-list endpoint and, on status 0, rebuilds every card from
     * dataList; any other status, a JSON error or a network failure leaves the cards and the
     * selection as they were.
     */
    private void loadHeadView() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        WebUtils.getPostResultString(requestParams, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The cards need the host, gone when the screen was left before the answer.
                if (!isAdded()) {
                    return;
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            // The card row and the profile list are cleared together so their
                            // indexes keep matching, and a repeated fetch replaces the cards
                            // instead of adding duplicates.
                            mAddLayout.removeAllViews();
                            mCeceUserInfos.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                final CeceUserInfo ceceUserInfo = new CeceUserInfo(jo);
                                mCeceUserInfos.add(ceceUserInfo);
                                View userView = LayoutInflater.from(getContext()).inflate(R.layout.edit_person_information, mRecyclerView, false);
                                initUserInfo(userView, ceceUserInfo);
                                // The loop index is copied into a final local so each anonymous
                                // listener keeps its own card index.
                                final int childAt = i;
                                userView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every card is reset to the unselected look (white_5
                                        // background, image_back shown), and only the tapped one
                                        // gets person_back with image_back gone, so one card looks
                                        // selected.
                                        for (int j = 0; j < mAddLayout.getChildCount(); j++) {
                                            View view = mAddLayout.getChildAt(j);
                                            RelativeLayout userBack = (RelativeLayout) view.findViewById(R.id.user_back);
                                            ImageView imageBack = (ImageView) view.findViewById(R.id.image_back);
                                            userBack.setBackgroundColor(getResources().getColor(R.color.white_5));
                                            imageBack.setVisibility(View.VISIBLE);
                                            if (childAt == j) {
                                                userBack.setBackgroundResource(R.drawable.person_back);
                                                imageBack.setVisibility(View.GONE);
                                                // The tap updates userPosition, so the next reload
                                                // reselects this card.
                                                userPosition = childAt;
                                                mUserOnClick.onUserClick(childAt);
                                            }
                                        }
                                        loadData(ceceUserInfo);
                                    }
                                });
                                mAddLayout.addView(userView);
                            }
                            if (mCeceUserInfos != null && mCeceUserInfos.size() >= 1) {
                                // the selected profile may no longer exist after the list shrank
                                if (userPosition >= mCeceUserInfos.size()) {
                                    userPosition = 0;
                                }
                                // For example, with userPosition 3 and two profiles returned, the
                                // index resets to 0, the first profile's luck is fetched and its
                                // card is highlighted; with an empty list nothing is loaded and
                                // the header keeps its old figures.
                                loadData(mCeceUserInfos.get(userPosition));
                                // The child at the same index is the card built for that profile
                                // in the loop above.
                                View view = mAddLayout.getChildAt(userPosition);
                                RelativeLayout userBack = (RelativeLayout) view.findViewById(R.id.user_back);
                                ImageView imageBack = (ImageView) view.findViewById(R.id.image_back);
                                userBack.setBackgroundResource(R.drawable.person_back);
                                imageBack.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Posts the user uuid, the profile id and the agent name to the luck endpoint. On status 0 it
     * fills the header's cover, sign names and figures from the data object, then replaces
     * mArticles with two entries, today's luck first and tomorrow's second, and notifies the
     * adapter. Other statuses, JSON errors and failures change nothing.
     */
    private void loadData(final CeceUserInfo ceceUserInfo) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("ceceUserInfoId", ceceUserInfo.getId());
        requestParams.addBodyParameter("agent", "android");
        WebUtils.getPostResultString(requestParams, LUCK_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            // Cleared before adding, so repeated loads never stack more than two
                            // articles.
                            mArticles.clear();
                            JSONObject jo = jsonObject.getJSONObject("data");
                            if (jo != null) {
                                LuckDetail luckDetail = new LuckDetail(jo);
                                CommonUtils.setWebDraweeImage(mImageCover, luckDetail.getConstellationCover());
                                mTextChina.setText(luckDetail.getConstellationName());
                                mTextEnglish.setText(luckDetail.getConstellationEnglish());
                                // Numbers go through String.valueOf because setText with an int
                                // would be taken as a string resource id.
                                mAllNum.setText(String.valueOf(luckDetail.getTotal()));
                                mHealthNum.setText(String.valueOf(luckDetail.getHealth()));
                                mPeachNum.setText(String.valueOf(luckDetail.getLove()));
                                mLuckyColorText.setText(luckDetail.getColor_name());
                                mLuckNum.setText(String.valueOf(luckDetail.getNum()));
                                mLuckyLocation.setText(luckDetail.getDirection());

                                CeceArticle ceceArticle1 = new CeceArticle("今日运势",
                                        luckDetail.getLuck_today());
                                CeceArticle ceceArticle2 = new CeceArticle("明日运势",
                                        luckDetail.getLuck_tomorrow());
                                mArticles.add(ceceArticle1);
                                mArticles.add(ceceArticle2);

                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Fills one profile card with the avatar (loaded by Picasso and cropped by CircleTransform),
     * the name, birth date and time, star text and gender icon, and wires an edit button for this
     * profile.
     */
    private void initUserInfo(View userView, final CeceUserInfo ceceUserInfo) {
        ImageView headImage = (ImageView) userView.findViewById(R.id.head_image);
        TextView name = (TextView) userView.findViewById(R.id.name);
        ImageView sex = (ImageView) userView.findViewById(R.id.sex);
        TextView date = (TextView) userView.findViewById(R.id.date);
        TextView dateTime = (TextView) userView.findViewById(R.id.date_time);
        TextView star = (TextView) userView.findViewById(R.id.star);
        TextView edit = (TextView) userView.findViewById(R.id.edit);

        Picasso.with(getContext()).load(ceceUserInfo.getAvatar()).
                transform(new CircleTransform()).into(headImage);
        name.setText(ceceUserInfo.getUserName());

        // getBirthTime is read as epoch milliseconds; Calendar.getInstance and SimpleDateFormat
        // both use the device's default time zone, so the shown date and time follow it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ceceUserInfo.getBirthTime());
        Log.e("----KKKK----", "HHHH----" + ceceUserInfo.getBirthTime());

        // The date is shown as year.month.day with dots, and the time uses a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        date.setText(simpleDateFormat.format(calendar.getTime()));

        SimpleDateFormat simpleDateFormat_ = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateTime.setText(simpleDateFormat_.format(calendar.getTime()));

        star.setText(ceceUserInfo.getStar());
        // Only an exact match of this gender string gets the female icon; any other value, null
        // included, gets the male icon.
        if ("女".equals(ceceUserInfo.getGender())) {
            sex.setImageResource(R.drawable.icon_yellow_female);
        } else {
            sex.setImageResource(R.drawable.icon_yellow_male);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the header buttons, intentType 1 and the serialized profile go into a
                // Bundle stored under the intentInfo extra, so the receiver must read that nested
                // Bundle.
                Intent intent = new Intent(getContext(), InfoTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 1);
                bundle.putSerializable("ceceInfo", ceceUserInfo);
                intent.putExtra("intentInfo", bundle);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Each resume refetches the profile list, so cards added or edited in the activities started
     * here appear on return.
     */
    @Override
    public void onResume() {
        AopInterceptor.onFragmentResume(this);
        super.onResume();
        loadHeadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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
     * Callback for card taps, given the tapped card's index in the profile list.
     */
    public interface UserOnClick {
        void onUserClick(int position);
    }
}
