/*
 * Draws the appointments widget. updateAllAppointmentsAppWidget loads appointments for the current
 * date, then updates every given or installed widget instance. updateAppointmentsAppWidget binds
 * the list to AppointmentsRemoteViewService, installs the click template, and sets the title and
 * list visibility. It then pushes the views and marks the list data changed so the factory reloads
 * its rows. The manager and ids default when null, so callers outside onUpdate can pass only a
 * Context.
 */
package com.wellevia.lightversion.v2.widgets.appointments

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import timber.log.Timber
import java.util.Date

/**
 * Static helper functions that can be called around the app to update the Android Appointments Appwidget
 */
class AppointmentsAppWidgetHelper {

    companion object {

        fun updateAllAppointmentsAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager? = null,
            appWidgetIds: IntArray? = null
        ) {
            // Null when called from elsewhere in the app rather than from onUpdate.
            val lAppWidgetManager = appWidgetManager ?: AppWidgetManager.getInstance(context)


            // The list is the first element of the result. Errors are only logged, which leaves
            // the widgets as they were.
            AppointmentUseCase().getAppointments(Date())
                .subscribe ({
                    // Resolved only once data arrives. When no ids are given, it updates every
                    // instance of AppointmentsAppWidget.
                    val lAppWidgetIds =
                        appWidgetIds ?: lAppWidgetManager.getAppWidgetIds(ComponentName(context, AppointmentsAppWidget::class.java))

                    for (appWidgetId in lAppWidgetIds) {
                        updateAppointmentsAppWidget(context,lAppWidgetManager, appWidgetId, it.first)

                    }
                }, {
                    Timber.e(it)
                })

        }

        /**
         * Updates a single widget with the given appointments.
         */
        fun updateAppointmentsAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            appointments: List<Appointment>
        ) {

            // Only the title and the emptiness check come from this list. The rows themselves are
            // reloaded separately by the factory.
            val viewModel = AppointmentsWidgetViewModel(appointments)

            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.appointments_app_widget)
                .apply {


                    val adapterIntent = Intent(context, AppointmentsRemoteViewService::class.java)
                    setRemoteAdapter(R.id.lvAppointments, adapterIntent)

                    // Click template for the list items, broadcast back to the widget
                    val lIntent = Intent(context, AppointmentsAppWidget::class.java).apply {
                        action = "com.bridelor.widget.listitem.click"
                        // Stores the intent's own URI form as its data. PendingIntent matching
                        // compares data, so this decides which cached PendingIntent
                        // FLAG_UPDATE_CURRENT replaces.
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                    }

                    // Must be mutable because each row's fill-in intent (APPOINTMENT_ID or
                    // NAV_INFO) is merged into it at click time.
                    setPendingIntentTemplate(R.id.lvAppointments, PendingIntent.getBroadcast(context, 0, lIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

                    setTextViewText(R.id.tvTitle, viewModel.widgetTitle)
                    // This tests the whole passed list, completed appointments included. A list
                    // holding only completed jobs stays visible, yet the factory filters them out
                    // and shows zero rows.
                    setViewVisibility(R.id.lvAppointments, if (viewModel.appointments.isEmpty()) View.GONE else View.VISIBLE)

                }


            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            // Makes the factory's onDataSetChanged run again, so the rows are re-queried.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvAppointments)
        }
    }
}
