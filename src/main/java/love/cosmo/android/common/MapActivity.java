/*
 * Reads a place's coordinates, name and address from intent extras and shows them as text in
 * R.layout.activity_map, with the name also set as the header title.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Locale;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIActivity;

/**
 * Where a place is: its name in the header, then its address and its latitude and longitude.
 */
public class MapActivity extends BaseUIActivity {

    public final static String KEY_INTENT_LATITUDE = "key_intent_latitude";
    public final static String KEY_INTENT_LONGITUDE = "key_intent_longitude";
    public final static String KEY_INTENT_NAME = "key_intent_name";
    public final static String KEY_INTENT_PLACE = "key_intent_place";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_map);

        // A missing coordinate extra defaults to 0, so the location line then reads 0.000000.
        double latitude = getIntent().getDoubleExtra(KEY_INTENT_LATITUDE, 0);
        double longitude = getIntent().getDoubleExtra(KEY_INTENT_LONGITUDE, 0);
        String name = getIntent().getStringExtra(KEY_INTENT_NAME);
        String place = getIntent().getStringExtra(KEY_INTENT_PLACE);

        setMyTitle(name);
        TextView nameText = (TextView) findViewById(R.id.map_name_text);
        TextView placeText = (TextView) findViewById(R.id.map_place_text);
        TextView locationText = (TextView) findViewById(R.id.map_location_text);
        // A null name or address is shown as empty text rather than passed to setText.
        nameText.setText(name == null ? "" : name);
        placeText.setText(place == null ? "" : place);
        // Locale.US keeps '.' as the decimal mark on every device; with six places, 31.2304 and
        // 121.4737 show as "31.230400, 121.473700".
        locationText.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
    }

    @Override
    public void finish() {
        super.finish();
        // Closes the way AppUtils.jumpToMapActivity opened it, sliding down.
        overridePendingTransition(R.anim.fake_anim, R.anim.push_bottom_out);
    }
}
