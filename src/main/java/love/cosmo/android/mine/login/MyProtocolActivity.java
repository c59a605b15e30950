/*
 * Shows the user protocol page, a static layout under the user-protocol title.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIActivity;

public class MyProtocolActivity extends BaseUIActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMyContentView(R.layout.activity_protocol);
    setMyTitle(R.string.user_protocol);
  }
}
