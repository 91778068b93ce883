/*
 * Shows an appointment's npsScore as a value line with a bold prefix, a comment and an image, or
 * hides the whole view for low scores. Setting appointment and finishing XML inflation both lead
 * into refreshData. refreshData does nothing until inflation has finished, so whichever of the two
 * happens last draws the data.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentRatingViewBinding
import com.bridelor.technicians.data.model.entities.Appointment

class AppointmentRatingView :
        ConstraintLayout {
    /**
     * Set only in onFinishInflate, which LayoutInflater calls after inflating this view from XML;
     * until then refreshData returns early.
     */
    private var finishedInflate = false
    val binding: AppointmentRatingViewBinding = AppointmentRatingViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Every assignment re-renders; assigning null leaves the previous visibility and texts in
     * place.
     */
    var appointment: Appointment? = null
        set(value) {
            field = value
            refreshData()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflate = true
        refreshData()
    }

    private fun refreshData() {
        if(!finishedInflate) { return }

        appointment?.let {
            // Scores below 8 hide the view, so 7 gives GONE; a null score takes the else branch
            // and is shown.
            if (it.npsScore != null && it.npsScore!! < 8) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                // Only 8, 9 and 10 fill in content; a null score or one above 10 is shown with
                // whatever texts and image the views already hold.
                when(it.npsScore) {
                    8 -> {
                        val cont = SpannableStringBuilder(context.getString(R.string.rating_eight))
                        // The localized string must be at least one character long or setSpan
                        // throws; EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges
                        // unbolded.
                        cont.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvRatingValue.text = cont
                        binding.tvRatingComment.text = context.getString(R.string.rating_eight_comment)
                        binding.ivRating.setImageResource(R.drawable.rating_eight)
                    }
                    9 -> {
                        val cont = SpannableStringBuilder(context.getString(R.string.rating_nine))
                        cont.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvRatingValue.text = cont
                        binding.tvRatingComment.text = context.getString(R.string.rating_nine_comment)
                        binding.ivRating.setImageResource(R.drawable.rating_nine)
                    }
                    10 -> {
                        val cont = SpannableStringBuilder(context.getString(R.string.rating_ten))
                        // The ten branch bolds two characters instead of one, so this string needs
                        // at least two.
                        cont.setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvRatingValue.text = cont
                        binding.tvRatingComment.text = context.getString(R.string.rating_ten_comment)
                        binding.ivRating.setImageResource(R.drawable.rating_ten)
                    }
                }
            }

        }
    }

}
