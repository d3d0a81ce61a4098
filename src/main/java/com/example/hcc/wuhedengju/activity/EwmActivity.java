/*
 * Shows the activity_ewm layout as its whole screen and adds no behaviour beyond the standard
 * AppCompatActivity creation steps.
 */
package com.example.hcc.wuhedengju.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.hcc.wuhedengju.R;

/**
 * The shop's QR code.
 */
public class EwmActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
    }
}
