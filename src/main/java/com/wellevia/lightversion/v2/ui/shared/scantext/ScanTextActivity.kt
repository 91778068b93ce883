/*
 * Opens ScanTextFragment inside an activity. startIntent puts the title, subtitle, description and
 * an optional validation input type into intent extras, each under its BundleKeys name.
 * createFragmentInstance hands those extras as they are to ScanTextFragment.newInstance.
 */
package com.wellevia.lightversion.v2.ui.shared.scantext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import com.wellevia.lightversion.ui.common.FragmentActivity
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.validators.InputType

class ScanTextActivity : FragmentActivity<ScanTextFragment>() {
    companion object {

        /**
         * Null texts are stored as null extras. The validation type is added only when one is
         * given.
         */
        fun startIntent(
            from: Context?,
            title: String?,
            subtitle: String?,
            description: String?,
            validationInputType: InputType? = null
        ): Intent {

            return Intent(from, ScanTextActivity::class.java).apply {
                putExtra(BundleKeys.TITLE.toString(), title)
                putExtra(BundleKeys.SUBTITLE.toString(), subtitle)
                putExtra(BundleKeys.DESCRIPTION.toString(), description)
                validationInputType?.let {
                    // The cast to Parcelable throws at runtime if the given InputType is not
                    // Parcelable.
                    putExtra(BundleKeys.VALIDATION_TYPE.toString(), validationInputType as Parcelable)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Color.WHITE)
    }


    override fun createFragmentInstance(): ScanTextFragment {
        // intent.extras is null when the activity was started with no extras, and that null is
        // passed on unchanged.
        return ScanTextFragment.newInstance(intent.extras)
    }
}
