/*
 * Hosts ShowNewFragment in a plain FragmentActivity. It checks that the list loads as many photos
 * as the first page allows and that the first row shows the description of the stored photo with
 * the greatest "createTime".
 */
package love.cosmo.android.show;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;

/** The newer photo feed (nothing hosts it in the app: hosted by a plain activity), newest first. */
@RunWith(CosmoTestRunner.class)
public class ShowNewFragmentTest {

    @Test
    public void listsThePhotosNewestFirst() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShowNewFragment()).commitNow();
        final RecyclerView rows = (RecyclerView) host.findViewById(R.id.show_new_recyclerView);
        Row newest = null;
        // Only a strictly greater "createTime" replaces the current pick, so if two photos tie,
        // the first one in table order is expected.
        for (Row p : CosmoTestRunner.store().table("photos")) if (newest == null || p.num("createTime") > newest.num("createTime")) newest = p;
        // At most ten photos are expected: with 14 stored the list holds 10, with 3 stored it
        // holds 3.
        final int all = Math.min(10, CosmoTestRunner.store().table("photos").size());
        Ui.until("the photos", () -> rows.getAdapter().getItemCount() == all && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(newest.str("description"), ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.show_title)).getText().toString());
    }
}
