/*
 * Clickable text span that opens the privacy screen with argument 1 when tapped. It overrides the
 * draw state so that its text is drawn without the underline.
 */
package app.remote.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telnemex.remotecontrol.MainActivity;
import com.telnemex.remotecontrol.PrivacyActivity;

public class PrivacyLinkSpanOne extends ClickableSpan {
    public final MainActivity activity;

    public PrivacyLinkSpanOne(MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public void onClick(View widget) {
        PrivacyActivity.start(activity,1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
