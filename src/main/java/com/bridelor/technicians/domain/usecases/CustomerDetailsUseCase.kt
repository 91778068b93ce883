/*
 * Limits how much customer detail a technician sees, based on appointment status. In the statuses
 * listed below, the full address, full name and exact GPS location are used. In all other statuses
 * the address is cut to street, city, state and zip, the name to the first name, and the GPS point
 * is moved to the centre of a grid cell.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Contact
import com.bridelor.technicians.data.model.entities.Location

import kotlin.math.floor

class CustomerDetailsUseCase {

    // Statuses in which the customer's full address, name and exact location may be shown
    private val statusesWithRealInfo = listOf(
        AppointmentStatus.ON_MY_WAY,
        AppointmentStatus.ARRIVED,
        AppointmentStatus.IN_PROGRESS,
        AppointmentStatus.DONE
    )

    /**
     * In real-info statuses both the street number and the apartment are added. Otherwise only
     * street, city, state and zip are joined.
     */
    fun getCustomerAddress(appt: Appointment): String? {
        val contact = appt.contact ?: return null
        val shouldIncludeAppartNumber = statusesWithRealInfo.contains(appt.appointmentStatus)
        return getCustomerAddress(contact, shouldIncludeAppartNumber, shouldIncludeAppartNumber)
    }

    /**
     * In real-info statuses this returns the stored contact.fullAddress as is, rather than the
     * string composed by getCustomerAddress.
     */
    fun getDisplayCustomerAddress(appt: Appointment): String? {
        val contact = appt.contact ?: return null
        val shouldIncludeRealInfo = statusesWithRealInfo.contains(appt.appointmentStatus)

        return if (shouldIncludeRealInfo) {
            contact.fullAddress
        } else
            getCustomerAddress(contact, shouldIncludeRealInfo, shouldIncludeRealInfo)
    }

    fun getCustomerAddress(
        contact: Contact?,
        includeAppartment: Boolean = false,
        includeStreetNumber: Boolean = false
    ) =
        contact?.run {
            // Example with both flags set: street "Main St", streetNumber "12", city "Austin",
            // state null, zipCode "78701", apartment "4B" gives "12 Main St, Austin, 78701, Apt:
            // 4B". Null and blank parts are dropped by the filter. A null contact yields null.
            mutableListOf(
                street,
                city,
                state,
                zipCode
            ).apply {
                if (includeStreetNumber && !streetNumber.isNullOrEmpty()) {
                    set(0, "${contact.streetNumber} ${contact.street}")
                }

                if (includeAppartment && !apartment.isNullOrEmpty()) {
                    add("Apt: ${contact.apartment}")
                }
            }.filter {
                !it.isNullOrBlank()
            }.joinToString(", ")
        }

    fun getCustomerName(appt: Appointment): String? {
        // A missing contact gives an empty string, not null.
        val contact = appt.contact ?: return ""
        val shouldShowRealInfo = statusesWithRealInfo.contains(appt.appointmentStatus)
        return if (shouldShowRealInfo) {
            "${contact.firstName} ${contact.lastName}"
        } else {
            contact.firstName ?: ""
        }
    }

    fun shouldScrambleGPSCoordinates(appt: Appointment) =
        !statusesWithRealInfo.contains(appt.appointmentStatus)

    /**
     * This depends only on DONE, not on the real-info status list.
     */
    fun shouldShowAppointmentAddress(appt: Appointment) =
        appt.appointmentStatus != AppointmentStatus.DONE

    fun getAppointmentGpsLocation(appt: Appointment) =
        appt.gpsLocation.run {
            if (shouldScrambleGPSCoordinates(appt)) {
                scrambleGPSCoordinates(this)
            } else {
                this
            }
        }

    // Shifts the location slightly so the exact customer position is not revealed
    fun scrambleGPSCoordinates(realLocation: Location): Location =
        Location(snapToGrid(realLocation.latitude), snapToGrid(realLocation.longitude))

    /**
     * Every point in a 0.004-degree cell maps to that cell's centre. For example, 40.7128/0.004 =
     * 10178.2, floored to 10178, gives 40.712 + 0.002 = 40.714. For -74.0060, the quotient -1851.5
     * floors to -1852, giving -74.008 + 0.002 = -74.006. Each axis moves at most 0.002 degrees.
     */
    private fun snapToGrid(value: Double): Double {
        val cellSize = 0.004
        return floor(value / cellSize) * cellSize + cellSize / 2
    }

}
