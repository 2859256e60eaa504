/*
 * Shows the app's version name and offers links to two privacy pages. startAbout opens the screen;
 * onCreate binds the views with ButterKnife and fills the version label. The click handler either
 * closes the screen or opens PrivacyActivity with page 1 or page 2.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.text.builder.StringBuilders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutActivity extends AppCompatActivity {

    public static void startAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.version)
    public TextView version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Must run before version is used below, because the field stays null until binding fills
        // it.
        ButterKnife.bind(this);

        // The label is the version name with a V in front, so version name 2.0 gives V2.0.
        version.setText(StringBuilders.create("V").append(getLocalVersionName(this)).toString());
    }

    @OnClick({R2.id.close, R2.id.privacy_one, R2.id.privacy_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.privacy_one:
                PrivacyActivity.start(this,1);
                break;
            case R.id.privacy_two:
                PrivacyActivity.start(this,2);
                break;
        }
    }

    /**
     * 获取本地软件版本号名称。
     */
    public static String getLocalVersionName(Context ctx) {
        // An empty string is returned when the package lookup fails, so callers get no exception.
        String localVersion = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // Flag 0 asks for no extra package details, since only versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
