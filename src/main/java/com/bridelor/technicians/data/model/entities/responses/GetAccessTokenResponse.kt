/*
 * Holds an access-token reply: success flag, message and token, each possibly null.
 */
package com.bridelor.technicians.data.model.entities.responses

data class GetAccessTokenResponse(
    val success: Boolean?,
    val message: String?,
    val token: String?
)
