/*
 * Callback that receives a label and the text a view wants copied.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

interface CopyListener {
    fun onCopy(label: String, textToCopy: String)
}
