package love.cosmo.android.community;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.server.CosmoTestRunner;

@RunWith(CosmoTestRunner.class)
public class MoreCircleActivityTest {

    /** The circle of topic 1 (婚纱), as its id and name extras give it; nothing starts it. */
    static MoreCircleActivity open() {
        Session.login("13800000003");
        MoreCircleActivity circle = Host.start(MoreCircleActivity.class,
                new Intent().putExtra("id", 1L).putExtra("name", "婚纱"));
        Host.waitForRow(circle.mRecyclerView, "试纱第一天，选了鱼尾款");
        return circle;
    }

    /** An item of the circle's pop-up menu (tag1 show, tag2 long article, tag3 my articles). */
    public static android.view.View menuItem(String tag) {
        return open().mPopupMenu.findViewWithTag(tag);
    }

    @Test
    public void circleListsTheShortAndLongPostsOfItsTopic() {
        MoreCircleActivity circle = open();
        Host.waitForRow(circle.mRecyclerView, "草坪婚礼全记录");
        Host.waitFor(Host.row(circle.mRecyclerView, 0), "#婚纱#");
        // the menu's long-article and my-articles items
        Host.clickIntent(circle.mPopupMenu.findViewWithTag("tag2"), CommunityCoverActivity.class);
        Host.clickIntent(circle.mPopupMenu.findViewWithTag("tag3"), MyArticleActivity.class);
    }
}
