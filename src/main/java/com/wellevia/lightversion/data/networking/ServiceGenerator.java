/*
 * Builds Retrofit service instances for the app's API with RxJava3 call adapters and Gson
 * converters. All overloads except createServiceOCR configure one static OkHttpClient.Builder,
 * setting timeouts and replacing its interceptors before each build. The interceptor list a
 * service ends up with therefore depends on which overload made it. A client built earlier keeps
 * its own copy of the interceptors, so later overloads only affect services created afterwards.
 */
package com.wellevia.lightversion.data.networking;

import com.google.gson.FieldNamingPolicy;
import com.wellevia.lightversion.Hosts;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * Shared by every createService overload. Each one changes its interceptors before calling
     * build().
     */
    private static final OkHttpClient.Builder httpClient = getClientBuilder();
    private static final Retrofit.Builder builder =   new Retrofit.Builder()
            .baseUrl(Hosts.api("https://apiv2.backend.example/"))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

    private static OkHttpClient.Builder getClientBuilder(){
            return new OkHttpClient.Builder();
    }

    /**
     * Returns a new builder whose Gson maps camelCase fields to snake_case, for example
     * partReceiptUrl to part_receipt_url. It is meant for createService(Class, Retrofit.Builder).
     */
    public static Retrofit.Builder jaguarBuilder(){
        Gson jaguarGson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
         return new Retrofit.Builder()
                .baseUrl(Hosts.api("https://apiv2.backend.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(jaguarGson));
    }
    public static <S> S createServiceOCR(Class<S> serviceClass) {

        // Uses its own fixed base URL and its own client builder, so it neither touches the shared
        // builder nor gets the AuthInterceptor.
        Retrofit.Builder ocrBuilder =   new Retrofit.Builder()
                .baseUrl("https://vision.googleapis.com/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder httpClient = getClientBuilder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.addInterceptor(logging);

        Retrofit retrofit = ocrBuilder.client(httpClient.build()).build();
        return retrofit.create(serviceClass);
    }
    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, builder);
    }

    /**
     * addInterceptors clears the list and adds the redacting logger and then AuthInterceptor, so
     * the built client carries just those two.
     */
    public static <S> S createService(Class<S> serviceClass, Retrofit.Builder builder) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.addInterceptor(logging);
        addInterceptors();
        Retrofit retrofit = builder.client(httpClient.build()).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Sends a fixed token with no AuthInterceptor, so a 401 from this service is returned to the
     * caller without a re-login.
     */
    public static <S> S createService(Class<S> serviceClass, final String token) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("Authorization");

        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.interceptors().clear();
        httpClient.addInterceptor(logging);
        // Interceptors run in insertion order, so the logger added above sees the request before
        // this header is set. Interceptors already on the shared builder are cleared above.
        httpClient.addInterceptor(
            chain -> {
                Request original = chain.request();
                Request.Builder reqBuilder = original.newBuilder()
                        .header("Authorization", String.format("Bearer %s", token))
                        .method(original.method(), original.body());

                return chain.proceed(reqBuilder.build());
            });

        Retrofit retrofit = builder.client(httpClient.build()).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Shares the auth and logging setup of the default service but converts with the caller's
     * Gson.
     */
    public static <S> S createService(Class<S> serviceClass, Gson customGson) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        addInterceptors();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.api("https://apiv2.backend.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(customGson))
                .client(httpClient.build())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Clearing first keeps repeated calls from piling up duplicate interceptors. Adding the logger
     * before AuthInterceptor means it runs first and logs the request before the auth headers are
     * set.
     */
    private static void addInterceptors() {
        httpClient.interceptors().clear();
        addLoggingInterceptor();
        addBaseInterceptor();
    }

    private static void addLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("Authorization");
        httpClient.addInterceptor(logging);
    }


    private static void addBaseInterceptor() {
        AuthInterceptor authInterceptor = new AuthInterceptor();
        httpClient.interceptors().add(authInterceptor);
    }

    /**
     * No client is set here, so Retrofit supplies a default OkHttpClient without the logging or
     * auth interceptors.
     */
    public Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(Hosts.api("https://apiv2.backend.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
