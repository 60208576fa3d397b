package com.qualemex.utubeviewsapp.retrofit;

import retrofit2.Retrofit;

/**
 * The one RocketTubeAPI of the app, on the backend's address (R.string.host).
 */
public class RetrofitClient {

    public static final String BASE_URL = "http://localhost:18080/";

    public static RocketTubeAPI service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .build()
            .create(RocketTubeAPI.class);
}
