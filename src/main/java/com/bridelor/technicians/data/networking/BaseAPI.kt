/*
 * Builds Retrofit service proxies that use OkHttp with 30-second read and connect timeouts, one
 * shared Jackson mapper and an RxJava 3 call adapter. Each createService call goes through
 * getBuilder and httpClientBuilder, so it gets a new Retrofit and a new OkHttp client. The
 * overridable addInterceptors hook fills in that client's interceptors. Subclasses supply baseUrl,
 * which is also the default url.
 */
package com.bridelor.technicians.data.networking

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.bridelor.technicians.data.DataModule
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

abstract class BaseAPI(private val customInterceptors: List<Interceptor>? = null) {
    companion object {
        /**
         * Shared by every instance; unknown JSON fields are ignored instead of failing, and dates
         * use the device's default time zone.
         */
        val jacksonObjectMapper: ObjectMapper = jacksonObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            enable(SerializationFeature.INDENT_OUTPUT)
            setTimeZone(TimeZone.getDefault())
        }
    }

    /**
     * The default reads baseUrl at call time, so a changed baseUrl applies to later calls.
     */
    fun <T> createService(serviceClass: Class<T>, url: String = baseUrl): T {
        val retrofit = getBuilder(url).build()
        return retrofit.create(serviceClass)
    }

    fun httpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
        // The hook runs here, so callers using httpClientBuilder directly also get the
        // interceptors.
        addInterceptors(builder)
        return builder
    }

    private fun getBuilder(url: String): Retrofit.Builder {
        val builder = httpClientBuilder()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(builder.build())
    }

    open fun addInterceptors(httpClient: OkHttpClient.Builder) {
        // Chucker is added before the custom interceptors, and OkHttp runs them in the order
        // added.
        DataModule.chuckerInterceptor?.let { httpClient.addInterceptor(it) }
        customInterceptors?.forEach { interceptor ->
            httpClient.addInterceptor(interceptor)
        }
    }

    abstract var baseUrl: String
}
