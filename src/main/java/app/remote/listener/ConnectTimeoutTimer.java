/*
 * Countdown that acts only when it runs out: it dismisses the activity's progress dialog, shows a
 * connection-timeout toast and refreshes the UI. Ticks do nothing, so the period only sets their
 * spacing.
 */
package app.remote.listener;

import app.util.DialogUtils;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.telnemex.remotecontrol.MainActivity;

public class ConnectTimeoutTimer extends CountDownTimer {
    public final MainActivity activity;

    public ConnectTimeoutTimer(MainActivity mainActivity, long timeout, long period) {
        super(timeout, period);
        activity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        DialogUtils.dismiss(activity.progressDialog);
        Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
        activity.refreshUi();
    }
}
