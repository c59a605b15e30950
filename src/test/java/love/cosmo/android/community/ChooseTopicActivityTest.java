/*
 * From the article writer, opens the topic chooser with the request intent the writer started and
 * picks a topic row. It checks the chooser returns OK with the topic id, then delivers that result
 * back to the writer and checks the writer's topic label.
 */
package love.cosmo.android.community;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class ChooseTopicActivityTest {

    @Test
    public void topicPickedByCategoryGoesBackToTheWriter() {
        Session.login("13800000003");
        WriteArticleActivity write = WriteArticleActivityTest.open();
        shadowOf(write).getNextStartedActivityForResult(); // the picture picker
        android.content.Intent request = Host.clickIntent(write.tvJoinHashTag, ChooseTopicActivity.class);
        // The chooser is started from the writer's own request intent, so receiveResult below can
        // match the result to that request.
        ChooseTopicActivity choose = Host.start(ChooseTopicActivity.class, request);
        // the first category (备婚) lists its topics after "no topic"
        Ui.until("the topics", () -> choose.rvTopicList.getAdapter().getItemCount() > 1);
        Host.rowShowing(choose.rvTopicList, "#婚纱#").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The id extra is the string "1", the seeded id of this topic.
        assertEquals("1", shadowOf(choose).getResultIntent().getStringExtra("id"));
        // The chooser's result is not passed back automatically; receiveResult feeds it to the
        // writer for the same request intent.
        shadowOf(write).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // The label shows the topic name without the # marks shown in the list row.
        assertEquals("婚纱", write.tvJoinHashTag.getText().toString());
    }
}
