/*
 * Sends each OkHttp request up to three times when proceeding throws. An interruption or a
 * cancellation is rethrown at once, without a retry. If the third attempt also fails, a
 * NetworkIssues event is posted on the RxBus behaviour subject and then the exception is rethrown.
 */
package com.wellevia.lightversion.v2.interceptors

import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus

import java.io.IOException
import java.io.InterruptedIOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkRetryInterceptor : Interceptor {
    private val MAX_RETRY_COUNT = 3

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retryCount = 1
        var response: Response? = null
        while (retryCount <= MAX_RETRY_COUNT) {
            try {
                response = chain.proceed(request)
                break
            } catch (e: Exception) {
                //Rather than retrying let interruption propagate
                if (e is InterruptedIOException) {
                    throw e
                }

                // A cancelled call is recognised by its exception message, ignoring case. A null
                // message does not match.
                if ("Canceled".equals(e.message, ignoreCase = true)) {
                    throw e
                }


                if (retryCount >= MAX_RETRY_COUNT) {
                    RxBus.behaviourSubject.onNext(Events.NetworkIssues())
                    throw e
                }

                retryCount++
            }
        }
        // This line is reached only through the break, so response has been set by then.
        return response!!
    }
}
