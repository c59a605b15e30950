/*
 * Robolectric test of the share board and the user-page menu, both shown over a plain
 * FragmentActivity. Tapping the board's WeChat item must raise the success toast, and the menu's
 * first item must be the report entry.
 */
package love.cosmo.android.customui;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The share board and the user-page menu (nothing shows them in the app: shown over a plain activity). */
@RunWith(CosmoTestRunner.class)
public class CosmoShareBoardTest {

    @Test
    public void boardSharesToWechatAndMenuHoldsTheReport() {
        // A bare activity that is created, started and resumed supplies the window and decor view
        // that the popups attach to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View decor = host.getWindow().getDecorView();
        CosmoShareBoard board = new CosmoShareBoard(host);
        board.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.share_wechat_layout).performClick();
        // The toast is posted through the looper, so the clock is advanced before it is read.
        Ui.advance(100);
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());

        CosmoPopupWMenu menu = new CosmoPopupWMenu(host, decor);
        // Only item 0 is checked, by both its id and its title.
        assertEquals(R.id.menu_item_report, menu.getMenu().getItem(0).getItemId());
        assertEquals("举报", menu.getMenu().getItem(0).getTitle().toString());
    }
}
