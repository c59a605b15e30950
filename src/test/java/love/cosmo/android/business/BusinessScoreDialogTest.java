/*
 * Shows the business score dialog over a bare FragmentActivity for one business uuid. It waits
 * until the list holds every stored appraisal for that business plus one extra row, checks the
 * comment text of the first appraisal, then taps the close control in row 0 and expects the dialog
 * to be dismissed.
 */
package love.cosmo.android.business;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A business's appraisals (nothing shows this dialog in the app: shown over a plain activity). */
@RunWith(CosmoTestRunner.class)
public class BusinessScoreDialogTest {

    @Test
    public void showsTheAppraisalsAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BusinessScoreDialog dialog = new BusinessScoreDialog(host, "u-0002-business", 4.8f, 2);
        dialog.show();
        final RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.business_dialog_recycler_view);
        // The expected count comes from the store rows whose businessUuid matches, so adding
        // seeded appraisals keeps the test in step.
        final int seeded = CosmoTestRunner.store().where("appraises", "businessUuid", "u-0002-business").size();
        // Position 0 is a row that carries the close control, so the list size is the appraisals
        // plus one and the first appraisal sits at position 1. Waiting for its view holder as well
        // avoids a null before layout has run.
        Ui.until("the appraisals", () -> rows.getAdapter().getItemCount() == seeded + 1
                && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("策划很用心，现场效果超出预期", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.business_comment_comment_text)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.business_dialog_close_layout).performClick();
        assertFalse(dialog.isShowing());
    }
}
