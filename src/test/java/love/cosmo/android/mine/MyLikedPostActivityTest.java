/*
 * Opens the same activity twice from the me tab, once from the liked row and once from the posted
 * row. Each title is checked, and each list must hold its own seeded post and not the other's.
 */
package love.cosmo.android.mine;

import org.junit.Test;

import love.cosmo.android.R;

/** The posts the user liked and the posts the user published, from the me tab. */
public class MyLikedPostActivityTest extends MineCase {

    @Test
    public void likedAndPublishedPostsOpenFromTheMeTab() {
        MeFragment me = meTab(as("13800000003"));
        final MyLikedPostActivity liked = fromMe(me, R.id.rl_my_liked, MyLikedPostActivity.class);
        assertEquals("我赞过的", text(liked, R.id.base_ui_header_title_text));
        until("the liked posts", () -> rows(liked, R.id.my_liked_post_recycler_view, R.id.article_title).contains("草坪婚礼全记录"));
        // The negative checks keep the two modes apart: liked mode must not list the published
        // post, and published mode must not list the liked one.
        assertTrue(!rows(liked, R.id.my_liked_post_recycler_view, R.id.article_title).contains("备婚第100天打卡"));

        final MyLikedPostActivity posted = fromMe(me, R.id.rl_my_posted, MyLikedPostActivity.class);
        assertEquals("我发布的", text(posted, R.id.base_ui_header_title_text));
        until("the published posts", () -> rows(posted, R.id.my_liked_post_recycler_view, R.id.article_title).contains("备婚第100天打卡"));
        assertTrue(!rows(posted, R.id.my_liked_post_recycler_view, R.id.article_title).contains("草坪婚礼全记录"));
    }
}
