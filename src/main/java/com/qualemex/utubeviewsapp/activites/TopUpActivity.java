/*
 * Shows the balance stored under "earning" in the "profile" preferences and checks the amount the
 * user types against it before opening EmailActivity. The amount must be non-empty, no more than
 * the balance and at least 1. Only then is it written to the same preferences under "amount". Back
 * goes to WalletActivity rather than to whatever screen sits below.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qualemex.utubeviewsapp.R;

public class TopUpActivity extends AppCompatActivity {

    /**
     * This is the same "profile" store that WalletActivity reads, so both screens show the same
     * "earning" string.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    /**
     * mBalance keeps the raw stored string and is parsed as a float each time a comparison is
     * made.
     */
    String mId, mBalance;
    EditText mAmount;
    Button mContinueBtn;
    TextView mBalanceView;

    String mAmountTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        mAmount = findViewById(R.id.amount);
        mContinueBtn = findViewById(R.id.continuebtn);
        mBalanceView = findViewById(R.id.balance);

        mSharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mId = mSharedPreferences.getString("current_user_id", null);
        mBalance = mSharedPreferences.getString("earning", null);

        mBalanceView.setText("USD $" + mBalance);

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAmountTxt = mAmount.getText().toString();
                // Empty input flags the field and stops here, so nothing is saved and no screen
                // changes.
                if (mAmountTxt.equals("") || (mAmountTxt.isEmpty())) {
                    mAmount.setError("Required!");
                    mAmount.requestFocus();
                } else {
                    mAmount.setError(null);
                    mAmount.clearFocus();
                    // The balance check runs before the minimum check. With a balance of "5.50",
                    // input "6" gets the balance toast, "0.5" passes the first check but gets the
                    // minimum toast, and "3" is saved.
                    if (Float.valueOf(mBalance) < Float.valueOf(mAmountTxt)) {
                        Toast.makeText(TopUpActivity.this, "Your input must be less than or equal to your balance!", Toast.LENGTH_LONG).show();
                    } else if (Float.valueOf(mAmountTxt) < 1) {
                        Toast.makeText(TopUpActivity.this, "Minimum $1!", Toast.LENGTH_LONG).show();
                    } else {
                        // commit() writes synchronously, so "amount" is stored before
                        // EmailActivity starts.
                        mEditor.putString("amount", mAmountTxt);
                        mEditor.commit();
                        Intent toEmail = new Intent(TopUpActivity.this, EmailActivity.class);
                        toEmail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(toEmail);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing WalletActivity in the task, and
        // finish() ends this screen.
        Intent toWallet = new Intent(TopUpActivity.this, WalletActivity.class);
        toWallet.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toWallet);
        super.onBackPressed();
        finish();
    }
}
