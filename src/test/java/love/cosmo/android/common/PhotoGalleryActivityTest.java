/*
 * Builds a Poster from the API's detail answer for one poster and opens the photo gallery through
 * the app's jump helper at index 1. It checks the pager holds that poster's two pictures and opens
 * on the second one.
 */
package love.cosmo.android.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.community.Host;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class PhotoGalleryActivityTest {

    @Test
    public void posterPicturesOpenAtTheTappedOne() throws Exception {
        // as an article's picture tap does
        Poster poster = new Poster(Host.api("home/poster/detail?posterUuid=p-0001"));
        AppUtils.jumpToPhotoGalleryActivity(RuntimeEnvironment.getApplication(), poster, 1);
        PhotoGalleryActivity gallery = Host.start(PhotoGalleryActivity.class, Host.started());
        // The expected 2 is the picture count of seeded poster p-0001; the index passed to the
        // helper becomes the pager's current item.
        assertEquals(2, gallery.galleryPhotoPager.getAdapter().getCount());
        assertEquals(1, gallery.galleryPhotoPager.getCurrentItem());
    }
}
