/*
 * Declares two Retrofit POST endpoints, resolved against the base URL of whatever Retrofit
 * instance creates this interface.
 */
package com.qualemex.utubeviewsapp.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RocketTubeAPI {

    /**
     * Body and reply stay raw, so callers encode the request and parse the response themselves.
     */
    @POST("api/registerUser")
    Call<ResponseBody> registerUser(@Body RequestBody registerUser);

    @POST("api/userProfile")
    Call<ResponseBody> updateUser(@Body RequestBody updateUser);

}
