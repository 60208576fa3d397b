/*
 * Shows the "earning" balance from the "profile" preferences. It opens TopUpActivity only when
 * that balance parses to at least 1, which matches TopUpActivity's own minimum amount. Back
 * returns to MainActivity.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qualemex.utubeviewsapp.R;

public class WalletActivity extends AppCompatActivity{

    SharedPreferences mSharedPreferences;
    String mId, mBalance;
    Button mTopUpBtn;
    TextView mBalanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        mTopUpBtn = findViewById(R.id.topupbtn);
        mBalanceView = findViewById(R.id.balance);

        // This is the same store TopUpActivity reads, so both show the same balance string.
        mSharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        mId = mSharedPreferences.getString("current_user_id", null);
        mBalance = mSharedPreferences.getString("earning", null);

        mBalanceView.setText("USD $" + mBalance);

        mTopUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A balance of "0.75" gets the low-credit toast, while "1" opens TopUpActivity.
                // finish() ends this screen, and TopUpActivity's back handler opens a new
                // WalletActivity.
                if (Float.valueOf(mBalance) >= 1) {
                    Intent toTopUp = new Intent(WalletActivity.this, TopUpActivity.class);
                    toTopUp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(toTopUp);
                    finish();
                } else {
                    Toast.makeText(WalletActivity.this, "Your available credit is low!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // finish() ends this screen.
        Intent toMain = new Intent(WalletActivity.this, MainActivity.class);
        toMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toMain);
        super.onBackPressed();
        finish();
    }
}
