/*
 * Shows a bottom-sheet warning that no working area is selected, with a single close button that
 * calls dismiss(). The binding is set in onCreateView and then used in onViewCreated, so that call
 * order must hold. The view is inflated with attachToParent set to false, so the fragment
 * framework attaches the returned root.
 */
package com.wellevia.lightversion.v2.ui.availability.infoscreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentAvailabilityNoWorkingAreaWarningDialogBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment

class NoWorkAreaSelectedDialog(): BaseBottomSheetFragment<Any>() {

    lateinit var bindings: FragmentAvailabilityNoWorkingAreaWarningDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentAvailabilityNoWorkingAreaWarningDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
