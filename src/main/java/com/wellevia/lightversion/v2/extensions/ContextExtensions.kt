/*
 * Context helpers for screen size, drawable rendering and the clipboard. displayHeight and
 * displayWidth each build fresh metrics through displayMetrics on every call. copyToClipboard and
 * clearPrimaryClipboard are tied by the clip label, so a clip written under one label is cleared
 * only when that same label is passed in.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat

fun Context.displayMetrics(): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    // If the window service is unavailable, the metrics keep their default values of zero.
    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    return displayMetrics
}

fun Context.displayHeight(): Int {
    return displayMetrics().heightPixels
}

fun Context.displayWidth(): Int {
    return displayMetrics().widthPixels
}

fun Context.generateBitmapDescriptorFromRes(resId: Int): Bitmap? {
    // Returns null when the resource cannot be resolved, unlike createFromVector, which throws.
    val drawable = ContextCompat.getDrawable(this, resId) ?: return null
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return bitmap;
}

fun Context.copyToClipboard(label: String, text: String, toastMessage: String? = null) {
    (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
        ?.setPrimaryClip(ClipData.newPlainText(label, text))

    // A null message copies silently.
    if (toastMessage != null) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
fun Context.clearPrimaryClipboard(label: String) {
    (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.apply {
        // Leaves any clip that another label or app placed on the clipboard untouched.
        if (primaryClipDescription?.label == label) {
            // clearPrimaryClip exists only from API 28, so on older versions the clip stays in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clearPrimaryClip()
            }
        }
    }
}
