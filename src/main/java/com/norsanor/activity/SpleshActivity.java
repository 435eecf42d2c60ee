/*
 * Shows a full-screen splash layout, then after 1500 ms opens HomeActivity and finishes itself, so
 * Back from the home screen does not return here.
 */
package com.norsanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.norsanor.R;

public class SpleshActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splesh_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // A Handler created in onCreate posts to the main thread, so the delayed run starts
            // the next activity on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SpleshActivity.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            },1500);
        }catch (Exception e)
        {
            e.printStackTrace();

        }

    }
}
