package com.bridelor.technicians.domain.usecases

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import java.lang.ref.WeakReference

/**
 * The context is held weakly; once it is collected, every check returns false instead of failing.
 */
class LocationUseCase(val context: WeakReference<Context>) {

    /**
     * @return true if background location permission is granted on android 10 (q) and above,
     * or if foreground location permission is granted on any android before 10 (q)
     */
    fun hasBackgroundLocationPermission(): Boolean {
        // && binds tighter than ||, so exactly one branch applies per SDK level; below Q the
        // foreground check decides, including its preference side effect.
        return context.get()?.let { context ->
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasLocationPermission()
        } ?: false
    }

    /**
     * Coarse alone is not enough: both coarse and fine must be granted.
     */
    fun hasLocationPermission(): Boolean {
        return context.get()?.let { context ->
            val granted =
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            // if both FINE and COARSE location are granted reset this flag to false
            if (granted) {
                // Any call that finds both granted also writes preferences.
                SharedPrefsRepository.setNeverAskAgainForLocationPermission(false)
            }
            granted
        } ?: false
    }
}
