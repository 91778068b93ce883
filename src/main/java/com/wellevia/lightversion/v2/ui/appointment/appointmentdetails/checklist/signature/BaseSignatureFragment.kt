package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment

/**
 * Base of the checklist steps that close a device's checklist: the issues summary and the
 * customer signature.
 */
abstract class BaseSignatureFragment : BaseChecklistFragment()
