package com.wellevia.lightversion.v2.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.CheckResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

@CheckResult
fun View.toBitmap(activity: Activity): Observable<Bitmap> {
    Timber.d("toBitmap: Trying to create bitmap from view")
    // The bitmap or error is replayed to late subscribers. The subject never completes.
    val subject = BehaviorSubject.create<Bitmap>()
    if (activity.window == null) {
        Timber.e("toBitmap: Window does not exist")
        subject.onError(Exception("Window does not exist"))
        return subject
    }

    val loc = IntArray(2)
    this.getLocationInWindow(loc)
    // The view must already be measured. A zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    subject.onNext(bitmap)
    return subject
}

/**
 * Visibility extension to set a View as gone or not
 * by setting @see [View.GONE] or @see [View.VISIBLE]
 */
fun View.setGone(value: Boolean) {
    visibility = if (value) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/**
 * For Visibility Extension that returns true is visibility is set as gone
 */
fun View.isGone() = visibility == View.GONE

/**
 * Visibility extension to set a View as invisible or not
 * by setting @see [View.INVISIBLE] or @see [View.VISIBLE]
 */
fun View.setInvisible(value: Boolean) {
    visibility = if (value) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

/**
 * For Visibility Extension that returns true is visibility is set as invisible
 */
fun View.isInvisible() = visibility == View.INVISIBLE

/**
 * invisibleFlag is used when the predicate is false. Pass View.INVISIBLE to keep the view's layout
 * space.
 */
fun View.showIf(invisibleFlag: Int = View.GONE, visible: () -> Boolean) {
    visibility = if (visible()) View.VISIBLE else invisibleFlag
}

fun View.hideIf(invisibleFlag: Int = View.GONE, hide: () -> Boolean) {
    visibility = if (!hide()) View.VISIBLE else invisibleFlag
}

fun TextView.setTextElseGone(value: String) {
    // An empty value hides the view and leaves its previous text in place.
    if (value.isEmpty()) setGone(true)
    else {
        setGone(false)
        text = value
    }
}

fun TextView.getTextElseGone(): String = text.toString()

/**
 * Calls afterTextChanged with the new text after each edit.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s?.toString().orEmpty())
        }
    })
}
