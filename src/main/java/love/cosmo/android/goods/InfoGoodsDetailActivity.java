/*
 * Fills the TwelveGridLayout from R.id.tw with a hard-coded list of nine image URLs when the
 * screen is created.
 */
package love.cosmo.android.goods;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.goods.widget.TwelveGridLayout;

public class InfoGoodsDetailActivity extends AppCompatActivity {

    TwelveGridLayout mTw;
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_goods_detail);
        ButterKnife.bind(this);

        list = new ArrayList<>();

        list.add("http://images.example/img/poster/1450173432117");
        list.add("http://images.example/img/poster/1450173451892");
        list.add("http://images.example/img/poster/1450173477121");
        list.add("http://images.example/img/poster/1450173496798");

        // The same four URLs are added twice, then the first one again, giving nine entries in
        // all.
        list.add("http://images.example/img/poster/1450173432117");
        list.add("http://images.example/img/poster/1450173451892");
        list.add("http://images.example/img/poster/1450173477121");
        list.add("http://images.example/img/poster/1450173496798");

        list.add("http://images.example/img/poster/1450173432117");

        // Passes the activity as the context along with the list.
        mTw.setImagesData(this, list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy sets the bound grid field back to null.
        ButterKnife.unbind(this);
    }
}
