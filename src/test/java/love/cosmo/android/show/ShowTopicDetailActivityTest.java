/*
 * Opens a show topic built from the second stored topic row and checks the header title. It waits
 * until the hottest tab lists all of that topic's photos. It then taps the newest tab and checks
 * that the pager moves to its second page and that the tab selection swaps.
 */
package love.cosmo.android.show;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A show topic (no caller in the app: opened the way AppUtils.jumpToShowTopicDetailActivity does). */
@RunWith(CosmoTestRunner.class)
public class ShowTopicDetailActivityTest {

    @Test
    public void showsTheTopicsPhotosInTwoTabs() throws Exception {
        final Row row = CosmoTestRunner.store().table("showTopics").get(1);
        // The Topic is built from JSON carrying the stored row's fields, the same data that
        // jumpToShowTopicDetailActivity is given.
        Topic topic = new Topic(new JSONObject().put("id", row.num("id")).put("title", row.str("title"))
                .put("cover", row.str("cover")).put("posterUuid", row.str("posterUuid")).put("posterType", row.num("posterType")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToShowTopicDetailActivity(host, topic);
        final ShowTopicDetailActivity page = Robolectric.buildActivity(ShowTopicDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(row.str("title"), ((TextView) page.findViewById(R.id.base_ui_header_title_text)).getText().toString());

        final int photos = CosmoTestRunner.store().where("photos", "topicId", row.num("id")).size();
        // The list lives in a pager page that may not exist yet, so the lookup is repeated inside
        // the wait and a null view is treated as not ready.
        Ui.until("the topic's photos", () -> {
            RecyclerView list = (RecyclerView) page.findViewById(R.id.hot_recycler_view);
            return list != null && list.getAdapter().getItemCount() == photos;
        });
        // The hottest tab starts selected; the newest tab is page 1 of the pager.
        assertTrue(page.findViewById(R.id.tab_hottest).isSelected());
        page.findViewById(R.id.tab_newest).performClick();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.show_topic_pager)).getCurrentItem());
        assertTrue(page.findViewById(R.id.tab_newest).isSelected() && !page.findViewById(R.id.tab_hottest).isSelected());
    }
}
