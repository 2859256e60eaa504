/*
 * Handles the edit and delete choices of one item's popup, and both choices dismiss the popup
 * first. Edit opens NameActivity for the item. Delete builds a confirmation dialog whose buttons
 * go to ConfirmDeleteDeviceListener and CancelDeleteDeviceListener, and each of them is given this
 * listener so it can reach the index and the fragment.
 */
package com.telnemex.remotecontrol;

import android.app.AlertDialog;

import app.remote.listener.CancelDeleteDeviceListener;
import app.remote.listener.ConfirmDeleteDeviceListener;

import com.telnemex.remotecontrol.utils.MyPopup;

public class PopupActionListener implements MyPopup.ActionCallback {

    public final ItemPopupListener owner;
    public final int index;
    public final MyPopup popup;

    public PopupActionListener(ItemPopupListener itemPopupListener, int position, MyPopup popup) {

        this.owner = itemPopupListener;
        this.index = position;
        this.popup = popup;
    }

    @Override
    public void onEdit() {
        popup.dismiss();
        // index is the grid position: pool first, then registry, as NameActivity reads it.
        NameActivity.launch(owner.fragment.getActivity(), index);
    }

    @Override
    public void onDelete() {
        popup.dismiss();
        // The dialog is stored on the fragment before it is shown, so it stays reachable from the
        // fragment after this call returns.
        owner.fragment.dialog = new AlertDialog.Builder(owner.fragment.getActivity())
                .setTitle("删除设备")
                .setMessage("确定要删除此设备吗？")
                .setPositiveButton("确定", new ConfirmDeleteDeviceListener(this))
                .setNegativeButton("取消", new CancelDeleteDeviceListener(this))
                .create();
        owner.fragment.dialog.show();
    }
}
