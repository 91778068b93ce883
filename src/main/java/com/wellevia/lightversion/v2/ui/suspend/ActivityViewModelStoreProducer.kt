/*
 * Returns the host activity's view-model store on each call, so resolved view models share the
 * activity's scope.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
