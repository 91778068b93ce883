/*
 * Holds a file-upload reply whose data block gives the stored file's bucket, path, filename and
 * URL, read from snake_case JSON keys; a companion factory builds the same shape without any
 * server reply.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class UploadS3FileResponse(
    val status: String?,
    val data: Data?
) : BaseResponse() {

    companion object {
        /**
         * Status stays null and the bucket fields stay empty; fullPath fills both fullPath and
         * fullUrl, so code that reads fullUrl gets the path it passed in.
         */
        fun offlineResponseObject(fileName: String, fullPath: String) =
            UploadS3FileResponse(
                status = null,
                data = Data(
                    type = "",
                    bucketName = "",
                    inBucketPath = "",
                    filename = fileName,
                    keepOriginalFilename = "",
                    fullPath = fullPath,
                    fullUrl = fullPath
                )
            )
    }

    /**
     * Only originalFileName is nullable and mutable, and it defaults to null.
     */
    data class Data(
        @param:JsonProperty("type") val type: String,
        @param:JsonProperty("bucket_name") val bucketName: String,
        @param:JsonProperty("in_bucket_path") val inBucketPath: String,
        @param:JsonProperty("filename") val filename: String,
        @param:JsonProperty("keep_original_filename") val keepOriginalFilename: String,
        @param:JsonProperty("full_path") val fullPath: String,
        @param:JsonProperty("full_url") val fullUrl: String,
        @param:JsonProperty("original_filename") var originalFileName: String? = null
    )
}
