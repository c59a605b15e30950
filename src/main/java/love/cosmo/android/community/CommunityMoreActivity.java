/*
 * Shows the layout_community_more screen and binds its back button, count text and RecyclerView
 * through ButterKnife; no listeners or adapter are attached here.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityMoreActivity extends AppCompatActivity {

    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.tv_community_num)
    TextView tv_community_num;
    @Bind(R.id.rv_community)
    RecyclerView rv_community;


    private View headerView;

    private Context mContext;


    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * content view that was just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_community_more);
        mContext = this;
        ButterKnife.bind(this);

    }

    /**
     * Unbinding sets the three bound view fields back to null through the generated binder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_more_community_header, rv_community, false);
    }
}
