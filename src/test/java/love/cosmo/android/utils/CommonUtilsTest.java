package love.cosmo.android.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;

import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared rules the screens rest on: form checks, list times and list paging. */
@RunWith(CosmoTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void phoneNickAndPasswordChecks() {
        assertTrue(CommonUtils.isMobileNumber("13800000003"));
        assertFalse(CommonUtils.isMobileNumber("12800000003"));
        assertFalse(CommonUtils.isMobileNumber("1380000000"));
        assertFalse(CommonUtils.isMobileNumber(null));
        assertTrue(CommonUtils.isMobileNumberNew("12800000003"));
        assertFalse(CommonUtils.isMobileNumberNew("138000000031"));
        assertTrue(CommonUtils.isNickFormat("新娘_Lily-2"));
        assertFalse(CommonUtils.isNickFormat("Lily!"));
        assertFalse(CommonUtils.isNickFormat(""));
        assertTrue(CommonUtils.isPasswordFormat("abc123"));
        assertFalse(CommonUtils.isPasswordFormat("abc12"));
        assertFalse(CommonUtils.isPasswordFormat("abc123abc123abc1"));
        assertFalse(CommonUtils.isPasswordFormat("abc 123"));
    }

    @Test
    public void timestampsReadAsListTimes() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", CommonUtils.convertTimestamp(null, String.valueOf(now - 30 * 1000L)));
        assertEquals("5分钟前", CommonUtils.convertTimestamp(null, String.valueOf(now - 5 * 60 * 1000L - 1000)));
        assertEquals("3小时前", CommonUtils.convertTimestamp(null, String.valueOf(now - 3 * 3600 * 1000L - 1000)));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        assertEquals("昨天 00:00", CommonUtils.convertTimestamp(null, String.valueOf(yesterday.getTimeInMillis())));
        Calendar old = Calendar.getInstance();
        old.set(2019, Calendar.MAY, 6, 12, 0);
        assertEquals("2019-05-06", CommonUtils.convertTimestamp(null, String.valueOf(old.getTimeInMillis())));
        assertEquals("2019-05-06", CommonUtils.convertTimestamp(null, "2019-05-06"));
        assertEquals("", CommonUtils.convertTimestamp(null, null));
    }

    @Test
    public void loadMoreFiresOnceAtTheEndOfTheListAndAgainWhenItGrew() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] rows = {20};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return rows[0];
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        final int[] calls = {0};
        CommonUtils.setRecyclerViewLoadMoreCallBack(activity, list, () -> calls[0]++);
        Ui.advance(100);

        list.scrollBy(0, 800);
        assertEquals("not at the end yet", 0, calls[0]);
        list.scrollBy(0, 2000);
        assertEquals(1, calls[0]);
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals("the same end again", 1, calls[0]);

        rows[0] = 30;
        list.getAdapter().notifyDataSetChanged();
        Ui.advance(100);
        list.scrollBy(0, 2000);
        assertEquals(2, calls[0]);
    }
}
