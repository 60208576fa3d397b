/*
 * Shown when another screen finds no network. The retry button starts MainActivity and finishes
 * this screen, and MainActivity checks the network again when it is created, so it may send the
 * user straight back here.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.qualemex.utubeviewsapp.R;

public class NoInternetConnectionActivity extends AppCompatActivity {
    Button mRetryBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        mRetryBtn = findViewById(R.id.retryBtn);

        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NoInternetConnectionActivity.this,MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        });
    }
}
