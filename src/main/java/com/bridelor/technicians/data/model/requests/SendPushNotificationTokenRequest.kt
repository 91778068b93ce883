/*
 * Request body with a push notification token and an os value.
 */
package com.bridelor.technicians.data.model.requests

class SendPushNotificationTokenRequest(
    val token: String,
    val os: String
)
