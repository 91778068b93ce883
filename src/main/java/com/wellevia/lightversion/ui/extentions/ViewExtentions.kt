/*
 * Shows a toast with the given message, long by default.
 */
package com.wellevia.lightversion.ui.extentions

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, length).show()
}
