/*
 * Shows the suggest-new-time explanation as a bottom sheet built entirely in Compose. onCreateView
 * returns a ComposeView instead of an inflated layout, wraps the content in PulsTheme and hands it
 * the fragment's own dismiss, so the sheet's button closes this fragment.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.suggestnewtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme

class SuggestNewTimeInfoDialog : BaseBottomSheetFragment<Any>() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // requireContext throws if the fragment is not attached, but onCreateView is only called
        // while it is attached.
        return ComposeView(requireContext()).apply {

            setContent {
                PulsTheme {
                    SuggestNewTimeInfoDialogView(dismiss = {
                        dismiss()
                    })
                }
            }
        }
    }
}
