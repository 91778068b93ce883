/*
 * Shows working-area tips with close and done buttons that finish the activity, under a
 * transparent status bar. After inflating, it copies line4's text into a SpannableString, puts an
 * icon span over one character and assigns the result back.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityWorkingAreasTipsBinding
import com.wellevia.lightversion.v2.ui.shared.CenteredImageSpan

class WorkingAreasTipsActivity: BaseActivity() {


    lateinit var binding: ActivityWorkingAreasTipsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkingAreasTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        makeStatusBarTransparent()

        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnDone.setOnClickListener {
            finish()
        }
        // Replace the character at index 9 of line 4 with an inline info icon
        val span = SpannableString(binding.line4.text)
        // The span covers index 9 inclusive to 10 exclusive, one character, so line4's text needs
        // at least 10 characters or setSpan throws. INCLUSIVE_EXCLUSIVE means text inserted at
        // index 9 joins the span.
        span.setSpan(
            CenteredImageSpan(this, R.drawable.ic_working_area_tips_inline_info), 9,10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.line4.spannableText = span

    }


}
