/*
 * Connects AboutActivity to its layout. The constructor stores the version label in the activity
 * and routes clicks on the close button and both privacy entries to onViewClicked. Each clicked
 * view is kept so unbind can detach its listener. unbind may run only once; it drops the activity
 * reference and every listener it set.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View closeView;

  public View privacyTwoView;

  public View privacyOneView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing or wrongly typed view makes binding fail, with the
    // quoted field name in the message.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    // The listener is debounced, so a rapid second click that arrives before the first is handled
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_two, "method 'onViewClicked'");
    privacyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_one, "method 'onViewClicked'");
    privacyOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a repeat call hits the check above instead
    // of touching views that are already released.
    this.target = null;

    target.version = null;

    closeView.setOnClickListener(null);
    closeView = null;
    privacyTwoView.setOnClickListener(null);
    privacyTwoView = null;
    privacyOneView.setOnClickListener(null);
    privacyOneView = null;
  }
}
