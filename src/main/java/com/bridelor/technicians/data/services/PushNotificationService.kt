/*
 * Declares the Retrofit calls that register and remove a push-notification token. Each posts its
 * request as a JSON body and emits a typed result through an Observable, which errors on a non-2xx
 * status.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.RemovePushNotificationTokenRequest
import com.bridelor.technicians.data.model.requests.SendPushNotificationTokenRequest
import com.bridelor.technicians.data.model.responses.RemovePushNotificationTokenResponse
import com.bridelor.technicians.data.model.responses.SendPushNotificationTokenResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PushNotificationService {
    @POST("api/mobile/push-notification/register")
    fun registerPushNotificationToken(@Body request: SendPushNotificationTokenRequest): Observable<SendPushNotificationTokenResponse>

    @POST(" api/mobile/push-notification/remove")
    fun removePushNotificationToken(@Body request: RemovePushNotificationTokenRequest): Observable<RemovePushNotificationTokenResponse>

}
