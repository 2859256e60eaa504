/*
 * Shows the activity_humid_control layout and does nothing beyond inflating it.
 */
package com.telnemex.remotecontrol;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HumidControlActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humid_control);
    }
}
