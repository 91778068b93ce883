/*
 * A relative layout that inflates its icon-and-label layout into itself, centers its content, and
 * fills the label text and the icon drawable from the attributes set on its XML tag.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentContactButtonBinding

class AppointmentContactButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    val binding: AppointmentContactButtonBinding
    val label: String?

    init {
        binding = AppointmentContactButtonBinding.inflate(LayoutInflater.from(context), this, true)

        gravity = Gravity.CENTER

        // Attributes are read through the theme, so values set on the tag are picked up. With no
        // attrs, both reads return null, which leaves the label empty and the image cleared.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AppointmentContactButton, 0, 0)
        try {
            label = typedArray.getString(R.styleable.AppointmentContactButton_contactButtonLabel)
            val icon = typedArray.getDrawable(R.styleable.AppointmentContactButton_contactButtonIcon)
            binding.tvLabel.text = label
            binding.icon.setImageDrawable(icon)
        } finally {
            // Recycling sits in finally so the TypedArray is released even if reading a value
            // throws.
            typedArray.recycle()
        }
    }
}
