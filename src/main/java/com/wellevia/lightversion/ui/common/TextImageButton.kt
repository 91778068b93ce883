/*
 * Shows a button label with optional inline images before and after the text, taken from the
 * startTextImage and endTextImage attributes. The constructor reads those ids, the
 * android:textAllCaps flag and the initial android:text, then passes the text to setTextString.
 * setTextString pads the text with placeholder spaces on each side that has an image, applies
 * upper-casing itself, and covers one placeholder character with a CenteredImageSpan. Each call to
 * setTextString or setTextResource rebuilds the whole label from the stored ids.
 */
package com.wellevia.lightversion.ui.common

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.shared.CenteredImageSpan
import java.util.Locale

/**
 * Placeholder padding for an image; only one of its characters is covered by the image, and the
 * rest stays as a visible gap next to the text.
 */
const val EXT_SPAN = "    "
const val RES_NOT_DEFINED = -1

class TextImageButton : AppCompatButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var startTextImageResId = RES_NOT_DEFINED
    private var endTextImageResId = RES_NOT_DEFINED
    private var isTextAllCaps = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Clears the default transformation so the button's caps style cannot alter the spanned
        // text; casing is applied in setTextString instead when isTextAllCaps is set.
        this.transformationMethod = null

        val attrStyle = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextImageButton,
            defStyleAttr, 0
        )

        startTextImageResId = attrStyle.getResourceId(R.styleable.TextImageButton_startTextImage, RES_NOT_DEFINED)
        endTextImageResId = attrStyle.getResourceId(R.styleable.TextImageButton_endTextImage, RES_NOT_DEFINED)

        isTextAllCaps = attrStyle.getBoolean(R.styleable.TextImageButton_android_textAllCaps, false)

        attrStyle.recycle()

        val textAttrs = context.theme.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text), defStyleAttr, 0)
        val text = textAttrs.getText(0)?.toString() ?: ""
        textAttrs.recycle()

        setTextString(text)
    }

    fun setTextResource(resId: Int) {
        val text = context.getString(resId)
        setTextString(text)
    }

    fun setTextString(value: String) {
        val extraString = if (RES_NOT_DEFINED == startTextImageResId) "" else EXT_SPAN
        // Example: the value "Go" with both images gives "    Go    ", which has length 10; the
        // start image covers index 0 to 1 and the end image covers index 9 to 10.
        var modifiedText = extraString + value + if (RES_NOT_DEFINED != endTextImageResId) EXT_SPAN else ""
        if (isTextAllCaps) {
            modifiedText = modifiedText.uppercase(Locale.getDefault())
        }
        val spannableText = SpannableString(modifiedText)

        if (RES_NOT_DEFINED != startTextImageResId) {
            spannableText.setSpan(
                CenteredImageSpan(context, startTextImageResId),
                0,
                EXT_SPAN.length - 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (RES_NOT_DEFINED != endTextImageResId) {
            val span = CenteredImageSpan(context, endTextImageResId)
            if (modifiedText.isNotEmpty()) {
                spannableText.setSpan(
                    span,
                    modifiedText.length - 1,
                    modifiedText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        text = spannableText
    }
}
