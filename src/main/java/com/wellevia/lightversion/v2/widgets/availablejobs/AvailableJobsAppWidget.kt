/*
 * Handles the home-screen widget's broadcasts. Update requests go to AvailableJobsAppWidgetHelper,
 * which redraws every instance. A tap on a job row arrives as a custom broadcast that opens the
 * claim screen for that job.
 */
package com.wellevia.lightversion.v2.widgets.availablejobs

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobActivity
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.domain.analytics.AnalyticsEvent

class AvailableJobsAppWidget: AppWidgetProvider() {
    override fun onDisabled(context: Context) {
    }

    override fun onEnabled(context: Context) {
    }
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AvailableJobsAppWidgetHelper.updateAllAppointmentsAppWidget(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base call still dispatches the standard widget broadcasts, so onUpdate keeps working
        // before the custom action check below.
        super.onReceive(context, intent)

        if (intent?.action != "com.bridelor.widget.listitem.click") {
            return
        }

        context?.let {
            // This is the Parcelable that the list factory put into the row's fill-in intent; if
            // it is missing, nothing starts.
            val job = intent.getParcelableExtra<AvailableJobItem>("APPOINTMENT")

            job?.run {
                // Open the claim screen for the tapped job
                val claimJobIntent = ClaimJobActivity.startIntent(it, this.id, job.roleId, job.dispacheMessage, AnalyticsEvent.JOB_CLAIMED_FROM_WIDGET)
                // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
                // drops any existing task first.
                claimJobIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.startActivity(claimJobIntent)
            }
        }

    }
}
