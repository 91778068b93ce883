/*
 * Supplies view-model creation extras: the given producer's non-null result, otherwise the host
 * activity's default extras, which needs an attached activity.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
