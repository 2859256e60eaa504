/*
 * Touch listener for the pillow screen that never consumes an event. Returning false lets the
 * view's own click listener still receive the tap.
 */
package app.remote.control;

import android.view.MotionEvent;
import android.view.View;

import com.telnemex.remotecontrol.PillowControlActivity;

/**
 * Returns false, so the touch goes on to the view's click handler.
 */
public class PowerTouchListener implements View.OnTouchListener {
    public final PillowControlActivity activity;

    public PowerTouchListener(PillowControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
