package love.cosmo.android.spirit;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;

/** The inspiration tab's picture grid, filled from the gallery of the backend stand-in. */
@RunWith(CosmoTestRunner.class)
public class SpiritFragmentTest {

    @Test
    public void gridShowsTheGallery() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpiritFragment()).commitNow();
        final RecyclerView grid = (RecyclerView) host.findViewById(R.id.album_recycler_view);
        final int seeded = CosmoTestRunner.store().table("galleries").size();
        Ui.until("the pictures", () -> grid.getAdapter().getItemCount() == Math.min(10, seeded));
        assertEquals(View.GONE, host.findViewById(R.id.album_empty_layout).getVisibility());
    }

    @Test
    public void leavingTheTabBeforeThePicturesArriveDoesNotCrash() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpiritFragment spirit = new SpiritFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, spirit).commitNow();
        // another tab is chosen: TabsFragment replaces the tab's fragment
        host.getSupportFragmentManager().beginTransaction().remove(spirit).commitNow();
        Ui.settle();
    }
}
