/*
 * Exercises the wedding countdown reached from the home feed's first row, and the pack screens it
 * leads to: the detail with its note and strategy pages, the message, budget, cost and note-item
 * editors, and the compilation list. Most tests start from countDown(), which logs in, taps the
 * shortcut and waits for the packs below the two header rows. detail() continues from row 2, which
 * is pack pk-0001. After each edit a test polls the runner's Store until the value appears,
 * reading the user's pk-0001 record through record() and cell(). Two tests act while holding the
 * store's monitor, to reach the paths where no answer arrives.
 */
package love.cosmo.android.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.home.marry.InfoCompilationActivity;
import love.cosmo.android.home.marry.MarryBudgetActivity;
import love.cosmo.android.home.marry.MarryCountDownActivity;
import love.cosmo.android.home.marry.MarryDetailNewActivity;
import love.cosmo.android.home.marry.MarryMessageActivity;
import love.cosmo.android.home.marry.MarryNoteFragment;
import love.cosmo.android.home.marry.MarryStrategyFragment;
import love.cosmo.android.home.marry.MarryUpdateNewActivity;
import love.cosmo.android.home.marry.MarryWithActivity;
import love.cosmo.android.home.marry.myviews.MyReceiver;
import love.cosmo.android.home.marry.myviews.PackReceiver;
import love.cosmo.android.mine.login.MineRegisterActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;

/** The wedding countdown and the preparation packs. */
@RunWith(CosmoTestRunner.class)
public class MarryCountDownActivityTest {

    private final Store store = CosmoTestRunner.store();
    /**
     * Set by countDown() and null before it runs.
     */
    private MarryCountDownActivity countDown;

    /** The countdown from the feed's shortcut, once it lists the packs under its two header rows. */
    private RecyclerView countDown() {
        Session.login("13800000003");
        Home.row(Home.feed(), 0).findViewById(R.id.iv_wedding_countdown).performClick();
        countDown = Home.next(MarryCountDownActivity.class);
        // Rows 0 and 1 are headers, so pack i sits at row i + 2. With 5 packs the list is awaited
        // at 7 rows.
        return Home.rows(Home.list(countDown.getWindow().getDecorView(), R.id.marry_recycler_view),
                store.table("packs").size() + 2);
    }

    /** Taps the done circle of a pack row (or of a pack screen) and waits for the store to follow. */
    private void toggle(View root, int circle, int circleDone, final String pack) {
        // The store's mark picks which circle to tap: the plain one when not done, the finish one
        // when done. This lets the helper flip the state from either starting point.
        final boolean before = store.marked("finish", Home.LILY, pack);
        root.findViewById(before ? circleDone : circle).performClick();
        // The wait passes once the mark differs from its value before the tap, whichever way it
        // changed.
        Ui.until("the done state", () -> store.marked("finish", Home.LILY, pack) != before);
    }

    @Test
    public void countDownListsThePacksAndMarksOneDone() {
        RecyclerView list = countDown();
        assertEquals("确定婚礼场地", Home.text(Home.row(list, 2), R.id.recycler_title_text));
        // Row 2 is the first pack, pk-0001, the one whose title was just checked.
        toggle(Home.row(list, 2), R.id.recycler_circle_layout, R.id.recycler_circle_layout_finish, "pk-0001");
    }

    @Test
    public void countDownNeedsALogin() {
        Session.login("13800000003");
        RecyclerView feed = Home.feed();
        // The current user is cleared after the feed is built, so the shortcut finds no login and
        // opens the register screen instead of the countdown.
        love.cosmo.android.main.CosmoApp.getInstance().setCurrentUser(null);
        Home.row(feed, 0).findViewById(R.id.iv_wedding_countdown).performClick();
        Home.started(MineRegisterActivity.class);
    }

    @Test
    public void theCountDownsMessageReachesMyReceiverAndAPackReachesPackReceiver() {
        countDown();
        // MyReceiver.marryMsg is a static field, polled here until the countdown's message has
        // reached the receiver.
        Ui.until("the message", () -> MyReceiver.marryMsg != null);
        // MarryCountDownActivity.data is static, so the first loaded pack can be read here without
        // going through the screen.
        Pack pack = MarryCountDownActivity.data.get(0);
        Context app = RuntimeEnvironment.getApplication();
        // An explicit intent addressed to PackReceiver carries the pack as an extra.
        app.sendBroadcast(new Intent(app, PackReceiver.class).putExtra("pack", pack));
        // A short advance lets the broadcast be delivered before PackReceiver's stored pack is
        // read.
        Ui.advance(10);
        assertEquals("pk-0001", PackReceiver.getPack().getUuid());
    }

    @Test
    public void compilationListOpensAPack() {
        Session.login("13800000003");
        Home.row(Home.feed(), 0).findViewById(R.id.activity_info_comment_recycler_view_header_images_marry).performClick();
        InfoCompilationActivity a = Home.next(InfoCompilationActivity.class);
        RecyclerView list = Home.rows(Home.list(a.getWindow().getDecorView(), R.id.info_compilation_recyclerView), 2);
        // Unlike the countdown, this list has no header rows: its count equals the number of
        // packs.
        assertEquals(store.table("packs").size(), list.getAdapter().getItemCount());
        Home.row(list, 1).performClick();
        // Row 1 is expected to target the second pack, pk-0002.
        assertEquals("pk-0002", Home.started(InfoBannerJumpToCompilationActivity.class).getStringExtra("targetUuid"));
    }

    @Test
    public void aPackWithoutNotesOpensItsPostersAndMarksItDone() {
        // Row 3 is pk-0002, which has no notes, so it opens the compilation screen instead of the
        // detail.
        Home.row(countDown(), 3).findViewById(R.id.item_recycler_type_layout).performClick();
        InfoBannerJumpToCompilationActivity a = Home.next(InfoBannerJumpToCompilationActivity.class);
        RecyclerView posters = Home.rows(Home.list(a.getWindow().getDecorView(), R.id.info_compilation_recyclerView), 3);
        assertEquals(3, posters.getAdapter().getItemCount());
        toggle(a.getWindow().getDecorView(), R.id.marry_detail_finish_circle, R.id.marry_detail_finish_circle_finish, "pk-0002");
    }

    @Test
    public void messageEditsGoToTheStore() {
        Home.row(countDown(), 0).findViewById(R.id.marry_message).performClick();
        final MarryMessageActivity a = Home.next(MarryMessageActivity.class);
        Ui.advance(100);
        ((EditText) a.findViewById(R.id.marry_message_bride)).setText("小美");
        ((EditText) a.findViewById(R.id.marry_message_place)).setText("海边");
        a.findViewById(R.id.marry_message_finish).performClick();
        // The row is fetched once, and the check reads this same Row on every poll, so it only
        // passes if that object's fields change in place.
        final Row msg = store.find("marryMsgs", "userUuid", Home.LILY);
        // Both fields are joined with one space, so the check fails unless each field matches on
        // its own.
        Ui.until("the saved message", () -> "小美 海边".equals(msg.str("bride") + " " + msg.str("weddingPlace")) && a.isFinishing());
    }

    @Test
    public void messageEditsStayWhenTheScreenComesBack() throws InterruptedException {
        Home.row(countDown(), 0).findViewById(R.id.marry_message).performClick();
        // A separate MarryMessageActivity is built from the started intent so the test owns its
        // lifecycle controller.
        ActivityController<MarryMessageActivity> screen = Robolectric.buildActivity(MarryMessageActivity.class,
                Home.started(MarryMessageActivity.class)).setup();
        Ui.settle();
        EditText bride = (EditText) screen.get().findViewById(R.id.marry_message_bride);
        bride.setText("阿兰");
        // A full pause, stop, restart, start and resume cycle runs on the same instance, and the
        // typed name must still be in the field afterwards.
        screen.pause().stop().restart().start().resume();
        Ui.settle();
        assertEquals("阿兰", bride.getText().toString());
    }

    @Test
    public void theBudgetIsEditedInMyDialog() {
        Home.row(countDown(), 0).findViewById(R.id.marry_money).performClick();
        MarryBudgetActivity a = Home.next(MarryBudgetActivity.class);
        RecyclerView list = Home.rows(Home.list(a.getWindow().getDecorView(), R.id.marry_budget_recycler_view), 1);
        Home.row(list, 0).findViewById(R.id.marry_money_edit).performClick();
        // The latest dialog is the budget input opened by the edit tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.self_dialog_message)).setText("88888");
        dialog.findViewById(R.id.self_dialog_yes).performClick();
        final Row msg = store.find("marryMsgs", "userUuid", Home.LILY);
        // As with the message, this relies on the fetched Row being updated in place.
        Ui.until("the budget", () -> msg.num("weddingBudget") == 88888);
        // the grid of suggested shares, reloaded: the venue pack's percentage and its part of ￥88888
        Ui.until("the venue's share", () -> {
            // Position 1 is the grid of suggested shares. The holder is null until that row is
            // laid out, so the poll keeps going.
            RecyclerView.ViewHolder grid = list.findViewHolderForAdapterPosition(1);
            ViewGroup line = grid == null ? null : (ViewGroup) ((ViewGroup) grid.itemView.findViewById(R.id.marry_budget_linear)).getChildAt(0);
            // The first line of the grid holds the percentage in child 1 and the amount in child
            // 2. 30% of 88888 is 26666.4, which is expected to show as ￥26666.
            return line != null && "30% ￥26666".equals(((TextView) line.getChildAt(1)).getText() + " " + ((TextView) line.getChildAt(2)).getText());
        });
    }

    /** The pack with notes, pk-0001, opened from its countdown row. */
    private MarryDetailNewActivity detail() {
        Home.row(countDown(), 2).findViewById(R.id.item_recycler_type_layout).performClick();
        return Home.next(MarryDetailNewActivity.class);
    }

    private static <F extends Fragment> F page(MarryDetailNewActivity a, Class<F> cls) {
        // Returns the first fragment of the requested class among the activity's fragments, and
        // throws an AssertionError if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private RecyclerView notes(MarryDetailNewActivity a) {
        // Waits for three note rows, since the tests tap rows 0, 1 and 2.
        return Home.rows(Home.list(page(a, MarryNoteFragment.class).getView(), R.id.marry_note_recycler_view), 3);
    }

    private Row record() {
        // Returns the user's pk-0001 record. An empty Row is returned when none exists yet, so
        // polling callers see no cost or cell instead of a null.
        for (Row r : store.where("packRecords", "userUuid", Home.LILY)) if (r.str("packUuid").equals("pk-0001")) return r;
        return new Row();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cell(Row record, int i) {
        Object content = record.get("content");
        // Returns entry i of the record's content list as a map. It returns null when content is
        // absent, is not a list, or is too short: a one-entry list gives null for i = 1.
        return content instanceof List && ((List<?>) content).size() > i ? (Map<String, Object>) ((List<?>) content).get(i) : null;
    }

    @Test
    public void detailShowsThePackAndMarksItDone() {
        MarryDetailNewActivity a = detail();
        assertEquals("确定婚礼场地", Home.text(a.getWindow().getDecorView(), R.id.marry_detail_header_title));
        toggle(a.getWindow().getDecorView(), R.id.marry_detail_finish_circle, R.id.marry_detail_finish_circle_finish, "pk-0001");
    }

    @Test
    public void noteFragmentSavesAPickedDate() {
        Home.row(notes(detail()), 1).findViewById(R.id.marry_note_title).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the saved cellValue is expected to
        // read 2026-05-20.
        picker.updateDate(2026, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the saved date", () -> cell(record(), 1) != null && "2026-05-20".equals(cell(record(), 1).get("cellValue")));
    }

    @Test
    public void noteFragmentSaysWhenAPickedDateIsNotSaved() throws Exception {
        Home.row(notes(detail()), 1).findViewById(R.id.marry_note_title).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 4, 20);
        // Lets earlier work finish before the store is locked.
        Ui.settle();
        // the stand-in answers nothing while the test holds its store, so the upload times out
        synchronized (store) {
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Ui.advance(10);
            // A real 8-second sleep inside the lock lets the upload's wait run out before the
            // failure toast is awaited.
            Thread.sleep(8000);
            Ui.until("the failure", () -> "保存失败".equals(Home.toast()));
        }
    }

    @Test
    public void strategyFragmentListsThePacksPosters() {
        MarryDetailNewActivity a = detail();
        // Switches the detail to its strategy page before that fragment's list is read.
        a.findViewById(R.id.marry_strategy_layout).performClick();
        RecyclerView posters = Home.rows(Home.list(page(a, MarryStrategyFragment.class).getView(), R.id.marry_strategy_recycler_view), 2);
        assertEquals(2, posters.getAdapter().getItemCount());
    }

    @Test
    public void updateNewSavesANoteItem() {
        Home.row(notes(detail()), 0).findViewById(R.id.marry_note_title).performClick();
        final MarryUpdateNewActivity a = Home.next(MarryUpdateNewActivity.class);
        List<EditText> edits = new ArrayList<>();
        // Fields come out in layout order: the first is the item name and the second the amount.
        collect(a.findViewById(R.id.marry_update_first_linear), edits);
        edits.get(0).setText("花园酒店");
        edits.get(1).setText("3000");
        a.findViewById(R.id.marry_update_update).performClick();
        // The cost must reach at least 3000, and cell 0's string form must contain the item name.
        Ui.until("the saved item", () -> a.isFinishing() && record().num("cost") >= 3000
                && String.valueOf(cell(record(), 0)).contains("花园酒店"));
    }

    @Test
    public void updateNewSavesAnAmountWithADecimalPoint() {
        Home.row(notes(detail()), 0).findViewById(R.id.marry_note_title).performClick();
        final MarryUpdateNewActivity a = Home.next(MarryUpdateNewActivity.class);
        List<EditText> edits = new ArrayList<>();
        collect(a.findViewById(R.id.marry_update_first_linear), edits);
        // The only check is a cost of at least 3000, so it holds whether the .5 is kept or
        // dropped, as long as saving succeeds.
        edits.get(1).setText("3000.5");
        a.findViewById(R.id.marry_update_update).performClick();
        Ui.until("the saved item", () -> a.isFinishing() && record().num("cost") >= 3000);
    }

    @Test
    public void leavingTheNotesBeforeTheyArriveDoesNotCrash() throws Exception {
        Home.row(countDown(), 2).findViewById(R.id.item_recycler_type_layout).performClick();
        Intent intent = Home.started(MarryDetailNewActivity.class);
        // the stand-in answers nothing while the test holds its store
        synchronized (store) {
            // The detail runs its whole lifecycle up to destroy while no answer can arrive. Any
            // reply comes in only after the screen is gone.
            Robolectric.buildActivity(MarryDetailNewActivity.class, intent).setup().pause().stop().destroy();
        }
        // The test passes as long as settling after the lock is released throws nothing.
        Ui.settle();
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        // A depth-first walk that adds a view before its children, which keeps the EditTexts in
        // layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void withSavesThePacksCost() {
        Home.row(notes(detail()), 2).findViewById(R.id.marry_money_title).performClick();
        final MarryWithActivity a = Home.next(MarryWithActivity.class);
        ((EditText) a.findViewById(R.id.marry_money_num)).setText("5200");
        ((EditText) a.findViewById(R.id.marry_budget_description_edit)).setText("场地定金");
        a.findViewById(R.id.marry_money_save_text).performClick();
        // Unlike the note-item tests, the cost must match exactly, and the description must be
        // saved as well.
        Ui.until("the saved cost", () -> a.isFinishing() && record().num("cost") == 5200 && "场地定金".equals(record().str("costDesc")));
    }
}
