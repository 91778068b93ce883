package com.bridelor.technicians.data

import android.annotation.SuppressLint
import android.content.Context
import com.wellevia.lightversion.R
import okhttp3.Interceptor

/**
 * The data layer's start-up settings. The application calls init first thing in onCreate, before
 * any service or SharedPrefsRepository is used.
 */
@SuppressLint("StaticFieldLeak")
object DataModule {
    lateinit var API_BASE_URL: String
    lateinit var appContext: Context
    var chuckerInterceptor: Interceptor? = null
    var networkRetryInterceptor: Interceptor? = null

    /**
     * The Google API key of the app's Google services configuration.
     */
    val apiKey: String
        get() = appContext.getString(R.string.google_api_key)

    fun init(
        baseUrl: String,
        context: Context,
        production: Boolean,
        chuckerInterceptor: Interceptor?,
        networkRetryInterceptor: Interceptor?
    ) {
        API_BASE_URL = baseUrl
        appContext = context
        this.chuckerInterceptor = chuckerInterceptor
        this.networkRetryInterceptor = networkRetryInterceptor
    }
}
