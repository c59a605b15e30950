/*
 * Starts the map screen directly with a name, a place and coordinates. It checks the place text,
 * the coordinates in six-decimal form, and that the name shows somewhere on the screen.
 */
package love.cosmo.android.common;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.community.Host;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class MapActivityTest {

    @Test
    public void placeShowsItsNameAddressAndPosition() {
        // nothing starts it; these are the extras AppUtils.jumpToMapActivity passes
        MapActivity map = Host.start(MapActivity.class, new Intent()
                .putExtra(MapActivity.KEY_INTENT_NAME, "花园婚礼策划").putExtra(MapActivity.KEY_INTENT_PLACE, "北京 朝阳区")
                .putExtra(MapActivity.KEY_INTENT_LATITUDE, 39.9219).putExtra(MapActivity.KEY_INTENT_LONGITUDE, 116.4436));
        assertEquals("北京 朝阳区", ((TextView) map.findViewById(R.id.map_place_text)).getText().toString());
        // The value 39.9219 appears as 39.921900: each coordinate is printed with six fraction
        // digits, latitude first, joined by a comma and a space.
        assertEquals("39.921900, 116.443600", ((TextView) map.findViewById(R.id.map_location_text)).getText().toString());
        // The name is waited for rather than read at once, so it may appear after the start
        // completes.
        Host.waitFor(map, "花园婚礼策划");
    }
}
