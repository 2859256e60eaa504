/*
 * Shows the device action popup inflated from popup_device_action and passes clicks on its edit
 * and delete buttons to whoever set actionCallback.
 */
package com.telnemex.remotecontrol.utils;

import android.content.Context;
import android.view.View;

import com.telnemex.remotecontrol.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The device card's popup: edit and delete, handed to actionCallback.
 */
public class MyPopup extends BasePopupWindow {
    /**
     * This must be set before the user taps a button, because a null callback throws at click
     * time.
     */
    public ActionCallback actionCallback;

    public interface ActionCallback {
        void onEdit();

        void onDelete();
    }

    public MyPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_device_action);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Each listener reads actionCallback when the click happens, not when the popup is built,
        // so the callback may be assigned or replaced after construction.
        contentView.findViewById(R.id.popup_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onEdit();
            }
        });
        contentView.findViewById(R.id.popup_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onDelete();
            }
        });
    }
}
