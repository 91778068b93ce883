/*
 * Provides one ready-made Appointment built from fixed placeholder values, for code that needs an
 * appointment without loading real data. It has one customer device around a named Device,
 * in-progress status, unknown payment status, a location at 0.0, 0.0 and a filled-in Contact.
 * Every other field is null, false, zero or an empty list.
 */
package com.bridelor.technicians.data.model.entities.mocks

import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Contact
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.Location
import java.util.Calendar

/**
 * Has no instance members, so callers read the mock as AppointmentMocks.appointmentMock without
 * creating an instance.
 */
class AppointmentMocks {
    /**
     * Initialised once, on first use of AppointmentMocks, so the Calendar timestamp below is fixed
     * at that moment.
     */
    companion object {
        /**
         * All arguments are positional, so their order must match Appointment's constructor
         * exactly. Adding, removing or reordering a parameter there means editing this list at the
         * same place. Every reader shares this single instance.
         */
        val appointmentMock =
            Appointment(
                1,
                2,
                47,
                listOf(
                    CustomerDevice(
                        0,
                        Device(
                            0,
                            null,
                            "Mock customer device name",
                            null,
                            3,
                            null
                        ),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                ),
                emptyList(),
                Calendar.getInstance(),
                AppointmentStatus.IN_PROGRESS,
                AppointmentPaymentStatus.UNKNOWN,
                Location(0.0, 0.0),
                Contact(
                    "12",
                    "jane.doe@mail.example",
                    "Jane",
                    "Doe",
                    123,
                    "123123123",
                    "Address instructions",
                    "111111",
                    "Sample Street",
                    "20",
                    "Sampleville",
                    "Sample County",
                    1,
                    "Jud. Sample County, Com. Sampleville, " +
                            "Str. Sample Street casa 20",
                    null,
                    null,
                    null
                ),
                0f,
                0f,
                emptyList(),
                null,
                3,
                null,
                null,
                null,
                false,
                false,
                "",
                null,
                120,
                0f,
                null,
                null,
                true,
                0,
                "qweqweqweqwe",
                emptyList(),
                null,
                3,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                false,
                false,
                null,
                0f,
                false,
                emptyList(),
                false,
                null,
                null,
                null
            )
    }
}
