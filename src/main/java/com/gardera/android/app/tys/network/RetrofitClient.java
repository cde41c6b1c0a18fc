package com.gardera.android.app.tys.network;

import android.os.Handler;
import android.os.Looper;

import com.gardera.android.app.tys.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton over the one Retrofit instance. The base URL is Constants.BASE_URL unless the system
 * property "tys.base_url" names another (the stub server on loopback, for tries and tests).
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "tys.base_url";
    private static RetrofitClient sInstance;
    private final RetrofitService mRetrofitService;

    private RetrofitClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Gson as it comes: the request bodies carry no @Expose, so none is required. Callbacks
        // run on the main thread, as the screens that enqueue calls expect.
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitClient();
        }
        return sInstance;
    }

    public RetrofitService getRetrofitService() {
        return mRetrofitService;
    }
}
