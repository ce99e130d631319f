/*
 * Builds Retrofit clients over OkHttp and Gson for the server endpoint in NetworkConfig.
 * getInstance lazily creates one shared instance, and its init builds the default ApiService.
 * initWithService builds a second, caller-chosen service interface with the same settings, which
 * getCustomService then returns. Both builds read NetworkConfig at the moment they run, so
 * NetworkConfig.init has to happen before the first getInstance.
 */
package com.zalmevio.core.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RestClient<T> {
    private static RestClient mSelf;

    /**
     * API service mặc định
     */
    private ApiService mDefaultService;

    /**
     * API service tự custom
     */
    private T mApiService;

    /**
     * The endpoint is read only here, on first use. Later changes to NetworkConfig do not affect
     * the default service that was already built.
     */
    public static RestClient getInstance() {
        if (mSelf == null) {
            mSelf = new RestClient();
            mSelf.init();
        }
        return mSelf;
    }

    public ApiService getService() {
        return mDefaultService;
    }

    public T getCustomService() {
        return mApiService;
    }

    private void init() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.SERVER_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(getGsonConfig())) // config convert Json to Object Java
                .client(getHttpConfig()) // config OkHttp
                .build();

        // Create an instance of our API interface.
        mDefaultService = retrofit.create(ApiService.class);
    }

    /**
     * Each call builds a new Retrofit and replaces mApiService. Until the first call,
     * getCustomService returns null.
     */
    public void initWithService(Class<T> serviceClass) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.SERVER_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(getGsonConfig())) // config convert Json to Object Java
                .client(getHttpConfig()) // config OkHttp
                .build();

        // Create an instance of our API interface.
        mApiService = retrofit.create(serviceClass);
    }

    private Gson getGsonConfig() {
        GsonBuilder gb = new GsonBuilder();
        // Maps Java field names to lowercase underscored JSON keys, for example desTopic to
        // des_topic. Fields with @SerializedName keep their given key.
        gb.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gb.create();
    }

    private OkHttpClient getHttpConfig() {
        OkHttpClient mOKHttpClient = new OkHttpClient();
        //For development only
        if (NetworkConfig.DEV_MODE) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY logs full request and response bodies, and this interceptor is added only when
            // DEV_MODE is true.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOKHttpClient.interceptors().add(logging);
        }
        mOKHttpClient.setConnectTimeout(NetworkConfig.NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        mOKHttpClient.setReadTimeout(NetworkConfig.NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        return mOKHttpClient;
    }
}
