/*
 * Answers Retrofit calls annotated with OfflineSupport locally while the last saved user
 * configuration enables offline support. Such a request is stored in the Room database, and a fake
 * JSON body is built from the call's declared response type and flagged offline. The interceptor
 * then asks the offline data manager to send pending stored requests and returns a synthetic 200
 * response. Every other call, and every annotated call while offline support is off, goes straight
 * down the chain.
 */
package com.bridelor.technicians.data.interceptors

import com.bridelor.technicians.data.JacksonBuilders
import com.bridelor.technicians.data.annotations.OfflineSupport
import com.bridelor.technicians.data.managers.NetworkStateManager
import com.bridelor.technicians.data.managers.OfflineDataManager
import com.bridelor.technicians.data.model.entities.UserConfigurations
import com.bridelor.technicians.data.model.responses.AddAppointmentImageResponse
import com.bridelor.technicians.data.model.responses.BaseResponse
import com.bridelor.technicians.data.model.responses.UploadS3FileResponse
import com.bridelor.technicians.data.networking.ProgressRequestBody
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity

import java.lang.reflect.ParameterizedType

import javax.inject.Inject

import kotlin.random.Random

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Invocation

import timber.log.Timber

class OfflineNetworkInterceptor @Inject constructor(
    private val networkStateManager: NetworkStateManager,
    private val database: AppDatabase,
    private val offlineDataManager: OfflineDataManager,
    private val userConfigurations: UserConfigurations?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // Retrofit tags each request it builds with an Invocation; the non-null assertion makes
        // any request not created through Retrofit throw here.
        val tag = chain.request().tag(Invocation::class.java)!!
        val method = tag.method()
        // First type argument of the service method's generic return type, so a method returning
        // Single<UploadS3FileResponse> yields UploadS3FileResponse; a non-generic return type
        // gives null and falls to BaseResponse.
        val responseType = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        val requestType = method.parameterTypes.firstOrNull()

        // Network state is not checked here. Every annotated call is stored and answered locally
        // whenever the user configuration allows offline support, as last saved: the one passed in
        // is read once, when the app's single client is built, before a login saves one.
        if (method.isAnnotationPresent(OfflineSupport::class.java)) {
            if (SharedPrefsRepository.getCurrentUserConfigurations()?.isOfflineSupported == true) {
                // Store the request for later sending and answer with a local response instead
                persistRequest(request)

                val offlineResponseObject =
                    when (responseType) {
                        UploadS3FileResponse::class.java -> {
                            // The file comes only from the first multipart part and only when that
                            // part is a ProgressRequestBody; otherwise the response object stays
                            // null and is serialized as such.
                            val file =
                                ((request.body as? MultipartBody)?.parts?.firstOrNull()?.body as? ProgressRequestBody)?.file
                            file?.let {
                                UploadS3FileResponse.offlineResponseObject(
                                    it.name,
                                    it.absolutePath
                                )
                            }
                        }
                        AddAppointmentImageResponse::class.java -> {
                            // A random id stands in for the one the server would assign.
                            AddAppointmentImageResponse(Random.nextInt())
                        }
                        else -> {
                            BaseResponse()
                        }
                    }
                // Lets callers tell this local answer apart from a real server reply.
                offlineResponseObject?.isOffline = true

                // The placeholder localhost request satisfies Response.Builder, which requires a
                // request; nothing is sent to it.
                val response = Response.Builder()
                    .code(200)
                    .body(JacksonBuilders.objectMapper.writeValueAsString(offlineResponseObject).toResponseBody())
                    .message("File was saved to local storage. There was no request to the server.")
                    .protocol(Protocol.HTTP_1_1)
                    .request(Request.Builder().url("http://localhost/").build())
                    .build()

                offlineDataManager.sendPendingNetworkRequests()

                return response
            }
        }

        return chain.proceed(request)
    }

    /**
     * Logs the request and inserts it synchronously on the interceptor's thread; the returned
     * entity is not used by intercept.
     */
    private fun persistRequest(request: Request): NetworkRequestEntity {

        Timber.tag("OFFLINE_SUPPORT").d("Saving request to local database")
        Timber.tag("OFFLINE_SUPPORT")
            .d(
                "Request:\nMethod: %s\nURL: %s\nHeaders: %s\nBody: %s",
                request.method,
                request.url,
                request.headers.toString(),
                NetworkRequestEntity.requestBodyToString(request.body)

            )

        val entity = NetworkRequestEntity.fromOkhttpRequest(
            request = request
        )

        database.offlineNetworkRequests().insertAll(entity)

        return entity
    }
}
