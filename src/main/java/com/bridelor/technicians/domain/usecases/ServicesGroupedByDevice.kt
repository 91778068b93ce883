/*
 * Groups appointment service rows by device_id into Device objects that hold only an id and
 * services. Warranty coverage is cleared on every service unless the appointment given to the
 * constructor is a warranty appointment.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.responses.GetAppointmentServicesResponse

import io.reactivex.rxjava3.functions.Function

class ServicesGroupedByDevice(private val appt: Appointment) :
    Function<List<GetAppointmentServicesResponse>, List<Device>> {

    override fun apply(result: List<GetAppointmentServicesResponse>): List<Device> {
        return result.groupBy {
            it.device_id
        }.map { group ->
            val services = group.value.map { service ->
                Service(service)
            }.onEach {
                // Outside warranty appointments coverage is set to null, never kept.
                if (!appt.warrantyAppointment)
                    it.coveredByWarranty = null
            }
            Device(group.key, null, null, null, null, services)
        }
    }
}
