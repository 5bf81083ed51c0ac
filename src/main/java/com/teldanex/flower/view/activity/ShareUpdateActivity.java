/*
 * Shows the activity_share_update layout with no further behaviour, extending AppCompatActivity
 * directly rather than BaseActivity.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teldanex.flower.R;

public class ShareUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_update);
    }
}
