/*
 * Holds one observable Compose flag, showDetails, that controls whether the dialog's fee details
 * are open.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.wellevia.lightversion.ui.BaseViewModel

class UnassignAppointmentDialogViewModel : BaseViewModel() {
    var showDetails by mutableStateOf(false)
}
