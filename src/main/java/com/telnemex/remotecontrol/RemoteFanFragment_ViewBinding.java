/*
 * Connects RemoteFanFragment's four buttons to its onViewClicked. Each required view is found in
 * source, stored in a field and given a debouncing listener that passes the clicked view on.
 * unbind removes the four listeners, drops the views, and works only once.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoteFanFragment_ViewBinding implements Unbinder {
    public RemoteFanFragment target;

    public View powerView;

    public View shakeView;

    public View slowView;

    public View strongView;

    public RemoteFanFragment_ViewBinding(final RemoteFanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a missing button fails
        // at bind time.
        view = Utils.findRequiredView(source, R.id.btn_fan_power, "method 'onViewClicked'");
        powerView = view;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // being handled, so two near-simultaneous taps send one command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shake, "method 'onViewClicked'");
        shakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_slow, "method 'onViewClicked'");
        slowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fan_strong, "method 'onViewClicked'");
        strongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener first means no view keeps a listener that captures the fragment.
        powerView.setOnClickListener(null);
        powerView = null;
        shakeView.setOnClickListener(null);
        shakeView = null;
        slowView.setOnClickListener(null);
        slowView = null;
        strongView.setOnClickListener(null);
        strongView = null;
    }
}
