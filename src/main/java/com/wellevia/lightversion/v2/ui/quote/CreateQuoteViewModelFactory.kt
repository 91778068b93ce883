/*
 * Supplies CreateQuoteViewModel instances to ViewModelProvider. It passes along the use cases, the
 * appointment, the customer device and the deviceId it captured at construction. Each create call
 * builds a new view model; reusing an instance across configuration changes is left to the
 * provider's store.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase

class CreateQuoteViewModelFactory(
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    private val appointment: Appointment,
    private val customerDevice: CustomerDevice,
    private val deviceId: Int,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts CreateQuoteViewModel or any of its supertypes, and every other
        // class falls through to the exception. The cast is unchecked because T is erased at
        // runtime.
        if (modelClass.isAssignableFrom(CreateQuoteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateQuoteViewModel(
                appointmentUseCase = appointmentUseCase,
                servicesUseCase = servicesUseCase,
                quoteUseCase = quoteUseCase,
                appointment = appointment,
                customerDevice = customerDevice,
                deviceId = deviceId,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
