/*
 * ButterKnife view binding for HelpAddActivity: it finds bt_back and sends its debounced clicks to
 * onViewClicked, and unbind removes that listener and releases the activity.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpAddActivity_ViewBinding implements Unbinder {
  public HelpAddActivity target;

  public View backButton;

  public HelpAddActivity_ViewBinding(final HelpAddActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if bt_back is absent; the text names onViewClicked in the error message.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
