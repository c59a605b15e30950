package love.cosmo.android.mine;

import android.content.Intent;

import org.junit.Test;

import love.cosmo.android.R;

/** The follow/fans tab screen that holds no pages yet (nothing opens it; started by its Intent). */
public class MyConcernsAndFansActivityTest extends MineCase {

    @Test
    public void opensWithItsTitle() {
        MyConcernsAndFansActivity screen = open(MyConcernsAndFansActivity.class);
        assertEquals(str(R.string.friends_list), text(screen, R.id.base_ui_header_title_text));
    }
}
