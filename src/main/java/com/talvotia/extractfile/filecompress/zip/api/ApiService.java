/*
 * Builds one shared Retrofit client when the interface is loaded and exposes the single GET of the
 * ad-id list.
 */
package com.talvotia.extractfile.filecompress.zip.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The ad-id server. Its base URL is the system property "ads.api.url", by default a server on
 * this machine; with nothing answering there the splash takes its failure path. Callbacks come on
 * the main thread, as on a device.
 */
public interface ApiService {

    ApiService apiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("ads.api.url", "http://127.0.0.1:8089/"))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build()
            .create(ApiService.class);

    /**
     * Resolved against the base URL, which must end with "/" for Retrofit to accept it.
     */
    @GET("ads.json")
    Call<List<AdsModel>> callAdsSplash();
}
