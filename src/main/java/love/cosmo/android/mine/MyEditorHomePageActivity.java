/*
 * Shows a user's profile page for a uuid passed in the intent. onCreate binds the views and wires
 * the back and more-menu buttons. Only when the uuid extra is present does it ask WebUser for the
 * user's details. The answer's data becomes mUser, which drives initTopView for the header, follow
 * and chat controls, then initBottomView for a two-page ViewPager with two selectable tab labels.
 * mUser is shared by all these handlers and is replaced whenever a follow request succeeds, so
 * later taps use the newest relation.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragmentActivity;
import love.cosmo.android.show.adapter.TabPagerAdapter;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEditorHomePageActivity extends BaseFragmentActivity {

    /**
     * Created in onCreate from mContext; both the detail fetch and the follow request go through
     * it.
     */
    private WebUser mWebUser;
    /**
     * Taken from the key_intent_user_uuid extra. It stays null when the extra is absent; then
     * nothing is fetched and the header and pager are never filled.
     */
    private String mUserUuid;
    /**
     * Null until the detail request answers with code 0. The header and pager are built only after
     * it is set.
     */
    private User mUser;

    @Bind(R.id.user_home_top_layout)
    View mTopLayout;

    @Bind(R.id.user_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;

    @Bind(R.id.user_v_image)
    ImageView mVImage;

    @Bind(R.id.user_nick_text)
    TextView mNickText;

    @Bind(R.id.user_gender_image)
    ImageView mGenderImage;

    @Bind(R.id.user_location_text)
    TextView mLocationText;

    @Bind(R.id.user_signature_text)
    TextView mSignatureText;

    @Bind(R.id.user_focus_layout)
    View mFocusView;

    @Bind(R.id.user_focus_image)
    ImageView mFocusImage;

    @Bind(R.id.user_focus_text)
    TextView mFocusText;

    @Bind(R.id.user_chat_layout)
    View mChatView;

    @Bind(R.id.user_home_header_layout)
    View mHeaderView;

    @Bind(R.id.user_left_image)
    View mLeftView;

    @Bind(R.id.user_more_image)
    View mMoreView;

    @Bind(R.id.user_article_text)
    View mArticleView;

    @Bind(R.id.user_show_text)
    View mShowView;

    @Bind(R.id.user_view_pager)
    ViewPager mViewPager;

    private TabPagerAdapter tabPagerAdapter;
    /**
     * Holds the two pages in order: index 0 is the show list built from mUser, index 1 the info
     * list built from the uuid. The tab clicks and onPageSelected rely on this order.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_editor_home_page);
        // Must run before any use of the @Bind fields, because the listeners set just below
        // dereference mLeftView and mMoreView.
        ButterKnife.bind(this);
        mWebUser = new WebUser(mContext);

        if(getIntent().hasExtra("key_intent_user_uuid")) {
            mUserUuid = getIntent().getStringExtra("key_intent_user_uuid");
            getUserWebData();
        }

        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built on each tap, anchored to the more button.
                PopupMenu popupMenu = new PopupMenu(MyEditorHomePageActivity.this, mMoreView);
                popupMenu.getMenuInflater().inflate(R.menu.user_page_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the report item is handled. Returning false reports the click as
                        // not consumed by this listener.
                        if(item.getItemId() == R.id.menu_item_report) {
                            AppUtils.jumpToMyReportUserActivity(mContext);
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

    }

    private void initTopView() {


        // Nothing below runs until the detail request has set mUser.
        if(mUser != null) {
            CommonUtils.setWebDraweeImage(mAvatarDrawee, mUser.getAvatar());
            mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToBigPhotoActivity(mContext, mUser.getAvatar());
                }
            });

            // Identity 0 hides the badge and 1 shows it with the blue icon. 2 and 3 show it with
            // whatever image it already has. Any other value leaves its visibility as the layout
            // set it.
            switch (mUser.getIdentity()) {
                case 0:
                    mVImage.setVisibility(View.GONE);
                    break;
                case 1:
                    mVImage.setVisibility(View.VISIBLE);
                    mVImage.setImageResource(R.drawable.icon_v_blue);
                    break;
                case 2:
                    mVImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mVImage.setVisibility(View.VISIBLE);
                    break;
            }

            mNickText.setText(mUser.getNickName());

            // Any gender other than User.MALE, including unknown values, gets the female icon.
            mGenderImage.setImageResource(mUser.getGender()==User.MALE?R.drawable.icon_male_white:R.drawable.icon_female_white);
            mLocationText.setText(mUser.getProvinceRegion());
            // An empty or null signature leaves the layout's text in place.
            if(!TextUtils.isEmpty(mUser.getSignature())) {
                mSignatureText.setText(mUser.getSignature());
            }
            // updateFocusView sets the icon and label from getRelation. The AppUtils call that
            // follows draws the same two views again from mUser, so whatever it sets is what stays
            // visible.
            updateFocusView();

            AppUtils.updateFocusView(mUser, mFocusImage, mFocusText);
            mFocusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The follow request is sent only from the callback passed to
                    // AppUtils.checkLoginCallBack. At that moment it reads the current user's uuid
                    // from CosmoApp, along with the shown user's reverse relation.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            mWebUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(),
                                    mUser.getUuid(), mUser.getReRelation(), new WebResultCallBack() {
                                        @Override
                                        public void resultGot(int code, JSONObject jobWebObj, String msg) throws JSONException {
                                            // On code 0 the response data replaces mUser, so the
                                            // next tap sends the updated relation. On any other
                                            // code the views stay as they were.
                                            if(code == 0) {
                                                mUser = new User(jobWebObj.getJSONObject("data"));
                                                AppUtils.updateFocusView(mUser, mFocusImage, mFocusText);
                                            }
                                        }
                                    });
                        }
                    });
                }
            });

            mChatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat opens with the uuid from the intent rather than from mUser. If OpenIM
                    // returns a null intent, nothing starts.
                    Intent intent = OpenIM.getInstance().getIMChattingActivityIntent(
                            mUserUuid);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });

            // With no current user, both controls stay visible.
            if (CosmoApp.getInstance().getCurrentUser() != null) {
                if (CosmoApp.getInstance().getCurrentUser().getUuid().equals(mUserUuid)) {
                    // No focus or chat on one's own page
                    mFocusView.setVisibility(View.GONE);
                    mChatView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Maps the relation to an icon and label. Stranger shows the add icon with the concern text,
     * focus the yes icon, mutual the mutual icon. An unknown relation gets the add icon and keeps
     * whatever label was there. It needs a non-null mUser, which initTopView checks before calling
     * it.
     */
    private void updateFocusView() {
        switch (mUser.getRelation()) {
            case User.RELATION_STRANGER:
                mFocusImage.setImageResource(R.drawable.icon_user_add);
                mFocusText.setText(R.string.concern);
                break;
            case User.RELATION_FOCUS:
                mFocusImage.setImageResource(R.drawable.icon_user_yes);
                mFocusText.setText(R.string.have_focus);
                break;
            case User.RERELATION_MUTUAL_FOCUS:
                mFocusImage.setImageResource(R.drawable.icon_user_mutual);
                mFocusText.setText(R.string.mutual_focus);
                break;
            default:
                mFocusImage.setImageResource(R.drawable.icon_user_add);
                break;
        }
    }

    /**
     * The request is asynchronous: the views are built only inside the callback, and only when
     * code is 0. Any other code leaves the page empty. Each success runs initTopView and then
     * initBottomView.
     */
    private void getUserWebData() {
        mWebUser.getUserDetail(mUserUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int code, JSONObject jobWebObj, String msg) throws JSONException {
                if (code == 0) {
                    mUser = new User(jobWebObj.getJSONObject("data"));
                    initTopView();
                    initBottomView();
                }

            }
        });
    }

    /**
     * Builds a fresh fragment list on each call. The show tab starts selected because the pager
     * opens on page 0.
     */
    private void initBottomView() {
        mFragmentList = new ArrayList<Fragment>();
        mShowView.setSelected(true);
        mArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mArticleView.setSelected(true);
                mShowView.setSelected(false);
                // The article tab maps to page 1 and the show tab to page 0, matching the order in
                // which the fragments are added below.
                mViewPager.setCurrentItem(1);
            }
        });
        mShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mArticleView.setSelected(false);
                mShowView.setSelected(true);
                mViewPager.setCurrentItem(0);
            }
        });
        mFragmentList.add(AppUtils.getSmallShowListFragment(mUser));
        mFragmentList.add(AppUtils.getSmallInfoListFragment(mUserUuid));
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(tabPagerAdapter);
        // Keeps the tabs in step when the user swipes: page 1 selects the article tab, and every
        // other position selects the show tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 1) {
                    mArticleView.setSelected(true);
                    mShowView.setSelected(false);
                }else {
                    mShowView.setSelected(true);
                    mArticleView.setSelected(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
