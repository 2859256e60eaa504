/*
 * Binds RemoteAcFragment's twelve buttons. For each one, the constructor finds the required view
 * in source, keeps it in its own field and installs a debouncing listener that forwards the click
 * to target.onViewClicked with the clicked view. The switch in onViewClicked tells the buttons
 * apart by id, so every listener here forwards the same way. unbind reverses this for all twelve
 * views and may be called only once per binding.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoteAcFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the check in unbind relies on this to reject a
     * second call.
     */
    public RemoteAcFragment target;

    /**
     * Each view field is kept only so unbind can remove that view's listener later.
     */
    public View action1View;

    public View action2View;

    public View action3View;

    public View action4View;

    public View action5View;

    public View addView;

    public View autoView;

    public View refrigerationView;

    public View refrigerationStrongView;

    public View reduceView;

    public View strongView;

    public View timerView;

    /**
     * target is final so the anonymous listeners can capture it. They call the fragment directly
     * rather than through the target field, so only removing the listeners stops clicks from
     * reaching it.
     */
    public RemoteAcFragment_ViewBinding(final RemoteAcFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated layout, naming the bound
        // method in its message, so a layout missing any of these buttons fails at bind time
        // rather than on click.
        view = Utils.findRequiredView(source, R.id.btn_action_1, "method 'onViewClicked'");
        action1View = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so two taps landing together send one command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_2, "method 'onViewClicked'");
        action2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_3, "method 'onViewClicked'");
        action3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_4, "method 'onViewClicked'");
        action4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_5, "method 'onViewClicked'");
        action5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auto, "method 'onViewClicked'");
        autoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refrigeration, "method 'onViewClicked'");
        refrigerationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refrigeration_strong, "method 'onViewClicked'");
        refrigerationStrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'onViewClicked'");
        reduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_strong, "method 'onViewClicked'");
        strongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_timer, "method 'onViewClicked'");
        timerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Each listener is removed before its field is nulled, because the field is this binding's
        // only reference to that view.
        action1View.setOnClickListener(null);
        action1View = null;
        action2View.setOnClickListener(null);
        action2View = null;
        action3View.setOnClickListener(null);
        action3View = null;
        action4View.setOnClickListener(null);
        action4View = null;
        action5View.setOnClickListener(null);
        action5View = null;
        addView.setOnClickListener(null);
        addView = null;
        autoView.setOnClickListener(null);
        autoView = null;
        refrigerationView.setOnClickListener(null);
        refrigerationView = null;
        refrigerationStrongView.setOnClickListener(null);
        refrigerationStrongView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        strongView.setOnClickListener(null);
        strongView = null;
        timerView.setOnClickListener(null);
        // After this, the binding holds neither views nor target.
        timerView = null;
    }
}
