/*
 * Helpers that turn strings into bitmaps, from Base64 data or SVG markup, and that style the first
 * occurrence of a substring. Every styling overload wraps the text in a SpannableString and ends
 * in the SpannableString version of withFont. The last two helpers count or strip digits.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.caverock.androidsvg.SVG
import com.bridelor.technicians.data.extensions.toBitmap
import kotlin.math.ceil

fun String.bitmapFromBase64(): Bitmap {
    val decodedBytes = Base64.decode(this, Base64.DEFAULT)
    return decodedBytes.toBitmap()
}

fun String.bitmapFromSVG(): Bitmap? {
    val svg = SVG.getFromString(this)
    if (svg.documentWidth == -1.0f) { // -1.0f is special value which means not found
        return null
    }
    // Fractional sizes round up so the drawing fits, e.g. a 10.2 x 4.0 document gives an 11 x 4
    // bitmap.
    val bitmap = Bitmap.createBitmap(
        ceil(svg.documentWidth.toDouble()).toInt(),
        ceil(svg.documentHeight.toDouble()).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.TRANSPARENT)
    svg.renderToCanvas(canvas)
    return bitmap
}

fun SpannableString.withFont(
    context: Context,
    substring: String,
    fontResId: Int,
    fontSize: Int? = null,
    color: Int? = null
): SpannableString {
    // A blank substring, or a font that fails to load, returns the text unchanged.
    if (substring.isNullOrBlank()) return this
    val font = ResourcesCompat.getFont(context, fontResId) ?: return this
    // Only the first occurrence is styled, and the substring must occur, since indexOf returns -1
    // otherwise.
    val start = indexOf(substring)
    // AbsoluteSizeSpan(int) reads fontSize as pixels, and color is a color resource id resolved
    // here.
    fontSize?.let { setSpan(AbsoluteSizeSpan(it), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    color?.let { setSpan(ForegroundColorSpan(ContextCompat.getColor(context, it)), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    // Only the font's style flags, such as bold or italic, are applied; the typeface itself is not
    // set on the text.
    setSpan(StyleSpan(font.style), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun String.withFont(context: Context, substring: String, fontResId: Int, fontSize: Int? = null, color: Int? = null): SpannableString {
    return SpannableString(this).withFont(context, substring, fontResId, fontSize, color)
}

fun String.withColorFont(context: Context, substring: String, fontResId: Int, colorId: Int): SpannableString {
    val styledString = withFont(context, substring, fontResId)
    val font = ResourcesCompat.getFont(context, fontResId) ?: return styledString
    // The index is taken on the plain string, whose text matches styledString, so these spans
    // cover the same range as those set by withFont.
    val start = indexOf(substring)
    styledString.setSpan(StyleSpan(font.style), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    styledString.setSpan(ForegroundColorSpan(context.getColor(colorId)), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return styledString
}

fun String.withFont(context: Context, startingAt: Int, fontResId: Int): SpannableString {
    // The span goes on the first occurrence of the suffix, e.g. "abab" with startingAt 2 looks up
    // "ab" and finds it at index 0.
    return withFont(context, substring(startingAt), fontResId)
}

fun String.digitsCount(): Int {
    // This counts characters for which Char.isDigit is true, e.g. "a1b22" gives 3.
    return toCharArray().asList()
        .fold(0) { acc, char -> if(char.isDigit()) acc + 1 else acc }
}

/**
 * The pattern keeps only ASCII 0-9, e.g. "+1 (555)" becomes "1555".
 */
fun String.removeNonNumeric() = replace("[^\\d]".toRegex(), "")
