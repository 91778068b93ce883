/*
 * Request body carrying the single push notification token to remove.
 */
package com.bridelor.technicians.data.model.requests

class RemovePushNotificationTokenRequest(
    val token: String
)
