/*
 * Runs a suspending Retrofit call, returning its body, possibly null, on success and throwing
 * HttpException otherwise.
 */
package com.bridelor.technicians.domain.usecases

import retrofit2.HttpException
import retrofit2.Response

open class BaseUseCase {

    suspend fun <T> makeRequest(request: suspend () -> Response<T>): T? {
        val result = request()
        return if (result.isSuccessful) {
            result.body()
        } else {
            throw HttpException(result)
        }
    }
}
