/*
 * Gives the widget list a new AppointmentsRemoteViewFactory, built on the application context, for
 * each request.
 */
package com.wellevia.lightversion.v2.widgets.appointments

import android.content.Intent
import android.widget.RemoteViewsService

class AppointmentsRemoteViewService: RemoteViewsService(){


    /**
     * Get the view factory
     */
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return AppointmentsRemoteViewFactory(applicationContext, intent)
    }

}
