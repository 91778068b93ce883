package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment

/**
 * Base of the checklist steps that cover the whole appointment rather than one device, such as
 * the add-ons customer signature.
 */
abstract class AppointmentChecklistStepFragment : BaseChecklistFragment()
