/*
 * Merges locally held edit state into a freshly loaded Appointment and returns that same instance,
 * changed in place. The use case's cached addon selections are spread over the devices by customer
 * device id. Quote state comes from the matching device of the previously edited appointment, and
 * labor estimates come from that edited appointment.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.requests.ServiceSchema
import io.reactivex.rxjava3.functions.Function

internal class EditedAppointmentMapper(
    private val addonsUseCase: AddonsAndServicesUseCase,
    private val appointmentId: Int,
    private val isFollowup: Boolean,
    private val editedAppointment: Appointment?
) : Function<Appointment, Appointment> {

    override fun apply(it: Appointment): Appointment {
        // Only addons with a positive amount are kept; when nothing is cached this is null, and
        // every addon step below is skipped.
        val selectedAddons = addonsUseCase.getCachedServicesForAppointment(appointmentId, isFollowup)?.filter { it.amount > 0 }

        it.customerDevices.forEach { device ->
            // Carry quote state over from the matching device of the edited appointment
            val oldCustomerDevice = if (editedAppointment != null) {
                editedAppointment.customerDevices?.find { it.customerDeviceId == device.customerDeviceId }
            } else {
                null
            }

            device.quoteId = oldCustomerDevice?.quoteId
            device.quoteAccepted = oldCustomerDevice?.quoteAccepted
            // With no matching old device, quote id and acceptance become null and
            // servicesFlowComplete resets to false.
            device.servicesFlowComplete = oldCustomerDevice?.servicesFlowComplete ?: false

            val selectedDeviceAddons = selectedAddons?.filter { it.customerDeviceId == device.customerDeviceId }
            if (!selectedDeviceAddons.isNullOrEmpty()) {
                // When a device has no selected addons, its existing service schema is left
                // untouched.
                device.setServicesSchema(selectedDeviceAddons.map { ServiceSchema(it) })
            }

            // Warranty appointments count as accepted unless the device is diagnosis only
            if (it.warrantyAppointment) {
                device.quoteAccepted = if (device.isDiagnosisOnly()) null else true
            }
        }

        // Addons not tied to a device belong to the appointment itself
        val appointmentAddons =
            selectedAddons?.filter { it.customerDeviceId == null || it.customerDeviceId == 0 }?.filter { it.amount > 0 }
        if (!appointmentAddons.isNullOrEmpty()) {
            // Device ids of null and 0 are both treated as having no device; an empty selection
            // keeps the loaded appointment's services.
            it.appointmentServices = appointmentAddons
        }

        // Both fields are overwritten even when editedAppointment is null, which clears whatever
        // the loaded appointment carried.
        it.estimatedLaborHours = editedAppointment?.estimatedLaborHours
        it.estimatedLaborReason = editedAppointment?.estimatedLaborReason

        return it
    }
}
