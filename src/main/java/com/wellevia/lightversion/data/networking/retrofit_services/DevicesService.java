/*
 * Declares Retrofit calls for device data: a GET of device categories, and POSTs that fetch the
 * parts list or the colour list for the device described in the request body.
 */
package com.wellevia.lightversion.data.networking.retrofit_services;

import com.wellevia.lightversion.data.networking.requestModels.GetDeviceColorsRequest;
import com.wellevia.lightversion.data.networking.requestModels.GetPartsListRequest;
import com.wellevia.lightversion.data.networking.responseModels.DeviceResponse;
import com.wellevia.lightversion.data.networking.responseModels.GetDeviceColorsResponse;
import com.wellevia.lightversion.data.networking.responseModels.GetPartsListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DevicesService {
    /**
     * The leading slash makes Retrofit resolve each path against the host root, dropping any path
     * part of the base URL.
     */
    @GET("/api/mobile/device/categories")
    Call<DeviceResponse> getDeviceInformation();

    @POST("/api/mobile/parts/device")
    Call<GetPartsListResponse> getCompletePartsList(@Body GetPartsListRequest getPartsListRequest);

    @POST("/api/device/colors")
    Call<GetDeviceColorsResponse> getCompleteDeviceColorsList(@Body GetDeviceColorsRequest getDeviceColorsRequest);
}
