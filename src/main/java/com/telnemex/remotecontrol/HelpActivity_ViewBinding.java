/*
 * ButterKnife view binding for HelpActivity: it finds bt_add and bt_close in the source view and
 * routes their clicks through debounced listeners to onViewClicked. The views are kept in fields
 * so unbind can detach the listeners and release the target.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  public View addButton;

  public View closeButton;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
    addButton = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addButton.setOnClickListener(null);
    addButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
