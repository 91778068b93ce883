/*
 * Reports whether the app may post notifications, checking the POST_NOTIFICATIONS permission on
 * Android 13 and later.
 */
package com.bridelor.technicians.domain.usecases

import android.content.Context

import java.lang.ref.WeakReference

class PushNotificationsUseCase(
    val context: WeakReference<Context>
) {
    fun hasPushNotificationsPermission(): Boolean {
        // Only a weak reference is held, so once the context is collected this returns false.
        val context = this.context.get() ?: return false
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
            // for older Android versions notifications are allowed by default
            true
        }
    }
}
