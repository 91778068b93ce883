/*
 * Supplies the widget list's rows. onDataSetChanged loads appointments synchronously and keeps
 * today's open ones, or the upcoming open ones when today has none. getCount, getViewAt and
 * getItemId all read that kept list by position. Each row shows device, date, address and payout.
 * It also carries fill-in intents that the helper's broadcast template routes to
 * AppointmentsAppWidget.onReceive.
 */
package com.wellevia.lightversion.v2.widgets.appointments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.wellevia.lightversion.R
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Data forming the events on the widget list view
 *
 * Give our list something to populate with
 */
class AppointmentsRemoteViewFactory(
    val context: Context,
    val intent: Intent?

) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced as a whole only in onDataSetChanged, so positions stay consistent between calls.
     */
    var appointments = listOf<Appointment>()
    val customerDDetailsUseCase = CustomerDetailsUseCase()
    private val hourFormatter = SimpleDateFormat("hh:mma")
    private val dateFormatter = SimpleDateFormat("EEEE, MMM dd")
    private val appointmentViewModel = AppointmentViewModel()

    override fun onCreate() {}
    override fun onDestroy() {}

    /**
     * Load today's appointments, or the upcoming ones when there are none today
     */
    override fun onDataSetChanged() {
        val results = try {
            // Blocking is acceptable here because the widget framework calls onDataSetChanged off
            // the main thread. Any exception gives an empty list, so the widget shows no rows
            // instead of failing.
            val appointmentObj = AppointmentUseCase().getAppointments(Date(), onlyCacheIfExists = true).blockingFirst()
            appointmentObj.first
        } catch (expt: Exception){
            listOf<Appointment>()
        }

        val viewModel = AppointmentsWidgetViewModel(results)
        val todayAppointments = viewModel.todayAppointments

        // Example: no open jobs today and two open jobs tomorrow means those two are shown.
        appointments =  if(todayAppointments.isEmpty()) viewModel.upcommingAppointments else todayAppointments
    }

    override fun getCount(): Int {
        // How many events in the list
        return appointments.count()
    }

    override fun getViewAt(position: Int): RemoteViews {

        // Position comes from the framework and stays below getCount.
        val appointment = appointments[position]
        return RemoteViews(
            context.packageName,
            R.layout.appointments_app_widget_list_item
        ).apply {

            setTextViewText(R.id.tvDeviceName, appointment.mainDevice?.title)

            setTextViewText(R.id.tvDate, appointmentViewModel.formattedDate(appointment))
            setInt(R.id.container, "setBackgroundResource", if(appointment.isCompleted()) R.drawable.five_px_rounded_rectangle_solid_46475c else R.drawable.five_px_rounded_rectangle_solid_017aff)


            setTextViewText(R.id.tvAddress, customerDDetailsUseCase.getCustomerAddress(appointment))

            val formattedEarnings = appointment.totalEarnings.formatPrice()
            val user = UserUseCase().currentUser
            // The payout is hidden when no user is present or the user is a supply partner.
            val payoutVisible =
                (user != null) &&  !(user.isSupplyPartner())

            setTextViewText(R.id.tvPayout, "\uD83D\uDCB0  $formattedEarnings")
            setViewVisibility(R.id.tvPayout, if(payoutVisible) View.VISIBLE else View.GONE)

            // No navigation address when the customer's GPS coordinates must be scrambled
            val customerDetailsUseCase = CustomerDetailsUseCase()
            // Null when the customer's coordinates must be scrambled, which suppresses navigation.
            val addressToNavigateTo =
                if (!customerDetailsUseCase.shouldScrambleGPSCoordinates(appointment)) customerDetailsUseCase.getCustomerAddress(appointment) else null
            // The navigate button shows only when an address exists and the job is not completed.
            if(addressToNavigateTo !=null && !appointment.isCompleted()){
                val navInfo = NavigationAppManager.NavInfo(addressToNavigateTo).apply {
                    val location = CustomerDetailsUseCase().getAppointmentGpsLocation(appointment)
                    latitude= location.latitude
                    longitude= location.longitude
                }

                // These extras are merged into the widget's click template. onReceive reads
                // NAV_INFO back as a Parcelable.
                val navIntent = Intent().apply {
                    putExtra("ACTION", "navigate")
                    putExtra("NAV_INFO", navInfo)
                }
                setOnClickFillInIntent(R.id.btnNavigate, navIntent)
                setViewVisibility(R.id.btnNavigate, View.VISIBLE)
            } else {
                setViewVisibility(R.id.btnNavigate, View.GONE)
            }

            // Send the appointmentId back to the widget when clicked
            val fillInIntent = Intent().apply {
                // onReceive opens this appointment only when the id is above zero.
                putExtra(
                    "APPOINTMENT_ID",
                    appointment.id
                )
            }
            setOnClickFillInIntent(
                R.id.root,
                fillInIntent
            )
            // Calls setColorFilter on the navigate button by name to tint its icon white.
            setInt(R.id.btnNavigate, "setColorFilter", Color.parseColor("#ffffff"))
        }
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null makes the framework use its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long {
        // Because hasStableIds returns true, ids are taken from the appointment ids. This relies
        // on no two listed appointments sharing an id.
        return appointments[position].id.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

}
