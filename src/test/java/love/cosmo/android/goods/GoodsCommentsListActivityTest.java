/*
 * Checks that "see all" on a product page opens the review list, with a review just added to the
 * store in its first row.
 */
package love.cosmo.android.goods;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsCommentsListActivityTest {

    /** A review of seed goods g-0003 by seed user 13800000004, with one photo. */
    static String review(String content) {
        // The comment is added to the store directly, as the seed user's review of g-0003.
        Row c = CosmoTestRunner.store().add("comments", Row.of("kind", "goods", "target", "g-0003", "ownerUuid", "u-0004-jack",
                "content", content, "replyTo", 0L, "star", 4L));
        // The photo list is put on after the row is made; the photo pager test uses it.
        c.put("imgList", Collections.singletonList(Row.of("url", "http://127.0.0.1/img/review.png", "width", 300L, "height", 300L)));
        return content;
    }

    @Test
    public void seeAllOnTheProductPageListsItsReviews() throws Exception {
        String content = review("头纱很美 " + System.nanoTime());
        GoodsDetailActivity detail = Shop.detail("g-0003");
        // Row 2 of the product page holds the "see all" link.
        Shop.row(detail, R.id.gooods_detail_recycler_view, 2).findViewById(R.id.see_all_comments).performClick();
        GoodsCommentsListActivity list = Shop.next(detail, GoodsCommentsListActivity.class);
        assertEquals(content, Shop.text(Shop.row(list, R.id.recycler_view, 0), R.id.goods_comment));
    }
}
