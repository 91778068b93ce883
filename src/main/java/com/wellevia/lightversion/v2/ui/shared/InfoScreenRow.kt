/*
 * Compound row view that shows a main text and a description through the InfoScreenRow layout
 * binding. Plain strings come from XML attributes at construction, and spannable variants can be
 * set in code. Every setter re-renders both text views. A spannable value wins over its plain
 * counterpart, and the description view is toggled through showIf on whether it holds non-blank
 * text.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.InfoScreenRowBinding
import com.wellevia.lightversion.v2.extensions.showIf

class InfoScreenRow
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        constructor(context: Context) : this(context, null)
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

        // Declared before the properties and init block, so the setters called during init can
        // already reach the binding.
        val binding = InfoScreenRowBinding.inflate(LayoutInflater.from(context), this)
        var spannableText: SpannableString? = null
            set(value) {
                field = value
                refreshData()
            }
        var text: String? = null
            set(value) {
                field = value
                refreshData()
            }
        var descriptionSpannableText: SpannableString? = null
            set(value) {
                field = value
                refreshData()
            }
        var descriptionText: String? = null
            set(value) {
                field = value
                refreshData()
            }

        init {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.InfoScreenRow, defStyleAttr, 0)
            text = a.getString(R.styleable.InfoScreenRow_text)
            descriptionText = a.getString(R.styleable.InfoScreenRow_descriptionText)
            // Recycled only after both values are read; each setter has already refreshed the
            // views.
            a.recycle()
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            refreshData()
        }

        private fun refreshData() {
            binding.tvText.text = spannableText ?: text
            binding.tvDescription.text = descriptionSpannableText ?: descriptionText
            // Checks the text actually set, so a spannable or plain description that is blank
            // counts the same as none.
            binding.tvDescription.showIf {
                !binding.tvDescription.text.isNullOrBlank()
            }
        }
    }
