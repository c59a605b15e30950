/*
 * Drives the topic picker round trip. It logs in, opens the publish screen with one real picture,
 * and taps "add topic", which starts the picker for a result. It then opens the picker from that
 * intent and picks the second topic. Finally it feeds the picker's result back to the publish
 * screen, which must show the picked topic's title.
 */
package love.cosmo.android.show;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The topic picker of the publish screen: lists the topics and hands the picked one back. */
@RunWith(CosmoTestRunner.class)
public class ShowChooseTopicActivityTest {

    @Test
    public void pickedTopicGoesBackToThePublishScreen() throws Exception {
        Session.login("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A real 20x20 PNG is written to the cache directory because the publish screen is given a
        // file path and works with the file at that path.
        File picked = new File(host.getCacheDir(), "topic.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        AppUtils.jumpToShowCreateActivityNews(host, paths);
        ShowCreateActivity create = Robolectric.buildActivity(ShowCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        create.findViewById(R.id.show_create_add_topic_layout).performClick();
        // The "add topic" tap starts the picker for a result, so the intent is taken from the
        // result queue, and the same intent is reused when the answer is delivered.
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        final ShowChooseTopicActivity choose = Robolectric.buildActivity(ShowChooseTopicActivity.class, asked.intent).setup().get();
        final RecyclerView rows = (RecyclerView) choose.findViewById(R.id.show_choose_topic_recycler_view);
        final Row second = CosmoTestRunner.store().table("showTopics").get(1);
        // Waits until every stored topic is listed and position 1 has a bound view holder, since
        // the click below needs that row's view.
        Ui.until("the topics", () -> rows.getAdapter().getItemCount() == CosmoTestRunner.store().table("showTopics").size()
                && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_show_topic_root_view).performClick();

        ShadowActivity answer = shadowOf(choose);
        // The picked topic's id travels under KEY_INTENT_TOPIC_ID; the default 0 would show up if
        // the extra were missing.
        assertEquals(second.num("id"), answer.getResultIntent().getLongExtra(ShowChooseTopicActivity.KEY_INTENT_TOPIC_ID, 0));
        // Robolectric does not deliver activity results by itself, so the picker's code and intent
        // are handed to the publish screen here.
        shadowOf(create).receiveResult(asked.intent, answer.getResultCode(), answer.getResultIntent());
        assertEquals(second.str("title"), ((TextView) create.findViewById(R.id.show_create_add_topic_text)).getText().toString());
    }
}
