/*
 * Refreshes the available-jobs widget instances. updateAllAppointmentsAppWidget fetches jobs
 * asynchronously and, on success, rebuilds each instance's RemoteViews. The list is wired to
 * AvailableJobsRemoteViewService, row taps go to a broadcast template aimed at
 * AvailableJobsAppWidget, and the header shows the view model's title. Pushing the views is
 * followed by a data-changed notice, which makes the factory reload its own list;
 * notifyDatasetChanged sends only that notice.
 */
package com.wellevia.lightversion.v2.widgets.availablejobs

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.domain.usecases.HomescreenUsecase

import timber.log.Timber

class AvailableJobsAppWidgetHelper {
    companion object {
        /**
         * Null arguments fall back to the shared AppWidgetManager and, inside the success
         * callback, to the ids of every placed instance of this provider. A failed fetch is only
         * logged and leaves the widgets as they were drawn.
         */
        fun updateAllAppointmentsAppWidget(context: Context, appWidgetManager: AppWidgetManager? = null, appWidgetIds : IntArray? = null) {
            val manager = appWidgetManager ?: AppWidgetManager.getInstance(context)
            HomescreenUsecase().getOnlyAvailableJobs(true, false, null).subscribe({
                val ids: IntArray = appWidgetIds ?: manager.getAppWidgetIds(ComponentName(context, AvailableJobsAppWidget::class.java))

                ids.forEach { appWidgetId ->
                    updateAppointmentsAppWidget(context, manager, appWidgetId, it)
                }
            }, {
                Timber.e(it)
            })

        }

        fun updateAppointmentsAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int,  jobs: List<AvailableJobItem>) {
             val model = AvailableJobsWidgetViewModel(jobs)

            RemoteViews(context.packageName, R.layout.appointments_app_widget).apply {
                // The remote views service supplies the list items
                val intent = Intent(context, AvailableJobsRemoteViewService::class.java)
                setRemoteAdapter(R.id.lvAppointments, intent)

                // Item clicks are broadcast back to the widget provider
                val intentDot = Intent(context, AvailableJobsAppWidget::class.java).apply {
                    action = "com.bridelor.widget.listitem.click"
                    // The data is the intent's own URI string, taken after the action is set so
                    // that it contains that action.
                    data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                }
                // The intent is mutable so each row's fill-in extras can be merged into the
                // template on a tap. Request code 0 with UPDATE_CURRENT means every call reuses
                // one PendingIntent carrying the latest intent.
                val pendingIntentTemplateDot = PendingIntent.getBroadcast(context, 0, intentDot, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                setPendingIntentTemplate(R.id.lvAppointments, pendingIntentTemplateDot)


                setTextViewText(R.id.tvTitle, model.widgetTitle)

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, this)
                // This makes the factory run onDataSetChanged and reload its rows.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvAppointments)
            }
        }

        fun notifyDatasetChanged(context: Context, appWidgetManager: AppWidgetManager? = null, appWidgetIds : IntArray? = null) {
            val manager = appWidgetManager ?: AppWidgetManager.getInstance(context)
            val ids: IntArray = appWidgetIds ?: manager.getAppWidgetIds(ComponentName(context, AvailableJobsAppWidget::class.java))
            ids.forEach {
                manager.notifyAppWidgetViewDataChanged(it, R.id.lvAppointments)
            }

        }
    }
}
