/*
 * Shows the user's saved profiles as a row of cards and renders a chart page for the selected
 * profile in a WebView. Each onResume, and each setUserPosition call with tab 0 or 2, posts to
 * GET_USERS_URL. The reply rebuilds mAddLayout and mCeceUserInfos in the same order, so child
 * index i and list index i always describe the same profile. The selected index lives in
 * userPosition and survives reloads. Tapping a card, or any reload that returns profiles, calls
 * loadData, which points the WebView at chart.html for that profile.
 */
package love.cosmo.android.horoscope;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ui主界面星盘
 */
public class AstrolabeFragment extends Fragment {

    /**
     * The ViewBinder fills these fields in onCreateView and sets them to null in onDestroyView, so
     * outside that span they are null.
     */
    ImageView mSeeAllBtn_;
    TextView mSeeAllBtn;
    RelativeLayout mAddBtn;
    LinearLayout mAddLayout;
    TextView mTitle;
    WebView mWebView;
    RelativeLayout mBuyBtn;

    /**
     * Relative path that is passed to WebUtils.getPostResultString. EverydayLoveReportActivity
     * declares the same path.
     */
    public static final String GET_USERS_URL = "api/user/cece/infoList";

    private List<CeceUserInfo> mCeceUserInfos;
    private UserOnClick mUserOnClick;
    private TabClick mTabClick;
    /**
     * Index of the highlighted profile, both in mCeceUserInfos and among mAddLayout's children. A
     * reload resets it to 0 when it returns fewer entries than this index.
     */
    private int userPosition = 0;

    public AstrolabeFragment() {
    }

    public interface UserOnClick {
        void onUserClick(int position);
    }

    public void setUserOnClick(UserOnClick userOnClick) {
        mUserOnClick = userOnClick;
    }

    public interface TabClick {
        void onTabClick();
    }

    public void setTabClick(TabClick tabClick) {
        mTabClick = tabClick;
    }

    /**
     * Stores the position before reloading, so the reply highlights and loads that profile. For
     * any other tab, the stored value waits for the next reload, such as the one in onResume.
     */
    public void setUserPosition(int position,int tabPosition){
        userPosition = position;
        if(tabPosition == 0 || tabPosition == 2){
            loadHeadView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrolabe, container, false);
        ButterKnife.bind(this, view);

        // A new list is created with each view, so it starts empty whenever the view is rebuilt.
        mCeceUserInfos = new ArrayList<>();
        initView();
        return view;
    }

    private void initView() {
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the listener passed to setTabClick. A listener must be set
                // before the button is tapped.
                mTabClick.onTabClick();
            }
        });

        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoTestActivity with no extras, unlike the edit control on each card.
                Intent intent = new Intent(getContext(), InfoTestActivity.class);
                getContext().startActivity(intent);
            }
        });

        // The text and the icon start the same screen with intentType 0. The report screen starts
        // the same activity with intentType 1.
        mSeeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddStarPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentType",0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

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
     * Posts the user's uuid. Only a reply with status 0 replaces the cards and list entries with
     * the dataList items. A non-zero status or a failure leaves the current cards as they are. A
     * JSONException stops the rebuild at the item that failed.
     */
    private void loadHeadView() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The view is gone (unbound) when the answer comes after it was destroyed.
                if (mAddLayout == null) {
                    return;
                }
                final String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if (jo.getInt("status") == 0) {
                            // Clearing the views and the list together keeps their indices aligned
                            // for the click handler and the reselection below.
                            mAddLayout.removeAllViews();
                            mCeceUserInfos.clear();
                            JSONArray ja = jo.getJSONArray("dataList");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject obj = ja.getJSONObject(i);
                                final CeceUserInfo ceceUserInfo = new CeceUserInfo(obj);
                                mCeceUserInfos.add(ceceUserInfo);

                                final View userView = LayoutInflater.from(getContext())
                                        .inflate(R.layout.edit_person_information, mAddLayout, false);

                                initUserInfo(userView, ceceUserInfo);

                                // Captures this card's index for its click handler. It equals the
                                // card's child index because cards are appended in loop order.
                                final int childAt = i;
                                userView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Resets every card to the unselected look (white_5
                                        // background, image_back visible), then gives only the
                                        // tapped card the person_back look. For example, tapping
                                        // the third card sets userPosition to 2 and calls
                                        // onUserClick(2). mUserOnClick must already be set.
                                        for (int i = 0; i < mAddLayout.getChildCount(); i++) {
                                            final View userView = mAddLayout.getChildAt(i);
                                            final RelativeLayout userBack = (RelativeLayout) userView.findViewById(R.id.user_back);
                                            final ImageView imageBack = (ImageView) userView.findViewById(R.id.image_back);
                                            userBack.setBackgroundColor(getResources().getColor(R.color.white_5));
                                            imageBack.setVisibility(View.VISIBLE);
                                            if (childAt == i) {
                                                userBack.setBackgroundResource(R.drawable.person_back);
                                                imageBack.setVisibility(View.GONE);
                                                userPosition = childAt;
                                                mUserOnClick.onUserClick(childAt);
                                            }
                                        }
                                        // Loads the chart for the tapped profile once the
                                        // highlight has been updated.
                                        loadData(ceceUserInfo);
                                    }
                                });
                                mAddLayout.addView(userView);
                            }

                            // This reselects the stored position, or the first profile when the
                            // list shrank below it. With an empty list nothing is loaded and the
                            // WebView keeps its last page.
                            if(mCeceUserInfos != null && mCeceUserInfos.size() >= 1){
                                if (userPosition >= mCeceUserInfos.size()) {
                                    userPosition = 0;
                                }
                                loadData(mCeceUserInfos.get(userPosition));
                                // The child at userPosition is the card for the loaded profile,
                                // because cards were added in list order.
                                View userView = mAddLayout.getChildAt(userPosition);
                                RelativeLayout userBack = (RelativeLayout) userView.findViewById(R.id.user_back);
                                ImageView imageBack = (ImageView) userView.findViewById(R.id.image_back);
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

    private void loadData(CeceUserInfo ceceUserInfo) {
        // Runs on every selection, so the settings and both clients are applied again each time.
        // Text is shown at 80 percent of its normal size.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextZoom(80);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The query carries the user's uuid, the profile id and agent=android.
        mWebView.loadUrl(WebUtils.BASE_WEB_URL + "chart.html?userUuid=" + AppUtils.getUuid(getContext())
                + "&ceceUserInfoId=" + ceceUserInfo.getId() + "&agent=android");

        // This client is set after loadUrl and replaces the one from the previous call. Links load
        // in this same WebView, and returning true stops the system from handling them. An SSL
        // error cancels that load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Fills one card's views from a profile and wires the card's edit control to that profile.
     */
    private void initUserInfo(View userView, final CeceUserInfo ceceUserInfo) {
        final ImageView headImage = (ImageView) userView.findViewById(R.id.head_image);
        final TextView name = (TextView) userView.findViewById(R.id.name);
        final ImageView sex = (ImageView) userView.findViewById(R.id.sex);
        final TextView date = (TextView) userView.findViewById(R.id.date);
        final TextView dateTime = (TextView) userView.findViewById(R.id.date_time);
        final TextView star = (TextView) userView.findViewById(R.id.star);
        final TextView edit = (TextView) userView.findViewById(R.id.edit);

        Picasso.with(getContext()).load(ceceUserInfo.getAvatar()).transform(new CircleTransform()).into(headImage);
        name.setText(ceceUserInfo.getUserName());
        Calendar cal = Calendar.getInstance();
        // The birth time is taken as epoch milliseconds in the default time zone. The same instant
        // is formatted twice, as a date like 1990.05.17 and a time like 08:30.
        cal.setTimeInMillis(ceceUserInfo.getBirthTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        date.setText(format.format(cal.getTime()));
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateTime.setText(format1.format(cal.getTime()));
        star.setText(ceceUserInfo.getStar());

        // Putting the constant first sends a null gender to the male icon instead of throwing. Any
        // value other than this exact string also gets the male icon.
        if ("女".equals(ceceUserInfo.getGender())) {
            sex.setImageResource(R.drawable.icon_yellow_female);
        } else {
            sex.setImageResource(R.drawable.icon_yellow_male);
        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), InfoTestActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the other launches, these extras go in a nested bundle under
                // "intentInfo": intentType 1, plus the serialized profile under "ceceInfo".
                bundle.putInt("intentType", 1);
                bundle.putSerializable("ceceInfo", ceceUserInfo);
                intent.putExtra("intentInfo", bundle);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        AopInterceptor.onFragmentResume(this);
        super.onResume();
        // Fetches the profiles again every time the fragment returns to the foreground, keeping
        // the stored userPosition.
        loadHeadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. A reply that arrives after this point hits the
        // null check in onSuccess and does nothing.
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
        AopInterceptor.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
