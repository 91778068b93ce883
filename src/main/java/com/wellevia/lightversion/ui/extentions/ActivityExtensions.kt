/*
 * Kotlin extensions that start screens and external apps from an Activity, Fragment or Context,
 * and show or hide the soft keyboard. The generic launchers build an explicit Intent for the
 * reified class through newIntent and let the optional init block fill it in. They then start it,
 * with a result request code for the Activity and Fragment versions.
 */
package com.wellevia.lightversion.ui.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

inline fun <reified T : Any> Activity.launchActivity(
    requestCode: Int,
    options: Bundle? = null,
    noinline init: (Intent.() -> Unit)? = null
) {
    val intent = newIntent<T>(this)
    init?.invoke(intent)
    startActivityForResult(intent, requestCode, options)
}

inline fun <reified T : Any> Fragment.launchActivity(
    requestCode: Int,
    options: Bundle? = null,
    noinline init: (Intent.() -> Unit)? = null
) {
    // When the fragment is not attached, context is null and nothing is launched.
    context?.let {
        val intent = newIntent<T>(it)
        init?.invoke(intent)
        startActivityForResult(intent, requestCode, options)
    }
}

inline fun <reified T : Any> Context.launchActivity(
    options: Bundle? = null,
    noinline init: (Intent.() -> Unit)? = null
) {
    val intent = newIntent<T>(this)
    init?.invoke(intent)
    startActivity(intent, options)
}

inline fun <reified T : Any> newIntent(context: Context): Intent = Intent(context, T::class.java)

fun Activity.hideKeyboard() {
    val view = currentFocus
    val methodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // With no focused view there is no window token to hide from, so the call is skipped.
    if (view != null) {
        methodManager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Activity.showKeyboard(view: View? = null) {
    val focusedView = view ?: currentFocus
    val methodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (focusedView != null) {
        methodManager?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Activity.startSMSActivity(phone: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.putExtra("sms_body", "")
    intent.data = Uri.parse("smsto:${phone}")
    startActivity(intent)
}

fun Activity.startCallActivity(phone: String) {
    // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
    val intent = Intent(Intent.ACTION_DIAL, null)
    intent.data = Uri.parse("tel:${phone}")
    startActivity(intent)
}

fun Activity.startEmailActivity(email: String, subject: String = "", body: String = "") {
    try {
        val intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
        // Subject and body are percent-encoded into the mailto query and are also put as extras
        // below.
        intent.data = Uri.parse("mailto:$email?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    } catch (e: Exception) {
        Log.i("OptionMenuFragment", "Exception while trying to open Email app.")
    }
}
