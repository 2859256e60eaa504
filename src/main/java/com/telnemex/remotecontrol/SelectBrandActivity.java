/*
 * Lets the user choose from a fixed list of air-conditioner brands while keeping the device index
 * it was started with. The list shows the names through TextItemAdapter, and
 * BrandItemClickListener handles the taps.
 */
package com.telnemex.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.listener.BrandItemClickListener;

import c.c.adapters.TextItemAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Lists air-conditioner brands; a tap opens ConfigureActivity for the brand, with
 * selectedPosition (the index in GattConnectionPool.instance.connections) passed on.
 */
public class SelectBrandActivity extends AppCompatActivity {

    /**
     * The index travels as the "position" extra, which onCreate reads back.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * A fixed-size list, so a tapped row's index is also the brand's index here.
     */
    public List<String> brands = Arrays.asList("格力", "美的", "海尔", "海信", "奥克斯", "志高", "长虹", "TCL", "大金", "松下");
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        // Defaults to -1 when the extra is missing, so an activity opened without start has no
        // valid device index.
        selectedPosition = getIntent().getIntExtra("position", -1);
        ListView brandList = findViewById(R.id.brand_list);
        brandList.setAdapter(new TextItemAdapter(this, R.layout.item_text, brands));
        // The listener receives this activity, which holds brands and selectedPosition.
        brandList.setOnItemClickListener(new BrandItemClickListener(this));
        findViewById(R.id.select_brand_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the screen that opened it, with nothing chosen.
                finish();
            }
        });
    }
}
