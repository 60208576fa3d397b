/*
 * Collects and saves the user's profile: name, email, phone, gender, date of birth, reference code
 * and an optional picture. On first login the fields are seeded from intent extras; otherwise they
 * come from the User that Utils saved earlier. Saving runs in two steps. A multipart upload
 * through RetrofitClient returns the stored picture URL, and a Volley form POST then sends the
 * profile with that URL. Any reply other than three known error strings is kept as the user id
 * before MainActivity opens. The picture file travels through the static field output, which
 * onActivityResult sets and onCreate clears.
 */
package com.qualemex.utubeviewsapp.activites;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.shoaib.utubeviewsapp.databinding.ActivityUserProfileBinding;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.retrofit.RetrofitClient;
import com.qualemex.utubeviewsapp.util.Constants;
import com.qualemex.utubeviewsapp.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The spinner callbacks only record the selected item in mCountryCode.
 */
public class UserProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    StringRequest mStringRequest;
    RequestQueue mRequestQueue;
    String mCountryCode;
    /**
     * Each request builder reassigns mURL just before using it.
     */
    String mURL, pic_url;

    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    List<String> categories;
    /**
     * Kept as a field so that the option handlers created in openDialoge can dismiss the dialog.
     */
    AlertDialog dialog;

    /**
     * gender follows the radio group, but both network steps read bi.male directly instead.
     */
    String name, email, gender;

    /**
     * Because it is static, it outlives any one activity instance; savingUsertoDB attaches it only
     * when it is non-null.
     */
    public static File output;
    ActivityUserProfileBinding bi;
    /**
     * onActivityResult tells camera and gallery results apart by these request codes.
     */
    private int GALLERY_PICTURE = 11;
    private int CAMERA_REQUEST = 22;
    /**
     * These codes are passed to requestPermissions. Granting a permission does not start a picker
     * here, so the user has to choose the option again.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 123;
    public static final int MY_PERMISSIONS_REQUEST_GALLARY = 124;


    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bi = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
        bi.dob.setManager(getSupportFragmentManager());

        // The HUD cannot be cancelled, so it stays up until the Retrofit callback dismisses it;
        // both onResponse and onFailure do so first.
        hud = KProgressHUD.create(UserProfileActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        hud.setLabel("Saving Data..");

        mSharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mRequestQueue = Volley.newRequestQueue(UserProfileActivity.this);


        categories = new ArrayList<>();
        // a picture chosen on an earlier visit of this screen is not sent again
        output = null;


        // On first login, phone, gender and date of birth are not filled in, so validateform
        // requires the user to enter them.
        if (Constants.userLoginFirstTime) {
            //get the user details from intent

            name = getIntent().getStringExtra("name");
            email = getIntent().getStringExtra("email");
            pic_url = getIntent().getStringExtra("pic_url");
            bi.userName.setText(name);
            bi.userEmail.setText(email);
            Picasso.get().load(pic_url).placeholder(R.drawable.user).into(bi.userImage);
        } else {
            //get the saved user details
            User myUser = Utils.getUSerData(this);
            bi.userName.setText(myUser.getName());
            bi.userEmail.setText(myUser.getEmail());
            bi.dob.setText(myUser.getDob());

            Picasso.get().load(myUser.getProfile_pic()).placeholder(R.drawable.user).into(bi.userImage);
            String phone = String.valueOf(myUser.getPhone_number());
            if (!phone.equals("") && !phone.isEmpty()) {
                bi.userNumber.setText(phone);
            }
            // Any stored gender other than "Male" (ignoring case) checks Female.
            if (myUser.getGender().equalsIgnoreCase("Male")) {
                gender = "Male";
                bi.male.setChecked(true);
            } else {
                gender = "Female";
                bi.female.setChecked(true);
            }

        }
        bi.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == bi.male.getId()) {
                    gender = "Male";
                } else {
                    gender = "Female";
                }
            }
        });

        bi.addImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialoge();
            }
        });

        //listener->
        bi.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HUD is shown and the upload started only once every required field passes.
                if (validateform()) {
                    hud.show();
                    savingUsertoDB();

                }

            }
        });
    }

    /**
     * Fetches a JSON array from the country-code endpoint and appends each element's "code" to
     * categories. A parse error is only logged. Each call appends without clearing, so repeated
     * calls repeat the entries.
     */
    private void getCountryPhoneCode() {

        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.show_country_code_api);

        JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(mURL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                try {
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject obj = response.getJSONObject(i);
                        categories.add(obj.getString("code"));
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(UserProfileActivity.this, android.R.layout.simple_spinner_item, categories);

                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(UserProfileActivity.this, "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        mRequestQueue.add(mJsonArrayRequest);
    }


    private void savingUsertoDB() {
        // The form mirrors the screen's fields. Gender comes from bi.male, and password is sent as
        // an empty part.
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", bi.userEmail.getText().toString())
                .addFormDataPart("name", bi.userName.getText().toString())
                .addFormDataPart("gender", bi.male.isChecked() ? "Male" : "Female")
                .addFormDataPart("dob", bi.dob.getText().toString())
                .addFormDataPart("phone", bi.userNumber.getText().toString())
                .addFormDataPart("password", "")
                .addFormDataPart("referencecode", bi.userReference.getText().toString());

        // The picture part is added only when a camera or gallery result set output during this
        // visit; its file name becomes the part's filename.
        if (output != null) {
            RequestBody req = RequestBody.create(MediaType.parse("image/*"), output);
            multi.addFormDataPart("picture", output.getName(), req);
        }


        MultipartBody requestBody = multi.build();

        Call<ResponseBody> call = RetrofitClient.service.updateUser(requestBody);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                hud.dismiss();

                // Retrofit's body() is null for unsuccessful responses, so those reach the error
                // toast in the else branch.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        try {
                            // body().string() consumes the stream, so it is read once into result.
                            String result = response.body().string();

                            //read user data with updated pic url
                            String data = new JSONObject(result).getString("data");
                            JSONObject obj = new JSONObject(data);
                            User user1 = new User();
                            String mUsername = bi.userName.getText().toString();
                            String mUserEmail = bi.userEmail.getText().toString();
                            String mUserGender = bi.male.isChecked() ? "Male" : "Female";
                            String mUserDOB = bi.dob.getText().toString();
                            // Non-digits are stripped before parsing, so "+92 300-1234567" becomes
                            // 923001234567.
                            long mUserPhone = Long.parseLong(bi.userNumber.getText().toString().replaceAll("[^0-9]", ""));
                            String mUserPic = obj.getString("picture");
                            String mUserReferenceCode = bi.userReference.getText().toString();

                            user1.setName(mUsername);
                            user1.setEmail(mUserEmail);
                            user1.setGender(mUserGender);
                            user1.setDob(mUserDOB);
                            user1.setPhone_number(mUserPhone);
                            user1.setProfile_pic(mUserPic);
                            user1.setReferencecode(mUserReferenceCode);


                            // The text before the first '@' is stored as "mycode"; an email
                            // without '@' stores the whole string.
                            String[] codeArray = mUserEmail.split("@");
                            mEditor.putString("mycode", codeArray[0]);
                            mEditor.putString("my_refer_code", mUserReferenceCode);
                            mEditor.commit();//save data to utubecash server

                            // Password is passed as "". getParams sends neither it nor the
                            // reference code, which reach only the saved User and preferences.
                            sendToServer(mUsername, mUserEmail, mUserGender, mUserDOB, "", mUserPhone, mUserPic, mUserReferenceCode, user1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(UserProfileActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(UserProfileActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else Toast.makeText(UserProfileActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hud.dismiss();
                Toast.makeText(UserProfileActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the fields in screen order and returns at the first failure, so only one error shows
     * at a time. Each field that passes has its error and focus cleared. Email and reference code
     * are not checked.
     */
    private boolean validateform() {

        if (bi.userName.getText().toString().isEmpty()) {
            bi.userName.setError("This Field is required!");
            bi.userName.requestFocus();
            return false;
        } else {
            bi.userName.setError(null);
            bi.userName.clearFocus();
        }
        if (bi.userNumber.getText().toString().isEmpty()) {
            bi.userNumber.setError("This Field is required!");
            bi.userNumber.requestFocus();
            return false;
        } else {
            bi.userNumber.setError(null);
            bi.userNumber.clearFocus();
        }
        // -1 is RadioGroup's "nothing checked". Returning users always get a button checked in
        // onCreate, so this can fail only on first login.
        if (bi.genderGroup.getCheckedRadioButtonId() == -1) {
            bi.male.setError("This Field is required!");
            bi.male.requestFocus();
            return false;
        } else {
            bi.male.setError(null);
            bi.male.clearFocus();
        }
        if (bi.dob.getText().toString().isEmpty()) {
            bi.dob.setError("This Field is required!");
            bi.dob.requestFocus();
            return false;
        } else {
            bi.dob.setError(null);
            bi.dob.clearFocus();
        }
        return true;
    }

    /**
     * Builds the camera/gallery/close dialog from a layout; each option closes it after starting
     * its action.
     */
    private void openDialoge() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogroot = LayoutInflater.from(this).inflate(R.layout.camera_gallery_dialoge, null, false);
        LinearLayout camera = dialogroot.findViewById(R.id.camera);
        LinearLayout gallery = dialogroot.findViewById(R.id.gallery);
        LinearLayout close = dialogroot.findViewById(R.id.close);
        builder.setView(dialogroot);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCamera();
                dialog.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openGallery();
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UserProfileActivity.this, "close", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        // The field is assigned before show(), so it is set by the time any option's handler runs.
        dialog = builder.create();
        dialog.show();
    }

    private void openGallery() {
        // Runtime permissions start at API 23; below that the picker intent is started directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkForGalleryPermission();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_PICTURE);
        }

    }

    private void openCamera() {
        if (Build.VERSION.SDK_INT >= 23) {
            checkForCameraPermission();
        } else {
            Intent cintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cintent, CAMERA_REQUEST);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null data Intent are tested; resultCode is not checked.
        if (requestCode == GALLERY_PICTURE && data != null) {
            Uri picUri = data.getData();
            Picasso.get().load(picUri).into(bi.userImage);
            output = new File(getRealPathFromURI(picUri));
        }

        if (requestCode == CAMERA_REQUEST && data != null) {

            // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a thumbnail Bitmap under "data",
            // and that thumbnail is what gets uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            bi.userImage.setImageBitmap(photo);

            try {
                // A null directory puts the file in the default temporary directory. The prefix is
                // the current time's Date string, and the JPEG is written at quality 100.
                output = File.createTempFile(String.valueOf(Calendar.getInstance().getTime()), ".jpg", null);
                FileOutputStream fos = new FileOutputStream(output);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Queries the MediaStore DATA column for the picked URI and returns the first row's file path,
     * which output then points to.
     */
    public String getRealPathFromURI(Uri contentUri) {//for gallery image getting

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    //take images from camera
    private void checkForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Callers reach this method only on API 23 or higher, so this check always passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The rationale toast appears together with the permission request rather than
                // before it.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "The camera permission is needed to take a picture", Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }

        } else {
            try {
                Intent cintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cintent, CAMERA_REQUEST);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void checkForGalleryPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // As with the camera, this method is reached only on API 23 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "The storage permission is needed to pick a picture", Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_GALLARY);
            }

        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, GALLERY_PICTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * This is the second save step, run only after the upload reply was parsed. Its plain-text
     * reply decides whether the profile is kept.
     */
    private void sendToServer(String mUsername, String mUserEmail, String mUserGender, String mUserDOB, String mUserPassword
            , long mUserPhone, String mUserPic, String mUserReferenceCode, final User user) {

        mURL = getResources().getString(R.string.host) + getResources().getString(R.string.user_profile_post_api);
        mStringRequest = new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The three literal replies are treated as errors, and "Something went wrong!" is
                // reported to the user as a duplicate email.
                if (response.equals("Something went wrong!")) {
                    Toast.makeText(UserProfileActivity.this, "Duplicate entry of email!", Toast.LENGTH_SHORT).show();

                } else if (response.equals("Compulsory fields must be filled!")) {
                    Toast.makeText(UserProfileActivity.this, "" + response, Toast.LENGTH_SHORT).show();
                } else if (response.equals("Null")) {
                    Toast.makeText(UserProfileActivity.this, "" + response, Toast.LENGTH_SHORT).show();
                } else {
                    // Any other reply is taken as the user id and stored under "current_user_id".
                    // The User is saved through Utils so that a later non-first-login visit can
                    // load it.
                    mEditor.putString("current_user_id", response);
                    mEditor.commit();
                    Utils.setUserData(UserProfileActivity.this, user);

                    // finish() removes this screen, so back from MainActivity does not return to
                    // the form.
                    startActivity(new Intent(UserProfileActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(UserProfileActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", mUsername);
                params.put("cell", String.valueOf(mUserPhone));
                params.put("email", mUserEmail);
                params.put("gender", mUserGender);
                params.put("dob", mUserDOB);
                params.put("picture", mUserPic);
                return params;
            }

        };
        mRequestQueue.add(mStringRequest);
    }

    //spinner listeners
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the item's text is kept; this activity never reads mCountryCode.
        mCountryCode = parent.getItemAtPosition(position).toString();


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
