/*
 * Holds observable job counts and the assigned-date label for data binding, plus a binding adapter
 * that renders the assigned-jobs plural with its count in white.
 */
package com.wellevia.lightversion.v2.ui.homepage

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.wellevia.lightversion.R

data class HomescreenBindingObject(
    val assignedJobsCount : ObservableInt = ObservableInt(0),
    val availableJobsCount : ObservableInt = ObservableInt(0),
    val newAvailableJobsCount :ObservableInt = ObservableInt(0),
    val assignedDateText:ObservableField<String> = ObservableField("TODAY")
)

@BindingAdapter("assigendCount")
fun TextView.setAssignedCount(count:Int){
    val jobsText=this.resources.getQuantityString(R.plurals.assignedJobsContent,count,count)
    /**
     * Assumes the formatted count starts at index 9; the loop walks past its digits, and the span
     * end untilJobs+1 also colours the one character after them.
     */
    var untilJobs = 9
    while (jobsText[untilJobs].isDigit() &&  untilJobs < jobsText.length){
        untilJobs++
    }
    val spannableString = SpannableStringBuilder(jobsText).apply {
        setSpan(ForegroundColorSpan( Color.WHITE), 9, untilJobs+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE )
    }
    text = spannableString
}
