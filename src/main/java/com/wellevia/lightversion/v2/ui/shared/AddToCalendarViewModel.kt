/*
 * Adds an appointment to a calendar on the device. addAppointmentToCalendar first asks for
 * calendar read and write permission, then loads the available calendars. If the stored preferred
 * calendar is among them, the event is written there; otherwise a bottom sheet lets the user pick
 * a calendar. Each path that ends here reports success or failure through doneListener.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.ui.common.OptionsBottomSheetFragment
import com.wellevia.lightversion.ui.joboffer.CalendarUseCase
import com.wellevia.lightversion.ui.joboffer.DeviceCalendar
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable

/**
 * T must be both a FragmentActivity, for the permission request and the fragment manager, and an
 * ErrorViewer, for displayError.
 */
class AddToCalendarViewModel<T>(
    val context: T,
    val appointment: Appointment,
    val isFollowup: Boolean,
    val doneListener: ((Boolean) -> Unit)? = null
) where T : FragmentActivity, T : ErrorViewer {

    /**
     * Created once from the activity's content resolver and used for every calendar read and
     * write.
     */
    val calendarUseCase =
        CalendarUseCase(context.contentResolver)

    fun addAppointmentToCalendar() {
        askForPermission()
    }

    private fun askForPermission() {
        // RxPermissions emits true only when every requested permission is granted. A denial
        // becomes an error, so the success lambda only ever sees the calendar list.
        RxPermissions(context).request(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        ).flatMap { granted: Boolean ->
            if (granted) {
                calendarUseCase.getAvailableCalendars()
            } else {
                Observable.error(Exception("Permission not granted"))
            }
        }.subscribe(
            { deviceCalendars: List<DeviceCalendar> ->
                val prefferedCalendarId = calendarUseCase.getPrefferedCalendarId()
                var calendarToUse: DeviceCalendar? = null;
                // Takes the first calendar whose id equals the preferred id. No match opens the
                // selection dialog instead.
                for (deviceCalendar in deviceCalendars) {
                    if (deviceCalendar?.id == prefferedCalendarId) {
                        calendarToUse = deviceCalendar
                        break
                    }
                }
                if (calendarToUse != null) {
                    calendarUseCase.addAppointmentCalendarEvent(
                        calendarToUse.id,
                        appointment,
                        context,
                        false,
                        followup = isFollowup
                    )
                    (context as? BaseActivity)?.showSuccessSnackBar("Event added to your calendar")
                    doneListener?.invoke(true)
                } else {
                    showCalendarSelectionDialog(deviceCalendars)
                }
            }
        ) {
            // Any error in the chain, including a denied permission or a failure to load the
            // calendars, shows the grant-access message and reports false.
            showCalendarGrantAccessError()
        }
    }

    fun showCalendarGrantAccessError() {
        context.displayError("Please grant access for the Acme app to access your calendar.")
        doneListener?.invoke(false)
    }

    private fun showCalendarSelectionDialog(deviceCalendars: List<DeviceCalendar>) {
        val options = ArrayList<OptionsBottomSheetFragment.Option>()
        if (deviceCalendars.isNotEmpty()) {
            for (calendar in deviceCalendars) {
                // Options are added in the same order as deviceCalendars, so the selected index
                // maps back to the same calendar.
                val option = OptionsBottomSheetFragment.Option(
                    calendar?.id!!.toInt(),
                    calendar.name,
                    0,
                    ""
                )
                options.add(option)
            }

            val fragment =
                OptionsBottomSheetFragment.newInstance("Choose your calendar", options)
            val listener: OptionsBottomSheetFragment.Listener =
                object : OptionsBottomSheetFragment.Listener {
                    override fun optionSelected(
                        index: Int,
                        option: OptionsBottomSheetFragment.Option
                    ) {
                        // Looks the calendar up by position in the list rather than by the
                        // option's id.
                        val selectedCalendar = deviceCalendars[index]
                        calendarUseCase.addAppointmentCalendarEvent(
                            selectedCalendar.id,
                            appointment,
                            context,
                            false,
                            followup = isFollowup
                        )
                        doneListener?.invoke(true)
                    }
                }
            fragment.delegate = listener
            fragment.show(context.supportFragmentManager, "select-calendar")
        } else {
            context.displayError("Appointment could not be added to calendar. You have no calendar on your device.")
            // With no calendars on the device, no dialog is shown and the result is false.
            doneListener?.invoke(false)
        }
    }
}
