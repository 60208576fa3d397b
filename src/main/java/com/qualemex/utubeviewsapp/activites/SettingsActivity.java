/*
 * Shows the signed-in user's profile and lets each field be edited through one shared dialog. The
 * user id comes from the "profile" preferences, and getData fetches the profile from the server. A
 * tap on a field sets the shared flag to that field's key. mDialogBox, updateServer and
 * savingUsertoDB all read flag to pick the dialog mode, the request parameter name and the User
 * property to replace. Every successful update calls getData again, so the screen shows the
 * server's values; for a new picture, that second fetch is also what saves the resulting URL
 * locally. Connectivity is checked before each step, and when it is lost the screen opens
 * NoInternetConnectionActivity and closes itself.
 */
package com.qualemex.utubeviewsapp.activites;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.qualemex.utubeviewsapp.R;
import com.qualemex.utubeviewsapp.models.User;
import com.qualemex.utubeviewsapp.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SettingsActivity extends AppCompatActivity {

    TextView mName,mMobNumber,mEmail,mPassword,mGender,mDOB,mLanguage,mRate,mVersion,mTerms,mSignout;
    ImageView userImage;
    Button addImageBtn;
    SharedPreferences mSharedPreferences;
    /**
     * Profile values from the last getData response, which savingUsertoDB copies into the User for
     * every property except the one being changed. flag holds the key of the field being edited
     * and doubles as the server parameter name.
     */
    String mId,mobnumber,dob,gender,email,name,pic_url,flag;
    /**
     * Value read from the edit dialog when Update is tapped; for "cell" it is stripped to digits
     * before it is saved and sent.
     */
    String newValue;
    RequestQueue mRequestQueue;
    PackageInfo pInfo;
    /**
     * mDialog is shared by the loading dialog and the edit dialog, so a dismissal acts on
     * whichever was created last. dialog holds the camera/gallery chooser.
     */
    AlertDialog mDialog,dialog;
    String mURL;

    private Bitmap mBitmap;
    /**
     * Request codes passed with the camera and storage runtime permission requests.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 123;
    public static final int MY_PERMISSIONS_REQUEST_GALLARY = 124;
    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera capture.
     */
    private int GALLERY_PICTURE = 11;
    private int CAMERA_REQUEST = 22;
    public static File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mName=findViewById(R.id.name);
        mMobNumber=findViewById(R.id.mobnumber);
        mEmail=findViewById(R.id.email);
        mPassword=findViewById(R.id.password);
        mGender=findViewById(R.id.gender);
        mDOB=findViewById(R.id.dob);
        mLanguage=findViewById(R.id.language);
        mRate=findViewById(R.id.rate);
        mVersion=findViewById(R.id.appversion);
        mTerms=findViewById(R.id.termsandcondition);
        mSignout=findViewById(R.id.signout);
        userImage=findViewById(R.id.userImage);
        addImageBtn=findViewById(R.id.addImageBtn);
        //get application version
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shows the versionName read from this app's own package info.
        mVersion.setText("App Version " +pInfo.versionName );

        // pic_url is still null here, so Picasso shows only the placeholder until getData loads
        // the stored picture.
        Picasso.get().load(pic_url).placeholder(R.drawable.user).into(userImage);

        //getting current user id , from profile shared prefs
        mSharedPreferences=getSharedPreferences("profile",MODE_PRIVATE);
        // Id stored in the "profile" preferences, or null when none is saved; it is appended to
        // the fetch URL and sent as "id" on updates.
        mId=mSharedPreferences.getString("current_user_id",null);

        //getting volley req queue
        mRequestQueue= Volley.newRequestQueue(this);
        // Starting from "" keeps the flag.equals calls in getData and mDialogBox from failing, and
        // keeps the first fetch from taking the picture branch.
        flag="";

        // The loading dialog is shown only when online; getData dismisses it in both its success
        // and error callbacks.
        if (checkNetworkStatus()) {
            loadingDialog();
            //fetching the current user data
            getData();
        }else {
            startActivity(new Intent(this,
                    NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }


        // Each field listener sets flag before opening the dialog, because mDialogBox reads flag
        // to choose its layout and the Update button reads it to choose the parameter name.
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="name";
                    mDialogBox(name);
                } else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        mMobNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="cell";
                    mDialogBox(mobnumber);
                }else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        mDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="dob";
                    mDialogBox(dob);
                }else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="language";
                    // Language prefills from the label's own text because getData stores no
                    // language value; savingUsertoDB's "language" case keeps every cached value
                    // unchanged.
                    mDialogBox(mLanguage.getText().toString());
                }else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        mGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="gender";
                    mDialogBox(gender);
                }else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            }
        });
        // For email the dialog opens read-only with no Update button, so this field can be viewed
        // but not changed here.
        mEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    flag="email";
                    mDialogBox(email);
                }else {
                    startActivity(new Intent(SettingsActivity.this,
                            NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            }
        });
        //launching playstore
        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
            }
        });
        addImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialoge();
            }
        });

    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the camera/gallery/cancel chooser. dialog is assigned before show(), so it is already
     * set by the time any option's click listener can call dismiss on it.
     */
    private void openDialoge(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.camera_gallery_dialoge, null, false);

        LinearLayout camera=view.findViewById(R.id.camera);
        LinearLayout gallery=view.findViewById(R.id.gallery);
        LinearLayout cancel=view.findViewById(R.id.close);

        builder.setView(view);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCamera();
                // The chooser closes after the capture intent or the permission request has been
                // started.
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SettingsActivity.this,"close",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();



    }
    private void openGallery() {
        // From API 23 on, storage access needs a runtime grant. Below that it is granted at
        // install, so the picker starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkForGalleryPermission();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_PICTURE);
        }
    }
    private void openCamera() {

        if (Build.VERSION.SDK_INT >= 23) {
            checkForCameraPermission();

        } else {
            Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(in, CAMERA_REQUEST);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are handled only when online because each one ends in an upload. A cancelled
        // pick or capture normally returns null data, which both branches skip.
        if (checkNetworkStatus()) {
            if (requestCode == GALLERY_PICTURE) {

                if (data != null) {
                    Uri selectedImage = data.getData();
                    //set to image view
                    Picasso.get().load(selectedImage).into(userImage);

                    //converting uri to bitmap, at a reduced size: a photo decoded whole can
                    //exhaust memory and makes a huge upload
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass: with inJustDecodeBounds set, only the dimensions are read.
                        // The stream is reopened because that pass consumes it.
                        options.inJustDecodeBounds = true;
                        InputStream in = getContentResolver().openInputStream(selectedImage);
                        BitmapFactory.decodeStream(in, null, options);
                        in.close();
                        // Example: a 4000×3000 photo gives 4000 / 1024 = 3; the decoder rounds
                        // this down to the power of two 2 and returns 2000×1500. An image 1023
                        // pixels or smaller gives 0, which Math.max raises to 1, meaning full
                        // size.
                        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
                        options.inJustDecodeBounds = false;
                        in = getContentResolver().openInputStream(selectedImage);
                        mBitmap = BitmapFactory.decodeStream(in, null, options);
                        in.close();

                        //updating picture at server end db
                        flag = "picture";
                        updateServer(mId,"picture",imageToString(mBitmap));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            if (requestCode == CAMERA_REQUEST) {
                if (data != null) {
                    // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail
                    // Bitmap in the "data" extra, and that thumbnail is what gets uploaded.
                    mBitmap = (Bitmap) data.getExtras().get("data");
                    //set to image view
                    userImage.setImageBitmap(mBitmap);

                    //updating picture at server end db
                    flag = "picture";
                    updateServer(mId, "picture", imageToString(mBitmap));
                }
            }
        }else {
            startActivity(new Intent(SettingsActivity.this,
                    NoInternetConnectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }
    /**
     * JPEG at quality 100, then Base64 with DEFAULT flags, which inserts line breaks into the
     * output. The string is sent as the "picture" form parameter.
     */
    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageBytes = outputStream.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    /**
     * The camera opens only when the permission is already held. Otherwise the permission is
     * requested, with a word on why when a rationale is due, and this tap opens nothing.
     */
    private void checkForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // requestPermissions and shouldShowRequestPermissionRationale exist on Activity only
            // from API M; openCamera reaches this method only on API 23 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "The camera permission is needed to take a picture", Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            }

        } else {
            try {
                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(in, CAMERA_REQUEST);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the camera check, for READ_EXTERNAL_STORAGE. When the permission is not yet
     * held, this tap only asks for it and opens no picker.
     */
    private void checkForGalleryPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "The storage permission is needed to pick a picture", Toast.LENGTH_LONG).show();
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_GALLARY);
            }

        } else {
            try {
                //open gallery
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, GALLERY_PICTURE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces mDialog with a loading dialog from loading_dialog, which getData dismisses when its
     * request finishes.
     */
    private void loadingDialog() {
        //showing the loading dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.loading_dialog, null);


        builder.setView(view);
        mDialog = builder.create();
        mDialog.show();

    }


    //GET DATA OF CURRENT USER
    private void getData() {
        // The user id travels in the URL. The POST carries no body, and a JSON array is expected
        // back.
        String URL=getResources().getString(R.string.host)+getResources().getString(R.string.GetUserAPI)+mId;
        JsonArrayRequest  mRequest=new JsonArrayRequest(Request.Method.POST, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                //taking values to string
                try {
                    // Only the first array element is read. A missing key throws JSONException,
                    // which is caught; any fields after it keep their previous values, and the
                    // loading dialog is still dismissed below.
                    name = response.getJSONObject(0).getString("name");
                    mobnumber = response.getJSONObject(0).getString("cell");
                    dob = response.getJSONObject(0).getString("dob");
                    gender = response.getJSONObject(0).getString("gender");
                    email = response.getJSONObject(0).getString("email");

                    // A value containing "http" is used as a full URL. Any other value is taken as
                    // a file name and joined to the uploads image path.
                    if (response.getJSONObject(0).getString("picture").contains("http")) {
                        pic_url = response.getJSONObject(0).getString("picture");
                    }else {
                        pic_url = "https://app-host.example/rocket_points/post_api/upload/images/" + response.getJSONObject(0).getString("picture");
                    }

                    Picasso.get().load(pic_url).fit().centerCrop().into(userImage);

                    // After a picture upload, the local save waits until this point, so the User
                    // gets the URL the server now reports rather than the Base64 data.
                    if (flag.equals("picture")){
                        savingUsertoDB(pic_url);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(SettingsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                // a profile that never loaded leaves no field to edit
                if (name == null) {
                    finish();
                }
            }
        });
        mRequestQueue.add(mRequest);


    }

    /**
     * One dialog layout serves every field, prefilled with txt and with the cursor placed at the
     * end. flag picks the mode: read-only for "email", radio buttons for "gender", and a text box
     * for the rest.
     */
    private void mDialogBox(final String txt) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.profileupdateitems_dialog,null,false);
        final Button updateButton=view.findViewById(R.id.update_btn);
        final EditText mFieldTxt=view.findViewById(R.id.edttext);
        LinearLayout textLayout=view.findViewById(R.id.l1);
        LinearLayout genderLayout=view.findViewById(R.id.l2);
        RadioButton maleRadioBtn=view.findViewById(R.id.male_radiobtn);
        RadioButton femaleRadioBtn=view.findViewById(R.id.female_radiobtn);
        mFieldTxt.setText(txt);
        mFieldTxt.setTextColor(getResources().getColor(R.color.black));
        mFieldTxt.setSelection(mFieldTxt.getText().toString().length());

        if (flag.equals("email")){
            mFieldTxt.setFocusable(false);
            mFieldTxt.setFocusableInTouchMode(false);
            updateButton.setVisibility(View.GONE);
        }
        else if (flag.equals("gender")) {
            textLayout.setVisibility(View.GONE);
            genderLayout.setVisibility(View.VISIBLE);
            // Any value other than exactly "Male", including an empty one, preselects the female
            // button.
            if (txt.equals("Male")) {
                maleRadioBtn.setChecked(true);
            }else
            {
                femaleRadioBtn.setChecked(true);
            }
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag.equals("gender")){

                    // The label of the checked radio button becomes the value, so the text sent is
                    // the button's own text.
                    int id=((RadioGroup)view.findViewById(R.id.radiogroup)).getCheckedRadioButtonId();
                    RadioButton radioButton=view.findViewById(id);
                    newValue=radioButton.getText().toString();
                }else {
                     newValue = mFieldTxt.getText().toString();
                }
                // a number is kept as its digits, as the profile form sends it
                if (flag.equals("cell")) {
                    // Example: "+1 (555) 010-2030" becomes "15550102030". Input with no digits
                    // leaves "", which Long.parseLong in savingUsertoDB rejects with
                    // NumberFormatException.
                    newValue = newValue.replaceAll("[^0-9]", "");
                }

                // The local copy is saved before the server replies. updateServer's success
                // handler then refetches, so the screen shows the server's values.
                savingUsertoDB(newValue);
                updateServer(mId,flag,newValue);
                Toast.makeText(SettingsActivity.this, newValue +"   "+txt, Toast.LENGTH_LONG).show();
                // mDialog is the edit dialog here, because it is assigned below before any click
                // can happen.
                mDialog.dismiss();

            }
        });


        builder.setView(view);
        builder.setCancelable(true);
        mDialog=builder.create();
        // This replaces the reference to any earlier dialog held in mDialog, so later dismissals
        // act on this edit dialog.
        mDialog.show();
    }

    //USER INFO UPDATIONS FUNCTION
    private void updateServer(final String mId,final String flag, final String txt) {
        mURL=getResources().getString(R.string.host)+getResources().getString(R.string.post_update_user_info);
        StringRequest mSRequest=new StringRequest(Request.Method.POST, mURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SettingsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String, String>();
                map.put("id",mId);
                map.put(flag,txt);
                return map;
            }
        };
        mRequestQueue.add(mSRequest);
    }

    /**
     * Builds a complete User from the cached profile values and replaces only the property named
     * by flag. For example, flag "gender" with value "Female" keeps name, phone, dob, email and
     * picture from the last fetch. The User is then stored through Utils.setUserData.
     */
    private void savingUsertoDB(String value) {

        User user = new User();
        switch (flag) {
            case "name":
                user.setName(value);
                // The phone number is stored as a long parsed from the cached string, so a
                // non-numeric mobnumber throws NumberFormatException.
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(gender);
                user.setDob(dob);
                user.setEmail(email);
                user.setProfile_pic(pic_url);
                break;
            case "cell":
                user.setName(name);
                user.setPhone_number(Long.parseLong(value));
                user.setGender(gender);
                user.setDob(dob);
                user.setEmail(email);
                user.setProfile_pic(pic_url);
                break;
            case "email":
                user.setName(name);
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(gender);
                user.setDob(dob);
                user.setEmail(value);
                user.setProfile_pic(pic_url);
                break;
            case "gender":
                user.setName(name);
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(value);
                user.setDob(dob);
                user.setEmail(email);
                user.setProfile_pic(pic_url);
                break;
            case "dob":
                user.setName(name);
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(gender);
                user.setDob(value);
                user.setEmail(email);
                user.setProfile_pic(pic_url);
                break;
            case "picture":
                user.setName(name);
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(gender);
                user.setDob(dob);
                user.setEmail(email);
                user.setProfile_pic(value);
                break;
            // The User has no language property set here, so this case only saves the cached
            // values again.
            case "language":
                user.setName(name);
                user.setPhone_number(Long.parseLong(mobnumber));
                user.setGender(gender);
                user.setDob(dob);
                user.setEmail(email);
                user.setProfile_pic(pic_url);
                break;
        }

        //saving to shared prefs
        Utils.setUserData(this, user);

    }

    //checking network connectivity
    private boolean checkNetworkStatus() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mCellular = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mWifi != null && mWifi.isConnectedOrConnecting()){
            return true;
        }else if (mCellular != null && mCellular.isConnectedOrConnecting()){
            return true;
        }
        else {
            return false;
        }
    }
}
