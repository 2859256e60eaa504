/*
 * Binds NameActivity's background, name field and location group, and routes clicks on the back
 * and confirm views to its onViewClicked. unbind nulls those three fields, detaches both listeners
 * and may run only once.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnemex.remotecontrol.utils.FlowRadioGroup;

public class NameActivity_ViewBinding implements Unbinder {
  public NameActivity target;

  public View nameBackView;

  public View nameBtnView;

  public NameActivity_ViewBinding(final NameActivity target, View source) {
    this.target = target;

    View view;
    target.nameBg = Utils.findRequiredViewAsType(source, R.id.name_bg_iv, "field 'nameBg'", ImageView.class);
    // The back and confirm views are cast to ImageView only as a type check; the activity has no
    // fields for them, only the click handler.
    view = Utils.findRequiredView(source, R.id.name_back_iv, "field 'nameBack' and method 'onViewClicked'");
    Utils.castView(view, R.id.name_back_iv, "field 'nameBack'", ImageView.class);
    nameBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.locationRadioGroup = Utils.findRequiredViewAsType(source, R.id.location_radio_group, "field 'locationRadioGroup'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.name_btn, "field 'nameBtn' and method 'onViewClicked'");
    Utils.castView(view, R.id.name_btn, "field 'nameBtn'", ImageView.class);
    nameBtnView = view;
    // Debouncing ignores rapid repeat taps, so a double tap on confirm runs the save-and-finish
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameActivity target = this.target;
    // Throws on a second call because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameBg = null;
    target.nameEt = null;
    target.locationRadioGroup = null;

    nameBackView.setOnClickListener(null);
    nameBackView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
  }
}
