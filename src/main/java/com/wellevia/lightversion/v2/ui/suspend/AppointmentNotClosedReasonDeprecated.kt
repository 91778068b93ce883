/*
 * Lists the fixed reasons an appointment was left open, and each entry pairs a short title with a
 * longer details message. Both lists in AppointmentNotClosedReason.kt are built from these
 * entries.
 */
package com.wellevia.lightversion.v2.ui.suspend

/**
 * title is the short label for a reason and details is its longer message, and both are set once
 * per entry.
 */
enum class AppointmentNotClosedReasonDeprecated(
    val title: String,
    val details: String
) {
    /**
     * This entry and AlternativePaymentMethod are the two payment reasons, and
     * openJobCompletedReasons groups them with Other.
     */
    CustomerNeedsToPay(
        "The customer needs to pay",
        "Thanks! Please note that payment is due on site at time of service. Your payout is pending on this job until it is closed as paid by the customer.\u00a0"
    ),
    AlternativePaymentMethod(
        "I collected an alternate payment method",
        "Puls accepts credit card and PayPal payment methods only. If you’ve accepted an alternate form of payment, you must close this job with your credit card or PayPal for your suspension to be lifted.\u00a0"
    ),
    Cancelled(
        "Customer canceled",
        "Thanks! Please note that if a customer cancels before your arrival in the future, you must let dispatch know through the job chat feature immediately to avoid suspension. "
    ),
    Reschedule(
        "Customer requests a reschedule",
        "Thanks! Please note that if a customer informs you they wish to reschedule in the future, you must let dispatch know immediately through the job chat feature to avoid suspension."
    ),
    UnableToArrive("I was unable to arrive", "Thanks! Please note that it is your responsibility to manage your schedule and repeated failure to show up to your assigned jobs will result in a permanent suspension"),
    CustomerNotOnSite(
        "Customer was not on site when I arrived",
        "Thanks! Please note that if a customer is not present upon arrival in the future, you need to select ‘I have arrived’ then ‘I can’t start’’ with reason ‘Customer isn’t here to avoid suspension.\u00a0"
    ),
    ServiceNotCompleted(
        "Service could not be completed",
        "Thanks! Please note that if service cannot be completed after starting a job in the future, press the 3 dots in the top right corner of the job screen at time of service, then press ‘there’s an issue’ to avoid suspension.\u00a0"
    ),
    /**
     * Other is the last entry, and it is the only one found in both openJobCompletedReasons and
     * openJobReasons.
     */
    Other("Other", "");
}
