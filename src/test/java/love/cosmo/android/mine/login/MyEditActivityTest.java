/*
 * Opens the profile editor from the me tab for a fresh user and checks the nick and gender it
 * shows. It then picks a birthday in the date dialog, leaves the editor and reads the birthday
 * back from the store. The save only happens on leaving, so the store is read after the activity
 * finishes.
 */
package love.cosmo.android.mine.login;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.entity.User;

/** The profile editor from the me tab: shows the profile, and leaving it saves the edits (here the birthday). */
public class MyEditActivityTest extends MineCase {

    @Test
    public void showsTheProfileAndSavesTheBirthdayOnLeaving() {
        final User user = newUser("编辑");
        MyEditActivity edit = fromMe(meTab(user), R.id.my_edit_text, MyEditActivity.class);
        assertEquals("编辑", text(edit, R.id.my_edit_nick_text));
        assertEquals(str(R.string.female), text(edit, R.id.my_edit_gender_text));
        click(edit, R.id.my_edit_birthday_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 4 appears as the fifth month in the
        // formatted label.
        picker.updateDate(1996, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the dialog's callback time to run before the label is read.
        advance(10);
        assertEquals("1996-05-20", text(edit, R.id.my_edit_birthday_text));
        click(edit, R.id.base_ui_header_left_view);
        until("the save", edit::isFinishing);
        assertEquals("1996-05-20", store.user(user.getUuid()).str("birthday"));
    }
}
