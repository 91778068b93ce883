/*
 * Marked deprecated; a single GET that returns the home screen data, resolved from the host root
 * because of the leading slash.
 */
package com.wellevia.lightversion.data.networking.retrofit_services;

import com.wellevia.lightversion.data.networking.responseModels.GetHomescreenResponse;

import retrofit2.Call;
import retrofit2.http.GET;

@Deprecated
public interface HomescreenService {
    @GET("/api/mobile/appointments/homescreen")
    Call<GetHomescreenResponse> getHomescreenData();
}
