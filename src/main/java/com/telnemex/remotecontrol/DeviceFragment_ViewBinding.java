/*
 * Binds DeviceFragment's grid, labels, hint and scanning views from the inflated root view. Clicks
 * on the hint layout and the scan button reach onViewClicked through debounced listeners. The two
 * clickable views are kept so unbind can remove their listeners. unbind also nulls all six
 * fragment fields, which refreshDevices and the scan handlers check to tell whether the views are
 * bound.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceFragment_ViewBinding implements Unbinder {
  public DeviceFragment target;

  public View hintLayoutView;

  public View scanView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.device_grid, "field 'mGridView'", MyGridView.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.device_hint_layout, "field 'deviceHintLayout' and method 'onViewClicked'");
    target.deviceHintLayout = Utils.castView(view, R.id.device_hint_layout, "field 'deviceHintLayout'", LinearLayout.class);
    hintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanningLayout = Utils.findRequiredViewAsType(source, R.id.scanning_layout, "field 'scanningLayout'", LinearLayout.class);
    target.scanningIcon = Utils.findRequiredViewAsType(source, R.id.scanning_icon, "field 'scanningIcon'", ImageView.class);
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
    // The scan button has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.mGridView = null;
    target.deviceTv = null;
    target.deviceHintLayout = null;
    target.scanningLayout = null;
    target.scanningIcon = null;
    target.scanTv = null;

    hintLayoutView.setOnClickListener(null);
    hintLayoutView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
