/*
 * Binds RemoteControlActivity's radio group from source into mRadioGroup and clears it in unbind;
 * a second unbind throws because target is already null.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RemoteControlActivity_ViewBinding implements Unbinder {
    public RemoteControlActivity target;

    public RemoteControlActivity_ViewBinding(RemoteControlActivity target, View source) {
        this.target = target;

        // Throws at bind time if rg_remote is missing from the layout or is not a RadioGroup.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_remote, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        RemoteControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
    }
}
