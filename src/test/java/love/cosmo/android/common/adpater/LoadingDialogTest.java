package love.cosmo.android.common.adpater;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.community.TopicAndCircleDetailsActivityTest;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsTextWhileATopicLoadsThenCloses() {
        TopicAndCircleDetailsActivityTest.open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertEquals("正在请求。。。", ((TextView) dialog.findViewById(R.id.loading_dialog_text)).getText().toString());
        Ui.until("the dialog to close", () -> !dialog.isShowing());
    }
}
