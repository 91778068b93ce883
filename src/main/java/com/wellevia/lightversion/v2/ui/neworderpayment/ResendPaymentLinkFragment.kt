/*
 * Shows a Compose screen for resending a payment link and can then hand off to a cross-sale flow.
 * onCreate copies the appointment and total amount from the navigation arguments into a
 * fragment-scoped view model, and the composed view works from that view model. When the link is
 * sent, a success snackbar is shown and a cross-sale activity is started for a result, unless the
 * current user is a supply partner. If that activity returns RESULT_OK, the fragment sets a
 * completion result on its host activity and finishes it.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.appointment.crosssale.CrosssaleActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge.AutomaticPaymentChargeFragmentArgs
import com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge.AutomaticPaymentChargeViewModel
import com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge.ResendPaymentLinkView
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.UserUseCase
import io.reactivex.rxjava3.disposables.Disposable

class ResendPaymentLinkFragment : BaseFragment() {

    private var rxBusDisposable: Disposable? = null
    val viewModel: AutomaticPaymentChargeViewModel by viewModels()
    val args: AutomaticPaymentChargeFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the view model already holds these values when
        // composition starts.
        viewModel.appointment = args.appointment
        viewModel.totalPrice = args.totalAmount

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // This controller is created inside composition and is separate from the
                    // fragment's own navigation controller.
                    val navController = rememberNavController()
                    ResendPaymentLinkView(
                        viewModel = viewModel,
                        navController = navController,
                        onSent = {
                            (activity as? BaseActivity)?.showSuccessSnackBar("SMS sent successfully")
                            startCrosssaleFlow()
                        },
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match. Any other result leaves the host
        // activity open.
        if (requestCode == RequestCodes.CROSSSALE.value && resultCode == Activity.RESULT_OK) {
            activity?.setResult(ResultCodes.CROSSSALE_CPMPLETE.value)
            activity?.finish()
        }
    }

    private fun startCrosssaleFlow() {
        // Supply partners skip cross-sale and stay on this screen after the snackbar. When there
        // is no current user, the comparison with true is false, so the flow continues.
        if (UserUseCase().currentUser?.isSupplyPartner() == true) return
        // When the fragment is detached, context is null and nothing is launched.
        val context = context ?: return
        // The activity is launched through the fragment so that its result comes back to this
        // fragment's onActivityResult with the CROSSSALE request code.
        startActivityForResult(
            CrosssaleActivity.startIntent(
                context,
                viewModel.appointment
            ), RequestCodes.CROSSSALE.value
        )
    }
}
