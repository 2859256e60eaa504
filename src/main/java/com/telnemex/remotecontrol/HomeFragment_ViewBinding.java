/*
 * Binds HomeFragment's views from an inflated layout and routes clicks on the hint panel and the
 * GPS button to its onViewClicked; unbind undoes all of this.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners; the GPS button has
   * no field on the fragment.
   */
  public View homeHintLayoutView;

  public View homeGpsBtnView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_hint_layout, "field 'homeHintLayout' and method 'onViewClicked'");
    target.homeHintLayout = Utils.castView(view, R.id.home_hint_layout, "field 'homeHintLayout'", LinearLayout.class);
    homeHintLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOnlineGridView = Utils.findRequiredViewAsType(source, R.id.home_online_gridview, "field 'mOnlineGridView'", MyGridView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.home_online_tv, "field 'onlineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_gps_btn, "method 'onViewClicked'");
    homeGpsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because the first clears target; the fragment's view fields are
    // nulled so they stop pointing at the old layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeHintLayout = null;
    target.mOnlineGridView = null;
    target.onlineTv = null;

    homeHintLayoutView.setOnClickListener(null);
    homeHintLayoutView = null;
    homeGpsBtnView.setOnClickListener(null);
    homeGpsBtnView = null;
  }
}
