/*
 * Help screen with two buttons bound through ButterKnife: one opens HelpAddActivity and the other
 * closes this screen.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HelpActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, because it looks up bt_add and bt_close in the
        // inflated layout to attach onViewClicked.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.bt_add, R.id.bt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the add-help screen on top of this one, which stays on the back stack.
            case R.id.bt_add:
                HelpAddActivity.start(this);
                break;
            case R.id.bt_close:
                finish();
                break;
        }
    }
}
