/*
 * Wraps Firebase Analytics so callers can log events, screen views and user properties without
 * holding a Context; each call fetches the Firebase instance from DataModule.appContext. Event and
 * screen names are lowercased before sending, so names in any case land under one lowercase key.
 */
package com.bridelor.technicians.domain.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.bridelor.technicians.data.DataModule

/**
 * JvmOverloads lets Java callers omit params, which then logs the event with a null bundle.
 */
@JvmOverloads
fun analyticsLogEvent(event: AnalyticsEvent, params: Bundle? = null) {
    FirebaseAnalytics.getInstance(DataModule.appContext).logEvent(event.name.lowercase(), params)
}

/**
 * Logs the standard SCREEN_VIEW event by hand with the lowercased name and the activity's local
 * class name.
 */
fun analyticSetScreen(activity: Activity, screenName: String) {
    Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.lowercase())
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.localClassName)
    }.also { params ->
        FirebaseAnalytics.getInstance(DataModule.appContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}

/**
 * propName is a string resource id, resolved to the property key through the app context.
 */
fun analyticsSetUserProperty(propName: Int, value: String) {
    FirebaseAnalytics.getInstance(DataModule.appContext).setUserProperty(
        DataModule.appContext.getString(propName), value
    )
}
