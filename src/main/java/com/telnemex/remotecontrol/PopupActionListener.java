package com.telnemex.remotecontrol;

import com.telnemex.remotecontrol.utils.MyPopup;

/**
 * Gives the popup's action callback the item position, the popup itself and the item listener.
 */
public class PopupActionListener implements MyPopup.ActionCallback {

    public final ItemPopupListener itemPopupListener;
    public final int position;
    public final MyPopup popup;

    public PopupActionListener(ItemPopupListener itemPopupListener, int position, MyPopup popup) {

        this.itemPopupListener = itemPopupListener;
        this.position = position;
        this.popup = popup;
    }

}
