/*
 * Shows a dialog built only from its layout, with no arguments, buttons or result handled here;
 * anything beyond inflating the view comes from BaseDialogFragment.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentNoServiceAddedPopupBinding
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment

class NoServiceAddedPopupFragment : BaseDialogFragment() {

    lateinit var binder: FragmentNoServiceAddedPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the dialog places the returned root itself.
        binder = FragmentNoServiceAddedPopupBinding.inflate(inflater, container, false)
        return binder.root
    }
}
