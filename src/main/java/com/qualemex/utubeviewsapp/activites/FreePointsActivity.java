/*
 * Shows the signed-in user's referral code and lets them copy it or share an invite. The code
 * comes from the "profile" preferences under "mycode", which LoginActivity writes for returning
 * users. The copy button puts a clip, built once in onCreate, on the clipboard. The invite button
 * builds a message from the displayed code plus the signup URL and passes it to shareApp.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qualemex.utubeviewsapp.R;

public class FreePointsActivity extends AppCompatActivity {

    SharedPreferences mSharedPreferences;
    String mMyReferCode;
    Button mInviteBtn;
    TextView mReferCodeView,mCopyBtn;
    ClipboardManager mClipBoardManager;
    ClipData mClipData;
    ClipData.Item mItem;
    String mMsg;
    String mAppURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_points);

        mSharedPreferences = getSharedPreferences("profile", MODE_PRIVATE);
        // If no code was saved, this is null and the label below reads the prefix, a slash and
        // "null".
        mMyReferCode  = mSharedPreferences.getString("mycode",null);
        mInviteBtn = findViewById(R.id.invite_btn);
        mReferCodeView = findViewById(R.id.refercode_txtview);
         mCopyBtn = findViewById(R.id.copy_btn);
        // Host and signup path are kept as separate string resources and joined here into one
        // absolute link.
        mAppURL = getResources().getString(R.string.host) +
                getResources().getString(R.string.signup_page_url);

        mReferCodeView.setText("rockettube" + "/" + mMyReferCode);
        mClipBoardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip takes the label's text at this point, so later changes to the label would not
        // reach the copy button.
        mClipData = ClipData.newPlainText("Reference Code",mReferCodeView.getText().toString());

        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClipBoardManager.setPrimaryClip(mClipData);

                // The clip is read back only to confirm the clipboard now holds something before
                // showing the toast.
                if (mClipBoardManager.hasPrimaryClip()){
                    mItem = mClipBoardManager.getPrimaryClip().getItemAt(0);
                    Toast.makeText(FreePointsActivity.this,"Copy to Clipboard!",Toast.LENGTH_LONG).show();
                }
            }
        });

        mInviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built from the label's current text on every tap, with the signup
                // link appended last.
                mMsg = "You can use " + mReferCodeView.getText().toString() + " code as your reference code for registeration.";
                mMsg += "\n Click this link to register in app ";
                mMsg += mAppURL;

                shareApp(mMsg);
            }
        });
    }

    private void shareApp(String mMsg) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,mMsg);
        intent.setType("text/plain");
        // Wrapping in a chooser makes the system show the app picker each time, even if the user
        // has set a default for text sharing.
        startActivity(Intent.createChooser(intent,"Send via:"));
    }
}
