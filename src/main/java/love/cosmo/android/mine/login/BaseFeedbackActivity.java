/*
 * Base screen for typing up to 140 characters, with a live remaining-character counter and a back
 * button that hides the keyboard and closes. onCreate sets the layout, binds the views through
 * ButterKnife, creates a WebUser, runs the shared setup, then calls the initView hook that
 * subclasses override. Subclasses read the trimmed text through getEditTextStr and set the hint,
 * the submit label, the image visibility and the submit click handler through the protected
 * setters.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.web.WebUser;

public class BaseFeedbackActivity extends BaseUIActivity {
    protected EditText mEdit;
    TextView mCountText;
    View mSubmitImageView;
    TextView mSubmitText;
    View mSubmitView;

    protected WebUser mWebUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        // Created before initView runs, so a subclass's initView can already use mWebUser.
        mWebUser = new WebUser(mContext);
        initBaseView();
        initView();
    }

    private void initBaseView() {
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mEdit);
                finish();
            }
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            // Holds the full text from the latest onTextChanged, which always runs before
            // afterTextChanged; its length is compared with the limit.
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = mEdit.getSelectionStart();
                int selectionEnd = mEdit.getSelectionEnd();
                int number = s.length();
                mCountText.setText(String.valueOf(140 - number));
                // Limit the input to 140 characters by dropping the characters just typed
                if (temp.length() > 140) {
                    int excess = temp.length() - 140;
                    // Cuts the excess characters before the cursor, so the trim happens at the
                    // typing point, not at the end of the text.
                    s.delete(selectionStart - excess, selectionEnd);
                    // Setting the text fires this watcher again with exactly 140 characters, so
                    // the counter is reset to 0 and nothing more is trimmed; for example, pasting
                    // 5 characters into 138 first shows -3, then trims 3 and shows 0.
                    mEdit.setText(s);
                    // Puts the cursor where the shortened insertion now ends.
                    mEdit.setSelection(selectionStart - excess);
                }
            }
        });
    }

    protected void initView() {
    }

    protected String getEditTextStr() {
        // Leading and trailing whitespace is dropped, so text made only of spaces comes back as an
        // empty string.
        return mEdit.getText().toString().trim();
    }

    protected void setContentTextHint (int id) {
        mEdit.setHint(id);
    }

    protected void setSubmitLayout (int visibility, int textId) {
        mSubmitImageView.setVisibility(visibility);
        mSubmitText.setText(textId);
    }
    protected void setSubmitOnClickListener (View.OnClickListener listener) {
        mSubmitView.setOnClickListener(listener);
    }

}
