/*
 * Runs Google sign-in and routes the user by what the app's server says about their email. Tapping
 * the Google button launches the sign-in intent and shows a spinner. The result arrives in
 * onActivityResult, which passes it to handleSignInResult. That method registers the email through
 * Retrofit. A first-time user's profile is saved and they go to UserProfileActivity. Otherwise the
 * server profile is stored and userexits asks a second, Volley-based endpoint whether the user is
 * known, then opens MainActivity or UserProfileActivity. onStart skips all of this when Google
 * already holds a signed-in account.
 */
package com.qualemex.utubeviewsapp.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.ActivityLoginBinding;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.retrofit.RetrofitClient;
import com.qualemex.utubeviewsapp.util.Constants;
import com.qualemex.utubeviewsapp.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding bi;

    GoogleSignInClient googleSignInClient;

    /**
     * Request code matched in onActivityResult to pick out the Google sign-in result from any
     * other activity results.
     */
    public static final int REQUEST_CODE_SIGNIN = 1;

    boolean isLoggedIn;

    RequestQueue mRequestQueue;
    /**
     * Preferences file "profile", shared with FreePointsActivity, which reads the "mycode" entry
     * written in userexits.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    KProgressHUD hud;
    CallbackManager callbackManager;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = DataBindingUtil.setContentView(this, R.layout.activity_login);

        mRequestQueue = Volley.newRequestQueue(this);
        mSharedPreferences = getSharedPreferences("profile",MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        // Not cancellable, so the user cannot dismiss the spinner by hand. Every path below that
        // ends the sign-in must call hud.dismiss().
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        hud.setLabel("Signing in..");

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Set from the Facebook token here, but nothing in this class reads it.
        isLoggedIn = accessToken != null && !accessToken.isExpired();


        bi.googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            googleSignIn();
            }
        });


        bi.fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbSignin();
            }
        });
    }

    private void fbSignin() {

        // The Facebook button only shows this toast; no sign-in is attempted.
        Toast.makeText(LoginActivity.this, "under development", Toast.LENGTH_SHORT).show();
    }

    private void googleSignIn() {
        Intent intent = googleSignInClient.getSignInIntent();

        startActivityForResult(intent, REQUEST_CODE_SIGNIN);
        // The spinner stays up until the Retrofit callback or the ApiException branch dismisses
        // it.
        hud.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SIGNIN) {
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(signInAccountTask);
        }

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when the user cancels or sign-in fails; the catch below then
            // only hides the spinner.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", account.getEmail())
                    .build();

            // The email is sent as a multipart form field; the server's reply decides between the
            // first-time and returning-user branches.
            Call<ResponseBody> call = RetrofitClient.service.registerUser(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hud.dismiss();
                    // Retrofit leaves the body null for error status codes, so most server errors
                    // land in the outer else, not the inner one.
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            try {
                                // The body stream can be read only once, so it is kept as text in
                                // res before being parsed.
                                String res = response.body().string();
                                JSONObject js = new JSONObject(res);
                                // The "data" value is read as text and parsed a second time to get
                                // the user object.
                                String data = js.getString("data");
                                JSONObject json = new JSONObject(data);

                                // This is a substring test, so a userType of "1" or "10" both
                                // count as first-time.
                                if (json.getString("userType").contains("1")) {
                                    // Static flag recording which branch ran, so other screens can
                                    // tell a first login from a return.
                                    Constants.userLoginFirstTime = true;
                                    mEditor.putString("name",account.getDisplayName());
                                    mEditor.putString("email",account.getEmail());
                                    mEditor.putString("pic_url",json.getString("picture"));
                                    mEditor.putString("cell",json.getString("phone"));
                                    // commit writes to disk synchronously, so the values are
                                    // already saved when UserProfileActivity starts.
                                    mEditor.commit();

                                    Intent intent = new Intent(LoginActivity.this, UserProfileActivity.class);
                                    intent.putExtra("name", account.getDisplayName());
                                    intent.putExtra("email", account.getEmail());
                                    intent.putExtra("pic_url", json.getString("picture"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    // finish removes the login screen so Back from the profile
                                    // screen does not return here.
                                    finish();
                                }
                                else {
                                    Constants.userLoginFirstTime = false;
                                    User user = new User();
                                    // user info from server
                                    String name = json.getString("name");
                                    String email = json.getString("email");
                                    String gender = json.getString("gender");
                                    String dob = json.getString("dob");
                                    // only the digits: a number may come with a plus, spaces
                                    // or dashes, or as null
                                    String phone = json.getString("phone").replaceAll("[^0-9]", "");
                                    String pic = json.getString("picture");

                                    user.setName(name);
                                    user.setEmail(email);
                                    user.setGender(gender);
                                    user.setDob(dob);
                                    // When stripping leaves no digits, the phone number is left
                                    // unset on the User, not parsed as zero.
                                    if (!phone.trim().isEmpty()){
                                        user.setPhone_number(Long.valueOf(phone));
                                    }
                                    user.setProfile_pic(pic);
                                    // The server profile carries no reference code here, so an
                                    // empty one is stored; the shareable code is saved separately
                                    // in userexits.
                                    user.setReferencecode("");

                                    // store in sharedPreferences
                                    Utils.setUserData(LoginActivity.this,user);

                                    userexits(email);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Log.d("login_error", "Login Error");
                            Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d("login_error", "Login Error");
                        Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hud.dismiss();
                }
            });

        } catch (ApiException e) {
            hud.dismiss();
            e.printStackTrace();
        }

    }
/**
 * Posts the email to the validation API. The plain-text reply is either a marker for an unknown
 * user or the user's id.
 */
private void userexits(final String email)
{
    String urlapi = getResources().getString(R.string.host) + getResources().getString(R.string.UserValidationAPI);
    StringRequest request = new StringRequest(Request.Method.POST, urlapi,
            new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // The literal replies "New User!" and "Null" both mean the server has no
                    // record, so the user is sent to fill in a profile.
                    if(response.equals("New User!")||response.equals("Null"))
                    {
                        startActivity(new Intent(LoginActivity.this, UserProfileActivity.class));
                    }
                    else
                    {
                        String[] separate = email.split("@");
                        // The referral code is everything before the first "@" of the email. An
                        // address with no "@" yields the whole string.
                        String mycode= separate[0];

                        mEditor.putString("mycode",mycode);
                        // Any reply other than the two markers is stored as the current user's id
                        // as-is.
                        mEditor.putString("current_user_id",response);
                        mEditor.commit();

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }

                    // Runs for both branches, so the login screen always closes after a reply; on
                    // a Volley error it stays open.
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();

                }
            }, new com.android.volley.Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }) {

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Volley form-encodes this map into the POST body, so the server receives the email as
            // a form parameter.
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            return params;
        }
    };
    // Uses the queue built in onCreate; the listeners run on the main thread, which is why they
    // can start activities directly.
    mRequestQueue.add(request);
}

    @Override
    protected void onStart() {
        super.onStart();
        // Google keeps the last signed-in account between launches, so a returning user goes
        // straight to MainActivity. Neither the server check nor the referral code step runs on
        // this path.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
    }
}
