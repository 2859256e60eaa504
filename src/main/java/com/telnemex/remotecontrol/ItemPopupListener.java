/*
 * Each time the adapter reports an item click, opens a new MyPopup at that item's view. It
 * attaches a PopupActionListener that carries the item's position and the popup, so edit and
 * delete act on that item and can dismiss the popup.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import c.c.adapters.DeviceListAdapter;

import com.telnemex.remotecontrol.utils.MyPopup;

public class ItemPopupListener implements DeviceListAdapter.OnItemClickListener {

    public final DeviceFragment fragment;

    public ItemPopupListener(DeviceFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, final int position) {
        MyPopup popup = new MyPopup(fragment.getActivity());
        popup.actionCallback = new PopupActionListener(this, position, popup);
        // 弹出前回调允许时，在条目视图处显示弹窗
        popup.showPopupWindow(v);
    }
}
