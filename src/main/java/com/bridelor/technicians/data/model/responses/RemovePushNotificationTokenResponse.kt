/*
 * Empty type with no properties, so no response data is kept.
 */
package com.bridelor.technicians.data.model.responses

class RemovePushNotificationTokenResponse
