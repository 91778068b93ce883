/*
 * Shows the success screen after a cross-sale booking and offers two exits. Book-again fetches a
 * fresh funnel URL for the host's appointment and navigates back into the funnel web view. Done
 * returns RESULT_OK to whoever started the activity and closes it. The screen also fills in the
 * commission text from the user's configured payout, and shows that block only for non-warranty
 * appointments where the warranty is not ignored.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.databinding.FragmentCrosssaleSuccessBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.CrosssaleUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton

class CrosssaleSuccessFragment : BaseFragment() {

    lateinit var bindings: FragmentCrosssaleSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentCrosssaleSuccessBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.btnBookAgain.setOnClickListener {
            // This hard cast throws ClassCastException if the fragment sits in any other activity,
            // whereas the commission check below uses a safe cast and just skips.
            val id = (activity as CrosssaleActivity).appointment.id
            CrosssaleUseCase().getCrosssaleFunnelUrl(id)
                .applySchedulers(this)
                .linkButton(bindings.btnBookAgain)
                .subscribe { url ->

                    findNavController().navigate(
                        CrosssaleSuccessFragmentDirections.actionCrosssaleSuccessFragmentToFunnelWebViewFragment(
                            url
                        )
                    )
                }
        }

        bindings.btnDone.setOnClickListener {
            activity?.run {
                // The result is set before finish so the caller receives RESULT_OK for this
                // activity.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // When no configurations or no payout are present, the price part becomes an empty string,
        // leaving two spaces between "a" and "commission".
        bindings.tvCommission.text =
            "You’ll get a ${UserUseCase().userConfigurations?.appointmentCreationPayout?.formatPrice() ?: ""} commission once this appointment is paid for"

        // show commission container only for non-warranty appointments when warranty is not ignored
        (activity as? CrosssaleActivity)?.run {
            bindings.commissionContainer.showIf { !appointment.warrantyAppointment && !ignoreWarranty }
        }

    }
}
