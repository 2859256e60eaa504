/*
 * Wires the fifteen TV keys of the inflated layout to the fragment's click handler. The
 * constructor looks up each key by id, keeps the view and attaches a listener that forwards the
 * tapped view. unbind walks the same fields to remove those listeners and release the references.
 * The binding must be unbound exactly once. Keys are bound in the order of the fragment's @OnClick
 * list, but that order does not matter, because onViewClicked chooses the command by view id.
 */
package com.telnemex.remotecontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the fifteen TV buttons to RemoteTvFragment.onViewClicked. No fields of the target are
 * set, so unbind only has to undo the listeners.
 */
public class RemoteTvFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    public RemoteTvFragment target;

    /**
     * Each key view is kept so that unbind can reach it again to remove its listener.
     */
    public View powerView;

    public View muteView;

    public View sourceView;

    public View homeView;

    public View menuView;

    public View backView;

    public View upView;

    public View downView;

    public View leftView;

    public View rightView;

    public View okView;

    public View volumeUpView;

    public View volumeDownView;

    public View channelUpView;

    public View channelDownView;

    /**
     * Every lookup must succeed, so a layout without one of these ids fails here instead of on
     * tap.
     */
    public RemoteTvFragment_ViewBinding(final RemoteTvFragment target, View source) {
        this.target = target;

        // One local variable is reused for each of the fifteen lookups.
        View view;
        // Butter Knife's findRequiredView throws if the id is not in the layout, and the quoted
        // text names the method that required it in the error message.
        view = Utils.findRequiredView(source, R.id.btn_tv_power, "method 'onViewClicked'");
        powerView = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
        // handled the current one. This holds across all such listeners, so a quick second tap on
        // any key is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter, not the field, so clearing the field in unbind
                // does not stop a listener that is still attached. That is why unbind removes each
                // listener as well.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_mute, "method 'onViewClicked'");
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_source, "method 'onViewClicked'");
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_home, "method 'onViewClicked'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_menu, "method 'onViewClicked'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four arrow keys follow, and each one reaches onViewClicked the same way.
        view = Utils.findRequiredView(source, R.id.btn_tv_up, "method 'onViewClicked'");
        upView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_down, "method 'onViewClicked'");
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_right, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // For example, tapping this key runs the listener below, then onViewClicked, which sends
        // opcode15Sub10.
        view = Utils.findRequiredView(source, R.id.btn_tv_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_volume_up, "method 'onViewClicked'");
        volumeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_volume_down, "method 'onViewClicked'");
        volumeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_channel_up, "method 'onViewClicked'");
        channelUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last key bound. If a key is added to the fragment's @OnClick list, it needs a
        // lookup, a field and a matching pair of lines in unbind here.
        view = Utils.findRequiredView(source, R.id.btn_tv_channel_down, "method 'onViewClicked'");
        channelDownView = view;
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
        // fragment can be freed while its views live on.
        powerView.setOnClickListener(null);
        powerView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        sourceView.setOnClickListener(null);
        sourceView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        upView.setOnClickListener(null);
        upView = null;
        downView.setOnClickListener(null);
        downView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        okView.setOnClickListener(null);
        okView = null;
        volumeUpView.setOnClickListener(null);
        volumeUpView = null;
        volumeDownView.setOnClickListener(null);
        volumeDownView = null;
        channelUpView.setOnClickListener(null);
        channelUpView = null;
        // The last key released. After this the binding holds no views and no fragment.
        channelDownView.setOnClickListener(null);
        channelDownView = null;
    }
}
