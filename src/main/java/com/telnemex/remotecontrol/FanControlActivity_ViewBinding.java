/*
 * Binds FanControlActivity to its layout through ButterKnife. The constructor finds each required
 * view under the given source view, stores the typed views into the activity's @BindView fields,
 * and attaches a DebouncingOnClickListener to every id in the activity's @OnClick list, so that
 * each tap is forwarded to onViewClicked. The clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind clears the activity's fields and
 * these listeners once; a second call throws.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity only between construction and unbind; target becoming null is how unbind
 * detects a repeated call.
 */
public class FanControlActivity_ViewBinding implements Unbinder {
  public FanControlActivity target;

  /**
   * Each of these View fields keeps the clickable view found in the constructor so unbind can
   * remove its listener. The four label views have no matching field in the activity.
   */
  public View fanBackView;

  public View fanSwitchView;

  public View standardLabelView;

  public View standardButtonView;

  public View sleepLabelView;

  public View sleepButtonView;

  public View naturalLabelView;

  public View naturalButtonView;

  public View continuityLabelView;

  public View continuityButtonView;

  public View shakeButtonView;

  public View timeButtonView;

  public View coldButtonView;

  public View lonButtonView;

  /**
   * source is the root searched for every id. findRequiredView throws if an id is absent, and the
   * quoted text names the field or method in the error message.
   */
  public FanControlActivity_ViewBinding(final FanControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fan_back, "field 'fanBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so a layout that uses
    // another widget type for fan_back fails here rather than when the field is first used.
    target.fanBack = Utils.castView(view, R.id.fan_back, "field 'fanBack'", ImageView.class);
    fanBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable are only looked up and cast; no listener is attached and no
    // extra reference is kept here.
    target.fanDeviceName = Utils.findRequiredViewAsType(source, R.id.fan_device_name, "field 'fanDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fan_switch, "field 'fanSwitch' and method 'onViewClicked'");
    target.fanSwitch = Utils.castView(view, R.id.fan_switch, "field 'fanSwitch'", ImageView.class);
    fanSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.standard_button, "field 'standardButton' and method 'onViewClicked'");
    target.standardButton = Utils.castView(view, R.id.standard_button, "field 'standardButton'", ImageButton.class);
    standardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_button, "field 'sleepButton' and method 'onViewClicked'");
    target.sleepButton = Utils.castView(view, R.id.sleep_button, "field 'sleepButton'", ImageButton.class);
    sleepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.natural_button, "field 'naturalButton' and method 'onViewClicked'");
    target.naturalButton = Utils.castView(view, R.id.natural_button, "field 'naturalButton'", ImageButton.class);
    naturalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.continuity_button, "field 'continuityButton' and method 'onViewClicked'");
    target.continuityButton = Utils.castView(view, R.id.continuity_button, "field 'continuityButton'", ImageButton.class);
    continuityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shake_button, "field 'shakeButton' and method 'onViewClicked'");
    target.shakeButton = Utils.castView(view, R.id.shake_button, "field 'shakeButton'", ImageButton.class);
    shakeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_button, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.time_button, "field 'timeButton'", ImageButton.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cold_button, "field 'coldButton' and method 'onViewClicked'");
    target.coldButton = Utils.castView(view, R.id.cold_button, "field 'coldButton'", ImageButton.class);
    coldButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lon_button, "field 'lonButton' and method 'onViewClicked'");
    target.lonButton = Utils.castView(view, R.id.lon_button, "field 'lonButton'", ImageButton.class);
    lonButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // receiveTv is the view that the activity's data callback writes each received packet into.
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.receive_tv, "field 'receiveTv'", TextView.class);
    // Label ids are bound only for clicks. They have no @BindView field in the activity, so this
    // object's field is the only reference to each label.
    view = Utils.findRequiredView(source, R.id.standard_label, "method 'onViewClicked'");
    standardLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_label, "method 'onViewClicked'");
    sleepLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.natural_label, "method 'onViewClicked'");
    naturalLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.continuity_label, "method 'onViewClicked'");
    continuityLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FanControlActivity target = this.target;
    // target was set to null by the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the @BindView fields are cleared; the timer fields and flags that the activity sets
    // itself are left untouched.
    target.fanBack = null;
    target.fanDeviceName = null;
    target.fanSwitch = null;
    target.standardButton = null;
    target.sleepButton = null;
    target.naturalButton = null;
    target.continuityButton = null;
    target.shakeButton = null;
    target.timeButton = null;
    target.coldButton = null;
    target.lonButton = null;
    target.receiveTv = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // closures that capture target. Each view field is then cleared as well.
    fanBackView.setOnClickListener(null);
    fanBackView = null;
    fanSwitchView.setOnClickListener(null);
    fanSwitchView = null;
    standardButtonView.setOnClickListener(null);
    standardButtonView = null;
    sleepButtonView.setOnClickListener(null);
    sleepButtonView = null;
    naturalButtonView.setOnClickListener(null);
    naturalButtonView = null;
    continuityButtonView.setOnClickListener(null);
    continuityButtonView = null;
    shakeButtonView.setOnClickListener(null);
    shakeButtonView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    coldButtonView.setOnClickListener(null);
    coldButtonView = null;
    lonButtonView.setOnClickListener(null);
    lonButtonView = null;
    standardLabelView.setOnClickListener(null);
    standardLabelView = null;
    sleepLabelView.setOnClickListener(null);
    sleepLabelView = null;
    naturalLabelView.setOnClickListener(null);
    naturalLabelView = null;
    continuityLabelView.setOnClickListener(null);
    continuityLabelView = null;
  }
}
