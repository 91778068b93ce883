/*
 * Tracks one file upload's name, resulting URL, error code and compression flag.
 */
package com.wellevia.lightversion.ui.chat

/**
 * Class for uploading task
 */
data class UploadTask(
    var filename: String,
    var fullUrl: String? = null,
    var originalFileName: String? = null,
    var uploadErrorCode: Int? = null,
    var isCompressing: Boolean = false
) {

    fun isUploaded(): Boolean {
        // Ignores uploadErrorCode; only fullUrl decides.
        return fullUrl != null
    }
}
