/*
 * Stores an OkHttp request as a Room row so it can be kept and sent again later. fromOkhttpRequest
 * flattens the URL, method, content type, headers (as JSON) and either the body text or the bytes
 * of an uploaded file into fields. toOkHttp3Request rebuilds a Request from those fields. The two
 * methods must agree on these formats, so a change to one needs the same change to the other.
 */
package com.bridelor.technicians.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bridelor.technicians.data.JacksonBuilders
import com.bridelor.technicians.data.extensions.toFile
import com.bridelor.technicians.data.networking.ProgressRequestBody

import java.io.File
import java.util.Date

import kotlin.io.extension
import kotlin.io.readBytes

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

/**
 * Plain mutable class with a no-argument constructor, which lets Room fill it field by field.
 */
@Entity(tableName = "offline_network_requests")
class NetworkRequestEntity {

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var absoluteUrl: String? = null
    var httpMethod: String? = null
    /**
     * JSON object of header names to values, written with JacksonBuilders.objectMapper and read
     * back with it.
     */
    var headers: String? = null
    /**
     * UTF-8 text of a body that was not a file upload. It stays null when file is set.
     */
    var body: String? = null
    var contentType: String? = null
    var created: Date? = null
    var lastRetry: Date? = null
    var retryCount: Int = 0

    // Uploads

    var fileExtension: String? = null

    /**
     * Raw bytes of the uploaded file, taken from the first multipart part when that part is a
     * ProgressRequestBody.
     */
    var file: ByteArray? = null

    // Mapper

    fun toOkHttp3Request(): Request? {
        // Any failure while rebuilding, such as bad JSON or an invalid URL, gives null instead of
        // an exception.
        return try {

            val okHttpRequest = Request.Builder()

            // A null URL becomes "", which OkHttp rejects by throwing, so such a row always maps
            // to null.
            okHttpRequest.url(absoluteUrl ?: "")

            // HEADERS

            headers?.let { headersString ->

                val headersBuilder = Headers.Builder()
                val headers: Map<*, *> = JacksonBuilders.objectMapper.readValue(
                    headersString,
                    Map::class.java
                )

                // Entries whose key or value is not a String are skipped instead of failing the
                // whole request.
                headers.forEach {
                    val key = it.key
                    val value = it.value

                    if (key is String && value is String) {
                        headersBuilder.add(key, value)
                    }
                }

                okHttpRequest.headers(headersBuilder.build())
            }

            // METHODS

            httpMethod?.let { method ->

                var requestBody: RequestBody? =
                    body?.toRequestBody(contentType?.toMediaTypeOrNull())

                // When file bytes exist they replace any text body, and are sent again as a
                // multipart form with a single part named "file".
                file?.let { fileBytes ->

                    val file = fileBytes.toFile(fileExtension ?: "jpeg")
                    file?.let {
                        // The "jpeg" default applies when no extension was stored, for example a
                        // file named x.jpeg.
                        val fileBody = ProgressRequestBody(it, "multipart/form-data".toMediaTypeOrNull())
                        requestBody = MultipartBody.Builder()
                            .setType("multipart/form-data".toMediaType())
                            .addFormDataPart("file", it.name, fileBody)
                            .build()
                    }
                }

                // OkHttp throws when a method such as POST gets a null body, and the catch above
                // then returns null.
                okHttpRequest.method(method, requestBody)
            }

            // If httpMethod is null, the builder keeps its default method, GET.
            okHttpRequest.build()

        } catch (ignored: Exception) {
            null
        }
    }

    companion object {

        fun fromOkhttpRequest(request: Request): NetworkRequestEntity {
            val requestEntity = NetworkRequestEntity()

            // The URL is stored in full, so the replay goes to exactly the same address, query
            // included.
            requestEntity.absoluteUrl = request.url.toUri().toString()
            requestEntity.httpMethod = request.method
            requestEntity.contentType = request.body?.contentType()?.toString()

            // Headers are turned into a map before JSON encoding, so a repeated header name keeps
            // only its last value. For example, two Accept headers become one.
            requestEntity.headers =
                JacksonBuilders.objectMapper.writeValueAsString(request.headers.toMap())

            requestEntity.created = Date()

            // Body

            val multipartBody: MultipartBody? = request.body as? MultipartBody
            // Only the first multipart part is examined, and only a ProgressRequestBody exposes a
            // file.
            val file: File? = multipartBody?.parts?.firstOrNull()?.body
                ?.let { (it as? ProgressRequestBody)?.file }

            file?.let {
                requestEntity.file = it.readBytes()
            } ?: run {
                // Without a file, the whole body is stored as text. A multipart body whose first
                // part is not a file is therefore stored in its encoded form.
                requestEntity.body = requestBodyToString(request.body)
            }

            // This stays null for text bodies, so toOkHttp3Request falls back to its "jpeg"
            // default only when file bytes exist.
            requestEntity.fileExtension = file?.extension

            return requestEntity
        }

        /**
         * Writes the body into an in-memory okio Buffer and reads it back as UTF-8. A null body
         * gives null.
         */
        fun requestBodyToString(requestBody: RequestBody?): String? {
            requestBody ?: return null

            val buffer = Buffer()
            requestBody.writeTo(buffer)

            return buffer.readUtf8()
        }
    }

}
