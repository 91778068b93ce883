/*
 * Declares the Retrofit file-storage calls: streaming downloads, deleting by URL, and multipart
 * uploads under a type segment. A second upload variant also takes a unique prefix segment.
 * Uploads and deletes carry OfflineSupport.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.annotations.OfflineSupport
import com.bridelor.technicians.data.model.responses.UploadS3FileResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface S3Service {

    @GET
    @Streaming
    fun downloadFile(@Url path: String): Observable<ResponseBody>

    @OfflineSupport
    @Multipart
    @PUT("api/mobile/s3/{type}")
    fun uploadFile(@Path("type") type: String, @Part payload: MultipartBody.Part): Observable<UploadS3FileResponse>

    @OfflineSupport
    @DELETE
    fun deleteFile(@Url path: String): Observable<ResponseBody>

    /**
     * Retrofit URL-encodes both path values, so a slash inside either is escaped rather than
     * adding a segment.
     */
    @Multipart
    @PUT("api/mobile/s3/{type}/{unique_prefix}")
    fun uploadFileV2(
        @Path("type") type: String,
        @Path("unique_prefix") uniquePrefix: String,
        @Part file: MultipartBody.Part
    ): Observable<UploadS3FileResponse>
}
