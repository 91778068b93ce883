/*
 * Keeps the state behind a pre-approval dialog and creates a quote for the appointment being
 * edited. editedAppointment is lateinit, so the host must set it before reading the status or
 * calling createQuote. createQuote sends that appointment's first device to QuoteUseCase and, when
 * the result arrives, marks its quote step completed in SharedPrefsRepository before passing the
 * result to the callback.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval

import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.PreaprrovalStatus
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PreApprovalDialogViewModel @Inject constructor(
    var appointmentUseCase: AppointmentUseCase,
    var quoteUseCase: QuoteUseCase,
    var addonsUseCase: AddonsAndServicesUseCase
) : BaseViewModel() {
    lateinit var editedAppointment: Appointment
    private var preAprrovalStatus: PreaprrovalStatus? = null
    /**
     * Stays 0 until setQuoteAmountWithoutTax is called, and this is the value the status check
     * uses.
     */
    private var quoteAmountWithoutTax: Float = 0f

    fun getQuoteAmountWithoutTax(): Float = quoteAmountWithoutTax

    fun setQuoteAmountWithoutTax(amount: Float) {
        this.quoteAmountWithoutTax = amount
    }

    fun setPreAprrovalStatus(aprovalStatus: PreaprrovalStatus?) {
        preAprrovalStatus = aprovalStatus
    }

    /**
     * Recomputed on every call, so setting the amount first changes the result.
     */
    fun getPreAprrovalStatus(): PreaprrovalStatus =
        editedAppointment.getPreapprovalStatus(quoteAmountWithoutTax)

    fun createQuote(
        completed: (Appointment) -> Unit
    ) {
        // first() throws when the appointment has no customer devices, and only that one device
        // goes into the quote.
        val customerDevice: CustomerDevice = editedAppointment.customerDevices.first()
        executeObservable(
            loadingState = isScreenLoading,
            observable = quoteUseCase.createQuote(
                editedAppointment,
                customerDevice,
                AppointmentCloseReason(203, "", ""),
                reasonDetails = "",
                isFollowup = false
            ),
            observer = {
                SharedPrefsRepository.setQuoteStepCompleted(it.id, true)
                completed.invoke(it)
            })
    }
}
