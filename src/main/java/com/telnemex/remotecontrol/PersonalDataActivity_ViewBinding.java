/*
 * Binds PersonalDataActivity to its inflated layout. The constructor looks up the sex text view
 * and the return and sex buttons in source, stores the text view on the target, and routes both
 * button clicks to target.onViewClicked. unbind undoes this once, clearing the target's field and
 * both click listeners so the views stop referring to the activity.
 */
package com.telnemex.remotecontrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    public PersonalDataActivity target;

    public View returnView;

    public View sexView;

    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws at bind time if sex_tv is absent or is not a TextView,
        // naming the field in its message.
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sex, "method 'onViewClicked'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalDataActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sexTv = null;

        returnView.setOnClickListener(null);
        returnView = null;
        sexView.setOnClickListener(null);
        sexView = null;
    }
}
