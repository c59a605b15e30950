/*
 * Shows the community hot list fragment and toggles a like on one of its rows. The hotList and
 * like helpers are package-visible and take any list, row text, post uuid and user. like compares
 * against the store's state before the tap, so it works whether the post starts liked or not.
 */
package love.cosmo.android.community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
        // Waiting for a known post's row means the first load has finished before the fragment is
        // returned.
        Host.waitForRow(fragment.mRecyclerView, "从布置到晚宴");
        return fragment;
    }

    /** Taps the like of the list's row showing the text: the post's praise flips in the store and the row shows its count. */
    static void like(RecyclerView list, String text, String uuid, String me) {
        Store store = CosmoTestRunner.store();
        // Reading the mark before the tap lets the check accept a flip in either direction: a like
        // on an unliked post or an unlike on a liked one.
        boolean before = store.marked("praiseCommunity", me, uuid);
        View row = Host.rowShowing(list, text);
        row.findViewById(R.id.rl_like).performClick();
        final android.widget.TextView count = (android.widget.TextView) row.findViewById(R.id.tv_liked_num);
        // Both must hold: the praise mark differs from before, and the row's count text equals the
        // store's praise count for the post. For example, three praises before a like must show 4.
        Ui.until("the praise and its count", () -> store.marked("praiseCommunity", me, uuid) != before
                && count.getText().toString().equals(String.valueOf(store.count("praiseCommunity", uuid))));
    }

    @Test
    public void likeOnARowTogglesThePraiseInTheStore() {
        String me = Session.login("13800000004").getUuid();
        like(hotList().mRecyclerView, "从布置到晚宴", "cp-p-0001", me);
    }
}
