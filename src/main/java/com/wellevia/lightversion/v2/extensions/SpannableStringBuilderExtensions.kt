/*
 * Extension functions that attach a span to the first occurrence of a given substring in a
 * SpannableStringBuilder. One kind shows an inline drawable over that text, aligned to the
 * baseline. The other makes the text a tappable, colored link without an underline that runs a
 * callback.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat

fun SpannableStringBuilder.addImage(context: Context, atText: String, imgSrc: Int) {
    // Only the first occurrence is covered, and atText must be present, because indexOf returns -1
    // otherwise.
    val startImg = this.indexOf(atText)
    this.setSpan(
        ImageSpan(context, imgSrc, ImageSpan.ALIGN_BASELINE), startImg,
        startImg + atText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.addClickableSpan(context: Context, atText: String, textColor: Int, onClick: () -> Unit) {
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        // textColor is a color resource id, resolved each time the span is drawn.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds) // superclass method
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(context, textColor)
        }
    }
    val startClick = indexOf(atText)
    setSpan(clickableSpan, startClick, startClick + atText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
