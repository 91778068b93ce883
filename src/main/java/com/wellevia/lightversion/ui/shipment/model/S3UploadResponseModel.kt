/*
 * Gson maps an upload reply onto these classes: a status string and an optional nested Data, whose
 * snake_case JSON keys such as bucket_name and full_path are renamed through SerializedName.
 */
package com.wellevia.lightversion.ui.shipment.model

import com.google.gson.annotations.SerializedName

data class S3UploadResponseModel(
    val status: String?,
    val data: Data?
) {

    data class Data(
        @SerializedName("type") val type: String,
        @SerializedName("bucket_name") val bucketName: String,
        @SerializedName("in_bucket_path") val inBucketPath: String,
        @SerializedName("filename") val filename: String,
        @SerializedName("keep_original_filename") val keepOriginalFilename: String,
        @SerializedName("full_path") val fullPath: String
    )
}
