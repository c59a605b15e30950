/*
 * Checks the review page of a received order: a submitted review stores the comment and completes
 * the order, and a review the server refuses leaves the order waiting for one. reviewOf opens the
 * page from the order's detail screen and returns it, so its result can be handed back with
 * Shop.answer.
 */
package love.cosmo.android.goods;

import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsCommentListActivityTest {

    /** The review page of a received order, as "review now" on its detail page opens it. */
    static GoodsCommentListActivity reviewOf(GoodsOrderDetailActivity detail) {
        // On a status-4 order this detail button opens the review page for a result.
        Shop.click(detail, R.id.goods_order_pay);
        return Shop.forResult(detail, GoodsCommentListActivity.class);
    }

    @Test
    public void reviewingAReceivedOrderCompletesIt() throws Exception {
        String user = Shop.freshUser();
        // Status 4 is the received order that may be reviewed.
        Row order = Shop.order(user, 4);
        GoodsOrderDetailActivity detail = Shop.orderPage(order);
        GoodsCommentListActivity review = reviewOf(detail);
        ((EditText) review.findViewById(R.id.comment_detail)).setText("很甜，包装精美");
        Shop.click(review, R.id.confirm_btn);
        Shop.waitToast("评论成功");
        // The successful review moves the order to status 5.
        assertEquals(5, order.num("status"));
        Row comment = CosmoTestRunner.store().find("comments", "ownerUuid", user);
        assertEquals("g-0001 很甜，包装精美", comment.str("target") + " " + comment.str("content"));
        // Hands the review's result to the detail page, which then shows the order as completed.
        Shop.answer(detail, review);
        assertEquals("交易成功", Shop.status(detail));
    }

    @Test
    public void aRefusedGoodsCommentLeavesTheOrderToReview() throws Exception {
        String user = Shop.freshUser();
        Row order = Shop.order(user, 4);
        // Its item has left the mall since, so the server refuses the item's comment.
        order.put("goodsList", Collections.singletonList(((Row) order.list("goodsList").get(0)).copy().with("goodsUuid", "g-gone")));
        GoodsCommentListActivity review = reviewOf(Shop.orderPage(order));
        ((EditText) review.findViewById(R.id.comment_detail)).setText("很甜，包装精美");
        Shop.click(review, R.id.confirm_btn);
        Shop.waitToast("评论失败");
        // The refusal leaves the status at 4 and the review page open.
        assertEquals(4, order.num("status"));
        assertFalse(review.isFinishing());
    }
}
