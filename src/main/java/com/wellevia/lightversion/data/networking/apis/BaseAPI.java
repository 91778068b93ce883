/*
 * Builds Retrofit services that share one OkHttp client with an interceptor, 60-second timeouts,
 * an RxJava3 call adapter and a Gson converter. On each request through that client, the
 * interceptor looks up the current user and access token through UserUseCase. It adds a request id
 * header when a user exists and a Bearer Authorization header when the token is non-empty.
 * createService uses the shared builder, while createPlainService skips the interceptor, timeouts,
 * adapter and converter entirely.
 */
package com.wellevia.lightversion.data.networking.apis;

import com.bridelor.technicians.data.model.entities.User;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseAPI {
    public final static String AUTHORIZATION = "Authorization";
    public final static String PULS_REQUEST_UUID = "puls_request_uuid";
    protected String baseUrl = "";
    public Retrofit.Builder retrofitBuilder;
    private final OkHttpClient.Builder httpClient;

    public BaseAPI(String baseUrl) {
        this.baseUrl = baseUrl;
        this.httpClient = createHttpClient();
        // The client is built once here, so changes to the OkHttp builder after construction do
        // not reach services made from retrofitBuilder.
        this.retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build());
    }

    private OkHttpClient.Builder createHttpClient(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Interceptor interceptor = chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            // User and token are looked up per request rather than cached, so a login or logout
            // applies from the next call onward.
            User currentUser = new UserUseCase().getCurrentUser();
            if (currentUser != null) {
                // Add puls_request_uuid header
                String uuid = String.format(
                        Locale.US,
                        "and_%d_%d",
                        currentUser.getId(),
                        generateSixDigitNumber()
                );
                // Example: user id 42 with random 123456 gives and_42_123456; header() replaces
                // any value already set under this name.
                requestBuilder.header(PULS_REQUEST_UUID, uuid);
            }

            String accessToken = new UserUseCase().getAccessToken();
            if (accessToken != null && !accessToken.isEmpty()) {
                requestBuilder.header(AUTHORIZATION, String.format("Bearer %s", accessToken));
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };

        httpClient.addInterceptor(interceptor);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);

        return httpClient;
    }
    // Function to generate a random 6-digit number
    private int generateSixDigitNumber() {
        Random random = new Random();
        return 100000 + random.nextInt(900000); // Ensures the range is between 100000 and 999999
    }

    public <T> T createService(Class<T> service){
        return retrofitBuilder.build().create(service);
    }

    public <T> T createPlainService(Class<T> service){
        // Uses a fresh default client and no converter or call adapter factory, so no auth headers
        // or 60-second timeouts apply and only Retrofit's built-in types can be used.
        return new Retrofit.Builder().baseUrl(baseUrl).client(new OkHttpClient.Builder().build()).build().create(service);
    }
}
