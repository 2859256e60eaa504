/*
 * Dialog button handler that backs out of deleting a device. It only cancels the dialog held by
 * the popup holder's owning fragment.
 */
package app.remote.listener;

import android.content.DialogInterface;

import com.telnemex.remotecontrol.PopupActionListener;

public class CancelDeleteDeviceListener implements DialogInterface.OnClickListener {

    public final PopupActionListener holder;

    public CancelDeleteDeviceListener(PopupActionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.owner.fragment.dialog.cancel();
    }
}
