/*
 * Shows the appliance choice for a device being bound, with only an air-conditioner option and a
 * back control. The device index from the starting intent is passed on to the brand screen.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of binding an unbound device of kind "control": pick the appliance it will
 * control. position indexes GattConnectionPool.instance.connections and is handed on.
 */
public class SelectDeviceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The index travels as the "position" extra, which onCreate reads back.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        // Defaults to -1 when the extra is missing, and -1 is then passed on unchanged.
        position = getIntent().getIntExtra("position", -1);
        findViewById(R.id.select_device_back).setOnClickListener(this);
        findViewById(R.id.select_device_ac).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id does nothing.
        switch (view.getId()) {
            case R.id.select_device_back:
                finish();
                break;
            case R.id.select_device_ac:
                // This activity stays on the back stack, so going back from the brand list returns
                // here.
                SelectBrandActivity.start(this, position);
                break;
        }
    }
}
