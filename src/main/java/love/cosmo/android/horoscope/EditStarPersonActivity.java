/*
 * Screen whose only action is to inflate activity_edit_star_person in onCreate. It binds no views
 * and reads no extras.
 */
package love.cosmo.android.horoscope;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import love.cosmo.android.R;

public class EditStarPersonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_star_person);
    }
}
