/*
 * Makes a text input's end icon a password visibility toggle. a() installs the eye drawable, its
 * description and a click handler that flips the edit text between masked and plain text. It then
 * registers an attach listener and an icon-change listener. On attach, the icon becomes visible
 * and checkable, its checked state follows the mask, and one text watcher is hooked up. When the
 * icon changes away from mode 1, masking is restored and the watcher is removed.
 */
package c.b.a.a.z;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R$drawable;
import com.google.android.material.R$string;
import com.google.android.material.textfield.TextInputLayout;

public class p extends m {

    /** Returns true while the edit text hides its content with a password transformation. */
    public static boolean e(p delegate) {
        EditText editText = delegate.a_4.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /**
     * Store a reference to the text watcher so that we can avoid adding multiple
     * instances of it to the {@link EditText}.
     */
    public final TextWatcher d =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Checked means the text is currently shown. The state is resynced against the
                    // mask before each edit.
                    c_4.setChecked(!p.e(p.this));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {}
            };

    /**
     * Runs for each edit text the layout gets, preparing the icon state and the watcher for it.
     */
    public final TextInputLayout.f e =
            new TextInputLayout.f() {
                @Override
                public void a(TextInputLayout textInputLayout) {
                    EditText editText = textInputLayout.getEditText();
                    textInputLayout.setEndIconVisible(true);
                    textInputLayout.setEndIconCheckable(true);
                    c_4.setChecked(!p.e(p.this));
                    editText.removeTextChangedListener(p.this.d);
                    editText.addTextChangedListener(p.this.d);
                }
            };

    /**
     * Receives the layout and the previous icon mode whenever the end icon changes.
     */
    public final TextInputLayout.g f =
            (textInputLayout, previousIcon) -> {
                EditText editText = textInputLayout.getEditText();
                // Only a change away from mode 1 undoes this delegate's setup. The text is masked
                // again so it does not stay exposed once the toggle is gone.
                if (editText != null && previousIcon == 1) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.removeTextChangedListener(d);
                }
            };

    /**
     * Construction only hands the layout to the base class; nothing is installed until a() runs.
     */
    public p(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        a_4.setEndIconDrawable(a.b.b.a.a_2.b(b, R$drawable.design_password_eye));
        a_4.setEndIconContentDescription(
                a_4.getResources().getText(R$string.password_toggle_content_description));
        a_4.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = a_4.getEditText();
                        if (editText == null) {
                            return;
                        }
                        // Changing the transformation can move the cursor, so the selection end is
                        // saved first. A negative value means there is no selection, and it is not
                        // restored.
                        int selection = editText.getSelectionEnd();
                        // Masked text becomes plain through a null transformation, and plain text
                        // becomes masked again.
                        if (p.e(p.this)) {
                            editText.setTransformationMethod(null);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selection >= 0) {
                            editText.setSelection(selection);
                        }
                    }
                });
        // These keep the toggle in step with later edit-text attachments and icon-mode changes.
        // Each a() call registers them once more.
        a_4.addOnEditTextAttachedListener(e);
        a_4.addOnEndIconChangedListener(f);

        // Hide the text from the start for password-like input types.
        EditText editText = a_4.getEditText();
        boolean passwordType = editText != null
                && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_URI);
        if (passwordType) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
