/*
 * Shows one user's profile page. The user's uuid arrives as the intent extra key_intent_user_uuid,
 * the details are fetched through WebUser, and the result fills the header views and a
 * SmallShowListFragment below them. onCreate binds the views, starts the fetch and wires the back
 * and more buttons. The fetch callback stores mUser and only then calls initTopView and
 * initBottomView, which both read it. After each successful follow call, mUser is replaced with
 * the server's copy. Without the extra, nothing is fetched and the page keeps its layout defaults.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.common.SmallShowListFragment;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragmentActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUserHomePageActivity extends BaseFragmentActivity {
    /**
     * Assigned by the view binder during ButterKnife.bind; null until onCreate has run it.
     */
    View mTopLayout;
    SimpleDraweeView mAvatarDrawee;
    ImageView mVImage;
    TextView mNickText;
    ImageView mGenderImage;
    TextView mLocationText;
    TextView mSignatureText;
    View mFocusView;
    ImageView mFocusImage;
    TextView mFocusText;
    View mChatView;

    View mHeaderView;
    View mLeftView;
    View mMoreView;


    /**
     * Uuid of the user shown, set only from the intent extra. It is used for the detail fetch, the
     * chat jump and the own-page check.
     */
    private String mUserUuid;


    private WebUser mWebUser;
    /**
     * Filled by the detail request and null until that succeeds; initTopView does nothing while it
     * is null.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_home_page);
        // Must run right after setContentView and before any view field is touched, since those
        // fields stay null until bound.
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
                PopupMenu popupMenu = new PopupMenu(MyUserHomePageActivity.this, mMoreView);
                popupMenu.getMenuInflater().inflate(R.menu.user_page_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the report item acts. Returning false leaves the click marked as
                        // unhandled.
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

    /**
     * Fills the header from mUser and attaches its click handlers. It is called from the detail
     * callback once mUser has been set.
     */
    private void initTopView(){
        if (mUser != null){
            CommonUtils.setWebDraweeImage(mAvatarDrawee, mUser.getAvatar());
            int identity = mUser.getIdentity();
            // Identity 0 hides the image, and 1 shows it with the blue icon. Values 2 and 3 show
            // it with whatever image the layout already gives it. Any other value leaves its
            // visibility unchanged.
            switch (identity) {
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

            mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToBigPhotoActivity(mContext, mUser.getAvatar());
                }
            });
            
            mNickText.setText(mUser.getNickName());
            // Any gender value other than User.MALE gets the female icon.
            mGenderImage.setImageResource(mUser.getGender() == User.MALE ? R.drawable.icon_male_white : R.drawable.icon_female_white);
            mLocationText.setText(mUser.getProvinceRegion());
            // An empty or null signature leaves the text the layout already has.
            if(!TextUtils.isEmpty(mUser.getSignature())) {
                mSignatureText.setText(mUser.getSignature());
            }

            AppUtils.updateFocusView(mUser, mFocusImage, mFocusText);

            mFocusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The follow request is sent from the login-check callback. It reads the
                    // current user's uuid at that moment, not when the listener was attached.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            mWebUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(),
                                    mUser.getUuid(),
                                    mUser.getReRelation(),
                                    new WebResultCallBack() {
                                @Override
                                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                    if(status == 0) {
                                        // The response's data object becomes the new mUser, so the
                                        // next click sends its updated getReRelation value.
                                        mUser = new User(dataObj.getJSONObject("data"));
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
                public void onClick(View v) {
                    // Uses the uuid from the intent rather than mUser's.
                    AppUtils.jumpToChatActivity(mContext, mUserUuid);
                }
            });
            // When the logged-in user views their own page, follow and chat are hidden. The null
            // check comes first because no user may be logged in.
            if(CosmoApp.getInstance().getCurrentUser() != null
                    && CosmoApp.getInstance().getCurrentUser().getUuid().equals(mUserUuid)){
                mFocusView.setVisibility(View.GONE);
                mChatView.setVisibility(View.GONE);
            }
        }
    }

    private void getUserWebData() {
        mWebUser.getUserDetail(mUserUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj , String msg) throws JSONException {
                // A non-zero status leaves mUser null and the page unfilled.
                if(status == 0) {
                    mUser = new User(dataObj.getJSONObject("data"));
                    initTopView();
                    initBottomView();
                }
            }
        });
    }

    /**
     * Adds the list fragment only when the container holds none. A fragment the FragmentManager
     * restored there after recreation is therefore kept rather than duplicated.
     */
    private void initBottomView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        SmallShowListFragment fragment = (SmallShowListFragment) fragmentManager
                .findFragmentById(R.id.user_home_container_layout);
        if(fragment == null) {
            fragment = AppUtils.getSmallShowListFragment(mUser);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.user_home_container_layout, fragment);
            // The callback may arrive after the activity's state was saved, where commit would
            // throw. commitAllowingStateLoss accepts that the addition may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }


    }

}
