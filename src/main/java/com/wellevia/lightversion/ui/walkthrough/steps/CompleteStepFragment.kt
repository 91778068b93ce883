/*
 * Final walkthrough screen: tapping Done marks the user's walkthrough as finished. Once that
 * succeeds, it drops cached available appointments, clears walkthrough state and opens the main
 * activity. Hilt injects the repository, and the binding is created in onCreateView before
 * onViewCreated wires the button.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.databinding.FragmentWalkthroughCompleteBinding
import com.bridelor.technicians.data.repositories.AppointmentRepository
import com.bridelor.technicians.data.repositories.CacheType
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CompleteStepFragment : Hilt_CompleteStepFragment() {

    @Inject lateinit var appointmentRepository: AppointmentRepository

    lateinit var bindings : FragmentWalkthroughCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughCompleteBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnDone.setOnClickListener { setWalkthroughDone() }
    }

    /**
     * The request runs through applySchedulers and is linked to btnDone. If it fails, the error is
     * only logged and the user stays on this screen.
     */
    private fun setWalkthroughDone() {
        UserUseCase().setWalkthroughDone(true)
            .applySchedulers(this)
            .linkButton(bindings.btnDone)
            .subscribe({
                // These three steps run only after the update succeeds, in this order: the
                // appointment cache is dropped and walkthrough state is reset before the main
                // activity is started.
                appointmentRepository.invalidateCache(CacheType.AVAILABLE_APPOINTMENTS)
                WalkthroughUseCase.clear()
                Router.startMainActivity(requireActivity())
            }, {
                Timber.e(it)
            })
    }
}
