/*
 * Lets the user step through air conditioner model numbers for one pooled connection and test each
 * one with the power button. startConfigure passes the pool position and the brand, and onCreate
 * reads them and renames that connection. The arrows change model and their own visibility. The
 * power button asks whether the unit reacted and hands the answer to NameConfirmClickListener or
 * DismissDialogClickListener.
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

import app.remote.listener.DismissDialogClickListener;
import app.remote.listener.NameConfirmClickListener;
import app.bluetooth.connection.GattConnectionPool;
import app.util.text.builder.StringBuilders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ConfigureActivity extends AppCompatActivity {

    public static void startConfigure(Context context, int position, String brand) {
        Intent intent = new Intent(context, ConfigureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("brand", brand);
        context.startActivity(intent);
    }

    /**
     * Index into GattConnectionPool.instance.connections; it is -1 when the extra is absent.
     */
    public int position;
    public String brand;
    @BindView(R2.id.configure_back)
    public ImageView configureBack;
    @BindView(R2.id.left_arrow)
    public ImageView leftArrow;
    @BindView(R2.id.right_arrow)
    public ImageView rightArrow;
    @BindView(R2.id.configure_tv)
    public TextView configureTv;

    /**
     * Current model number, shown as 型号N. It starts at 1 and is kept within 1 to 5 only by hiding
     * the arrow at each end; the handlers do no bound check of their own.
     */
    public int model = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Callers must pass a valid pool position, because it is used directly as a list index
        // below.
        position = intent.getIntExtra("position", -1);
        brand = intent.getStringExtra("brand");
        // The display name is overwritten from the brand, e.g. brand "X" gives "X空调";
        // ControlActivity later shows this text.
        GattConnectionPool.instance.connections.get(position).displayName = brand + "空调";
    }

    @OnClick({R2.id.configure_back, R2.id.left_arrow, R2.id.power_btn, R2.id.right_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.configure_back:
                finish();
                break;
            case R.id.left_arrow:
                // For example, stepping left from 2 gives 1 and hides the left arrow, and stepping
                // left from 5 gives 4 and shows the right arrow again.
                --model;
                configureTv.setText(StringBuilders.create("型号").append(model).toString());
                if (model == 1) {
                    leftArrow.setVisibility(View.INVISIBLE);
                } else if (model == 4) {
                    // 从最后一个型号后退时重新显示右箭头
                    rightArrow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.right_arrow:
                // For example, stepping right from 1 gives 2 and shows the left arrow again, and
                // stepping right from 4 gives 5 and hides the right arrow.
                ++model;
                configureTv.setText(StringBuilders.create("型号").append(model).toString());
                if (model == 5) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else if (model == 2) {
                    // 从第一个型号前进时重新显示左箭头
                    leftArrow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.power_btn:
                // The positive answer goes to NameConfirmClickListener and the negative answer to
                // DismissDialogClickListener; both are built around this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfigureActivity.this);
                builder.setTitle("您的空调有反应吗？");
                builder.setMessage("观察空调是否开机/关机的图案来判断刚刚的操作是否有效，点击没反应请选择别的型号。");

                builder.setPositiveButton("有反应", new NameConfirmClickListener(ConfigureActivity.this))
                        .setNegativeButton("没反应", new DismissDialogClickListener(this));

                builder.show();
                break;
        }
    }
}
