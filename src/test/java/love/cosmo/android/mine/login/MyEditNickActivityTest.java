/*
 * Drives the editor's nick, signature and gender screens, hands each result back to the editor and
 * checks the saved row after the editor is left. It also checks the input rules and a refusal from
 * the server. The edit helper joins a sub-screen to the editor: the sub-screen is built from the
 * intent the editor started, filled in and closed. Its result code is then delivered to the editor
 * through the shadow, so the editor reacts as it would on return.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.MineCase;
import love.cosmo.server.Row;

import static org.robolectric.Shadows.shadowOf;

/** Nick, signature and gender edited from the profile editor, saved by leaving it; the nick and signature checks. */
public class MyEditNickActivityTest extends MineCase {

    /** Opens the editor row's screen, does the action there and hands its result back to the editor. */
    private void edit(MyEditActivity edit, int row, Class<? extends Activity> cls, int action, Object... idText) {
        click(edit, row);
        // The started intent is reused both to build the sub-screen and to match the result
        // delivered to the editor.
        Intent intent = started(edit, cls);
        Activity sub = forResult(edit, intent, cls);
        type(sub, idText);
        click(sub, action);
        until(cls.getSimpleName() + " to close", sub::isFinishing);
        // Only the result code reaches the editor; the result data is null.
        shadowOf(edit).receiveResult(intent, shadowOf(sub).getResultCode(), null);
    }

    @Test
    public void nickSignatureAndGenderAreEditedAndSaved() {
        User user = as(newUser("旧昵称"));
        MyEditActivity edit = open(MyEditActivity.class);
        int save = R.id.base_ui_header_right_text;
        edit(edit, R.id.my_edit_nick_layout, MyEditNickActivity.class, save, R.id.my_edit_nick_text, "新昵称");
        edit(edit, R.id.my_edit_signature_layout, MyEditSignatureActivity.class, save, R.id.my_signature_edit, "今年秋天结婚");
        // Gender has no save button and nothing is typed; tapping the male row is the action that
        // closes the screen.
        edit(edit, R.id.my_edit_gender_layout, MyEditGenderActivity.class, R.id.my_edit_gender_male_layout);
        assertEquals("新昵称", text(edit, R.id.my_edit_nick_text));
        assertEquals("今年秋天结婚", text(edit, R.id.my_edit_signature_text));
        assertEquals(str(R.string.male), text(edit, R.id.my_edit_gender_text));
        click(edit, R.id.base_ui_header_left_view);
        until("the save", edit::isFinishing);
        Row row = store.user(user.getUuid());
        assertEquals("新昵称", row.str("nickname"));
        assertEquals("今年秋天结婚", row.str("signature"));
        // Male is stored as gender 1.
        assertEquals(1, row.num("gender"));
    }

    @Test
    public void emptyIllegalOrLongNicksAndAnEmptySignatureAreRefused() {
        as(newUser("规则"));
        MyEditNickActivity nick = open(MyEditNickActivity.class);
        int save = R.id.base_ui_header_right_text, edit = R.id.my_edit_nick_text;
        // A single space counts as an empty nick.
        refused(nick, save, str(R.string.nick_cannot_empty), edit, " ");
        refused(nick, save, str(R.string.nick_cannot_illegal), edit, "新娘@家");
        // Thirty-one characters, one over the limit of 30 that the message names.
        refused(nick, save, str(R.string.nick_length_limit, 30), edit, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // No text is typed, so the signature is submitted empty.
        refused(open(MyEditSignatureActivity.class), save, str(R.string.signature_cannot_be_empty));
    }

    @Test
    public void aNickOrSignatureTheServerRefusesIsNotKept() {
        User user = newUser("旧名");
        user.setUuid(user.getUuid() + "-gone"); // an account the stand-in no longer knows
        user.setSignature("旧签名");
        as(user);
        MyEditNickActivity nick = open(MyEditNickActivity.class);
        // The server refuses the unknown uuid, and its message is the toast awaited. The screen
        // stays open and the current user's nick is left as it was.
        refused(nick, R.id.base_ui_header_right_text, "请先登录", R.id.my_edit_nick_text, "新名");
        assertFalse(nick.isFinishing());
        assertEquals("旧名", current().getNickName());
        org.robolectric.shadows.ShadowToast.reset(); // the signature's own refusal is waited for
        MyEditSignatureActivity signature = open(MyEditSignatureActivity.class);
        refused(signature, R.id.base_ui_header_right_text, "请先登录", R.id.my_signature_edit, "新签名");
        assertFalse(signature.isFinishing());
        assertEquals("旧签名", current().getSignature());
    }
}
