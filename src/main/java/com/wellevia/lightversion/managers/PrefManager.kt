package com.wellevia.lightversion.managers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Holds the app's default preferences, opened once at start-up from the application context.
 */
object PrefManager {

    private lateinit var preferences: SharedPreferences

    fun initialize(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
