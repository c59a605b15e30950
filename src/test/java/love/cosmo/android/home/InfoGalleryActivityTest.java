/*
 * Tests the gallery screen opened from the feed's last card, and the comment screen it leads to.
 * gallery() logs in, taps card 7 and waits for the pager adapter. page() then moves the pager to
 * an index and returns the visible fragment of the expected class. The pages are the poster's
 * sections followed by the author page, so a two-section gallery has three. Tests check texts, bar
 * hiding, collect marks and comments against the runner's store.
 */
package love.cosmo.android.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class InfoGalleryActivityTest {

    private final Store store = CosmoTestRunner.store();

    /** The feed's last card, p-0001, a gallery of two sections. */
    private InfoGalleryActivity gallery() {
        Session.login("13800000003");
        Home.tapFeedRow(Home.feed(), 7);
        final InfoGalleryActivity a = Home.next(InfoGalleryActivity.class);
        final ViewPager pager = (ViewPager) a.findViewById(R.id.info_gallery_view_pager);
        Ui.until("the pages", () -> pager.getAdapter() != null);
        return a;
    }

    /**
     * Jumps to page i without animation and advances the looper so the page's fragment exists and
     * is flagged visible. It then returns the first fragment of cls whose user-visible hint is
     * set. Neighbouring pages kept offscreen are also live fragments but have that hint false, so
     * the hint, not the class alone, picks the page.
     */
    private static <F extends Fragment> F page(InfoGalleryActivity a, int i, Class<F> cls) {
        ((ViewPager) a.findViewById(R.id.info_gallery_view_pager)).setCurrentItem(i, false);
        Ui.advance(10);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getUserVisibleHint()) return cls.cast(f);
        }
        // Fails the test, naming the class and page, when no visible fragment matches.
        throw new AssertionError("no " + cls.getSimpleName() + " on page " + i);
    }

    @Test
    public void galleryPagesItsSectionsAndCollectGoesToTheStore() {
        // Marking the poster collected before opening makes the icon start in its collected
        // drawable.
        store.mark("collect", Home.LILY, "p-0001", true);
        InfoGalleryActivity a = gallery();
        // Two section pages plus the author page.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.info_gallery_view_pager)).getAdapter().getCount());
        final boolean before = store.marked("collect", Home.LILY, "p-0001");
        // the icon shows the loaded state: collected
        ImageView collect = (ImageView) a.findViewById(R.id.info_gallery_collect_image);
        assertEquals(R.drawable.icon_collect_2, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        Ui.until("the collect", () -> store.marked("collect", Home.LILY, "p-0001") != before);
    }

    @Test
    public void aSectionPageShowsItsTitleAndTextAndATapHidesTheBars() {
        InfoGalleryActivity a = gallery();
        View page = page(a, 0, InfoGalleryFragment.class).getView();
        assertEquals("草坪婚礼的十种布置", Home.text(page, R.id.info_gallery_section_title_text));
        assertEquals("白色与绿色的搭配", Home.text(page, R.id.info_gallery_section_content_text));
        // A tap on the section image hides both the activity's header bar and this page's text.
        page.findViewById(R.id.info_gallery_section_drawee).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.info_gallery_header_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.info_gallery_section_content_text).getVisibility());
    }

    @Test
    public void theLastPageShowsTheAuthor() {
        View page = page(gallery(), 2, InfoGalleryAuthorFragment.class).getView();
        assertEquals("Cosmo编辑部", Home.text(page, R.id.info_author_name_text));
    }

    @Test
    public void aGalleryOfNoThemeShowsTheAuthor() {
        // With themeId removed, the author page must still appear at index 2.
        store.find("posters", "uuid", "p-0001").remove("themeId");
        View page = page(gallery(), 2, InfoGalleryAuthorFragment.class).getView();
        assertEquals("Cosmo编辑部", Home.text(page, R.id.info_author_name_text));
    }

    @Test
    public void commentsListAndAddAndAnEmptyOneIsRefused() {
        InfoGalleryActivity gallery = gallery();
        gallery.findViewById(R.id.info_gallery_comment_image).performClick();
        InfoCommentActivity a = Home.next(InfoCommentActivity.class);
        final int before = store.where("comments", "target", "p-0001").size();
        View send = a.findViewById(R.id.include_comment_footer_send_text);
        // Sending an empty comment is refused with a toast. The count taken above also makes sure
        // nothing was stored, since the later wait expects exactly one new row.
        send.performClick();
        assertEquals(a.getString(R.string.comment_cannot_empty), Home.toast());

        ((EditText) a.findViewById(R.id.include_comment_footer_edit)).setText("花门真好看");
        send.performClick();
        Ui.until("the comment", () -> store.where("comments", "target", "p-0001").size() == before + 1);
        // The list must reach before + 1 rows, one more than the poster had, and the store's first
        // comment for the poster must carry the new text.
        RecyclerView list = Home.rows(Home.list(a.getWindow().getDecorView(), R.id.activity_info_comment_recycler_view), before + 1);
        assertEquals("花门真好看", store.where("comments", "target", "p-0001").get(0).str("content"));
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }
}
