/*
 * Groups the reason entries into two choice lists, and Other is the only entry that appears in
 * both lists.
 */
package com.wellevia.lightversion.v2.ui.suspend

/**
 * Holds the two payment reasons plus Other.
 */
val openJobCompletedReasons = listOf(
    AppointmentNotClosedReasonDeprecated.CustomerNeedsToPay,
    AppointmentNotClosedReasonDeprecated.AlternativePaymentMethod,
    AppointmentNotClosedReasonDeprecated.Other,
)

val openJobReasons = listOf(
    AppointmentNotClosedReasonDeprecated.Cancelled,
    AppointmentNotClosedReasonDeprecated.Reschedule,
    AppointmentNotClosedReasonDeprecated.UnableToArrive,
    AppointmentNotClosedReasonDeprecated.CustomerNotOnSite,
    AppointmentNotClosedReasonDeprecated.ServiceNotCompleted,
    AppointmentNotClosedReasonDeprecated.Other
)
