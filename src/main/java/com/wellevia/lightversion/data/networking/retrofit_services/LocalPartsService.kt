package com.wellevia.lightversion.data.networking.retrofit_services

import com.wellevia.lightversion.data.networking.requestModels.localParts.AddLocalPartRequest
import com.wellevia.lightversion.data.networking.requestModels.localParts.ReportLocalPartsReceiptsRequest
import com.wellevia.lightversion.data.networking.requestModels.localParts.UpdateLocalPartRequest
import com.wellevia.lightversion.data.networking.responseModels.localParts.AddLocalPartResponse
import com.wellevia.lightversion.data.networking.responseModels.localParts.GetLocalPartsListResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each path starts with "/", so Retrofit resolves it against the base URL's host and drops any
 * path the base URL carries. Every method returns an unstarted Call that runs only on execute or
 * enqueue. Remove and receipt reporting return the raw body unparsed.
 */
interface LocalPartsService {

    /** Used to get the list of local parts used in the appointment. **/
    @GET("/api/mobile/parts/{id}")
    fun getLocalParts(@Path("id") appointmentId: String): Call<GetLocalPartsListResponse>

    /** Used to add a local part to an appointment. **/
    @POST("/api/mobile/parts")
    fun addLocalPart(@Body payload: AddLocalPartRequest): Call<AddLocalPartResponse>

    /** Used to update the data of a local part. **/
    @PUT("/api/mobile/parts")
    fun updateLocalPart(@Body payload: UpdateLocalPartRequest): Call<AddLocalPartResponse>

    /** Used to remove a part from an appointment. **/
    @DELETE("/api/mobile/parts/{appointment_id}/{appointment_part_id}")
    fun removeLocalPart(
        @Path("appointment_id") appointmentId: String,
        @Path("appointment_part_id") appointmentPartId: String,
    ): Call<ResponseBody>

    /** Used to report receipts for local parts. **/
    @POST("/api/mobile/parts/receipts")
    fun reportLocalPartReceipts(@Body payload: ReportLocalPartsReceiptsRequest): Call<ResponseBody>
}
