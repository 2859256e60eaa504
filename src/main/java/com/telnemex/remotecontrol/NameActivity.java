/*
 * Lets the user pick a location for one device and saves it, which marks the device for
 * auto-connect and stores it in the local device database. The launching screen passes a position.
 * Positions below the pool size index GattConnectionPool; larger ones index GattConnectionRegistry
 * after the pool size is subtracted. The chosen location is tracked from the radio group and is
 * required before saving.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.bluetooth.connection.GattConnection;
import app.bluetooth.connection.GattConnectionPool;
import app.bluetooth.connection.GattConnectionRegistry;
import app.storage.device.DeviceDatabase;

import com.telnemex.remotecontrol.utils.FlowRadioGroup;

public class NameActivity extends AppCompatActivity {
    @BindView(R.id.name_bg_iv)
    public ImageView nameBg;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.location_radio_group)
    public FlowRadioGroup locationRadioGroup;

    /**
     * After onCreate this is the index within whichever list the device came from, not the
     * original position.
     */
    public int deviceIndex;
    public GattConnection device;
    public String selectedLocation = null;
    public RadioButton checkedRadio;

    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, NameActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);

        deviceIndex = getIntent().getIntExtra("position", -1);
        // Example: with 3 pooled connections, position 1 gives pool index 1, and position 5 gives
        // registry index 2.
        if (deviceIndex < GattConnectionPool.instance.connections.size()) {
            device = GattConnectionPool.instance.connections.get(deviceIndex);
        } else {
            deviceIndex = deviceIndex - GattConnectionPool.instance.connections.size();
            device = GattConnectionRegistry.instance.connections.get(deviceIndex);
        }

        // The display name is shown read-only in place of an editable name.
        nameEt.setText(device.displayName);
        nameEt.setEnabled(false);
        // Only fan and pedal have their own backgrounds; other types keep the layout's image.
        if (device.deviceType.equals("fan")) {
            nameBg.setImageResource(R.drawable.name_fan);
        } else if (device.deviceType.equals("pedal")) {
            nameBg.setImageResource(R.drawable.name_pedal);
        }

        locationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button from the group rather than using checkedId; that
                // button's text becomes the saved location.
                checkedRadio = findViewById(locationRadioGroup.getCheckedRadioButtonId());
                selectedLocation = checkedRadio.getText().toString();
            }
        });
    }

    @OnClick({R.id.name_back_iv, R.id.name_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_back_iv:
                finish();
                break;
            case R.id.name_btn:
                // Without a chosen location nothing is saved and the screen stays open.
                if (selectedLocation == null) {
                    Toast.makeText(this, "请先选择设备位置", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Setting autoConnect makes HomeFragment open the device's control screen on the
                // next tap instead of a setup screen.
                device.autoConnect = true;
                device.location = selectedLocation;
                // 存入本地数据库
                long result = new DeviceDatabase(this).addDevice(device.mac, device.deviceType, device.displayName, selectedLocation);
                // addDevice's result picks the toast: -1 is reported as an error, 1 as an update
                // of an existing device, and any other value as a new connection. The screen
                // closes in every case.
                if (result == -1) {
                    Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                } else if (result == 1) {
                    Toast.makeText(this, "修改设备成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "连接设备成功", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
        }
    }
}
