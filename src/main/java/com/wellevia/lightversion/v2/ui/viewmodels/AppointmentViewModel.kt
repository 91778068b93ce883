/*
 * Turns appointments, timeslots and available jobs into display values: date strings, funnel
 * background colors, schedule color resources and map pin bitmaps. A marker is built by inflating
 * the pin layout, painting it with MapPinBackgroundDrawable and filling it with three lines of
 * text from the pin-text helpers. IconGenerator then renders the view on the computation
 * scheduler. Both date formatters are shared by every call, including calls made from the marker
 * callable on that background thread.
 */
package com.wellevia.lightversion.v2.ui.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailableJobMapMarkerBinding
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapPinBackgroundDrawable
import com.google.maps.android.ui.IconGenerator
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar

class AppointmentViewModel {
    /**
     * "ha" gives the hour and AM/PM marker in the default locale, so 14:00 becomes "2PM", and the
     * caller lowercases it to "2pm".
     */
    private val hourFormatter = SimpleDateFormat("ha")
    /**
     * This pattern produces strings such as "Tuesday, Mar 05".
     */
    private val dateFormatter = SimpleDateFormat("EEEE, MMM dd")

    /**
     * All three overloads differ only in where the start and end calendars come from, and each
     * delegates to formattedDate(start, end).
     */
    fun formattedDate(appointment: Appointment): String =
        formattedDate(appointment.date, appointment.endDate)

    fun formattedTimeslotDate(timeslot: AvailableJobTimeslot): String =
        formattedDate(timeslot.date, timeslot.endDate)

    fun formattedDate(job: AvailableJobItem): String =
        formattedDate(job.date, job.endDate)

    /**
     * A slot today from 9:00 to 11:00 gives "Today | 9am - 11am". Any other day gives the weekday
     * form, for example "Tuesday, Mar 05 | 9am - 11am".
     */
    fun formattedDate(start: Calendar?, end: Calendar?): String {
        val date = if (start?.isToday() == true) "Today" else dateFormatter.format(start?.time)
        val startTime = hourFormatter.format(start?.time).lowercase()
        val endTime = hourFormatter.format(end?.time).lowercase()

        return "$date | $startTime - $endTime"
    }

    /**
     * The first funnel code equal to funnelId selects the color, and an unmatched id falls back to
     * White. Each value is opaque ARGB.
     */
    fun backgroundColor(appointment: Appointment): Color = when (appointment.funnelId) {
        Funnel.TV.code -> Color(0xFFEDE4F6)
        Funnel.HANDYMAN.code -> Color(0xFFE4F6EB)
        Funnel.APR.code -> Color(0xFFF6F1E4)
        Funnel.DISINFECTION.code -> Color(0xFFE4F6F6)
        Funnel.MDR.code -> Color(0xFFE4ECF6)
        Funnel.SMART_HOME.code -> Color(0xFFF6E4EF)
        Funnel.PLUMBING.code -> Color(0xFFF6E4E4)
        Funnel.GARAGE_DOORS.code -> Color(0xFFECF6E4)
        Funnel.SIMPLI_SAFE.code -> Color(0xFFE4E6F6)
        else -> Color.White
    }

    /**
     * Creates a custom marker bitmap for an appointment or available job using IconGenerator.
     */
    fun createAppointmentCustomMarker(
        context: Context,
        appointment: Appointment? = null,
        job: AvailableJobItem? = null,
        @ColorInt borderColor: Int = -1,
        @ColorRes backgroundColor: Int? = null
    ): Observable<Bitmap> {

        // fromCallable defers inflation and rendering until subscription, so every subscriber gets
        // a freshly built generator and view. Any exception inside the callable reaches the
        // subscriber as onError.
        return Observable.fromCallable {
            val iconGenerator = IconGenerator(context)
            val markerView = AvailableJobMapMarkerBinding.inflate(LayoutInflater.from(context))
            // An explicit backgroundColor wins. Otherwise jobs get pulsBlue and appointments get
            // success_green.
            val colorRes = backgroundColor ?: if (job != null) R.color.pulsBlue else R.color.success_green
            markerView.root.background = MapPinBackgroundDrawable(
                backgroundColor = ContextCompat.getColor(context, colorRes),
                strokeColor = borderColor,
                shadow = false
            )
            // job takes precedence when both are passed. At least one must be non-null, or
            // appointment!! throws inside the callable.
            val pinText = when {
                job != null -> getPinTextForJob(job)
                else -> getPinTextForAppointment(appointment!!)
            }

            markerView.tvContent.text = pinText
            // This removes IconGenerator's own background so the pin drawable on the root is the
            // only frame.
            iconGenerator.setBackground(null)
            iconGenerator.setContentView(markerView.root)
            iconGenerator.makeIcon()
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Generates the text content for the marker pin.
     */
    private fun getPinTextForJob(job: AvailableJobItem): String {
        val priceText = job.expectedPayout
        // A non-blank estimate is shown as "Est. pay …". Otherwise the expected payout is used as
        // is.
        val earningsText =
            if (!job.estimatedEarnings.isNullOrBlank()) "Est. pay ${job.estimatedEarnings}" else priceText
        val dateText = formattedDate(job)
        return "$earningsText\n$dateText\n${job.title}"
    }

    /**
     * The use case is created once per view model and used only for appointment pin text.
     */
    private val appointmentUseCase = AppointmentUseCase()

    private fun getPinTextForAppointment(appt: com.bridelor.technicians.data.model.entities.Appointment): String {
        val priceText = appointmentUseCase.getEarningsForCurrentUser(appt).formatPrice()
        val dateText = formattedDate(appt)
        // When there is no main device, the third pin line is empty.
        val title = appt.mainDevice?.title ?: ""
        return "$priceText\n$dateText\n$title"
    }

    /**
     * The payment check comes first, so an appointment that also counts as completed still gets
     * red. The result is a color resource id.
     */
    fun scheduleBackgroundColor(appt: Appointment): Int = when {
        appt.isDoneAndAwaitingPayment() -> R.color.red
        appt.isCompleted() -> R.color.done_gray
        else -> R.color.pulsBlue
    }

}
