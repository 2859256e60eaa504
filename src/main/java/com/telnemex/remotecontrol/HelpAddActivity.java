/*
 * Secondary help screen whose one back button, bound through ButterKnife, closes it and returns to
 * the previous screen.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HelpAddActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpAddActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_add);
        // Attaches the @OnClick handler to bt_back; it must run after setContentView so the view
        // can be found.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }
}
