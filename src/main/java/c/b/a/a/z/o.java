package c.b.a.a.z;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon without a click listener, drawable or content description.
 */
public class o extends m {

    public o(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Clears all three end icon settings so nothing from a previous mode remains.
     */
    @Override
    public void a() {
        a_4.setEndIconOnClickListener(null);
        a_4.setEndIconDrawable(null);
        a_4.setEndIconContentDescription(null);
    }
}
