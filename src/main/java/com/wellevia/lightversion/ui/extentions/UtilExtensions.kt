/*
 * Standalone helpers for view visibility, preferences, event posting, pickers, bitmap scaling and
 * temp files, card-number checking, unit conversions and ordinal words. None of them keeps state
 * of its own; they read only the system resources, the default preferences and the default
 * EventBus.
 */
package com.wellevia.lightversion.ui.extentions

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridelor.technicians.domain.extensions.toTempFile
import org.greenrobot.eventbus.EventBus
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun View.showIf(show: Boolean, ifNot: Int = View.GONE) {
    if (show) show() else visibility = ifNot
}

fun getSharedPreferences(context: Context): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(context)
}

fun postEvent(obj: Any) {
    EventBus.getDefault().post(obj)
}

fun View.enabledIf(enabled: Boolean) {
    isEnabled = enabled
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun <T> showPicker(
    context: Context,
    items: List<T>,
    labels: Array<String>,
    itemSelected: (T) -> Unit
) {
    with(AlertDialog.Builder(context)) {
        // The tapped label's index picks the item at the same index, so items and labels must line
        // up and items must be at least as long as labels.
        setItems(labels, { _, index -> itemSelected(items[index]) })
        show()
    }
}

fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}

fun Bitmap.resize(): Bitmap {
    val w = width
    val h = height
    var newWidth = 0
    var newHeight = 0
    // Landscape bitmaps get width 768 and all others get height 1024, keeping the aspect ratio.
    // For example, 2000x1000 gives a ratio of about 2.60 and a height of 384. Smaller bitmaps are
    // scaled up the same way.
    if (w > h) {
        newWidth = 768
        val ratio = w.toFloat() / newWidth
        newHeight = (h / ratio).toInt()
    } else {
        newHeight = 1024
        val ratio = h.toFloat() / newHeight
        newWidth = (w / ratio).toInt()
    }
    return resize(newWidth, newHeight)
}

fun Bitmap.resize(width: Int, height: Int): Bitmap {
    return Bitmap.createScaledBitmap(this, width, height, false)
}

@Throws(IOException::class)
fun Bitmap.toCompressedFileWithSize(size: Int, suffix: String, quality: Int): File? {
    // Scales to a size by size square, so non-square bitmaps are stretched.
    return Bitmap.createScaledBitmap(this, size, size, false).toTempFile(suffix, quality)
}

@Throws(IOException::class)
fun ByteArray.toTempFile(): String {
    val outputFile = File.createTempFile("puls-", ".jpeg")
    BufferedOutputStream(FileOutputStream(outputFile)).use { outputStream ->
        outputStream.write(this)
    }
    return outputFile.absolutePath
}

fun String.isLuhnValid(): Boolean {
    val sanitized = withoutWhiteSpace()
    if (sanitized.length == 0) return false
    var sum = 0
    // Luhn check: digits at odd positions counted from the right are summed as they are, and the
    // others are doubled, with 9 taken off any result above 9. Example "18": 8 plus 1 doubled
    // gives 10, so it is valid.
    for (i in sanitized.length - 1 downTo 0 step 2) {
        sum += sanitized[i] - '0'
    }
    for (i in sanitized.length - 2 downTo 0 step 2) {
        var digit = (sanitized[i] - '0') * 2
        if (digit > 9) {
            digit -= 9
        }
        sum += digit
    }
    return sum % 10 == 0
}

fun String.withoutWhiteSpace(): String {
    return replace(Regex("\\s"), "")
}

/**
 * Treats the receiver as pixels and divides by the system scaled density, truncating; 100 at
 * density 2.0 gives 50. dp below does the same with plain density.
 */
val Int.sp: Int
    get() = (this / Resources.getSystem().displayMetrics.scaledDensity).toInt()

val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts the receiver from dp to pixels using the system display metrics; 10 at density 2.0
 * gives 20, truncated here and left fractional in pxFloat.
 */
val Int.px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        android.content.res.Resources.getSystem().displayMetrics
    ).toInt()

val Int.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        android.content.res.Resources.getSystem().displayMetrics
    )

fun Int.englishSpell(): String {
    return when (this) {
        1 -> "first"
        2 -> "second"
        3 -> "third"
        else -> {
            // Numbers ending in 11 to 13 take "th" despite their last digit, so 12 gives "12th"
            // while 22 gives "22nd".
            val suffix = if (this % 100 in 11..13) "th" else when (this % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
            "${this}$suffix"
        }
    }
}

fun TextView.setIconAndText(icon: Int, text: String) {
    val drawable = ImageSpan(context, icon)
    val spannable = SpannableStringBuilder()
        .append("  ")
        .append(text)
    spannable.setSpan(drawable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
}

fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Float.metersToFeets(): Float {
    return this * 3.28084f
}
