/*
 * Receives the appointments widget's broadcasts. onUpdate hands rendering to
 * AppointmentsAppWidgetHelper. onReceive handles taps on list rows, which arrive as the helper's
 * broadcast template merged with a row's fill-in intent from AppointmentsRemoteViewFactory. A
 * positive APPOINTMENT_ID opens that appointment. Otherwise a NAV_INFO extra opens a navigation
 * app.
 */
package com.wellevia.lightversion.v2.widgets.appointments

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

/**
 * Android calss object for the widget launcher
 */
class AppointmentsAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        AppointmentsAppWidgetHelper.updateAllAppointmentsAppWidget(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {}

    override fun onEnabled(context: Context) {}

    /**
     * Triggered when an event is clicked on the widget list view
     *
     * @param context Android Context
     * @param intent  Intent
     */
    override fun onReceive(context: Context?, intent: Intent?){
        // Lets AppWidgetProvider dispatch the standard widget actions to the callbacks above. The
        // custom list-item click action is not one of them, so it falls through to the extra
        // checks below.
        super.onReceive(context, intent)

        context ?: return

        // A null intent or a missing extra both give 0, and 0 fails the check below, so only
        // positive ids count as a row tap.
        val appointmentId = intent?.getIntExtra("APPOINTMENT_ID", 0) ?:0
        if(appointmentId > 0){

            val intent = AppointmentFlowActivity.startIntent(context, appointmentId)
            context.startActivity(intent)

            analyticsLogEvent(AnalyticsEvent.CALENDAR_WIDGET_CLICKED,
                bundleOf("appointment_id" to appointmentId))

            // Returning here keeps a row tap from also reaching the navigation branch.
            return
        }

        // Set only by the navigate button's fill-in intent, and only for open appointments with a
        // navigable address.
        val navInfo =  intent?.getParcelableExtra<NavigationAppManager.NavInfo?>("NAV_INFO")
        if(navInfo != null){
            analyticsLogEvent(AnalyticsEvent.CALENDAR_WIDGET_NAV_CLICKED)
            val navAppManager = NavigationAppManager(SaversApplication.getAppContext()).apply {
                this.navInfo = navInfo
            }

            // Launch the intent
            val intent = navAppManager.navigateSelectedAppIntent().also {
                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than an activity. CLEAR_TASK clears any existing task for that activity.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }

    }
}
