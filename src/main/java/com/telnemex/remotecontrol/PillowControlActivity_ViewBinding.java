/*
 * Wires PillowControlActivity's view fields and click handling to its layout, and undoes that
 * wiring on request. The constructor looks up each view by id and casts it to the field's type.
 * For the thirteen clickable views it also attaches a debouncing listener that forwards to
 * onViewClicked, and it keeps those views in its own fields. unbind clears the activity's view
 * fields, detaches the listeners it added and drops its saved references. unbind can succeed only
 * once.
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

public class PillowControlActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public PillowControlActivity target;

    /**
     * source is the root under which every id is looked up. All lookups are required, so a layout
     * missing one of these ids makes construction throw an exception whose message carries the
     * quoted field description.
     */
    public PillowControlActivity_ViewBinding(PillowControlActivity target, View source) {
        this.target = target;

        target.resultText = Utils.findRequiredViewAsType(source, R.id.input_result, "field 'resultText'", TextView.class);
        target.commandText = Utils.findRequiredViewAsType(source, R.id.tv_command, "field 'commandText'", TextView.class);
        // view is reused for each clickable id so that one lookup feeds the cast field, the saved
        // reference for unbind and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_relax, "field 'relaxRl' and method 'onViewClicked'");
        target.relaxRl = Utils.castView(view, R.id.rl_relax, "field 'relaxRl'", RelativeLayout.class);
        // Kept because unbind must still reach the view to remove its listener after the
        // activity's field has been nulled.
        relaxRlView = view;
        // The listener suppresses rapid repeat clicks, then calls the activity's single
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_classic, "field 'classicRl' and method 'onViewClicked'");
        target.classicRl = Utils.castView(view, R.id.rl_classic, "field 'classicRl'", RelativeLayout.class);
        classicRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed use findRequiredViewAsType, which does the lookup and the
        // cast in one call, since they need no listener and no saved reference.
        target.timingTv = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'timingTv'", TextView.class);
        target.batteryImg = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'batteryImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_high_speed100, "field 'highSpeedRl' and method 'onViewClicked'");
        target.highSpeedRl = Utils.castView(view, R.id.rl_high_speed100, "field 'highSpeedRl'", RelativeLayout.class);
        highSpeedRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.highSpeedImg = Utils.findRequiredViewAsType(source, R.id.img_high_speed100, "field 'highSpeedImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_low_speed50, "field 'lowSpeedRl' and method 'onViewClicked'");
        target.lowSpeedRl = Utils.castView(view, R.id.rl_low_speed50, "field 'lowSpeedRl'", RelativeLayout.class);
        lowSpeedRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lowSpeedImg = Utils.findRequiredViewAsType(source, R.id.img_low_speed50, "field 'lowSpeedImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_high_temperature50, "field 'highHeatRl' and method 'onViewClicked'");
        target.highHeatRl = Utils.castView(view, R.id.rl_high_temperature50, "field 'highHeatRl'", RelativeLayout.class);
        highHeatRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.highHeatImg = Utils.findRequiredViewAsType(source, R.id.img_high_temperature50, "field 'highHeatImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_medium_temperature50, "field 'mediumHeatRl' and method 'onViewClicked'");
        target.mediumHeatRl = Utils.castView(view, R.id.rl_medium_temperature50, "field 'mediumHeatRl'", RelativeLayout.class);
        mediumHeatRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mediumHeatImg = Utils.findRequiredViewAsType(source, R.id.img_medium_temperature50, "field 'mediumHeatImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_low_temperature50, "field 'lowHeatRl' and method 'onViewClicked'");
        target.lowHeatRl = Utils.castView(view, R.id.rl_low_temperature50, "field 'lowHeatRl'", RelativeLayout.class);
        lowHeatRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lowHeatImg = Utils.findRequiredViewAsType(source, R.id.img_low_temperature50, "field 'lowHeatImg'", ImageView.class);
        // The timer presets are TextViews but are bound and made clickable the same way as the row
        // layouts.
        view = Utils.findRequiredView(source, R.id.tv_timing_5min, "field 'timing5min' and method 'onViewClicked'");
        target.timing5min = Utils.castView(view, R.id.tv_timing_5min, "field 'timing5min'", TextView.class);
        timing5minView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timing_10min, "field 'timing10min' and method 'onViewClicked'");
        target.timing10min = Utils.castView(view, R.id.tv_timing_10min, "field 'timing10min'", TextView.class);
        timing10minView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timing_15min, "field 'timing15min' and method 'onViewClicked'");
        target.timing15min = Utils.castView(view, R.id.tv_timing_15min, "field 'timing15min'", TextView.class);
        timing15minView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // powerLl and pauseLl also get touch listeners in onCreate after this runs; this binding
        // sets only their click listener.
        view = Utils.findRequiredView(source, R.id.ll_power, "field 'powerLl' and method 'onViewClicked'");
        target.powerLl = Utils.castView(view, R.id.ll_power, "field 'powerLl'", LinearLayout.class);
        powerLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.powerImg = Utils.findRequiredViewAsType(source, R.id.img_power, "field 'powerImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_pause, "field 'pauseLl' and method 'onViewClicked'");
        target.pauseLl = Utils.castView(view, R.id.ll_pause, "field 'pauseLl'", LinearLayout.class);
        pauseLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pauseImg = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'pauseImg'", ImageView.class);
        target.pauseTv = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'pauseTv'", TextView.class);
        // muteImg is an ImageView yet clickable; its id is the last one in the @OnClick list.
        view = Utils.findRequiredView(source, R.id.img_mute, "field 'muteImg' and method 'onViewClicked'");
        target.muteImg = Utils.castView(view, R.id.img_mute, "field 'muteImg'", ImageView.class);
        muteImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears in a fixed order: first the target reference, so that a repeated call throws, then
     * the activity's view fields, then the listeners and the saved views.
     */
    @Override
    public void unbind() {
        PillowControlActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches one of these fields throws a
        // NullPointerException.
        target.resultText = null;
        target.commandText = null;
        target.relaxRl = null;
        target.classicRl = null;
        target.timingTv = null;
        target.batteryImg = null;
        target.highSpeedRl = null;
        target.highSpeedImg = null;
        target.lowSpeedRl = null;
        target.lowSpeedImg = null;
        target.highHeatRl = null;
        target.highHeatImg = null;
        target.mediumHeatRl = null;
        target.mediumHeatImg = null;
        target.lowHeatRl = null;
        target.lowHeatImg = null;
        target.timing5min = null;
        target.timing10min = null;
        target.timing15min = null;
        target.powerLl = null;
        target.powerImg = null;
        target.pauseLl = null;
        target.pauseImg = null;
        target.pauseTv = null;
        target.muteImg = null;

        // Listeners are removed through the saved views because the activity's fields were just
        // nulled. Each view then releases its listener and, through it, the captured activity.
        relaxRlView.setOnClickListener(null);
        relaxRlView = null;
        classicRlView.setOnClickListener(null);
        classicRlView = null;
        highSpeedRlView.setOnClickListener(null);
        highSpeedRlView = null;
        lowSpeedRlView.setOnClickListener(null);
        lowSpeedRlView = null;
        highHeatRlView.setOnClickListener(null);
        highHeatRlView = null;
        mediumHeatRlView.setOnClickListener(null);
        mediumHeatRlView = null;
        lowHeatRlView.setOnClickListener(null);
        lowHeatRlView = null;
        timing5minView.setOnClickListener(null);
        timing5minView = null;
        timing10minView.setOnClickListener(null);
        timing10minView = null;
        timing15minView.setOnClickListener(null);
        timing15minView = null;
        powerLlView.setOnClickListener(null);
        powerLlView = null;
        pauseLlView.setOnClickListener(null);
        pauseLlView = null;
        muteImgView.setOnClickListener(null);
        muteImgView = null;
    }

    public View relaxRlView;

    public View classicRlView;

    public View highSpeedRlView;

    public View lowSpeedRlView;

    public View highHeatRlView;

    public View mediumHeatRlView;

    public View lowHeatRlView;

    public View timing5minView;

    public View timing10minView;

    public View timing15minView;

    public View powerLlView;

    public View pauseLlView;

    public View muteImgView;
}
