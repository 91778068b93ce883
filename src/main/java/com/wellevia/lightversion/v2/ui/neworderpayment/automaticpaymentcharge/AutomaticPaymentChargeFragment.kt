/*
 * Runs an automatic payment charge flow as a Compose navigation graph inside a fragment. On
 * creation, the navigation arguments seed the view model's appointment and total price, and a
 * subscription to the shared Rx event bus opens. The view model's visibleScreen value picks the
 * start route and then drives every later navigation, so each route string must equal a ScreenView
 * name. A websocket payment confirmation for this appointment switches the screen to success, and
 * finishing from that screen closes the activity with RESULT_OK.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import timber.log.Timber

class AutomaticPaymentChargeFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so every composable screen below works on this same instance and
     * its visibleScreen.
     */
    val viewModel: AutomaticPaymentChargeViewModel by viewModels()
    val args: AutomaticPaymentChargeFragmentArgs by navArgs()

    private var rxBusDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before the bus subscription because the event filter reads
        // viewModel.appointment.id on every incoming event.
        viewModel.appointment = args.appointment
        viewModel.totalPrice = args.totalAmount
        // onCreate runs once per fragment creation, so recreating the view does not open another
        // subscription.
        subscribeForRefreshAppointmentEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme{
                    val navController = rememberNavController()
                    // If visibleScreen has no value yet, the start route is an empty string, so
                    // the view model needs a screen set before the view is built.
                    val startDestination = viewModel.visibleScreen.value?.name ?: ""
                    NavHost(
                        navController = navController,
                        startDestination = startDestination,
                    ){
                        composable("ChargePaymentView") {
                            // pressBackButton passes back handling to the hosting activity rather
                            // than popping this inner NavHost.
                            ChargePaymentView(
                                viewModel = viewModel,
                                navController = navController,
                                pressBackButton = { activity?.onBackPressed() }
                            )
                        }
                        composable("PaymentSuccessView") {
                            // onFinish is the only path in this graph that ends the activity with
                            // a result.
                            PaymentSuccessView(
                                viewModel = viewModel,
                                onFinish = { paymentFinishedSuccessfully() }
                            )
                        }
                        composable("PaymentFailedView") {
                            PaymentFailedView(
                                model = viewModel,
                            )
                        }
                        composable("ResendPaymentLinkView") {
                            ResendPaymentLinkView(
                                viewModel = viewModel,
                                navController = navController
                            )
                        }
                        composable("WaitingForPaymentView") {
                            WaitingForPaymentView(
                                viewModel = viewModel,
                                navController = navController
                            )
                        }
                        composable("EditPhoneNumberView") {
                            EditPhoneNumberView(
                                model = viewModel,
                                controller = navController
                            )
                        }
                        composable("EditEmailView") {
                            EditEmailView(
                                model = viewModel,
                                controller = navController
                            )
                        }
                    }
                    // Each screen change in the view model becomes a navigation to the route of the same name
                    viewModel.visibleScreen.observe(viewLifecycleOwner){
                        // launchSingleTop keeps a repeated value for the current screen from
                        // stacking a second copy of the same route.
                        navController.navigate(route = it.name){
                            launchSingleTop = true
                        }
                    }
                }
            }
        }
    }

    /**
     * If the fragment is detached, activity is null and neither call runs.
     */
    private fun paymentFinishedSuccessfully() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun subscribeForRefreshAppointmentEvents() {
        // Disposing first means a resubscription, such as the one started from doOnError, never
        // leaves two live subscriptions.
        rxBusDisposable?.dispose()
        // skip(1) drops the first item this subscription receives, so an event the subject already
        // held before subscribing cannot mark the payment successful.
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            // Only payment confirmations for the appointment shown here
            .filter { it is Events.WebsocketMessageReceived && it.message.getPayloadDataType() == "payment_confirmation" && (it.message.mMessageBody as? ChatMessage)?.appointmentId == viewModel.appointment.id }
            .doOnError { subscribeForRefreshAppointmentEvents() }
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                // This assignment fires the observer set up in onCreateView, which navigates to
                // the PaymentSuccessView route.
                viewModel.visibleScreen.value = AutomaticPaymentChargeViewModel.ScreenView.PaymentSuccessView
            },{
                // Errors are only logged here, because doOnError upstream has already opened a
                // fresh subscription by the time the error reaches this handler.
                Timber.e(it)
            })
    }
}
