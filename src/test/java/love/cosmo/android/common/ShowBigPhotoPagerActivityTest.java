/*
 * Builds a Photo from the API's detail answer and opens the big photo pager through the jump
 * helper at index 0. It checks the pager has one page per URL in the photo.
 */
package love.cosmo.android.common;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.R;
import love.cosmo.android.community.Host;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ShowBigPhotoPagerActivityTest {

    @Test
    public void showPhotoOpensItsPictures() throws Exception {
        // as a show row's picture tap does
        Photo photo = new Photo(Host.api("photo/detail?photoUuid=ph-0001"));
        AppUtils.jumpToBigPhotoPagerActivity(RuntimeEnvironment.getApplication(), photo, 0);
        ShowBigPhotoPagerActivity pager = Host.start(ShowBigPhotoPagerActivity.class, Host.started());
        ViewPager pages = (ViewPager) pager.findViewById(R.id.show_big_view_pager);
        // The expected count is read from the same Photo object, so it follows whatever the seeded
        // photo holds.
        assertEquals(photo.getUrlList().size(), pages.getAdapter().getCount());
    }
}
