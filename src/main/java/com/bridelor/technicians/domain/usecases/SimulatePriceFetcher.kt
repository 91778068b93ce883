/*
 * flatMap step for price simulation. For each loaded appointment it works out the labour hours,
 * builds the request with createSimulateRequest, calls one of two repository endpoints, and pairs
 * every simulate result with that same appointment.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import kotlin.Pair

import timber.log.Timber

class SimulatePriceFetcher(
    private val estimatedLabourHours: Double?,
    private val useCase: AppointmentUseCase,
    private val appointmentId: Int,
    private val externalUpdatedServices: List<Service>?,
    private val ignoreFollowup: Boolean,
    private val isFollowup: Boolean,
    private val ignoreFUApi: Boolean,
    private val invalidateCache: Boolean,
    private val onlyCacheIfExists: Boolean
) : Function<Appointment, ObservableSource<out Pair<SimulatePriceResponse, Appointment>>> {

    override fun apply(appt: Appointment): ObservableSource<out Pair<SimulatePriceResponse, Appointment>> {
        // A given estimate takes precedence over the sum from the customer devices; 0 or less
        // becomes null.
        val finalEstimatedHours =
            (estimatedLabourHours ?: appt.getAllCustomerDevicesEstimatedHours()).takeIf { it > 0 }
        val request = useCase.createSimulateRequest(
            appt,
            appointmentId,
            externalUpdatedServices,
            ignoreFollowup,
            isFollowup,
            finalEstimatedHours
        )

        val followupDetails = appt.followupAppointmentDetails
        // The follow-up creation endpoint is used only when the follow-up details have an
        // appointment date and ignoreFUApi is false.
        val simulateResponse =
            if (followupDetails?.appointmentDate != null && !ignoreFUApi)
                useCase.appointmentRepository.getSimulationForFUCreation(
                    appointmentId,
                    "appointment",
                    request,
                    invalidateCache,
                    onlyCacheIfExists
                )
            else
                useCase.appointmentRepository.simulatePrice(
                    appointmentId,
                    "appointment",
                    request,
                    invalidateCache,
                    onlyCacheIfExists
                )

        // withLatestFrom subscribes to the just source first, so the appointment is ready before
        // any simulate result, and each result is paired with it.
        Observable.just(appt)!!.let { source ->
            return simulateResponse.withLatestFrom(source) { simulate, appointment ->
                Timber.d("simulate id=$appointmentId fetched")
                Pair(simulate, appointment)
            }
        }
    }
}
