/*
 * Declares a response type with no properties, usable only as a type.
 */
package com.bridelor.technicians.data.model.responses

class SendPushNotificationTokenResponse
