/*
 * A one-button bottom sheet for the claim flow. The dialog-type id in its arguments picks the
 * message and sub-message, and an optional time is shown under them. newInstance puts the type and
 * time into the arguments and hands the listener over directly. OK calls the listener's
 * single-button callback when one is set, then dismisses the sheet. The two-button slots stay
 * hidden.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentClaimJobPopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridelor.technicians.domain.BundleKeys

/**
 * One-button bottom sheet of the claim flow whose message depends on the dialog type in its
 * arguments. Create it through newInstance so that both the type and the listener are set.
 */
class ClaimJobPopupFragment : BottomSheetDialogFragment() {

    /**
     * Throws only when the fragment has no arguments. When the key is missing from existing
     * arguments, getInt gives 0, which matches no DialogType id, so the "new time proposed" texts
     * are shown.
     */
    private val dialogType: Int by lazy {
        arguments?.getInt(BundleKeys.DIALOG_TYPE.toString())
            ?: throw Exception("Dialog type exception")
    }

    private val time: String? by lazy { arguments?.getString("TIME") }

    /**
     * Set only by newInstance and not kept in the arguments. A fragment that Android recreates
     * from its arguments has no listener, which is why the OK handler checks isInitialized.
     */
    private lateinit var buttonsClickListener: ClaimJobPopupClickListener

    lateinit var binding: FragmentClaimJobPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, so the sheet uses the
        // transparent theme.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClaimJobPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only PROSPECT_USER and JOB_UNAVAILABLE have their own texts. Every other id,
        // NEW_TIME_PROPOSED included, gets the proposed-time wording.
        binding.tvMessage.text = when (dialogType) {
            DialogType.PROSPECT_USER.id -> "Your account is not active yet"
            DialogType.JOB_UNAVAILABLE.id -> "This job is no longer available"
            else -> "Your new time was proposed"
        }
        binding.tvSubMessage.text = when (dialogType) {
            DialogType.PROSPECT_USER.id -> "You can claim jobs once your onboarding is complete."
            DialogType.JOB_UNAVAILABLE.id -> "Another technician has already claimed it."
            else -> "We will let you know once the customer answers."
        }
        binding.tvTime.text = time ?: ""
        // A null or empty time removes the view with GONE, so it takes no space.
        binding.tvTime.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnSingle.text = "OK"
        binding.btnSingle.setOnClickListener {
            if (::buttonsClickListener.isInitialized) buttonsClickListener.onSingleButtonClick()
            dismiss()
        }
        // INVISIBLE hides the two buttons but keeps their space in the layout, unlike GONE.
        binding.btnFirst.visibility = View.INVISIBLE
        binding.btnSecond.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(dialogType: Int, listener: ClaimJobPopupClickListener) = newInstance(dialogType, null, listener)

        @JvmStatic
        fun newInstance(dialogType: Int, time: String?, listener: ClaimJobPopupClickListener): ClaimJobPopupFragment {
            val bundle = Bundle().apply {
                putInt(BundleKeys.DIALOG_TYPE.toString(), dialogType)
                putString("TIME", time)
            }
            return ClaimJobPopupFragment().also {
                it.arguments = bundle
                it.buttonsClickListener = listener
            }
        }
    }
}
