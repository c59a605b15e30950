/*
 * Checks the screens behind the shortcut images in the feed's header row, and the counsellor
 * booking screen. The header tests log in, tap an image on the first feed row, then take the
 * activity it started. The video screen's pager fills later from the store's video tags, so
 * videos() waits for at least one tab. The booking test opens its activity directly with a
 * business uuid, then checks both the phone validation toast and the consult row the store gains.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.home.infobanner.InfoBannerActivityImageJumpToActivity;
import love.cosmo.android.home.infobanner.InfoBannerCounselorImageJumpToActivity;
import love.cosmo.android.home.infobanner.InfoBannerVideoImageJumpToActivity;
import love.cosmo.android.show.ShowListFragment;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens of the feed header's shortcut images, and the counsellor booking. */
@RunWith(CosmoTestRunner.class)
public class InfoBannerVideoImageJumpToActivityTest {

    private final Store store = CosmoTestRunner.store();

    /**
     * Row 0 of the feed is its header, which holds the shortcut images by id.
     */
    private void tapHeader(int image) {
        Session.login("13800000003");
        Home.row(Home.feed(), 0).findViewById(image).performClick();
    }

    private InfoBannerVideoImageJumpToActivity videos() {
        tapHeader(R.id.activity_info_comment_recycler_view_header_images_video);
        final InfoBannerVideoImageJumpToActivity a = Home.next(InfoBannerVideoImageJumpToActivity.class);
        final ViewPager pager = (ViewPager) a.findViewById(R.id.video_viewPager);
        Ui.until("the tags", () -> pager.getAdapter().getCount() > 0);
        return a;
    }

    @Test
    public void videoTagsBecomeTabs() {
        ViewPager pager = (ViewPager) videos().findViewById(R.id.video_viewPager);
        // One tab per row of the videoTags table.
        assertEquals(store.table("videoTags").size(), pager.getAdapter().getCount());
    }

    @Test
    public void videoFragmentShowsTheVideosOfItsTagAndOpensThem() {
        InfoBannerVideoImageJumpToActivity a = videos();
        // Lets the pager attach its first page's fragment before the fragment manager is asked for
        // it.
        Ui.advance(10);
        // Index 0 of getFragments is taken as the first tag's page. The count below compares it
        // with the posters of tagId 1.
        Fragment first = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = Home.rows(Home.list(first.getView(), R.id.info_banner_video_recycler_view), 1);
        assertEquals(store.where("posters", "tagId", 1).size(), grid.getAdapter().getItemCount());
        Home.row(grid, 0).findViewById(R.id.item_video_image).performClick();
        // The first video cell starts VideoActivity with poster p-0004's uuid under
        // key_intent_poster_uuid.
        assertEquals("p-0004", Home.started(VideoActivity.class).getStringExtra("key_intent_poster_uuid"));
    }

    @Test
    public void theActivityImageOpensTheTopicList() {
        tapHeader(R.id.activity_info_comment_recycler_view_header_images_activity);
        InfoBannerActivityImageJumpToActivity a = Home.next(InfoBannerActivityImageJumpToActivity.class);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.banner_activity_frame_layout) instanceof ShowListFragment);
    }

    @Test
    public void counsellorBookingGoesToTheStoreAndAWrongPhoneIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoBannerCounselorImageJumpToActivity.class)
                .putExtra("businessUuid", "u-0002-business");
        InfoBannerCounselorImageJumpToActivity a = Home.open(InfoBannerCounselorImageJumpToActivity.class, intent);
        final int before = store.table("consults").size();
        EditText phone = (EditText) a.findViewById(R.id.counselor_edit);
        // A seven-digit number is refused with a toast. Had it added a consult row, the later wait
        // for exactly one new row would not be met.
        phone.setText("1380000");
        a.findViewById(R.id.counselor_bung).performClick();
        assertEquals("请输入正确的电话号码哦~", Home.toast());

        // Tapping counselor_plan selects the consult type that is stored as 3.
        a.findViewById(R.id.counselor_plan).performClick();
        phone.setText("13912345678");
        a.findViewById(R.id.counselor_bung).performClick();
        Ui.until("the booking", () -> store.table("consults").size() == before + 1);
        Row booking = store.table("consults").get(0);
        // Joining the three fields into one string makes a failure show all of them at once.
        assertEquals("13912345678 3 u-0002-business",
                booking.str("telephone") + " " + booking.str("consultType") + " " + booking.str("businessUuid"));
        // The success toast can appear after the row is stored, so it is polled on its own.
        Ui.until("the success toast", () -> "预约成功".equals(Home.toast()));
    }
}
