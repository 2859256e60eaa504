/*
 * Binds ControlActivity's back button, unbinding button and device name label. Clicks on both
 * buttons reach onViewClicked through debounced listeners. The button views are kept so that
 * unbind, which may run only once, can remove their listeners; unbind also nulls the activity's
 * view fields.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ControlActivity_ViewBinding implements Unbinder {
  public ControlActivity target;

  public View backView;

  public View unbindingView;

  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.control_back, "field 'controlBack' and method 'onViewClicked'");
    target.controlBack = Utils.castView(view, R.id.control_back, "field 'controlBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbinding, "field 'unbinding' and method 'onViewClicked'");
    // This only checks that the unbinding view is a TextView. The result is not stored, because
    // the activity has no field for it.
    Utils.castView(view, R.id.unbinding, "field 'unbinding'", TextView.class);
    unbindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.controlDeviceName = Utils.findRequiredViewAsType(source, R.id.control_device_name, "field 'controlDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlBack = null;
    target.controlDeviceName = null;

    backView.setOnClickListener(null);
    backView = null;
    unbindingView.setOnClickListener(null);
    unbindingView = null;
  }
}
