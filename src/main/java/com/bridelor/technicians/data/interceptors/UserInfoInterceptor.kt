/*
 * Adds auth, request-id and location headers to every request, and retries once with a renewed
 * token after a 401. Each value is read from SharedPrefsRepository: a Bearer token if one is
 * saved, an id when the stored user has a positive id, and latitude and longitude when a last
 * location exists. On a 401 it logs in again with the saved phone number and password, saves the
 * new token and closes the first response. It then resends the rebuilt request and returns the
 * second response, whatever its code.
 */
package com.bridelor.technicians.data.interceptors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.Headers
import com.bridelor.technicians.data.model.entities.responses.GetAccessTokenResponse
import com.bridelor.technicians.data.networking.BaseAPI
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.UserService

import java.util.Random

import okhttp3.Interceptor
import okhttp3.Response

class UserInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The builder is kept, not built once, so the same headers can be reused and the token
        // replaced for the retry.
        val request = chain.request().newBuilder()

        val accessToken = SharedPrefsRepository.accessToken
        if (accessToken != null) {
            request.header(
                Headers.AUTHORIZATION.value, String.format(
                    "Bearer %s", accessToken
                )
            )
        }

        val requestUUID = requestUniqueId()
        if (requestUUID != null) {
            request.header(Headers.PULS_REQUEST_UUID.value, requestUUID)
        }
        val lastKnownLocation = SharedPrefsRepository.lastKnownUserLocation
        if (lastKnownLocation != null) {
            request.header(Headers.LATITUDE.value, lastKnownLocation.latitude.toString())
            request.header(Headers.LONGITUDE.value, lastKnownLocation.longitude.toString())
        }

        val response = chain.proceed(request.build())

        if (response.code == 401) {

            // renew token and save the last one
            try {
                val phoneNumber = SharedPrefsRepository.getUserPhoneNumber()
                val password = SharedPrefsRepository.getUserPassword()

                // A client without this interceptor, so a 401 from authenticate is not renewed again.
                val authApi = object : BaseAPI() { override var baseUrl = DataModule.API_BASE_URL }
                val repository = UserRepository(authApi.createService(UserService::class.java))
                // blockingFirst blocks this network thread until the login answers; missing
                // credentials, login errors and a failed cast all land in the catch below.
                val accessTokenResponse = repository.getAccessToken(
                    phoneNumber!!,
                    password!!).blockingFirst() as GetAccessTokenResponse
                SharedPrefsRepository.accessToken = accessTokenResponse.token
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

            // If renewal failed, the stored token is unchanged and the retry carries the same
            // header as the first attempt.
            val newToken = SharedPrefsRepository.accessToken
            if (newToken != null) {
                request.header(
                    Headers.AUTHORIZATION.value, String.format(
                        "Bearer %s", newToken
                    )
                )
            }

            // Closing releases the first response's connection before the chain is called a second
            // time.
            response.close()
            return chain.proceed(request.build())
        }
        return response
    }

    private fun requestUniqueId(): String? {
        val currentUser = SharedPrefsRepository.currentUser ?: return null
        val userId = currentUser.id
        if (userId > 0) {
            // For user id 42 this gives an id like "and_42_537104".
            return "and_" + userId + "_" + generateSixDigitNumber()
        }
        return null
    }

    private fun generateSixDigitNumber(): Int {
        // nextInt(900000) returns 0..899999, shifted by 100000 into 100000..999999, so the number
        // always has six digits.
        return Random().nextInt((999999 - 100000) + 1) + 100000
    }
}
