/*
 * Gathers shared names and settings: column and table names for a user table with its schema
 * version, plus static values read across the app.
 */
package com.qualemex.utubeviewsapp.util;

public class Constants {

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_PHONE_NUMBER = "ph_number";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_REFERENCECODE = "referencecode";
    public static final String COLUMN_DOB = "dob";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_PROFILE_PIC = "profile_pic";

    public static final String COLUMN_TABLE_NAME = "user_table";

    public static final  int DB_VSERSION = 1;

    /**
     * Unlike the final values above, this and the fields below are mutable statics, so any code
     * can change them at run time and every reader sees the change.
     */
    public static boolean userLoginFirstTime = false;

    public static String sha1 = "YOUR_SIGNING_CERT_SHA1";
    public static String packageName = "com.qualemex.utubeviewsapp";
    public static String utube_key = "YOUR_YOUTUBE_API_KEY";

    public static long video_return = 50;

}
