/*
 * Collects an email address and posts it through Volley to a balance-sending endpoint, together
 * with the user id and amount read from the profile preferences. The send button shows a loading
 * dialog first, then checks the field and connectivity; only a non-empty email with a network
 * reaches sendBalance. The response and error callbacks close the dialog on the UI thread. On the
 * exact reply Sent! they return to MainActivity; otherwise the reply or a generic message is shown
 * as a toast. The click handler and the request share mDialog, mEmailTxt and the preference values
 * through fields.
 */
package com.qualemex.utubeviewsapp.activites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualemex.utubeviewsapp.R;

import java.util.HashMap;
import java.util.Map;

public class EmailActivity extends AppCompatActivity {
    EditText mEmail;
    Button mSendBtn;
    TextView mAmountView;
    /**
     * Both are read once in onCreate; a missing key yields null, which is sent as is.
     */
    String mId, mAmount;

    String mEmailTxt;

    /**
     * Replaced on each tap by loadingDialog and dismissed by whichever branch or callback finishes
     * that attempt.
     */
    Dialog mDialog;
    RequestQueue mRequestQueue;
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        mEmail = findViewById(R.id.email);
        mSendBtn = findViewById(R.id.sendbtn);
        mAmountView = findViewById(R.id.amount);

        // Private preferences file shared by name with any other screen that opens profile.
        mSharedPreferences = getSharedPreferences("profile", MODE_PRIVATE);
        mId = mSharedPreferences.getString("current_user_id", null);
        mAmount = mSharedPreferences.getString("amount", null);
        // The stored string is shown unformatted, so an amount of 5 displays as USD $5.
        mAmountView.setText("USD $" + mAmount);

        // One queue per activity, reused for every send.
        mRequestQueue = Volley.newRequestQueue(this);

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears before validation, so the empty-field branch has to dismiss
                // it itself.
                loadingDialog();
                // Stored in a field because getParams reads it later, when the request body is
                // built.
                mEmailTxt = mEmail.getText().toString();
                if (mEmailTxt.equals("") || mEmailTxt.isEmpty()) {
                    mDialog.dismiss();
                    mEmail.setError("Required!");
                    mEmail.requestFocus();
                } else {
                    if (checkNetworkStatus()) {
                        mEmail.setError(null);
                        mEmail.clearFocus();
                        // Focus and error are cleared before sending; the dialog stays up until a
                        // Volley callback closes it.
                        sendBalance();
                    } else {
                        Intent intent = new Intent(EmailActivity.this, NoInternetConnectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog from the loading_dialog layout on every call and keeps it in mDialog for
     * later dismissal.
     */
    private void loadingDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmailActivity.this);
        View layout = View.inflate(this, R.layout.loading_dialog, null);
        alertDialog.setView(layout);
        mDialog = alertDialog.create();
        mDialog.show();
    }

    private void sendBalance() {
        // The endpoint is the host resource followed directly by the API path resource, with no
        // separator added between them.
        String URL = getResources().getString(R.string.host) + getResources().getString(R.string.sendBalanceAPI);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDialog.dismiss();
                // Only the exact text Sent! counts as success. Any other body, such as a server
                // message, is shown and the user stays here to retry.
                if (response.equals("Sent!")) {
                    Toast.makeText(EmailActivity.this, "" + response, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(EmailActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else
                    Toast.makeText(EmailActivity.this, "" + response, Toast.LENGTH_LONG).show();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(EmailActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("email", mEmailTxt);
                params.put("amount", mAmount);
                params.put("id", mId);
                return params;
            }
        };

        // Queued asynchronously; the method returns at once and the result arrives in the
        // listeners above.
        mRequestQueue.add(stringRequest);
    }

    /**
     * True when Wi-Fi or mobile data is connected or connecting; a null NetworkInfo counts as
     * offline.
     */
    private boolean checkNetworkStatus() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting())
            return true;
        else if (mobileInfo != null && mobileInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
    }
    @Override
    public void onBackPressed() {
        // Back goes to TopUpActivity with CLEAR_TOP rather than just popping this screen.
        Intent intent = new Intent(this, TopUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
        finish();
    }
}
