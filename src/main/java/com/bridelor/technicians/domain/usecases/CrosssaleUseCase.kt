/*
 * Builds web URLs for the cross-sale booking funnel, rooted at DomainModule.WEB_URL_HOST, and
 * decides whether cross-sale is offered at all. getCrosssaleFunnelUrl loads the appointment and
 * branches on warrantyAppointment into the warranty or general builder. Each builder loads the
 * appointment again by id, sets its own path and appends the shared query parameters.
 */
package com.bridelor.technicians.domain.usecases

import android.net.Uri

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.DomainModule

import io.reactivex.rxjava3.core.Observable

class CrosssaleUseCase {

    private val userUseCase = UserUseCase()

    /**
     * The appointment is fetched twice: once here to choose the branch, and again inside the
     * chosen builder.
     */
    fun getCrosssaleFunnelUrl(appointmentId: Int): Observable<String> =
        AppointmentUseCase()
            .getAppointment(appointmentId, false, false, false, true)
            .flatMap {
                if (it.warrantyAppointment) {
                    getWarrantyCrosssaleFunnelUrl(it.id)
                } else {
                    getGeneralCrosssaleFunnelUrl(it.id)
                }
            }

    fun supportsCrosssale(appt: Appointment?): Boolean {
        val user = userUseCase.currentUser
        // The feature is off when there is no current user or the user is a supply partner.
        // Appointments for property managers and super appointments are also excluded.
        val techFeatureEnabled = user != null && !user.isSupplyPartner()

        return techFeatureEnabled && appt != null && !appt.isPropertyManager && !appt.isSuperAppointment()
    }

    fun getWarrantyCrosssaleFunnelUrl(appointmentId: Int): Observable<String> =
        AppointmentUseCase()
            .getAppointment(appointmentId, false, false, false, true)
            .map {
                // For example:
                // HOST/create-appointment/home-appliances?appointment_id=..&technician_id=..&origin=Tech%20App&existing_contact_id=..&source=crossSell&sid=..&is_claim=1.
                // Parameters keep the order they are appended in, and sid appears only when
                // mainDevice is present.
                Uri.parse(DomainModule.WEB_URL_HOST).buildUpon().let { url ->
                    url.appendPath("create-appointment")
                    url.appendPath("home-appliances")
                    addGeneralCrosssaleQueryParams(url, it)

                    it.mainDevice?.let { device ->
                        url.appendQueryParameter("sid", "${device.id}")
                    }

                    url.appendQueryParameter("is_claim", "1")

                    url.build().toString()
                }
            }

    fun getGeneralCrosssaleFunnelUrl(appointmentId: Int): Observable<String> =
        AppointmentUseCase()
            .getAppointment(appointmentId, false, false, false, true)
            .map {
                Uri.parse(DomainModule.WEB_URL_HOST).buildUpon().let { url ->
                    url.appendPath("book-a-service")
                    addGeneralCrosssaleQueryParams(url, it)
                    url.build().toString()
                }
            }

    private fun addGeneralCrosssaleQueryParams(uriBuilder: Uri.Builder, appt: Appointment) {
        // With no current user this returns before appending anything, so the URL carries its path
        // but no query parameters.
        val user = UserUseCase().currentUser ?: return

        uriBuilder.appendQueryParameter("appointment_id", "${appt.id}")
        uriBuilder.appendQueryParameter("technician_id", "${user.id}")
        uriBuilder.appendQueryParameter("origin", "Tech App")
        appt.contact?.let { contact ->
            uriBuilder.appendQueryParameter("existing_contact_id", "${contact.id}")
        }
        uriBuilder.appendQueryParameter("source", "crossSell")
    }

}
