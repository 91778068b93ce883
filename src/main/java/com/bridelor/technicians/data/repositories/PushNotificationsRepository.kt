/*
 * Registers and removes this device's push notification token with the backend through
 * PushNotificationService. It does not extend BaseRepository and has no caching. Each call builds
 * a fresh service from a new PulsAPI instance.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.RemovePushNotificationTokenRequest
import com.bridelor.technicians.data.model.requests.SendPushNotificationTokenRequest
import com.bridelor.technicians.data.model.responses.RemovePushNotificationTokenResponse
import com.bridelor.technicians.data.model.responses.SendPushNotificationTokenResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.PushNotificationService
import io.reactivex.rxjava3.core.Observable

object PushNotificationsRepository {

    fun registerPushNotificationsToken(token: String): Observable<SendPushNotificationTokenResponse> {
        val pushNotificationService = PulsAPI().createService(PushNotificationService::class.java)
        // The platform is always sent as the fixed string "android" alongside the token.
        return pushNotificationService.registerPushNotificationToken(
            request = SendPushNotificationTokenRequest(
                token = token,
                os = "android"
            )
        )
    }

    fun removePushNotificationsToken(token: String): Observable<RemovePushNotificationTokenResponse> {
        val pushNotificationService = PulsAPI().createService(PushNotificationService::class.java)
        // Removal sends only the token, with no platform field.
        return pushNotificationService.removePushNotificationToken(
            request = RemovePushNotificationTokenRequest(
                token = token
            )
        )
    }
}
