package com.telnemex.remotecontrol;

import android.view.View;

import app.remote.listener.adapter.DeviceAdapter;

import com.telnemex.remotecontrol.utils.MyPopup;

import razerdp.basepopup.BasePopupWindow;

/**
 * Opens a MyPopup anchored at the tapped grid item.
 */
public class ItemPopupListener implements DeviceAdapter.OnItemActionListener {

    public final DeviceFragment fragment;

    public ItemPopupListener(DeviceFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View v, final int position) {
        MyPopup popup = new MyPopup(fragment.getActivity());
        // Set before the popup is shown, so actions taken in it carry this item's position.
        popup.actionCallback = new PopupActionListener(this, position, popup);
        // 弹出前回调允许时，在条目视图处显示弹窗
        d.a.b_2 helper = popup.d_4;
        BasePopupWindow.d_2 beforeShowCallback = helper.t;
        // With no before-show callback the popup is always shown; otherwise that callback decides.
        if (beforeShowCallback != null ? beforeShowCallback.a(popup.i, v, helper.h_3 != null || helper.i != null) : true) {
            if (v != null) {
                popup.d_4.u(512, true);
            }
            popup.H(v, false);
        }
    }
}
