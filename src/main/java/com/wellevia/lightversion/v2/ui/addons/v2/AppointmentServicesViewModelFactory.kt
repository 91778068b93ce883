/*
 * Factory that passes three use cases, an appointment, a customer device and a device id to the
 * AppointmentServicesViewModel constructor. It exists because the default factory cannot supply
 * those constructor arguments.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase

class AppointmentServicesViewModelFactory (
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    private val appointment: Appointment,
    private val customerDevice: CustomerDevice,
    private val deviceId: Int
    ): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes when the requested class is a supertype of
        // AppointmentServicesViewModel, and the result is then cast unchecked to T.
        if (modelClass.isAssignableFrom(AppointmentServicesViewModel::class.java)) {
            return AppointmentServicesViewModel(
                appointmentUseCase,
                servicesUseCase,
                quoteUseCase,
                appointment,
                customerDevice,
                deviceId,
            ) as T
        }
        // Any class not accepted by the check above ends here with an exception naming that class.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
