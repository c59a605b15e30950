package love.cosmo.android.business;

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

/** The business list as a fragment (nothing hosts it in the app: hosted by a plain activity). */
@RunWith(CosmoTestRunner.class)
public class BusinessFragmentTest {

    @Test
    public void listsTheBusinesses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BusinessFragment()).commitNow();
        final RecyclerView rows = (RecyclerView) host.findViewById(R.id.business_recycler_view);
        Ui.until("the business", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(firstBusiness(), ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.business_name_text)).getText().toString());
    }

    /** The nickname of the backend's first business (its list keeps the store's order). */
    static String firstBusiness() {
        for (Row u : CosmoTestRunner.store().table("users")) {
            if (u.num("identity") == 1 && u.row("business") != null) return u.str("nickname");
        }
        return null;
    }
}
