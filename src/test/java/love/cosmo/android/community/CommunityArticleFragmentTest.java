package love.cosmo.android.community;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

@RunWith(CosmoTestRunner.class)
public class CommunityArticleFragmentTest {

    /** The hot list as CommunityFragment shows it (argument type "1"). */
    static CommunityArticleFragment hotList() {
        CommunityArticleFragment fragment = new CommunityArticleFragment();
        Bundle args = new Bundle();
        args.putString("type", "1");
        fragment.setArguments(args);
        Host.show(fragment);
        Host.waitForRow(fragment.mRecyclerView, "从布置到晚宴");
        return fragment;
    }

    @Test
    public void likeOnARowTogglesThePraiseInTheStore() {
        String me = Session.login("13800000004").getUuid();
        Store store = CosmoTestRunner.store();
        boolean before = store.marked("praiseCommunity", me, "cp-p-0002");
        CommunityArticleFragment fragment = hotList();
        View row = Host.rowShowing(fragment.mRecyclerView, "备婚打卡");
        row.findViewById(R.id.rl_like).performClick();
        final android.widget.TextView count = (android.widget.TextView) row.findViewById(R.id.tv_liked_num);
        Ui.until("the praise and its count", () -> store.marked("praiseCommunity", me, "cp-p-0002") != before
                && count.getText().toString().equals(String.valueOf(store.count("praiseCommunity", "cp-p-0002"))));
    }
}
