/*
 * Declares the Retrofit calls for acting on a job: claiming it or declining it with a
 * JobRoleRequest body, or proposing a different time. These paths have no leading slash, so
 * Retrofit appends them to the base URL's path.
 */
package com.wellevia.lightversion.data.networking.retrofit_services;

import com.wellevia.lightversion.data.networking.requestModels.JobRoleRequest;
import com.wellevia.lightversion.data.networking.requestModels.SuggestNewTimeRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppointmentService {
    @POST("api/mobile/job/claim")
    Call<ResponseBody> claimJob(@Body JobRoleRequest jobRoleRequest);

    @POST("api/mobile/job/decline")
    Call<ResponseBody> declineJob(@Body JobRoleRequest jobRoleRequest);

    /**
     * Call<Void> reads no response body, so the caller sees only success or failure and the HTTP
     * status.
     */
    @POST("api/mobile/job/suggest")
    Call<Void> suggestNewTime(@Body SuggestNewTimeRequest suggestNewTimeRequest);
}
