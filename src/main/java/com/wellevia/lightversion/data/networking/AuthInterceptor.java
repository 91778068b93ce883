/*
 * Adds the access token, a per-request id and the last known location as headers to each outgoing
 * OkHttp request. When the server answers 401, it logs in again with the saved phone number and
 * password and repeats the request once with the new token.
 */
package com.wellevia.lightversion.data.networking;

import android.util.Log;

import com.bridelor.technicians.data.model.entities.Location;
import com.bridelor.technicians.data.model.entities.User;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private static final int MAX_REFRESH_REQUEST_NUMBER = 3;

    private static final int ACCESS_TOKEN_ERROR_CODE = 401;

    private final int refreshTokenRequestsCount;

    private static final String TAG = AuthInterceptor.class.getSimpleName();

    public AuthInterceptor() {
        refreshTokenRequestsCount = 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG,"build request");
        String accessToken = new UserUseCase().getAccessToken();
        Location lastLocation = new UserUseCase().getLastKnownUserLocation();
        // With no known location, the latitude and longitude headers are sent as "0.0".
        if(lastLocation == null){
            lastLocation =  new Location(0.0, 0.0);
        }
        request = buidRequest(request, accessToken, lastLocation);
        Response response = chain.proceed(request);
        if (response.code() == ACCESS_TOKEN_ERROR_CODE) {
            accessToken = getNewAccessToken();
            Log.d(TAG,"auth error");
            // If the re-login gives no token, the original 401 response is returned unchanged and
            // left open for the caller.
            if (accessToken != null && !accessToken.equals("")) {
                Request newRequest = buidRequest(request, accessToken, lastLocation);
                // The first response is closed before the retry so its connection is released. The
                // retry's response is returned as is, even if it is another 401.
                response.close();
                return chain.proceed(newRequest);

            }
        }
        return response;
    }

    private int generateSixDigitNumber() {
        Random rand = new Random();
        // nextInt(900000) gives 0 to 899999, and adding 100000 shifts that to 100000 to 999999, so
        // the result always has six digits.
        return rand.nextInt(900000) + 100000;
    }

    private Request buidRequest(Request request, String token, Location lastLocation){
        User user = new UserUseCase().getCurrentUser();
        // A missing user counts as id 0, which makes the uuid header empty.
        Integer userId = user==null ? 0: user.getId();
        String uuid;
        if (userId > 0) {
            // For example, user 42 gives a value like "and_42_123456".
            uuid = String.format(Locale.US,"and_%d_%d", userId,  generateSixDigitNumber());
        } else uuid = "";
        // header() replaces any existing value, so rebuilding the already-tagged request for the
        // retry swaps in the new token rather than adding a second Authorization header.
        return request.newBuilder()
                .header("Authorization", String.format("Bearer %s", token))
                .header("puls_request_uuid", uuid)
                .header("latitude",  String.valueOf(lastLocation.getLatitude()))
                .header("longitude", String.valueOf(lastLocation.getLongitude()))
                .method(request.method(), request.body())
                .build();
    }

    private String getNewAccessToken() throws IOException {
        UserUseCase userUseCase = new UserUseCase();
        String phoneNumber = userUseCase.getSavedPhoneNumber();
        String password = userUseCase.getSavedPassword();
        // Returns null, with no login attempt, when either saved credential is missing.
        if (phoneNumber == null || password == null) return null;
        try {
            // blockingFirst() holds this network thread until the login emits. Any failure is
            // turned into a null token.
            userUseCase.login(phoneNumber, password).blockingFirst();
        } catch (Exception e){
            return null;
        }
        return userUseCase.getAccessToken();
    }
}
