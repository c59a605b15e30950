package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragmentActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;

/**
 * Message center. It hosts the IM conversation fragment and a notice row with the app's unread
 * notice count.
 */
public class MyMessageActivity extends BaseFragmentActivity {

    @Bind(R.id.base_ui_header_left_view)
    View mLeftView;
    @Bind(R.id.my_message_notice_layout)
    View mNoticeView;
    @Bind(R.id.base_ui_header_title_text)
    TextView mTitleText;
    @Bind(R.id.my_message_notice_text)
    TextView mNoticeText;

    private YWIMKit mIMKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initView();
        initIM();
    }

    private void initIM() {

        mIMKit = OpenIM.getInstance().getIMKit();
        // With no IM kit, no fragment is added and the container stays empty.
        if (mIMKit == null) {
            //TODO 异常情况
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment conversation = supportFragmentManager.
                findFragmentById(R.id.base_ui_container_layout);
        if (conversation == null) {
            conversation = mIMKit.getConversationFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.my_message_container_layout, conversation);
            fragmentTransaction.commit();
        }
    }

    private void initView() {
        // Title and notice row are set up only for a logged-in user. The back button is wired
        // either way.
        if (AppUtils.isLoggedIn()) {
            mTitleText.setText(R.string.message_center);

            updateNoticeText();
            mNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset before opening the list so the row reads 0 when onResume refreshes it.
                    CosmoApp.getInstance().setCosmoUnreadCount(0);
                    AppUtils.jumpToMyMessageListActivity(mContext);
                }
            });
        }
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateNoticeText() {
        int unreadNoticeCount = CosmoApp.getInstance()
                .getCosmoUnreadCount();
        String noticeCountText = null;
        // Counts above 9 get a plus sign, so 12 shows as "12+". Counts of 9 or less show as they
        // are.
        if (unreadNoticeCount > 9) {
            noticeCountText = getString(R.string.unread_message_placeholder, String.valueOf(unreadNoticeCount) + "+");
        } else {
            noticeCountText = getString(R.string.unread_message_placeholder, String.valueOf(unreadNoticeCount));
        }
        mNoticeText.setText(noticeCountText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return, for example after the notice list reset the count.
        updateNoticeText();
    }
}
