/*
 * Connects a HotelStewardControlActivity to its layout. The constructor looks up the five radio
 * groups into the activity's fields and gives each of the six buttons a click listener that
 * forwards to onViewClicked. unbind undoes all of it. The button views are kept in fields only so
 * that unbind can remove their listeners, and a second unbind throws.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target stays set until unbind, and a null target marks a binding that has already been cleared.
 */
public class HotelStewardControlActivity_ViewBinding implements Unbinder {
  public HotelStewardControlActivity target;

  public View turnOnButtonView;

  public View turnOffButtonView;

  public View speedButton1View;

  public View speedButton2View;

  public View speedButton3View;

  public View speedButton4View;

  /**
   * source is the root view that the ids are searched in. A missing view, or one of the wrong
   * type, makes the lookup throw with the quoted field or method name in its message.
   */
  public HotelStewardControlActivity_ViewBinding(final HotelStewardControlActivity target,
      View source) {
    this.target = target;

    // The same local is reused for each button, so each view is saved to its own field before the
    // next lookup overwrites it.
    View view;
    target.radioGroupMode1 = Utils.findRequiredViewAsType(source, R.id.radioGroupMode1, "field 'radioGroupMode1'", RadioGroup.class);
    target.radioGroupMode2 = Utils.findRequiredViewAsType(source, R.id.radioGroupMode2, "field 'radioGroupMode2'", RadioGroup.class);
    target.radioGroupToilet = Utils.findRequiredViewAsType(source, R.id.radioGroupToilet, "field 'radioGroupToilet'", RadioGroup.class);
    target.radioGroupRoom1 = Utils.findRequiredViewAsType(source, R.id.radioGroupRoom1, "field 'radioGroupRoom1'", RadioGroup.class);
    target.radioGroupRoom2 = Utils.findRequiredViewAsType(source, R.id.radioGroupRoom2, "field 'radioGroupRoom2'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.turnOnButton, "method 'onViewClicked'");
    turnOnButtonView = view;
    // ButterKnife's debouncing listener drops clicks that come before its posted reset runs on the
    // main thread. Otherwise it calls doClick, which passes on the clicked view so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every button forwards to the same onViewClicked, and the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.turnOffButton, "method 'onViewClicked'");
    turnOffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedButton1, "method 'onViewClicked'");
    speedButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedButton2, "method 'onViewClicked'");
    speedButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedButton3, "method 'onViewClicked'");
    speedButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedButton4, "method 'onViewClicked'");
    speedButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call stops at the null check
    // instead of touching released views.
    HotelStewardControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's group fields so the activity no longer holds the layout's radio groups.
    target.radioGroupMode1 = null;
    target.radioGroupMode2 = null;
    target.radioGroupToilet = null;
    target.radioGroupRoom1 = null;
    target.radioGroupRoom2 = null;

    // Removing each listener drops the anonymous object that holds the activity through the
    // captured target.
    turnOnButtonView.setOnClickListener(null);
    turnOnButtonView = null;
    turnOffButtonView.setOnClickListener(null);
    turnOffButtonView = null;
    speedButton1View.setOnClickListener(null);
    speedButton1View = null;
    speedButton2View.setOnClickListener(null);
    speedButton2View = null;
    speedButton3View.setOnClickListener(null);
    speedButton3View = null;
    speedButton4View.setOnClickListener(null);
    speedButton4View = null;
  }
}
