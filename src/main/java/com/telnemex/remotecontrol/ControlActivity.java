/*
 * Shows one pooled connection's display name and lets the user go back or unbind the device.
 * startControl passes the pool position, and onCreate reads it and fills the name label. The
 * unbinding button opens a confirmation dialog: confirm goes to ResetDeviceClickListener and
 * cancel goes to DismissControlDialogListener.
 */
package com.telnemex.remotecontrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.listener.DismissControlDialogListener;
import app.remote.listener.ResetDeviceClickListener;
import app.bluetooth.connection.GattConnectionPool;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ControlActivity extends AppCompatActivity {
    public static void startControl(Context context, int position) {
        Intent intent = new Intent(context, ControlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @BindView(R2.id.control_back)
    public ImageView controlBack;

    @BindView(R2.id.control_device_name)
    public TextView controlDeviceName;

    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_activity);
        ButterKnife.bind(this);

        // The value is -1 when the extra is missing. The caller must pass a valid pool index,
        // because it is used as a list index with no check.
        position = getIntent().getIntExtra("position", -1);

        // Shows the display name, which ConfigureActivity sets to the brand-based display name.
        controlDeviceName.setText(GattConnectionPool.instance.connections.get(position).displayName);
    }

    @OnClick({R2.id.control_back, R2.id.unbinding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.control_back:
                finish();
                break;
            case R.id.unbinding:
                AlertDialog.Builder builder = new AlertDialog.Builder(ControlActivity.this);
                builder.setTitle("解除绑定");
                // The message warns that the device is reset to factory settings and must be bound
                // again.
                builder.setMessage("解除绑定后遥控设备将恢复出厂设置，需要重新进行绑定");

                builder.setPositiveButton("确定", new ResetDeviceClickListener(ControlActivity.this))
                        .setNegativeButton("取消", new DismissControlDialogListener(this));

                builder.show();
                break;
        }
    }
}
