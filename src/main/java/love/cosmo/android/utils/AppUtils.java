/*
 * Static helpers that tie the app's screens together: they check login state through the current
 * user held by the CosmoApp singleton, send POST requests with xUtils, draw and toggle a follow
 * button, create fragments with their argument bundles, and start activities. Most navigation
 * helpers build an explicit Intent for one activity, attach extras under string keys, and start it
 * through CommonUtils.startActivityFromContext. Entity objects are not passed directly;
 * CommonUtils.getStringFromObj turns them into a string extra first. Several helpers pick a screen
 * from a numeric type, and an unmatched type starts nothing. The only shared state is the current
 * user, read fresh on every call.
 */
package love.cosmo.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.common.BigPhotoActivity;
import love.cosmo.android.common.CommunityInfoListFragment;
import love.cosmo.android.common.ImagePickerActivity;
import love.cosmo.android.common.MapActivity;
import love.cosmo.android.common.PhotoGalleryActivity;
import love.cosmo.android.common.ScaleImagePickerActivity;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.common.SearchResultActivity;
import love.cosmo.android.common.ShowBigPhotoPagerActivity;
import love.cosmo.android.common.SmallInfoListFragment;
import love.cosmo.android.common.SmallShowListFragment;
import love.cosmo.android.community.ShowBigPicActivity;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.PosterLink;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.GoodsBigPhotoPagerActivity;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.InfoArticleWebActivity;
import love.cosmo.android.home.InfoCommentActivity;
import love.cosmo.android.home.InfoGalleryActivity;
import love.cosmo.android.home.InfoGalleryAuthorFragment;
import love.cosmo.android.home.InfoGalleryFragment;
import love.cosmo.android.home.InfoMenuActivity;
import love.cosmo.android.home.InfoSearchActivity;
import love.cosmo.android.home.InfoWebActivity;
import love.cosmo.android.home.VideoActivity;
import love.cosmo.android.interfaces.UserCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.BindPhoneActivity;
import love.cosmo.android.mine.MyAimiActivity;
import love.cosmo.android.mine.MyAimiFragment;
import love.cosmo.android.mine.MyBusinessHomePageActivity;
import love.cosmo.android.mine.MyCollectionActivity;
import love.cosmo.android.mine.MyCollectionFragment;
import love.cosmo.android.mine.MyCollectionGoodsFragment;
import love.cosmo.android.mine.MyEditorHomePageActivity;
import love.cosmo.android.mine.MyFavoriteFragment;
import love.cosmo.android.mine.MyFavoritePicturesActivity;
import love.cosmo.android.mine.MyFriendsListActivity;
import love.cosmo.android.mine.MyFriendsListFragment;
import love.cosmo.android.mine.MyMessageListActivity;
import love.cosmo.android.mine.MyPopularActivity;
import love.cosmo.android.mine.MyRankActivity;
import love.cosmo.android.mine.MyRankFragment;
import love.cosmo.android.mine.MyShowActivity;
import love.cosmo.android.mine.MyShowFragment;
import love.cosmo.android.mine.MyUserHomePageActivity;
import love.cosmo.android.mine.UserSearchActivity;
import love.cosmo.android.mine.login.MineLoginActivity;
import love.cosmo.android.mine.login.MineRegisterActivity;
import love.cosmo.android.mine.login.MyAboutUsActivity;
import love.cosmo.android.mine.login.MyChangePasswordActivity;
import love.cosmo.android.mine.login.MyEditActivity;
import love.cosmo.android.mine.login.MyEditNickActivity;
import love.cosmo.android.mine.login.MyFeedbackActivity;
import love.cosmo.android.mine.login.MyFindPasswordActivity;
import love.cosmo.android.mine.login.MyFinishRegisterActivity;
import love.cosmo.android.mine.login.MyLogInActivity;
import love.cosmo.android.mine.login.MyProtocolActivity;
import love.cosmo.android.mine.login.MyReportUserActivity;
import love.cosmo.android.mine.login.MySettingActivity;
import love.cosmo.android.mine.login.SetPasswordActivity;
import love.cosmo.android.mine.login.TransMap;
import love.cosmo.android.show.ShowAllFavorActivity;
import love.cosmo.android.show.ShowCameraPhotoActivity;
import love.cosmo.android.show.ShowCreateActivity;
import love.cosmo.android.show.ShowDetailActivity;
import love.cosmo.android.show.ShowListFragment;
import love.cosmo.android.show.ShowTopicDetailActivity;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.spirit.AlbumPictureDetailActivity;
import love.cosmo.android.spirit.AlbumSearchActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and no instance state; every member is static and reads CosmoApp or its
 * arguments, so calls can come from any screen in any order.
 */
public class AppUtils {

    /**
     * The session test used by checkLoginCallBack, getUuid and the chat helpers: a user counts as
     * logged in exactly when CosmoApp holds a non-null current user.
     */
    public static boolean isLoggedIn() {
        return CosmoApp.getInstance().getCurrentUser() != null;
    }

    /**
     * Runs the callback synchronously only when a user is logged in; otherwise it opens the
     * register screen and drops the callback, so the action is not retried after a later login.
     * loginCallBack must be non-null on the logged-in path.
     */
    public static void checkLoginCallBack(Context context, LoginCallBack loginCallBack) {
        if (!isLoggedIn()) {
            jumpToMyRegisterActivity(context);
        } else {
            loginCallBack.loginCallBack();
        }
    }

    /**
     * Returns the empty string rather than null when nobody is logged in, so callers can put the
     * result straight into request parameters without a null check.
     */
    public static String getUuid(Context context) {
        if (isLoggedIn()) {
            return CosmoApp.getInstance().getCurrentUser().getUuid();
        } else {
            return "";
        }
    }

    /**
     * A new HttpUtils is created for every call, so requests share no client state; the response
     * or failure reaches the caller only through callback.
     */
    public static void getPostResultString(String url, RequestParams param, RequestCallBack callback) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, param, callback);
    }

    /**
     * Maps the relation code to an icon and label; stranger and be-focus both show the add icon
     * with the concern text, because the current user does not yet follow them. An unknown code
     * sets only the add icon and leaves the text as it was.
     */
    public static void updateFocusView(User user, ImageView focusImage, TextView focusText) {
        switch (user.getRelation()) {
            case User.RELATION_STRANGER:
                focusImage.setImageResource(R.drawable.icon_user_add);
                focusText.setText(R.string.concern);
                break;
            case User.RELATION_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_yes);
                focusText.setText(R.string.have_focus);
                break;
            case User.RELATION_BE_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_add);
                focusText.setText(R.string.concern);
                break;
            case User.RERELATION_MUTUAL_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_mutual);
                focusText.setText(R.string.mutual_focus);
                break;
            default:
                focusImage.setImageResource(R.drawable.icon_user_add);
                break;
        }
    }

    /**
     * Same mapping as updateFocusView with the yellow icon set; the labels are identical, so only
     * the drawables differ between the two.
     */
    public static void updateFocusYellowView(User user, ImageView focusImage, TextView focusText) {
        switch (user.getRelation()) {
            case User.RELATION_STRANGER:
                focusImage.setImageResource(R.drawable.icon_user_add_yellow);
                focusText.setText(R.string.concern);
                break;
            case User.RELATION_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_yes_yellow);
                focusText.setText(R.string.have_focus);
                break;
            case User.RELATION_BE_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_add_yellow);
                focusText.setText(R.string.concern);
                break;
            case User.RERELATION_MUTUAL_FOCUS:
                focusImage.setImageResource(R.drawable.icon_user_mutual_yellow);
                focusText.setText(R.string.mutual_focus);
                break;
            default:
                focusImage.setImageResource(R.drawable.icon_user_add_yellow);
                break;
        }
    }

    /**
     * Draws the follow state from user first, then installs a click listener that sends the follow
     * request with user's reRelation. setOnClickListener makes a view clickable again, so the
     * false set here lasts only until the listener is attached. A logged-in user is required at
     * click time, because getCurrentUser() returns null otherwise and getUuid() would throw.
     */
    public static void setFocusView(Context context, final View clickView, final ImageView focusImage,
                                    final TextView focusText, final User user, final UserCallBack userCallBack) {

        clickView.setClickable(false);
        updateFocusView(user, focusImage, focusText);
        // One WebUser is created per call and captured by the listener, so every click on this
        // view reuses it.
        final WebUser webUser = new WebUser(context);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the current user's uuid, the target's uuid and the target's
                // reRelation value, read when the click happens rather than when the listener was
                // set.
                webUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(),
                        user.getUuid(), user.getReRelation(), new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                        // Clickability is restored for every status, so a failed request still
                        // leaves the button usable.
                        clickView.setClickable(true);
                        // Status 0 is the only success case handled; on success the server's data
                        // object replaces the shown state and is handed to userCallBack. A missing
                        // data key makes getJSONObject throw JSONException, and then neither the
                        // view nor the callback is updated.
                        if (status == 0) {
                            User resultUser = new User(dataObj.getJSONObject("data"));
                            updateFocusView(resultUser, focusImage, focusText);
                            userCallBack.callBack(resultUser);
                        }
                    }
                });
            }
        });
    }

    /**
     * Yellow variant of setFocusView with the same flow and preconditions; it draws with
     * updateFocusYellowView both before and after the request.
     */
    public static void setFocusYellowView(Context context, final View clickView, final ImageView focusImage,
                                          final TextView focusText, final User targetUser, final UserCallBack userCallBack) {
        clickView.setClickable(false);
        updateFocusYellowView(targetUser, focusImage, focusText);
        final WebUser webUser = new WebUser(context);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(),
                        targetUser.getUuid(), targetUser.getReRelation(), new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                        clickView.setClickable(true);
                        if (status == 0) {
                            // The view and callback use the User parsed from the response, so
                            // targetUser itself keeps its old relation values for any later click
                            // on this listener.
                            User user = new User(dataObj.getJSONObject("data"));
                            updateFocusYellowView(user, focusImage, focusText);
                            userCallBack.callBack(user);
                        }
                    }
                });
            }
        });
    }

    /**
     * Arguments go into the Bundle through setArguments, which Android keeps when it recreates the
     * fragment. ShowListFragment reads these keys; fragmentType and type are passed through
     * unchanged.
     */
    public static ShowListFragment getShowListFragment(int fragmentType, int type) {
        ShowListFragment fragment = new ShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_fragment_type", fragmentType);
        bundle.putInt("intent_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Topic form of getShowListFragment: adds the topic id and sort order to the same two type
     * keys, so one fragment class serves both general and topic lists.
     */
    public static ShowListFragment getShowListFragment(int fragmentType, int type, long topicId, int order) {
        ShowListFragment fragment = new ShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_fragment_type", fragmentType);
        bundle.putInt("intent_type", type);
        bundle.putLong("intent_topic_id", topicId);
        bundle.putInt("intent_order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * type is stored under intent_type, the same key jumpToMyFriendsListActivity puts on its
     * Intent.
     */
    public static MyFriendsListFragment getMyFriendsListFragment(int type) {
        MyFriendsListFragment fragment = new MyFriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This fragment's key is key_intent_type, unlike the intent_type key used by the show and
     * friends fragments, so the two spellings cannot be swapped.
     */
    public static MyRankFragment getMyRankFragment(int type) {
        MyRankFragment fragment = new MyRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_intent_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MyCollectionFragment getMyCollectionFragment() {
        return new MyCollectionFragment();
    }

    public static MyShowFragment getMyShowFragment() {
        return new MyShowFragment();
    }

    public static MyAimiFragment getMyAimiFragment() {
        return new MyAimiFragment();
    }

    /**
     * The section is passed as a string from CommonUtils.getStringFromObj, so the fragment gets
     * its own copy in the bundle rather than a shared reference.
     */
    public static InfoGalleryFragment getInfoGalleryFragment(PosterSection posterSection) {
        InfoGalleryFragment fragment = new InfoGalleryFragment();
        String posterSectionStr = CommonUtils.getStringFromObj(posterSection);
        Bundle bundle = new Bundle();
        bundle.putString("key_poster_section", posterSectionStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Titled variant used for the first page of a poster: besides the section it stores the
     * poster's title and theme title.
     */
    public static InfoGalleryFragment getInfoGalleryFragment(Poster poster, PosterSection posterSection) {
        InfoGalleryFragment fragment = new InfoGalleryFragment();
        String posterSectionStr = CommonUtils.getStringFromObj(posterSection);
        Bundle bundle = new Bundle();
        bundle.putString("key_poster_section", posterSectionStr);
        bundle.putString("key_intent_title", poster.getTitle());
        bundle.putString("key_intent_theme_title", poster.getThemeTitle());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one fragment per section, in order; only the first carries the poster's titles. With
     * three sections the list holds one titled fragment followed by two plain ones. An empty
     * content list gives an empty list, and getContent() must not return null, or size() throws.
     */
    public static List<InfoGalleryFragment> getInfoGalleryFragmentList(Poster poster) {
        List<PosterSection> posterSectionList = poster.getContent();
        List<InfoGalleryFragment> fragmentList = new ArrayList<InfoGalleryFragment>();
        // The size check keeps get(0) from throwing on a poster that has no sections.
        if (posterSectionList.size() > 0) {
            fragmentList.add(getInfoGalleryFragment(poster, posterSectionList.get(0)));
            for (int i = 1; i < posterSectionList.size(); i++) {
                fragmentList.add(getInfoGalleryFragment(posterSectionList.get(i)));
            }
        }
        return fragmentList;
    }

    /**
     * Stores an empty uuid rather than leaving the key out, so the fragment always finds the key
     * present.
     */
    public static SmallInfoListFragment getSmallInfoListFragment() {
        SmallInfoListFragment infoListFragment = new SmallInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_user_uuid", "");
        infoListFragment.setArguments(bundle);
        return infoListFragment;
    }

    /**
     * Same fragment as the no-argument form, for a specific user's uuid.
     */
    public static SmallInfoListFragment getSmallInfoListFragment(String userUuid) {
        SmallInfoListFragment infoListFragment = new SmallInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_user_uuid", userUuid);
        infoListFragment.setArguments(bundle);
        return infoListFragment;
    }

    public static CommunityInfoListFragment getCommunityInfoListFragment() {
        return new CommunityInfoListFragment();
    }

    /**
     * The user is serialized to a string under key_intent_user, in contrast to the uuid-only
     * SmallInfoListFragment.
     */
    public static SmallShowListFragment getSmallShowListFragment(User user) {
        SmallShowListFragment smallShowListFragment = new SmallShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_user", CommonUtils.getStringFromObj(user));
        smallShowListFragment.setArguments(bundle);
        return smallShowListFragment;
    }

    public static MyFavoriteFragment getMyFavoriteFragment() {
        return new MyFavoriteFragment();
    }

    public static MyCollectionGoodsFragment getMyCollectionGoodFragment() {
        return new MyCollectionGoodsFragment();
    }

    /**
     * Passes the whole poster as a serialized string under key_intent_poster.
     */
    public static InfoGalleryAuthorFragment getInfoAuthorFragment(Poster poster) {
        InfoGalleryAuthorFragment infoGalleryAuthorFragment = new InfoGalleryAuthorFragment();
        String posterStr = CommonUtils.getStringFromObj(poster);
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_poster", posterStr);
        infoGalleryAuthorFragment.setArguments(bundle);
        return infoGalleryAuthorFragment;
    }

    /**
     * Two overloads open ShowDetailActivity: this one sends the full serialized photo, the next
     * sends only its uuid, each under a different key.
     */
    public static void jumpToShowDetailActivity(Context context, Photo photo) {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("intent_photo", CommonUtils.getStringFromObj(photo));
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToShowDetailActivity(Context context, String photoUuid) {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("intent_photo_uuid", photoUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The uuid goes under intent_show_uuid for ShowAllFavorActivity.
     */
    public static void jumpToShowAllFavorActivity(Context context, String uuid) {
        Intent intent = new Intent(context, ShowAllFavorActivity.class);
        intent.putExtra("intent_show_uuid", uuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The topic travels as a serialized string under intent_topic.
     */
    public static void jumpToShowTopicDetailActivity(Context context, Topic topic) {
        Intent intent = new Intent(context, ShowTopicDetailActivity.class);
        intent.putExtra("intent_topic", CommonUtils.getStringFromObj(topic));
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Opens the picker with no topic extras, so it starts without a preselected topic.
     */
    public static void jumpToShowImagePickerActivity(Context context){
        Intent intent = new Intent(context, ImagePickerActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Copies id and title from topic; topic must be non-null.
     */
    public static void jumpToShowImagePickerActivity(Context context, Topic topic) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("key_intent_topic_id", topic.getId());
        intent.putExtra("key_intent_topic_title", topic.getTitle());
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Same extras as the Topic overload, for callers that hold only an id and title.
     */
    public static void jumpToShowImagePickerActivity(Context context, long topicId, String topidTitle) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("key_intent_topic_id", topicId);
        intent.putExtra("key_intent_topic_title", topidTitle);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToScaleImagePickerActivity(Context context) {
        Intent intent = new Intent(context, ScaleImagePickerActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Single-image form; the URI string goes under intent_pic and no topic extras are added.
     */
    public static void jumpToShowCreateActivity(Context context, String uri) {
        Intent intent = new Intent(context, ShowCreateActivity.class);
        intent.putExtra("intent_pic", uri);
        CommonUtils.startActivityFromContext(context, intent);
    }
    /**
     * The list goes through putExtra; an ArrayList<String> resolves to the Serializable overload,
     * not putStringArrayListExtra.
     */
    public static void jumpToShowCreateActivityNews(Context context, ArrayList<String> uriList) {
        Intent intent = new Intent(context, ShowCreateActivity.class);
        intent.putExtra("intent_pic_uri", uriList);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. With a title, the URI goes under
     * intent_pic_uri together with the topic id and title; without one it falls back to the
     * two-argument form, which uses intent_pic and drops topicId.
     */
    public static void jumpToShowCreateActivity(Context context, String uri, long topicId,
                                                String topicTitle) {
        if (TextUtils.isEmpty(topicTitle)) {
            jumpToShowCreateActivity(context, uri);
        } else {
            Intent intent = new Intent(context, ShowCreateActivity.class);
            intent.putExtra("intent_pic_uri", uri);
            intent.putExtra("key_intent_topic_id", topicId);
            intent.putExtra("key_intent_topic_title", topicTitle);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }

    /**
     * A null or empty topicTitle falls back to the two-argument form and topicId is dropped;
     * otherwise the list goes in through putStringArrayListExtra with the topic extras.
     */
    public static void jumpToShowCreateActivityNews(Context context, ArrayList<String> uriList, long topicId,
                                                String topicTitle) {
        if (TextUtils.isEmpty(topicTitle)) {
            jumpToShowCreateActivityNews(context, uriList);
        } else {
            Intent intent = new Intent(context, ShowCreateActivity.class);
            intent.putStringArrayListExtra("intent_pic_uri", uriList);
            intent.putExtra("key_intent_topic_id", topicId);
            intent.putExtra("key_intent_topic_title", topicTitle);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }

    /**
     * Target of checkLoginCallBack when nobody is logged in; it opens the same
     * MineRegisterActivity as jumpToMineRegisterActivity.
     */
    public static void jumpToMyRegisterActivity(Context context) {
        Intent intent = new Intent(context, MineRegisterActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMineRegisterActivity(Context context) {
        Intent intent = new Intent(context, MineRegisterActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * type is stored under third_login and thirdId under thirdUid, alongside the telephone number,
     * for MyFinishRegisterActivity.
     */
    public static void jumpToMyFinishRegisterActivity(Context context,
            String telephone, int type, String thirdId) {
        Intent intent = new Intent(context, MyFinishRegisterActivity.class);
        intent.putExtra("key_intent_telephone", telephone);
        intent.putExtra("third_login", type);
        intent.putExtra("thirdUid", thirdId);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The TransMap and type go under transMap and type, the same keys jumpToBindPhoneActivity
     * uses.
     */
    public static void jumpToSetPasswordActivity(Context context, String telephone, TransMap map, int mType) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("key_intent_telephone", telephone);
        intent.putExtra("transMap", map);
        intent.putExtra("type", mType);
        CommonUtils.startActivityFromContext(context, intent);
    }
    /**
     * Wraps the caller's map in a new TransMap before adding it as an extra, so the screen
     * receives a TransMap rather than a Map.
     */
    public static void jumpToBindPhoneActivity (Context context, Map<String,String> map, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        TransMap mMap = new TransMap();
        mMap.setMap(map);
        intent.putExtra("type", type);
        intent.putExtra("transMap", mMap);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Opens MyLogInActivity; jumpToMineLoginActivity below opens a different login screen,
     * MineLoginActivity.
     */
    public static void jumpToMyLoginActivity(Context context) {
        Intent intent = new Intent(context, MyLogInActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMineLoginActivity(Context context) {
        Intent intent = new Intent(context, MineLoginActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * type goes under intent_type, the key getMyFriendsListFragment also uses.
     */
    public static void jumpToMyFriendsListActivity(Context context, int type) {
        Intent intent = new Intent(context, MyFriendsListActivity.class);
        intent.putExtra("intent_type", type);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * This helper and the ones down to jumpToMyAimiActivity open their screen with no extras.
     */
    public static void jumpToMySettingActivity(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyChangePasswordActivity(Context context) {
        Intent intent = new Intent(context, MyChangePasswordActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyFindPasswordActivity(Context context) {
        Intent intent = new Intent(context, MyFindPasswordActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyFeedbackActivity(Context context) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }
    public static void jumpToMyReportUserActivity(Context context) {
        Intent intent = new Intent(context, MyReportUserActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyAboutUsActivity(Context context) {
        Intent intent = new Intent(context, MyAboutUsActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyRankActivity(Context context) {
        Intent intent = new Intent(context, MyRankActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyCollectionActivity(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyShowActivity(Context context) {
        Intent intent = new Intent(context, MyShowActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyAimiActivity(Context context) {
        Intent intent = new Intent(context, MyAimiActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Marked deprecated; it still opens MyPopularActivity with no extras.
     */
    @Deprecated
    public static void jumpToMyPopulariActivity(Context context) {
        Intent intent = new Intent(context, MyPopularActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Delegates with the poster's uuid and its type widened to long.
     */
    public static void jumpToPosterDetail(Context context, Poster poster) {
        jumpToPosterDetail(context, poster.getUuid(), poster.getType());
    }

    /**
     * Chooses the screen from posterType: 1 opens the gallery, 2 the article, 3 the web screen
     * with the uuid as its argument, 4 the video screen. Any other value starts nothing.
     */
    public static void jumpToPosterDetail(Context context, String posterUuid, long posterType) {
        if (posterType == 2) {
            Intent intent = new Intent(context, InfoArticleActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else if (posterType == 1) {
            Intent intent = new Intent(context, InfoGalleryActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else if (posterType == 3) {
            jumpToInfoWebActivity(context, posterUuid);
        } else if (posterType == 4) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("key_intent_poster_uuid", posterUuid);
            CommonUtils.startActivityFromContext(context, intent);
        }
    }

    /**
     * These three single-screen helpers and jumpToInfoVideoActivity all store the uuid under
     * key_intent_poster_uuid.
     */
    public static void jumpToInfoGalleryActivity(Context context, String posterUuid) {
        Intent intent = new Intent(context, InfoGalleryActivity.class);
        intent.putExtra("key_intent_poster_uuid", posterUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToInfoArticleActivity(Context context, String posterUuid) {
        Intent intent = new Intent(context, InfoArticleActivity.class);
        intent.putExtra("key_intent_poster_uuid", posterUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Opens InfoMenuActivity with no extras.
     */
    public static void jumpToInfoSearchActivity(Context context) {
        Intent intent = new Intent(context, InfoMenuActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The web address is stored under key_intent_poster_uuid, the same key the uuid-based screens
     * read, so jumpToPosterDetail and jumpToInfoDetailActivity can pass a poster uuid here.
     */
    public static void jumpToInfoWebActivity(Context context, String webUrl) {
        Intent intent = new Intent(context, InfoWebActivity.class);
        intent.putExtra("key_intent_poster_uuid", webUrl);
        CommonUtils.startActivityFromContext(context, intent);
    }
    /**
     * Same key and argument as jumpToInfoWebActivity, for InfoArticleWebActivity.
     */
    public static void jumpToInfoArticleWebActivity(Context context, String webUrl) {
        Intent intent = new Intent(context, InfoArticleWebActivity.class);
        intent.putExtra("key_intent_poster_uuid", webUrl);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToInfoVideoActivity(Context context, String posterUuid) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("key_intent_poster_uuid", posterUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Same type mapping as jumpToPosterDetail, but routed through the single-screen helpers; a
     * type outside 1 to 4 matches no case and nothing starts.
     */
    public static void jumpToInfoDetailActivity(Context context, Poster poster) {
        int type = poster.getType();
        switch (type) {
            case 1:
                jumpToInfoGalleryActivity(context, poster.getUuid());
                break;
            case 2:
                jumpToInfoArticleActivity(context, poster.getUuid());
                break;
            case 3:
                jumpToInfoWebActivity(context, poster.getUuid());
                break;
            case 4:
                jumpToInfoVideoActivity(context, poster.getUuid());
                break;
        }
    }


    /**
     * position is passed with the serialized poster, presumably as the page to show first.
     */
    public static void jumpToPhotoGalleryActivity(Context context, Poster poster, int position) {
        String posterStr = CommonUtils.getStringFromObj(poster);
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("key_intent_poster", posterStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * ShowBigPhotoPagerActivity receives either a Photo or, from the next overload, a
     * ShowSinglePhoto under the same key, so both must serialize to a form that screen can read.
     */
    public static void jumpToBigPhotoPagerActivity(Context context, Photo photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPhotoPagerActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }
    public static void jumpToBigPhotoPagerActivity7(Context context, ShowSinglePhoto photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPhotoPagerActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The numbered variants through jumpToBigPhotoPagerActivity6 open ShowBigPicActivity with the
     * same two keys and differ only in the entity type serialized.
     */
    public static void jumpToBigPhotoPagerActivity1(Context context, CommunityListBean photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }
    public static void jumpToBigPhotoPagerActivity9(Context context, MoreTopicBean photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }
    public static void jumpToBigPhotoPagerActivity2(Context context, CommunityArticle photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }
    /**
     * Same parameter type and body as jumpToBigPhotoPagerActivity9.
     */
    public static void jumpToBigPhotoPagerActivity3(Context context, MoreTopicBean photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }
    /**
     * Same parameter type and body as jumpToBigPhotoPagerActivity2.
     */
    public static void jumpToBigPhotoPagerActivity6(Context context, CommunityArticle photo, int position) {
        String photoStr = CommonUtils.getStringFromObj(photo);
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        intent.putExtra("key_intent_photo", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The comment is sent under key_intent_comment, not the key_intent_photo key used by the photo
     * pagers.
     */
    public static void jumpToGoodsCommentPagerActivity(Context context, GoodsComment goodsComment, int position) {
        String photoStr = CommonUtils.getStringFromObj(goodsComment);
        Intent intent = new Intent(context, GoodsBigPhotoPagerActivity.class);
        intent.putExtra("key_intent_comment", photoStr);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Image addresses go in as a string list via putStringArrayListExtra, with position picking
     * the starting entry.
     */
    public static void jumpToCameraPhotoActivity(Context context, ArrayList<String> urlList, int position) {
        Intent intent = new Intent(context, ShowCameraPhotoActivity.class);
        intent.putStringArrayListExtra("key_intent_urlList", urlList);
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToInfoCommentActivity(Context context, String posterUuid) {
        Intent intent = new Intent(context, InfoCommentActivity.class);
        intent.putExtra("key_intent_poster_uuid", posterUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Marked deprecated; it opens InfoSearchActivity with no extras.
     */
    @Deprecated
    public static void jumpToInfoSearchResultActivity(Context context) {
        Intent intent = new Intent(context, InfoSearchActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyEditActivity(Context context) {
        Intent intent = new Intent(context, MyEditActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Uses the for-result variant, so the picked image comes back to the caller's onActivityResult
     * with this requestCode.
     */
    public static void jumpToScaleImagePickerActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ScaleImagePickerActivity.class);
        CommonUtils.startActivityForResultFromContext(context, intent, requestCode);
    }

    public static void jumpToMyEditNickActivity(Context context) {
        Intent intent = new Intent(context, MyEditNickActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToMyMessageListActivity(Context context) {
        Intent intent = new Intent(context, MyMessageListActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Chooses a home page from userType: normal and personal-auth users share
     * MyUserHomePageActivity, editors and corporations get their own screens, and any other type
     * starts nothing. The type is written to the error log on every call.
     */
    public static void jumpToUserHomePageActivity(Context context, String userUuid, int userType) {
        Log.e("@@@userType@@@", userType + "");
        if (userType == User.TYPE_NORMAL || userType == User.TYPE_AUTH_PERSON) {
            Intent intent = new Intent(context, MyUserHomePageActivity.class);
            intent.putExtra("key_intent_user_uuid", userUuid);
            CommonUtils.startActivityFromContext(context, intent);
        } else if (userType == User.TYPE_AUTH_EDITOR) {
            jumpToEditorHomePageActivity(context, userUuid);
        } else if (userType == User.TYPE_AUTH_CORPERATION) {
            jumpToBusinessHomePageActivity(context, userUuid);
        }
    }

    /**
     * A null user is ignored; otherwise identity is used as the type for the overload above.
     */
    public static void jumpToUserHomePageActivity(Context context, User user) {
        if (user != null) {
            jumpToUserHomePageActivity(context, user.getUuid(), user.getIdentity());
        }
    }

    public static void jumpToEditorHomePageActivity(Context context, String userUuid) {
        Intent intent = new Intent(context, MyEditorHomePageActivity.class);
        intent.putExtra("key_intent_user_uuid", userUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    @Deprecated
    public static void jumpToUserSearchActivity(Context context) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    public static void jumpToBusinessHomePageActivity(Context context, String userUuid) {
        Intent intent = new Intent(context, MyBusinessHomePageActivity.class);
        intent.putExtra("key_intent_user_uuid", userUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Sends the favorite's name under key_intent_string and its id under key_intent_id.
     */
    public static void jumpToMyFavoritePicturesActivity(Context context, Favorite favorite) {
        Intent intent = new Intent(context, MyFavoritePicturesActivity.class);
        intent.putExtra("key_intent_string", favorite.getName());
        intent.putExtra("key_intent_id", favorite.getId());
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The gallery uuid is the only extra.
     */
    public static void jumoToAlbumPictureDetailActivity(Context context, String galleryUuid) {
        Intent intent = new Intent(context, AlbumPictureDetailActivity.class);
        intent.putExtra("key_intent_gallery_uuid", galleryUuid);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Both deprecated search helpers open AlbumSearchActivity; this one also passes the keyword.
     */
    @Deprecated
    public static void jumpToAlbumSearchActivity(Context context, String keyword) {
        Intent intent = new Intent(context, AlbumSearchActivity.class);
        intent.putExtra("key_intent_keyword", keyword);
        CommonUtils.startActivityFromContext(context, intent);
    }

    @Deprecated
    public static void jumpToAlbumSearchActivity(Context context) {
        Intent intent = new Intent(context, AlbumSearchActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The whole picture list is serialized into one string extra, and position and type are sent
     * beside it.
     */
    public static void jumpToAlbumBigActivity(Context context,int type, List<Picture> pictureList, int position) {
        Intent intent = new Intent(context, AlbumBigActivity.class);
        intent.putExtra("key_intent_type", type);
        intent.putExtra("key_intent_picture_list", CommonUtils.getStringFromObj(pictureList));
        intent.putExtra("key_intent_position", position);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Only runs when logged in; otherwise checkLoginCallBack opens registration and the chat is
     * not opened afterwards.
     */
    public static void jumpToChatActivity(final Context context, final String userUuid) {
        AppUtils.checkLoginCallBack(context, new LoginCallBack() {
            @Override
            public void loginCallBack() {
                // OpenIM may return null, and then nothing starts. This intent is started with
                // context.startActivity, not the CommonUtils helper.
                Intent intent = OpenIM.getInstance().getIMChattingActivityIntent(userUuid);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Same as jumpToChatActivity but adds the phone string under the phone extra before starting.
     */
    public static void jumpToChatNewActivity(final Context context, final String userUuid, final String phone) {
        AppUtils.checkLoginCallBack(context, new LoginCallBack() {
            @Override
            public void loginCallBack() {
                Intent intent = OpenIM.getInstance().getIMChattingActivityIntent(userUuid);
                if (intent != null) {
                    intent.putExtra("phone", phone);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * context must be an Activity, because the cast after starting throws ClassCastException
     * otherwise. Passing 0 for both animations turns off the transition for this switch.
     */
    public static void jumpToBigPhotoActivity(Context context, String picUrl) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtra("key_intent_picture_url", picUrl);
        CommonUtils.startActivityFromContext(context, intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public static void jumpToMyProtocolActivity(Context context) {
        Intent intent = new Intent(context, MyProtocolActivity.class);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * The coordinates go in as doubles, with the display name and place text. context must be an
     * Activity for the transition call that follows; the new screen slides in from the bottom.
     */
    public static void jumpToMapActivity(Context context, double latitude, double longitude,
                                         String name, String place) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("key_intent_latitude", latitude);
        intent.putExtra("key_intent_longitude", longitude);
        intent.putExtra("key_intent_name", name);
        intent.putExtra("key_intent_place", place);
        CommonUtils.startActivityFromContext(context, intent);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.fake_anim);
    }

    /**
     * Same Activity precondition and bottom slide-in as jumpToMapActivity; searchType goes under
     * key_intent_type.
     */
    public static void jumpToSearchActivity(Context context, int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_intent_type", searchType);
        CommonUtils.startActivityFromContext(context, intent);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.fake_anim);
    }

    /**
     * The query text goes under key_intent_string and the type under key_intent_type, with no
     * custom transition.
     */
    public static void jumpToSearchResultActivity(Context context, int searchType, String content) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_intent_string", content);
        intent.putExtra("key_intent_type", searchType);
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Routes on linkType: 1 the web screen, 2 video, 3 the system browser, 4 the article web
     * screen; any other value does nothing. The same linkTarget string is passed in every case.
     */
    public static void jumpFromArticleLink(Context context, PosterLink link) {
        if (link.getLinkType()==1) {
            jumpToInfoWebActivity(context, link.getLinkTarget());
        } else if (link.getLinkType()==2) {
            jumpToInfoVideoActivity(context, link.getLinkTarget());
        } else if (link.getLinkType()==3) {
            jumpToExplorer(context, link.getLinkTarget());
        }else if (link.getLinkType()==4) {
            jumpToInfoArticleWebActivity(context, link.getLinkTarget());
        }
    }

    /**
     * An implicit ACTION_VIEW intent, so the system picks whichever installed app handles the
     * parsed URI.
     */
    public static void jumpToExplorer(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        CommonUtils.startActivityFromContext(context, intent);
    }

    /**
     * Callback for checkLoginCallBack; it runs only when a user is already logged in.
     */
    public interface LoginCallBack {
        public void loginCallBack();
    }
}
