/*
 * A dialog that explains which services the warranty covers, where both its close and yes buttons
 * just dismiss it.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentCoveredServicesInfoPopupBinding
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment

/**
 * Tells which services the warranty covers; close and yes dismiss it.
 */
class CoveredServicesInfoPopupFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView, and read before that it throws.
     */
    lateinit var binder: FragmentCoveredServicesInfoPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentCoveredServicesInfoPopupBinding.inflate(inflater, container, false)
        // Neither button reports a choice, so yes and close have the same effect.
        binder.btnClose.setOnClickListener { dismiss() }
        binder.btnYes.setOnClickListener { dismiss() }
        return binder.root
    }
}
