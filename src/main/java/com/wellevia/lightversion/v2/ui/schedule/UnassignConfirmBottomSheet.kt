/*
 * Confirmation bottom sheet for unassigning, which shows a time range in bold and runs a caller
 * callback on approval. The companion show() stores the start and end Calendars in the arguments
 * bundle, sets onApprove and displays the sheet. onViewCreated then reads the times back, builds
 * the message and wires up the two buttons.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.BottomSheetConfirmUnassignBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.domain.BundleKeys
import java.util.Calendar
import java.util.Locale

class UnassignConfirmBottomSheet : BaseBottomSheetFragment<Void>() {

    /**
     * Both throw on first access if the arguments or the key are missing, because the value is
     * cast to a non-null Calendar.
     */
    private val startHour by lazy { arguments?.getSerializable(BundleKeys.START_HOUR.toString()) as Calendar }
    private val endHour by lazy { arguments?.getSerializable(BundleKeys.END_HOUR.toString()) as Calendar }
    /**
     * Assigned only by show() and not stored in the arguments bundle; a sheet recreated without it
     * closes itself.
     */
    lateinit var onApprove: () -> Unit

    lateinit var binding: BottomSheetConfirmUnassignBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here and first used in onViewCreated, which runs after this method returns.
        binding = BottomSheetConfirmUnassignBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::onApprove.isInitialized) return dismiss()
        // If the two formatted parts were "9 AM" and "5 PM", time becomes "9 am - 5 pm.",
        // including the final period.
        val time = "${startHour.simpleFormatToString("h a").lowercase(Locale.getDefault())} - ${endHour.simpleFormatToString("h a").lowercase(Locale.getDefault())}."
        val locateString = String.format(getString(R.string.unassign_dialog_smg), time)

        val spannable = SpannableStringBuilder(locateString)
        // The bold span covers the first occurrence of time, so unassign_dialog_smg must contain a
        // placeholder that receives it. Otherwise indexOf returns -1 and setSpan throws.
        spannable.setSpan(StyleSpan(Typeface.BOLD), locateString.indexOf(time), locateString.indexOf(time) + time.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvMessage.text = spannable

        binding.btnCancel.setOnClickListener { dismiss() }
        // Approve runs the callback before dismissing, while cancel only dismisses.
        binding.btnApprove.setOnClickListener {
            onApprove()
            dismiss()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, startHour: Calendar,
                 endHour: Calendar, onApprove: () -> Unit) = UnassignConfirmBottomSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable(BundleKeys.START_HOUR.toString(), startHour)
                        putSerializable(BundleKeys.END_HOUR.toString(), endHour)
                    }
                    this.onApprove = onApprove
                    show(fragmentManager, "UnassignConfirmBottomSheet")
        }
    }
}
