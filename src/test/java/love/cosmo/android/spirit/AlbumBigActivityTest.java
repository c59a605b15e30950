/*
 * Drives the picture pager that the inspiration grid and search results open. The first test
 * starts from the grid with the first gallery picture already in a folder of the logged-in user;
 * sharing raises its stored count, un-collecting after the confirm dialog empties the folder, and
 * the detail link opens the picture's detail. The other tests open the pager as a search result
 * does. A picture unknown to the store must give a "deleted" toast, and must not lend the previous
 * picture to share. A late answer for a page already left must not replace the shown title.
 */
package love.cosmo.android.spirit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.Row;
import love.cosmo.server.Store;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The picture pager opened from the inspiration grid: share, un-collect and the detail link. */
@RunWith(CosmoTestRunner.class)
public class AlbumBigActivityTest {

    @Test
    public void sharesUncollectsAndOpensTheDetail() {
        final Store store = CosmoTestRunner.store();
        final Row first = store.table("galleries").get(0);
        String me = Session.login("13800000004").getUuid();
        // The folder and its one item make the first gallery picture already collected, so the
        // collect button below un-collects it.
        Row folder = store.add("favorites", Row.of("userUuid", me, "name", "big test"));
        store.add("favoriteItems", Row.of("userUuid", me, "favoritesId", folder.num("id"), "galleryUuid", first.str("uuid"), "comment", ""));
        final long shares = first.num("shareNumber");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpiritFragment()).commitNow();
        final RecyclerView grid = (RecyclerView) host.findViewById(R.id.album_recycler_view);
        Ui.until("the pictures", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first picture of the grid opens the pager on it; the title check expects it
        // to be the first stored gallery.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_album_drawee).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        final AlbumBigActivity big = Robolectric.buildActivity(AlbumBigActivity.class, intent).setup().get();
        final TextView title = (TextView) big.findViewById(R.id.base_ui_header_title_text);
        // The title comes from the picture's answer, so the test waits for it before using the
        // footer buttons.
        Ui.until("the picture's case title", () -> first.str("casusTitle").equals(title.getText().toString()));

        big.findViewById(R.id.picture_footer_share_image).performClick();
        Ui.until("the share to be counted", () -> store.find("galleries", "uuid", first.str("uuid")).num("shareNumber") == shares + 1);

        big.findViewById(R.id.picture_footer_collect_image).performClick();
        // An already collected picture asks for confirmation first; the positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the picture to leave the folder", () -> store.where("favoriteItems", "favoritesId", folder.num("id")).isEmpty());
        // The folder added above is removed once emptied, so the store ends without this test's
        // extra folder.
        store.remove("favorites", folder);

        big.findViewById(R.id.picture_footer_detail_text).performClick();
        Intent detail = shadowOf(big).getNextStartedActivity();
        assertEquals(AlbumPictureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the gallery's uuid under "key_intent_gallery_uuid".
        assertEquals(first.str("uuid"), detail.getStringExtra("key_intent_gallery_uuid"));
    }

    @Test
    public void deletedPictureHasNoDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // "gl-deleted" names no stored gallery, so the backend's answer for it has no picture.
        Picture gone = new Picture(new JSONObject().put("uuid", "gl-deleted").put("url", ""));
        // as a search result's tap does (common.adpater.SearchResultRecyclerAdapter)
        AppUtils.jumpToAlbumBigActivity(host, AlbumBigActivity.TYPE_FROM_ALBUM_SEARCH, Collections.singletonList(gone), 0);
        final AlbumBigActivity big = Robolectric.buildActivity(AlbumBigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The click is repeated inside the wait because the toast can only appear once the
        // picture's answer has arrived.
        Ui.until("the picture's answer", () -> {
            big.findViewById(R.id.picture_footer_detail_text).performClick();
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(big.getString(R.string.this_data_is_deleted), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.cosmo_toast_text)).getText().toString());
        // No activity is started for a picture that has no data.
        assertNull(shadowOf(big).getNextStartedActivity());
    }

    @Test
    public void aDeletedPictureSwipedToSharesNotThePreviousOne() throws Exception {
        final Row first = CosmoTestRunner.store().table("galleries").get(0);
        final long shares = first.num("shareNumber");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToAlbumBigActivity(host, AlbumBigActivity.TYPE_FROM_ALBUM_SEARCH, Arrays.asList(
                new Picture(new JSONObject().put("uuid", first.str("uuid")).put("url", "")),
                new Picture(new JSONObject().put("uuid", "gl-deleted").put("url", ""))), 0);
        final AlbumBigActivity big = Robolectric.buildActivity(AlbumBigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView title = (TextView) big.findViewById(R.id.base_ui_header_title_text);
        Ui.until("the first picture's title", () -> first.str("casusTitle").equals(title.getText().toString()));
        ((ViewPager) big.findViewById(R.id.album_big_view_pager)).setCurrentItem(1);
        Ui.until("the second picture's answer", () -> {
            big.findViewById(R.id.picture_footer_detail_text).performClick();
            return ShadowToast.getLatestToast() != null;
        });
        // Clearing the toast left by the detail tap means the check below reads the toast raised
        // by the share.
        ShadowToast.reset();
        big.findViewById(R.id.picture_footer_share_image).performClick();
        Ui.settle();
        assertEquals(big.getString(R.string.this_data_is_deleted), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.cosmo_toast_text)).getText().toString());
        // The first picture's share count is unchanged, so the share was not applied to the
        // picture shown before.
        assertEquals(shares, CosmoTestRunner.store().find("galleries", "uuid", first.str("uuid")).num("shareNumber"));
    }

    @Test
    public void lateAnswerForAPageLeftKeepsTheShownPicturesTitle() throws Exception {
        List<Row> rows = CosmoTestRunner.store().table("galleries");
        final String first = rows.get(0).str("casusTitle");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToAlbumBigActivity(host, AlbumBigActivity.TYPE_FROM_ALBUM_SEARCH, Arrays.asList(
                new Picture(new JSONObject().put("uuid", rows.get(0).str("uuid")).put("url", "")),
                new Picture(new JSONObject().put("uuid", rows.get(1).str("uuid")).put("url", ""))), 0);
        AlbumBigActivity big = Robolectric.buildActivity(AlbumBigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView title = (TextView) big.findViewById(R.id.base_ui_header_title_text);
        Ui.until("the first picture's title", () -> first.equals(title.getText().toString()));
        ViewPager pager = (ViewPager) big.findViewById(R.id.album_big_view_pager);
        // swiped on and back again before the second picture's answer arrives
        pager.setCurrentItem(1);
        // Going back to page 0 before the second answer arrives makes that answer late for the
        // page now shown.
        pager.setCurrentItem(0);
        Ui.settle();
        // After all pending work has run, the title is still the first picture's, so the late
        // answer for page 1 did not overwrite it.
        assertEquals(first, title.getText().toString());
    }
}
