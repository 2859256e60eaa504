/*
 * Touch listener that never consumes an event. Returning false leaves the tap to the view's own
 * click listener, on either the pillow or the demo screen.
 */
package app.remote.control;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Returns false, so the touch goes on to the view's click handler. Pillow and demo share it.
 */
public class PauseTouchListener implements View.OnTouchListener {
    public final Activity activity;

    public PauseTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
