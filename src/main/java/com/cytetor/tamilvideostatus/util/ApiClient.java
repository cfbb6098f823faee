package com.cytetor.tamilvideostatus.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for ApiInterface: base URL Preferences.getVideoeWebService (remote config's
 * SERVER_URL, ending in "/"; Retrofit refuses an empty or malformed one), Gson for the answers,
 * callbacks on the main thread. It is built again when the base URL changes.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Retrofit picks the main thread for callbacks only when it detects Android; this says so
     * explicitly, so the callbacks may touch views wherever the app runs.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posting to the main looper lets callbacks update views.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private ApiClient() {
    }

    /**
     * Synchronized so two threads never build two clients or see retrofit and retrofitBaseUrl out
     * of step.
     */
    public static synchronized Retrofit getClient(Context context) {
        // Read on every call, so a changed SERVER_URL takes effect on the next call.
        String baseUrl = Preferences.getVideoeWebService(context);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            // Stored only after build succeeds; a bad URL throws and leaves the previous client in
            // place.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
