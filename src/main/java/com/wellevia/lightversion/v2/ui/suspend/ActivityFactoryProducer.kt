/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is detached then.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
