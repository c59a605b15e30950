package love.cosmo.android.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.main.Launcher;
import love.cosmo.android.main.MainActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class CommunityFragmentTest {

    /** The community tab once its head (topics, banners) has come. */
    public static CommunityFragment shown() {
        CommunityFragment fragment = Host.show(new CommunityFragment());
        final TextView topic = (TextView) fragment.getView().findViewById(R.id.circle_name_1);
        Ui.until("the head", () -> topic.getText().length() > 0);
        return fragment;
    }

    /** The head's picture of the named topic (one of three). */
    public static View topic(CommunityFragment fragment, String name) {
        int[] names = {R.id.circle_name_1, R.id.circle_name_2, R.id.circle_name_3};
        int[] images = {R.id.circle_image1, R.id.circle_image2, R.id.circle_image3};
        for (int i = 0; i < 3; i++) {
            if (((TextView) fragment.getView().findViewById(names[i])).getText().toString().equals(name)) {
                return fragment.getView().findViewById(images[i]);
            }
        }
        throw new AssertionError("the head shows no topic " + name);
    }

    @Test
    public void headShowsTheTopicsAndTheHotTabListsThePosts() {
        Session.login("13800000003");
        CommunityFragment fragment = shown();
        TextView topic = (TextView) fragment.getView().findViewById(R.id.circle_name_1);
        assertEquals(CosmoTestRunner.store().table("topics").get(0).str("name"), topic.getText().toString());
        ViewPager tabs = (ViewPager) fragment.getView().findViewById(R.id.stickyContentView);
        assertEquals(2, tabs.getAdapter().getCount());
        CommunityArticleFragment hot = (CommunityArticleFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        Host.waitForRow(hot.mRecyclerView, CosmoTestRunner.store().find("communityPosts", "uuid", "cp-p-0001").str("titleText"));
    }

    @Test
    public void aPostWrittenFromTheTabShowsInTheHotListAndTakesALike() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Launcher.start();
        MainActivity.setCurrentTab(2);
        main.findViewById(R.id.tab5).setVisibility(View.VISIBLE);
        CommunityFragment community = (CommunityFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab5);
        ViewPager tabs = (ViewPager) community.getView().findViewById(R.id.stickyContentView);
        CommunityArticleFragment hot = (CommunityArticleFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        Host.waitForRow(hot.mRecyclerView, "从布置到晚宴");

        community.getView().findViewById(R.id.iv_take_pic).performClick();
        ShadowActivity.IntentForResult write = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommunityFragment.REQUEST_WRITE_ARTICLE, write.requestCode);
        WriteArticleActivity writer = Host.start(WriteArticleActivity.class, write.intent);
        shadowOf(writer).receiveResult(shadowOf(writer).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(WriteArticleActivityTest.picture()));
        writer.etContent.setText("新人的第一篇帖子");
        writer.tvPublish.performClick();
        Ui.until("the writer to close", writer::isFinishing);
        shadowOf(main).receiveResult(write.intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());

        Host.waitForRow(hot.mRecyclerView, "新人的第一篇帖子");
        Row post = CosmoTestRunner.store().find("communityPosts", "title", "新人的第一篇帖子");
        CommunityArticleFragmentTest.like(hot.mRecyclerView, "新人的第一篇帖子", post.str("uuid"), post.str("authorUuid"));
    }

    @Test
    public void loggedOutUserIsSentToRegisterFromTopicsWriteAndSearch() {
        love.cosmo.android.main.CosmoApp.getInstance().setCurrentUser(null);
        CommunityFragment fragment = shown();
        for (int id : new int[]{R.id.circle_image1, R.id.iv_take_pic, R.id.lin_search}) {
            Host.clickIntent(fragment.getView().findViewById(id), love.cosmo.android.mine.login.MineRegisterActivity.class);
        }
    }
}
