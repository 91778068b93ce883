/*
 * Creates, sends, restores and lists repair quotes for an appointment through the quote
 * repository. Creating and restoring a quote both call the server first, then load the locally
 * edited copy of the appointment, update the matching customer device's services and quote state
 * from the response, and save that copy. Sending a quote attaches a simulated draft of the whole
 * appointment to the request. Listing quotes runs as a coroutine on the IO dispatcher, while the
 * other calls return RxJava observables.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.AppointmentQuote
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.requests.CreateQuoteRequest
import com.bridelor.technicians.data.model.requests.RestoreQuoteRequest
import com.bridelor.technicians.data.model.requests.SendQuoteRequest
import com.bridelor.technicians.data.model.responses.AppointmentQuoteResponse
import com.bridelor.technicians.data.model.responses.SendQuoteResponse
import com.bridelor.technicians.data.repositories.CreateQuoteRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class QuoteUseCase @Inject constructor(
    private val createQuoteRepository: CreateQuoteRepository,
) : BaseUseCase() {

    /**
     * Uses the device's id and its allServices, and treats a null service list as an empty one.
     */
    fun createQuote(
        appointment: Appointment,
        customerDevice: CustomerDevice,
        reason: AppointmentCloseReason,
        reasonDetails: String,
        isFollowup: Boolean,
        isAccepted: Boolean = false,
    ): Observable<Appointment> =
        createQuote(appointment, customerDevice.customerDeviceId, customerDevice.allServices.orEmpty(), reason, reasonDetails, isFollowup, isAccepted)

    fun createQuote(
        appointment: Appointment,
        customerDeviceId: Int,
        services: List<com.bridelor.technicians.data.model.entities.Service>,
        reason: AppointmentCloseReason,
        reasonDetails: String,
        isFollowup: Boolean,
        isAccepted: Boolean = false,
    ): Observable<Appointment> {
        // If the appointment has no contact, account_id is sent as null.
        val createQuoteRequest = CreateQuoteRequest(
            reason = CreateQuoteRequest.Reason(reason.id),
            services = services.map { CreateQuoteRequest.Service(it) },
            appointment_id = appointment.id,
            customer_device_id = customerDeviceId,
            account_id = appointment.contact?.accountId,
            reason_text = reasonDetails,
            accepted = isAccepted,
            estimatedHours = appointment.estimatedLaborHours,
            estimatedHoursReason = appointment.estimatedLaborReason
        )

        // The local appointment is read and saved only after the server request emits, so a failed
        // create leaves the cached copy unchanged.
        return createQuoteRepository.createQuote(createQuoteRequest)
            .flatMap { quoteResponse ->
                val ucs = AppointmentUseCase()
                ucs.getEditedAppointment(appointment.id, isFollowup, true)
                    .doOnNext { cachedAppointment ->
                        val device = cachedAppointment.customerDevices.find { it.customerDeviceId == customerDeviceId }
                        // For an accepted quote the device keeps its local services, and only the
                        // accepted flag and quote id change.
                        if(!isAccepted) {
                            // The services list in the response may be null here, and then nothing
                            // is stamped or set as the schema.
                            quoteResponse.data.services?.forEach {
                                it.customerDeviceId = device?.customerDeviceId ?: 0
                                // Each returned service is reset to a quantity of 1, whatever
                                // amount the response carried.
                                it.amount = 1
                            }

                            device?.setServicesSchema(quoteResponse.data.services)
                        }
                        device?.quoteAccepted = isAccepted
                        device?.quoteId = quoteResponse.data.quote_id
                        // Saving happens in doOnNext, so the emitted appointment is this same
                        // updated cached instance.
                        ucs.saveEditedAppointment(cachedAppointment, isFollowup)
                    }
            }
    }

    fun sendQuoteToCustomer(
        appointment: Appointment,
        emails: List<String>,
        phone_numbers: List<String>,
    ): Observable<SendQuoteResponse> {
        val aUC = AppointmentUseCase()
        val sendQuoteRequest = SendQuoteRequest(
            appointment_id = appointment.id,
            emails = emails,
            phones = phone_numbers,
            draft = aUC.createSimulateRequest(appointment, appointment.id, null, estimatedLabourHours = appointment.estimatedLaborHours)
        )
        return createQuoteRepository.sendQuoteToCustomer(sendQuoteRequest)
    }

    fun restoreQuote(appointmentId: Int, customerDeviceId: Int, isFollowup: Boolean): Observable<Appointment> {
        val restoreQuoteRequest = RestoreQuoteRequest(
            appointment_id = appointmentId,
            customer_device_id = customerDeviceId
        )

        return createQuoteRepository.restoreQuote(restoreQuoteRequest)
            .flatMap { quoteResponse ->
                val ucs = AppointmentUseCase()
                ucs.getEditedAppointment(appointmentId, isFollowup, true)
                    .doOnNext { cachedAppointment ->
                        val device = cachedAppointment.customerDevices.find { it.customerDeviceId == customerDeviceId }
                        // Unlike the create path, this code treats the restored services list as
                        // non-null.
                        quoteResponse.data.services.forEach {
                            it.customerDeviceId = device?.customerDeviceId ?: 0
                            it.amount = 1
                        }
                        // A restored quote is neither accepted nor linked to a quote id
                        device?.setServicesSchema(quoteResponse.data.services)
                        device?.quoteAccepted = null
                        device?.quoteId = null
                        ucs.saveEditedAppointment(cachedAppointment, isFollowup)
                    }
            }
    }

    /**
     * A null response, a null data field or a null quotes list all give null rather than an empty
     * list.
     */
    suspend fun getQuotesForAppointment(appointmentId: Int): List<AppointmentQuote>? = withContext(Dispatchers.IO) {
        val quotes = makeRequest {
            createQuoteRepository.getQuotesForAppointment(appointmentId)
        }?.data?.quotes

        // Each Device is built with only its id, its title and its services, which are wrapped
        // from the returned schemas, and its other fields are left null.
        quotes?.map { AppointmentQuote(it.quote_id, it.appointment_id, it.appointment_uuid, Device(it.device.id, null, it.device.title, null, null, it.services.map { schema -> Service(schema) })) }
    }
}
