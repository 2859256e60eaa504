/*
 * Shows a WebView with one of two fixed documents, chosen by the int extra "privacy" that start
 * puts into the launching intent.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        // NEW_TASK lets start be called with a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("privacy", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // A missing extra defaults to 1, and any value other than 1 selects the second document.
        int type = getIntent().getIntExtra("privacy", 1);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (type==1){
            webView.loadUrl("http://docs.example/agreement");
        }else{
            webView.loadUrl("http://docs.example/privacy");
        }
    }

}
