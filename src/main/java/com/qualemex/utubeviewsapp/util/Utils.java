/*
 * Stores, reads and removes a User in shared preferences as JSON through Gson, and removes a token
 * from a separate preferences file; setUserData must run before getUSerData can return saved data.
 */
package com.qualemex.utubeviewsapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qualemex.utubeviewsapp.models.User;

public class Utils {

    public static void setUserData(Context context,User user){

        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user", new Gson().toJson(user));
        // commit writes synchronously and its result is ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    public static User getUSerData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedPreferences.getString("user", ""), User.class);
    }

    public static void deleteUser(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in the user_data file, not only the user entry.
        editor.clear().commit();
    }

    public static void deleteGoogleKey(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences("google_token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes only the token key; other entries in google_token stay.
        editor.remove("token").commit();
    }
}
