/*
 * Binds ConfigureActivity's four buttons and its model label from the given root view. Each button
 * view is looked up once, cast into its activity field where one exists, stored here and given a
 * debounced listener that forwards to onViewClicked. unbind reverses this once: it nulls the
 * activity fields and removes all four listeners. A second call throws.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigureActivity_ViewBinding implements Unbinder {
  public ConfigureActivity target;

  public View backView;

  public View leftArrowView;

  public View powerView;

  public View rightArrowView;

  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both, and
    // either name shows in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.configure_back, "field 'configureBack' and method 'onViewClicked'");
    target.configureBack = Utils.castView(view, R.id.configure_back, "field 'configureBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow' and method 'onViewClicked'");
    target.leftArrow = Utils.castView(view, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_btn, "field 'powerBtn' and method 'onViewClicked'");
    // The cast result is discarded because ConfigureActivity has no powerBtn field, so this line
    // only checks that the view is an ImageView.
    Utils.castView(view, R.id.power_btn, "field 'powerBtn'", ImageView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'onViewClicked'");
    target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.configureTv = Utils.findRequiredViewAsType(source, R.id.configure_tv, "field 'configureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields, so a repeat unbind fails at the check above
    // rather than reaching the already cleared views.
    this.target = null;

    target.leftArrow = null;
    target.rightArrow = null;
    target.configureTv = null;

    backView.setOnClickListener(null);
    backView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
