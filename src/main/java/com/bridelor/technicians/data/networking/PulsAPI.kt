/*
 * Points BaseAPI at DataModule.API_BASE_URL and adds UserInfoInterceptor and the optional retry
 * interceptor ahead of the base ones.
 */
package com.bridelor.technicians.data.networking

import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.interceptors.UserInfoInterceptor
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Singleton
class PulsAPI(customInterceptors: List<Interceptor>? = null) : BaseAPI(customInterceptors) {
    override var baseUrl = DataModule.API_BASE_URL

    override fun addInterceptors(httpClient: OkHttpClient.Builder) {
        httpClient.addInterceptor(UserInfoInterceptor())
        DataModule.networkRetryInterceptor?.let {
            httpClient.addInterceptor(it)
        }
        // Called last, so the Chucker and custom interceptors run after these two.
        super.addInterceptors(httpClient)
    }
}
