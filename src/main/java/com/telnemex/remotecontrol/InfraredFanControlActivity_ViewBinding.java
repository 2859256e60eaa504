/*
 * Attaches one click listener to each of five buttons in an InfraredFanControlActivity layout, and
 * each listener forwards the clicked view to onViewClicked. unbind removes them again. The
 * activity has no bound fields, so only the button views are kept, for unbind's use.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfraredFanControlActivity_ViewBinding implements Unbinder {
  public InfraredFanControlActivity target;

  public View buttonAView;

  public View buttonCView;

  public View buttonDView;

  public View buttonBView;

  public View buttonEView;

  public InfraredFanControlActivity_ViewBinding(final InfraredFanControlActivity target,
      View source) {
    this.target = target;

    // One local holds each found view in turn, and the per-button fields keep them for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonA, "method 'onViewClicked'");
    buttonAView = view;
    // The debouncing listener drops clicks that come before its posted reset runs, then passes the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonC, "method 'onViewClicked'");
    buttonCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonD, "method 'onViewClicked'");
    buttonDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonB, "method 'onViewClicked'");
    buttonBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonE, "method 'onViewClicked'");
    buttonEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfraredFanControlActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous objects that hold the activity through the
    // captured target.
    buttonAView.setOnClickListener(null);
    buttonAView = null;
    buttonCView.setOnClickListener(null);
    buttonCView = null;
    buttonDView.setOnClickListener(null);
    buttonDView = null;
    buttonBView.setOnClickListener(null);
    buttonBView = null;
    buttonEView.setOnClickListener(null);
    buttonEView = null;
  }
}
