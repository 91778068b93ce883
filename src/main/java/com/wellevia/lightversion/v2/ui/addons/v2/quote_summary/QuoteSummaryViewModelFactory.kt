/*
 * Builds a QuoteSummaryViewModel from the three use cases and the appointment id it was given,
 * when a ViewModelProvider calls it.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase

class QuoteSummaryViewModelFactory(
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    private val appointmentId: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that QuoteSummaryViewModel can be assigned to passes this check, ViewModel
        // itself included, and gets a new QuoteSummaryViewModel.
        if (modelClass.isAssignableFrom(QuoteSummaryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return QuoteSummaryViewModel(
                appointmentUseCase, servicesUseCase, quoteUseCase, appointmentId
            ) as T
        }
        // Any other requested class fails here, so a wrong type is never returned.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
