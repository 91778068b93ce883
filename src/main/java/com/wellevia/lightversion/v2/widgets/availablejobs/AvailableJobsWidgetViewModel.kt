/*
 * Wraps the job list for the widget header; the title is a fixed string.
 */
package com.wellevia.lightversion.v2.widgets.availablejobs

import com.bridelor.technicians.data.model.entities.AvailableJobItem

class AvailableJobsWidgetViewModel(
    val appointments: List<AvailableJobItem>
){

    val widgetTitle by lazy { "Available Jobs"}
}
