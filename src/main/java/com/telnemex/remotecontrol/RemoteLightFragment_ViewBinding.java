/*
 * Wires eight light buttons from the inflated layout to the fragment's click handler. The
 * constructor finds each view and sets a listener on it. unbind removes those listeners in the
 * same order and releases the view references. The binding may be unbound only once.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the eight light buttons to RemoteLightFragment.onViewClicked. No fields of the target
 * are set, so unbind only has to undo the listeners.
 */
public class RemoteLightFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    public RemoteLightFragment target;

    /**
     * Each bound view is kept so that unbind can reach it again to remove its listener.
     */
    public View powerView;

    public View shiftView;

    public View shiftUpView;

    public View shiftDownView;

    public View nightLightView;

    public View silentView;

    public View sleepView;

    public View matchUpView;

    public RemoteLightFragment_ViewBinding(final RemoteLightFragment target, View source) {
        this.target = target;

        // One local variable is reused for each of the eight lookups.
        View view;
        // Butter Knife's findRequiredView throws if the id is not in the layout, with the quoted
        // text naming what needed it, so a missing button fails at bind time instead of on click.
        view = Utils.findRequiredView(source, R.id.btn_power, "method 'onViewClicked'");
        powerView = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
        // handled the current one. This holds across all such listeners, so quick double taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter, not the field, so clearing the field in unbind
                // does not stop a listener that is still attached. That is why unbind removes each
                // listener as well.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shift, "method 'onViewClicked'");
        shiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shiftup, "method 'onViewClicked'");
        shiftUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shiftdown, "method 'onViewClicked'");
        shiftDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nightlight, "method 'onViewClicked'");
        nightLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_silent, "method 'onViewClicked'");
        silentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sleep, "method 'onViewClicked'");
        sleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last of the eight buttons. Its order here has no effect, because onViewClicked tells
        // the buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_matchup, "method 'onViewClicked'");
        matchUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of hitting null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener also drops the anonymous class's hold on the fragment, so the
        // fragment can be freed while the view lives on.
        powerView.setOnClickListener(null);
        powerView = null;
        shiftView.setOnClickListener(null);
        shiftView = null;
        shiftUpView.setOnClickListener(null);
        shiftUpView = null;
        shiftDownView.setOnClickListener(null);
        shiftDownView = null;
        nightLightView.setOnClickListener(null);
        nightLightView = null;
        silentView.setOnClickListener(null);
        silentView = null;
        sleepView.setOnClickListener(null);
        sleepView = null;
        matchUpView.setOnClickListener(null);
        matchUpView = null;
    }
}
