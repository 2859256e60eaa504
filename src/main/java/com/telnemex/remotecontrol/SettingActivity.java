/*
 * Shows the settings layout and routes its two controls through one onClick switch.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen opened from the mine tab: one entry for the personal data screen and a back
 * control.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Needs no extras; any Context can start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_personal_data).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id does nothing.
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_personal_data:
                // The settings screen stays on the back stack under the personal data screen.
                PersonalDataActivity.launch(this);
                break;
        }
    }
}
