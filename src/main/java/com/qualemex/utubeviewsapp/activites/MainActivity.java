/*
 * Runs the home screen. onCreate reads the user id saved under "current_user_id" in the "profile"
 * preferences and shows a loading dialog. If Wi-Fi or mobile data is up, it asks the server for
 * the earnings, points, picture and counts shown on the page; if not, it hands over to
 * NoInternetConnectionActivity. Buying points goes through a yes/no dialog, then a loading dialog
 * and a POST, and a successful purchase reloads the home data. The confirmation and loading
 * dialogs share the mDialog field, so each callback dismisses whichever dialog was stored last.
 * Logout clears the stored user and the Google sign-in.
 */
package com.qualemex.utubeviewsapp.activites;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.ActivityMainBinding;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.util.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding bi;
    GoogleSignInClient googleSignInClient;
    GoogleSignInAccount account;
    User user;
    KProgressHUD hud;
    RequestQueue mRequestQueue;
    TextView mCaption, mEarnings, mPoints, mAddedVideos, mTotalReferal, mTotalViews;
    Button mRocketPoints, mBuyPoints, mYesBtn, mNoBtn;
    String mURL;
    Dialog mDialog;
    /**
     * Full picture URL from the last home-data reply. It is null until the first reply arrives,
     * and the drawer loads it each time it opens.
     */
    String mImage;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;
    /**
     * Public and static, so other code can read it as MainActivity.mId without an instance. It
     * holds the id read by the latest onCreate, or null when none is saved, and it is appended as
     * text to the end of each request URL here.
     */
    public static String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = DataBindingUtil.setContentView(this, R.layout.activity_main);

        mCaption = findViewById(R.id.caption);
        mRocketPoints = findViewById(R.id.rocketPoints);
        mEarnings = findViewById(R.id.earnings_txtview);
        mPoints = findViewById(R.id.points_txtview);
        mAddedVideos = findViewById(R.id.added_videos);
        mTotalReferal = findViewById(R.id.total_referrals);
        mTotalViews = findViewById(R.id.views_rec);
        mBuyPoints = findViewById(R.id.buypointsbtn);
        mSharedPreferences = getSharedPreferences("profile",MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mId = mSharedPreferences.getString("current_user_id",null);
        mRequestQueue = Volley.newRequestQueue(this);
        // This loading dialog stays in mDialog until getHomeScreenData answers. The offline branch
        // below dismisses it before finishing the activity.
        loadingDialog();

        if (checkNetworkStatus()){
            getHomeScreenData();
        }else {
            mDialog.dismiss();
            Intent i = new Intent(MainActivity.this,NoInternetConnectionActivity.class);
            // CLEAR_TOP removes any activities above an existing NoInternetConnectionActivity in
            // the task. Finishing this screen means a retry builds it again, and that new instance
            // runs a fresh network check.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }

        // Each tap inflates a new confirmation view and stores the dialog in mDialog, which
        // replaces the loading dialog's reference.
        mBuyPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
                View mView = View.inflate(MainActivity.this,R.layout.confirmation_dialog,null);

                mYesBtn = mView.findViewById(R.id.yesbtn);
                mNoBtn = mView.findViewById(R.id.nobtn);

                mBuilder.setView(mView);

                mYesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (checkNetworkStatus()){
                            // Yes closes the confirmation first. loadingDialog then puts a new
                            // dialog in mDialog, so the callbacks in buyPoints dismiss the loading
                            // dialog rather than the confirmation that is already closed.
                            mDialog.dismiss();

                            loadingDialog();

                            buyPoints();
                        }else {
                            mDialog.dismiss();
                            Intent i = new Intent(MainActivity.this,NoInternetConnectionActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    }
                });

                mNoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Toast.makeText(MainActivity.this, "Transaction canceled!", Toast.LENGTH_LONG).show();
                    }
                });

                // The dialog is stored before it is shown, so the yes and no handlers above, which
                // run only on a later tap, find it in mDialog.
                mDialog = mBuilder.create();
                mDialog.show();

            }
        });

        // Like the other screen changes here, this one finishes the home screen, so coming back to
        // it means a new onCreate and a new data request.
        mRocketPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()){
                    Intent i = new Intent(MainActivity.this, RocketTubesPlayerActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }else {
                    Intent i = new Intent(MainActivity.this,NoInternetConnectionActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }

            }
        });

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        account = GoogleSignIn.getLastSignedInAccount(this);


        // settingUpViews creates hud, which the logout handler registered in clicklisteners shows.
        settingUpViews();

        clicklisteners();
    }

    /**
     * Creates a new dialog on every call and overwrites mDialog. Any dialog stored there before is
     * not dismissed here, so callers close it first when needed.
     */
    private void loadingDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
        View mView = View.inflate(MainActivity.this,R.layout.loading_dialog,null);

        mBuilder.setView(mView);

        mDialog = mBuilder.create();
        mDialog.show();
    }

    private void getHomeScreenData() {
        // Host, endpoint and user id are joined as plain text; for example, host "h/", endpoint
        // "e?id=" and id "7" give "h/e?id=7". The POST has no body.
        mURL = getResources().getString(R.string.host)+getResources().getString(R.string.user_get_earning_points_api)+mId;

            JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.POST, mURL, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // The reply is read by position: object 0 holds earning, points, picture
                        // and total_videos, object 1 holds total_referal, and object 2 holds
                        // total_views. A missing object or key throws JSONException.
                        String mEarning = response.getJSONObject(0).getString("earning");
                        String mPointsValue = response.getJSONObject(0).getString("points");
                        String mPic = response.getJSONObject(0).getString("picture");

                        // relative picture names are resolved against the upload folder
                        if (mPic.contains("http")) {
                            mImage = mPic;
                        } else {
                            mImage = "https://app-host.example/rocket_points/post_api/upload/images/" + mPic;
                        }

                        // The server may send the text "null" or "0" for both fields, and either
                        // pair is shown as zero. A "null" earning beside points is shown as $0.
                        if (mEarning.equals("null") && !mPointsValue.equals("null")) mEarning = "0";
                        if ((mEarning.equals("null") && mPointsValue.equals("null")) || (mEarning.equals("0") && mPointsValue.equals("0"))) {
                            mEarnings.setText("$0");
                            mPoints.setText("0");
                            bi.navMenu.walletbadge.setText("$0 USD");
                            // The earning shown, or "0" in this branch, is saved as text under
                            // "earning". commit writes it before returning.
                            mEditor.putString("earning","0");
                            mEditor.commit();
                        } else {
                            mEarnings.setText("$" + mEarning);
                            mPoints.setText(mPointsValue);
                            bi.navMenu.walletbadge.setText("$" + mEarning + " USD");
                            mEditor.putString("earning",mEarning);
                            mEditor.commit();
                        }

                        mAddedVideos.setText(response.getJSONObject(0).getString("total_videos"));


                        mTotalReferal.setText(response.getJSONObject(1).getString("total_referal"));


                        mTotalViews.setText(response.getJSONObject(2).getString("total_views"));

                        mDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When the request fails, the views keep whatever text they had and only a
                    // toast is shown.
                    mDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });

            mRequestQueue.add(mJsonArrayRequest);
    }

    private void buyPoints() {
        // Posts with no parameters to the host, the buy-points endpoint and the user id. Only the
        // exact reply "Transaction Successfull!" counts as success; any other text is shown to the
        // user as it is.
        String mUrl = getResources().getString(R.string.host) + getResources().getString(R.string.BuyPointsAPI) + mId;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response.equals("Transaction Successfull!")) {
                    // The loading dialog stays open here; the reload's own callbacks dismiss it
                    // once fresh totals are shown.
                    getHomeScreenData();
                    Toast.makeText(MainActivity.this, "" + response, Toast.LENGTH_LONG).show();
                } else {
                    mDialog.dismiss();
                    Toast.makeText(MainActivity.this, ""+response, Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });

        mRequestQueue.add(stringRequest);
    }

    private void clicklisteners() {

        bi.topbar.openDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user data and mImage are read again on every opening, so a picture fetched
                // after onCreate appears in the drawer.
                user = Utils.getUSerData(MainActivity.this);

                bi.navMenu.userName.setText(user.getName());
                Picasso.get().load(mImage).placeholder(R.drawable.user).into(bi.navMenu.userImage);

                bi.drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        bi.addVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()){
                    Intent i = new Intent(MainActivity.this,AddVideosActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();

                }else {
                    Intent i = new Intent(MainActivity.this,NoInternetConnectionActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        bi.navMenu.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hud is dismissed in signOut's completion callback, after the login screen
                // has started.
                hud.show();

                signOut();
            }
        });

        bi.navMenu.yourReferal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkNetworkStatus()) {
                    Intent i = new Intent(MainActivity.this, YourReferalActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(MainActivity.this, NoInternetConnectionActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });




        // Settings, wallet and free points open on top of this screen without finishing it, so
        // back returns here, and onResume then closes the drawer.
        bi.navMenu.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        bi.navMenu.wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
            }
        });

        bi.navMenu.freePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FreePointsActivity.class));
            }
        });

    }

    private void settingUpViews() {
        bi.drawerLayout.setScrimColor(Color.TRANSPARENT);

        // Built once here and reused by the logout handler. setCancellable(false) stops back
        // presses from hiding it during sign-out.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        hud.setLabel("Signing  out..");


        user = Utils.getUSerData(MainActivity.this);

        bi.navMenu.userName.setText(user.getName());

        // At this point getHomeScreenData has at most queued its request, so mImage is normally
        // still null. The placeholder shows until the drawer is opened after the reply.
        Picasso.get().load(mImage).placeholder(R.drawable.user).into(bi.navMenu.userImage);

    }

    /**
     * Local state is cleared first: account and the stored user go before the Google sign-out.
     * When that finishes, it starts LoginActivity with the task cleared, finishes this screen and
     * hides the hud.
     */
    private void signOut() {
        account = null;
        Utils.deleteUser(this);
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                Intent login = new Intent(MainActivity.this, LoginActivity.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
                finish();
                hud.dismiss();
            }
        });
    }

    /**
     * Counts only Wi-Fi and mobile networks, and treats a network that is still connecting as up,
     * so true does not promise that a request will succeed.
     */
    private boolean checkNetworkStatus(){

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // devices without a given radio report null for that network type
        if (wifi != null && wifi.isConnectedOrConnecting()){

            return true;

        }else if (mobile != null && mobile.isConnectedOrConnecting()){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the drawer when the user comes back from a screen started from it, such as
        // settings, wallet or free points.
        bi.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
