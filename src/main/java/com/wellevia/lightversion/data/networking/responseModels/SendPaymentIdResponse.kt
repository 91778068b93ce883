/*
 * Holds a nullable success flag and a nullable message returned after a payment id is sent.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class SendPaymentIdResponse(
    val success: Boolean?,
    val message: String?
)
