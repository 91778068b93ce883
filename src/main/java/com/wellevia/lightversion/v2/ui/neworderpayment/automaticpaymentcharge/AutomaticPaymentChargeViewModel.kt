/*
 * Drives the automatic payment charge screen: it holds the appointment and total, tracks the
 * visible sub-screen in visibleScreen, and runs PaymentUseCase calls with isLoading tied to each
 * request. appointment must be assigned before completePrepayment, resendPaymentLink or the first
 * read of phoneNumber or email, or the lateinit access throws.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.PaymentUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkLoadingState

class AutomaticPaymentChargeViewModel: BaseViewModel() {

    lateinit var appointment: Appointment

    var totalPrice: Float = 0f

    enum class ScreenView {
        ChargePaymentView,
        PaymentSuccessView,
        PaymentFailedView,
        ResendPaymentLinkView,
        WaitingForPaymentView,
        EditPhoneNumberView,
        EditEmailView
    }

    /**
     * The screen starts on ChargePaymentView until a payment result moves it on.
     */
    val visibleScreen: MutableLiveData<ScreenView> by lazy {
        MutableLiveData(ScreenView.ChargePaymentView)
    }

    var failedPaymentReason: String? by mutableStateOf(null)

    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    // Lazy so that the appointment is set before the contact data is read
    val phoneNumber by lazy { mutableStateOf<String?>(appointment.contact?.phone) }
    /**
     * Like phoneNumber, it is read from the appointment only once; later changes to the
     * appointment's contact do not update it.
     */
    val email by lazy { mutableStateOf<String?>(appointment.contact?.email) }

    fun completePrepayment() {
        // A result flagged as failed and an error from the call both lead to PaymentFailedView,
        // with the message stored in failedPaymentReason for display.
        PaymentUseCase().finalizePayment(appointment.id).applySchedulers(this).linkLoadingState(isLoading).subscribe({
            if (!it.isFailedPayment) {
                visibleScreen.value = ScreenView.PaymentSuccessView
                return@subscribe
            }
            failedPaymentReason = it.message
            visibleScreen.value = ScreenView.PaymentFailedView
        }, {
            failedPaymentReason = it.message
            visibleScreen.value = ScreenView.PaymentFailedView
        })
    }

    fun resendPaymentLink(
        phoneNumber: String?,
        email: String?,
        paymentMessageSent: () -> Unit
    ) {
        // visibleScreen is not changed here; paymentMessageSent runs once the send call emits, so
        // the caller decides what the screen does next.
        PaymentUseCase().sendPaymentSMS(appointment.id, phoneNumber, email).applySchedulers(this).linkLoadingState(isLoading).subscribe {
            paymentMessageSent.invoke()
        }
    }
}
