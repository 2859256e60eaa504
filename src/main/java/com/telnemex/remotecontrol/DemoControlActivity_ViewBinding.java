/*
 * Connects views under a root view to DemoControlActivity; ButterKnife.bind in the activity's
 * onCreate creates this class with the activity and that root. The constructor looks up each id,
 * stores the typed view in the matching activity field, and, for the 13 ids in the activity's
 * @OnClick list, installs a listener that passes the tapped view to onViewClicked. It keeps its
 * own reference to each clickable view so unbind can detach those listeners, and unbind then
 * clears every activity field it set. A second unbind throws, because the first one nulls target.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, the type ButterKnife.bind returns to its caller.
 */
public class DemoControlActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats it as the sign that
     * bindings are still in place.
     */
    public DemoControlActivity target;

    /**
     * Each of these holds a clickable view only so unbind can remove its listener; for the timing
     * and power views the activity has no field at all.
     */
    public View relaxView;
    public View classicView;
    public View highSpeedView;
    public View lowSpeedView;
    public View highHeatView;
    public View mediumHeatView;
    public View lowHeatView;
    public View timing5minView;
    public View timing10minView;
    public View timing15minView;
    public View powerView;
    public View pauseView;
    public View muteView;

    /**
     * view is the root to search. Every lookup below throws if its id is missing or, where a type
     * is given, if the view is not of that type, so the layout must contain all these ids.
     */
    public DemoControlActivity_ViewBinding(final DemoControlActivity activity, View view) {
        this.target = activity;
        // The quoted text appears only in the exception message when a lookup fails, naming the
        // field the id was meant for.
        activity.resultText = Utils.findRequiredViewAsType(view, R.id.result_text, "field 'resultText'", TextView.class);
        activity.commandText = Utils.findRequiredViewAsType(view, R.id.command_text, "field 'commandText'", TextView.class);
        // Clickable ids are fetched untyped first and cast separately, because the same object
        // both fills the field and takes the click listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.relax_rl, "field 'relaxRl' and method 'onViewClicked'");
        activity.relaxRl = Utils.castView(findRequiredView, R.id.relax_rl, "field 'relaxRl'", RelativeLayout.class);
        this.relaxView = findRequiredView;
        // DebouncingOnClickListener passes taps on to doClick and drops rapid repeats; doClick
        // hands the view to onViewClicked, whose switch picks the command by the view's id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.classic_rl, "field 'classicRl' and method 'onViewClicked'");
        activity.classicRl = Utils.castView(findRequiredView2, R.id.classic_rl, "field 'classicRl'", RelativeLayout.class);
        this.classicView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // timingTv and batteryImg are plain lookups with no listener, so no view is stored for
        // them, and unbind only nulls the activity field.
        activity.timingTv = Utils.findRequiredViewAsType(view, R.id.timing_tv, "field 'timingTv'", TextView.class);
        activity.batteryImg = Utils.findRequiredViewAsType(view, R.id.pro_10_img, "field 'batteryImg'", ImageView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.high_speed_rl, "field 'highSpeedRl' and method 'onViewClicked'");
        activity.highSpeedRl = Utils.castView(findRequiredView3, R.id.high_speed_rl, "field 'highSpeedRl'", RelativeLayout.class);
        this.highSpeedView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The image views in the speed and heat rows only show state; applyStatus swaps their
        // drawables, and taps are handled only on the tile ids.
        activity.highSpeedImg = Utils.findRequiredViewAsType(view, R.id.high_speed_img, "field 'highSpeedImg'", ImageView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.low_speed_rl, "field 'lowSpeedRl' and method 'onViewClicked'");
        activity.lowSpeedRl = Utils.castView(findRequiredView4, R.id.low_speed_rl, "field 'lowSpeedRl'", RelativeLayout.class);
        this.lowSpeedView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.lowSpeedImg = Utils.findRequiredViewAsType(view, R.id.low_speed_img, "field 'lowSpeedImg'", ImageView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.high_heat_rl, "field 'highHeatRl' and method 'onViewClicked'");
        activity.highHeatRl = Utils.castView(findRequiredView5, R.id.high_heat_rl, "field 'highHeatRl'", RelativeLayout.class);
        this.highHeatView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.highHeatImg = Utils.findRequiredViewAsType(view, R.id.high_heat_img, "field 'highHeatImg'", ImageView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.medium_heat_rl, "field 'mediumHeatRl' and method 'onViewClicked'");
        activity.mediumHeatRl = Utils.castView(findRequiredView6, R.id.medium_heat_rl, "field 'mediumHeatRl'", RelativeLayout.class);
        this.mediumHeatView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mediumHeatImg = Utils.findRequiredViewAsType(view, R.id.medium_heat_img, "field 'mediumHeatImg'", ImageView.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.low_heat_rl, "field 'lowHeatRl' and method 'onViewClicked'");
        activity.lowHeatRl = Utils.castView(findRequiredView7, R.id.low_heat_rl, "field 'lowHeatRl'", RelativeLayout.class);
        this.lowHeatView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.lowHeatImg = Utils.findRequiredViewAsType(view, R.id.low_heat_img, "field 'lowHeatImg'", ImageView.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.timing_5min, "field 'timing5min' and method 'onViewClicked'");
        // The cast result is discarded; it only checks that the view is a TextView, since the
        // activity has no field for the timing buttons.
        Utils.castView(findRequiredView8, R.id.timing_5min, "field 'timing5min'", TextView.class);
        this.timing5minView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.timing_10min, "field 'timing10min' and method 'onViewClicked'");
        // Same check for the 10-minute button: the type is verified, and only the click listener
        // and the stored view are kept.
        Utils.castView(findRequiredView9, R.id.timing_10min, "field 'timing10min'", TextView.class);
        this.timing10minView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.timing_15min, "field 'timing15min' and method 'onViewClicked'");
        Utils.castView(findRequiredView10, R.id.timing_15min, "field 'timing15min'", TextView.class);
        this.timing15minView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.power_ll, "field 'powerLl' and method 'onViewClicked'");
        // The power view must be a RelativeLayout for this check, though onViewClicked only needs
        // its id.
        Utils.castView(findRequiredView11, R.id.power_ll, "field 'powerLl'", RelativeLayout.class);
        this.powerView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // powerImg is looked up and type-checked only; no field keeps it, but the layout must
        // still contain power_img.
        Utils.findRequiredViewAsType(view, R.id.power_img, "field 'powerImg'", ImageView.class);
        View findRequiredView12 = Utils.findRequiredView(view, R.id.pause_ll, "field 'pauseLl' and method 'onViewClicked'");
        // pauseLl has to be set here, because onCreate attaches its PauseTouchListener right after
        // ButterKnife.bind returns.
        activity.pauseLl = Utils.castView(findRequiredView12, R.id.pause_ll, "field 'pauseLl'", LinearLayout.class);
        this.pauseView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.pauseImg = Utils.findRequiredViewAsType(view, R.id.pause_img, "field 'pauseImg'", ImageView.class);
        activity.pauseTv = Utils.findRequiredViewAsType(view, R.id.pause_tv, "field 'pauseTv'", TextView.class);
        // mute_img is both the clickable view and the icon that applyStatus changes, so one object
        // fills both muteImg and muteView.
        View findRequiredView13 = Utils.findRequiredView(view, R.id.mute_img, "field 'muteImg' and method 'onViewClicked'");
        activity.muteImg = Utils.castView(findRequiredView13, R.id.mute_img, "field 'muteImg'", ImageView.class);
        this.muteView = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method clear the field first while still reaching the
        // activity.
        DemoControlActivity activity = this.target;
        if (activity != null) {
            // Clearing target before the rest means a second unbind finds null and reaches the
            // IllegalStateException at the end.
            this.target = null;
            // Once these are null, any later code that touches a bound view, such as applyStatus
            // or updateTimingText, throws a NullPointerException.
            activity.resultText = null;
            activity.commandText = null;
            activity.relaxRl = null;
            activity.classicRl = null;
            activity.timingTv = null;
            activity.batteryImg = null;
            activity.highSpeedRl = null;
            activity.highSpeedImg = null;
            activity.lowSpeedRl = null;
            activity.lowSpeedImg = null;
            activity.highHeatRl = null;
            activity.highHeatImg = null;
            activity.mediumHeatRl = null;
            activity.mediumHeatImg = null;
            activity.lowHeatRl = null;
            activity.lowHeatImg = null;
            activity.pauseLl = null;
            activity.pauseImg = null;
            activity.pauseTv = null;
            activity.muteImg = null;
            // Listeners are removed so a later tap on any of these views no longer reaches
            // onViewClicked on the activity.
            this.relaxView.setOnClickListener(null);
            this.relaxView = null;
            this.classicView.setOnClickListener(null);
            this.classicView = null;
            this.highSpeedView.setOnClickListener(null);
            this.highSpeedView = null;
            this.lowSpeedView.setOnClickListener(null);
            this.lowSpeedView = null;
            this.highHeatView.setOnClickListener(null);
            this.highHeatView = null;
            this.mediumHeatView.setOnClickListener(null);
            this.mediumHeatView = null;
            this.lowHeatView.setOnClickListener(null);
            this.lowHeatView = null;
            this.timing5minView.setOnClickListener(null);
            this.timing5minView = null;
            this.timing10minView.setOnClickListener(null);
            this.timing10minView = null;
            this.timing15minView.setOnClickListener(null);
            this.timing15minView = null;
            this.powerView.setOnClickListener(null);
            this.powerView = null;
            this.pauseView.setOnClickListener(null);
            this.pauseView = null;
            this.muteView.setOnClickListener(null);
            this.muteView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
