/*
 * Turns a price simulation result into the request that saves or immediately creates a follow-up
 * appointment. It picks the follow-up services, drops coupons and discounts, and flattens them per
 * device. It also formats the date, totals the estimated hours, stores the follow-up details
 * locally, and returns the repository call chosen by createImmediately.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.requests.SaveFUDetailsRequest
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.Pair

import okhttp3.ResponseBody

class FollowupDetailsSaver(
    private val createImmediately: Boolean,
    private val followupDate: Calendar,
    private val appointmentId: Int,
    private val useCase: AppointmentUseCase
) : Function<Pair<SimulatePriceResponse, Appointment>, ObservableSource<out ResponseBody>> {

    override fun apply(it: Pair<SimulatePriceResponse, Appointment>): ObservableSource<out ResponseBody> {
        val simulate = it.second
        val appointmentFUDetails = simulate.followupAppointmentDetails
        // When creating immediately, services come from the follow-up details' customer devices,
        // and no details gives no services. Otherwise they come from the simulate response's
        // related appointment ingredients. Both are keyed by customerDeviceId, with null as 0.
        val servicesPerDevice =
            if (createImmediately) appointmentFUDetails?.customerDevices?.map { device ->
                device.allServices ?: listOf()
            }?.flatten()?.groupBy {
                it.customerDeviceId ?: 0
            } else {
                it.first.relatedAppointment.priceIngredients
                    .map { ingredient -> Service(ingredient) }.groupBy {
                        it.customerDeviceId ?: 0
                    }
            }

        val services = mutableListOf<SaveFUDetailsRequest.Service>()
        // The key becomes the request's first field; the service's own deviceId falls back to 0
        // and partSku to an empty string.
        servicesPerDevice?.keys?.forEach { deviceId ->
            servicesPerDevice[deviceId]?.filterNot { service ->
                service.isCoupon() || service.isDiscount()
            }?.forEach { service ->
                services.add(
                    SaveFUDetailsRequest.Service(
                        deviceId,
                        service.deviceId ?: 0,
                        service.id,
                        service.amount,
                        service.customPrice,
                        service.partTechPrice,
                        service.partSku ?: "",
                        service.title,
                        service.estimatedHours
                    )
                )
            }
        }

        val date = followupDate.clone() as Calendar
        date.removeTime()
        val followupDateString = SimpleDateFormat(SaveFUDetailsRequest.dateFormat).format(date.time)
        // Start of the follow-up in minutes from the hour only, so 16:20 gives 960.
        val fromMinutes = followupDate[Calendar.HOUR_OF_DAY] * 60

        // Only non-null hours are added up, so 1.5 and 2 give 3.5. A total of 0 is sent as null.
        val estimatedHours = services.mapNotNull {
            it.estimatedHours
        }.sum().takeIf { it > 0 }

        val model = SaveFUDetailsRequest(
            appointmentId,
            true,
            services,
            followupDateString,
            fromMinutes,
            estimatedHours
        )

        // Runs when the simulation emits, before the returned request is subscribed. It writes the
        // appointment's current follow-up details back to local storage.
        useCase.setFollowupAppointmentDetails(appointmentId, simulate, appointmentFUDetails)

        return if (createImmediately)
            useCase.appointmentRepository.createFollowupAppointment(model)
        else
            useCase.appointmentRepository.saveFollowupAppointment(model)
    }
}
