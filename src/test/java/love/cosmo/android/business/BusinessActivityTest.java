/*
 * Opens the business list from the mall tab, with MallFragment hosted in a plain FragmentActivity.
 * Clicking the picked-business header starts BusinessActivity, which is built from that started
 * intent. The test then checks that the first row matches the backend's first business and that
 * the empty view is hidden.
 */
package love.cosmo.android.business;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.home.MallFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The business list opened from the mall tab lists the businesses of the backend stand-in. */
@RunWith(CosmoTestRunner.class)
public class BusinessActivityTest {

    @Test
    public void mallOpensTheBusinessList() {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallFragment()).commitNow();
        // The header is not in the view tree at once, so the test waits until it appears before
        // clicking.
        Ui.until("the mall's header", () -> host.findViewById(R.id.iv_picked_business) != null);
        host.findViewById(R.id.iv_picked_business).performClick();
        // The intent the click started builds the activity under test.
        BusinessActivity list = Robolectric.buildActivity(BusinessActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.business_recycler_view);
        // The first row exists only after the list request has answered and the RecyclerView has
        // laid it out.
        Ui.until("the business", () -> rows.findViewHolderForAdapterPosition(0) != null);
        TextView name = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.business_name_text);
        assertEquals(BusinessFragmentTest.firstBusiness(), name.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.business_empty_layout).getVisibility());
    }
}
