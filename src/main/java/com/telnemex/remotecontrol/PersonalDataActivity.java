/*
 * Shows the stored sex setting and lets the user change it through a dialog anchored to the bottom
 * of the screen. The value is read once in onCreate from SettingsStore's preferences. The dialog's
 * two entries get listeners that are given this activity and the dialog.
 */
package com.telnemex.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.remote.listener.SexMaleClickListener;
import app.remote.listener.SexFemaleClickListener;
import app.bluetooth.protocol.SettingsStore;

public class PersonalDataActivity extends AppCompatActivity {
    @BindView(R.id.sex_tv)
    public TextView sexTv;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);

        // Defaults to "male" when no value is stored; a stored value other than "male" or "female"
        // leaves the text as the layout set it.
        String sex = SettingsStore.getInstance().preferences.getString("sex", "male");
        if (sex != null && sex.equals("male")) {
            sexTv.setText("男");
        } else if (sex != null && sex.equals("female")) {
            sexTv.setText("女");
        }

    }

    @OnClick({R.id.btn_sex, R.id.btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sex:
                // A new dialog is built on each tap, from the dialog style and the item_set_sex
                // layout.
                final Dialog dialog = new Dialog(this, R.style.dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_set_sex, null);
                root.findViewById(R.id.item_male).setOnClickListener(new SexMaleClickListener(this, dialog));
                root.findViewById(R.id.item_female).setOnClickListener(new SexFemaleClickListener(this, dialog));

                dialog.setContentView(root);
                // The window is pinned to the bottom edge with no offset and spans the full
                // display width.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;

                lp.width = getResources().getDisplayMetrics().widthPixels;

                // Height comes from measuring the content unconstrained, so the window is just
                // tall enough for it.
                root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                lp.height = root.getMeasuredHeight();
                lp.alpha = 9f;

                dialogWindow.setAttributes(lp);
                dialog.show();

                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }
}
