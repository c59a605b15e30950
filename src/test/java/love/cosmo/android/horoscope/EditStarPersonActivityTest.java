package love.cosmo.android.horoscope;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.ebook.Screens;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A screen nothing starts: it shows its empty layout when started by an Intent with no extras. */
@RunWith(CosmoTestRunner.class)
public class EditStarPersonActivityTest {

    @Test
    public void showsItsEmptyLayout() {
        EditStarPersonActivity screen = Screens.start(EditStarPersonActivity.class, new Intent());
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
