/*
 * Builds the filters that narrow a list of appointments: option filters with fixed choices or
 * status codes, free-text search filters, and an EmptyFilter. Each filter carries a callback that
 * takes the appointment list and the filter itself, reads the filter's selectedOptions or query,
 * and returns the appointments it keeps. Devices is the only filter whose choices come from the
 * appointments passed in, so getAppointmentsFilters has to be called again when that list changes.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.filters.EmptyFilter
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.filters.FreeTextFilter
import com.bridelor.technicians.domain.filters.OptionsFilter

class FiltersUseCase {

    /**
     * Returns the filters in a fixed order: Time, Status, Devices, Membership, Followup, Redo.
     * Devices is dropped when no customer device has a device set.
     */
    fun getAppointmentsFilters(appointments: List<Appointment>): List<Filter<Appointment, *>> {
        val filters = mutableListOf<OptionsFilter<Appointment>>(
            OptionsFilter(
                title = "Time",
                options = listOf("Past Appointments", "Future Appointments")
            ) { appointments, filter ->
                val filterOnPast = filter.options.indexOf(filter.selectedOptions.first()) == 0
                appointments.filter { it.isPastAppointment() == filterOnPast }
            },
            OptionsFilter(
                title = "Status",
                multipleSelection = true,
                options = listOf(
                    AppointmentStatus.SUPPORTED.code,
                    AppointmentStatus.ASSIGNED.code,
                    AppointmentStatus.ON_MY_WAY.code,
                    AppointmentStatus.ARRIVED.code,
                    AppointmentStatus.IN_PROGRESS.code,
                    AppointmentStatus.DONE.code,
                    AppointmentStatus.CANCELED.code
                )
            ) { appointments, filter ->
                appointments.filter { filter.selectedOptions.contains(it.appointmentStatus.code) }
            },
            OptionsFilter(
                title = "Devices",
                options = appointments.map { it.customerDevices }.flatten()
                    .filter { it.device != null }.map { it.device!!.title ?: "" }.distinct(),
                multipleSelection = true,
                filterCallback = { appointments, filter ->
                    appointments.filter {
                        // An appointment is kept as soon as one of its non-null device titles is
                        // selected. For example, with devices A and B and only B selected, the
                        // loop stops at B and keeps the appointment. With no titled device, the
                        // appointment is dropped.
                        var addToList = false

                        val filteredDeviceTitles =
                            it.customerDevices.map { it.device?.title }.filterNotNull()
                        if (filteredDeviceTitles.isNotEmpty()) {
                            for (title in filteredDeviceTitles) {
                                if (filter.selectedOptions.contains(
                                        title
                                    )
                                ) {
                                    addToList = true
                                    break
                                }
                            }
                        }
                        addToList
                    }
                }
            ),
            OptionsFilter(
                title = "Membership",
                options = listOf(
                    MembershipStatusEnum.ACTIVE.text,
                    MembershipStatusEnum.PENDING.text,
                    MembershipStatusEnum.NOT_A_MEMBER.text
                ),
                multipleSelection = true,
                filterCallback = { appointments, filter ->
                    val muc = MembershipUseCase()
                    appointments.filter { appointment: Appointment ->
                        val membershipStatus = muc.membershipStatus(appointment)
                        // One MembershipUseCase serves each run of the callback. The status is
                        // compared by its text, which is the same set of strings used as the
                        // options.
                        filter.selectedOptions.contains(membershipStatus.text)
                    }
                }
            ),
            OptionsFilter(
                title = "Followup",
                multipleSelection = true,
                options = listOf("Followup", "Not Followup")
            ) { appointments, filter ->
                // Every selected option is read. "Followup" (index 0) keeps follow-ups and
                // "Not Followup" (index 1) keeps the rest.
                appointments.filter {
                    filter.selectedOptions.contains(filter.options[if (it.isFollowUp) 0 else 1])
                }
            },
            OptionsFilter(
                title = "Redo",
                multipleSelection = true,
                options = listOf("Redo", "Not Redo")
            ) { appointments, filter ->
                appointments.filter {
                    // Index 0 ("Redo") matches isRedo appointments and index 1 ("Not Redo")
                    // matches the rest, so selecting both options keeps every appointment.
                    filter.selectedOptions.contains(filter.options[if (it.isRedo) 0 else 1])
                }
            }
        )

        // When no appointment has a device, the Devices filter would offer no options, so it is
        // removed. The lookup by title always succeeds here because the list above always adds
        // Devices.
        if (filters.first { it.title == "Devices" }.options.isEmpty()) {
            filters.remove(filters.first { it.title == "Devices" })
        }

        return filters
    }

    /**
     * Each FreeTextFilter matches its query case-insensitively against one field, and Show All is
     * an EmptyFilter.
     */
    fun getAppointmentsSearchByFilters(): List<Filter<Appointment, *>> {
        return listOf(
            FreeTextFilter(
                title = "Appointment id"
            ) { appointments, filter ->
                appointments.filter {
                    // The id is matched as text, so the query "12" matches ids 12, 112 and 1203.
                    it.id.toString().contains(filter.query ?: "", ignoreCase = true)
                }
            },
            FreeTextFilter(
                title = "Customer name"
            ) { appointments, filter ->
                appointments.filter {
                    val contact = it.contact
                    // An appointment without a contact or full name never matches, because the
                    // null-safe chain gives null and only true passes.
                    contact?.fullName?.contains(filter.query ?: "", ignoreCase = true) == true
                }
            },
            FreeTextFilter(
                title = "Address"
            ) { appointments, filter ->
                appointments.filter {
                    // A new CustomerDetailsUseCase is built for each appointment checked, and a
                    // null address leaves the appointment out.
                    CustomerDetailsUseCase().getCustomerAddress(it)
                        ?.contains(filter.query ?: "", ignoreCase = true) == true
                }
            },
            EmptyFilter(title = "Show All")
        )
    }
}
