/*
 * Hands the widget host a new AvailableJobsRemoteViewFactory bound to the application context,
 * which builds the job rows.
 */
package com.wellevia.lightversion.v2.widgets.availablejobs

import android.content.Intent
import android.widget.RemoteViewsService

class AvailableJobsRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return AvailableJobsRemoteViewFactory(applicationContext, intent)
    }
}
