/*
 * Looks up MainActivity's views in the given layout and stores six of them on the activity. Clicks
 * on the scan and hint panels are sent to the activity's onViewClicked. unbind reverses this: it
 * nulls those fields, removes both click listeners and clears the target, and it may run only
 * once.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Only the two clickable panels are kept, since unbind needs them to detach listeners.
   */
  public View scanLayoutView;

  public View hintLayoutView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws, with a message naming the field or method, when the layout
    // lacks that id, so a layout change breaks binding at once rather than later.
    view = Utils.findRequiredView(source, R.id.main_scan_layout, "field 'scanLayout' and method 'onViewClicked'");
    target.scanLayout = Utils.castView(view, R.id.main_scan_layout, "field 'scanLayout'", LinearLayout.class);
    scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_hint_layout, "field 'HintLayout' and method 'onViewClicked'");
    target.HintLayout = Utils.castView(view, R.id.main_hint_layout, "field 'HintLayout'", LinearLayout.class);
    hintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'onlineLayout'", LinearLayout.class);
    // These lookups store nothing, but they still require the frame layout and the three radio
    // buttons to exist with those types.
    Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    Utils.findRequiredViewAsType(source, R.id.homeRadioButton, "field 'homeRadioButton'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.deviceRadioButton, "field 'deviceRadioButton'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.mineRadioButton, "field 'mineRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLayout = null;
    target.deviceTv = null;
    target.onlineTv = null;
    target.HintLayout = null;
    target.onlineLayout = null;
    target.mRadioGroup = null;

    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
    hintLayoutView.setOnClickListener(null);
    hintLayoutView = null;
  }
}
