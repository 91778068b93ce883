package com.bridelor.technicians.data.model.constants

/**
 * Each reason carries value, which is its constant name in lowercase snake_case. This file defines
 * no lookup from value back to a constant.
 */
enum class  AppointmentCancelReason(val value: String) {
    CUSTOMER_IS_NOT_HERE("customer_is_not_here"),
    CUSTOMER_UNSATISFIED("customer_unsatisfied"),
    JOB_IS_DONE_NO_PAYMENT("job_is_done_no_payment"),
    JOB_IS_REFUSED_BY_CUSTOMER("job_is_refused_by_customer"),
    OTHER_ISSUE("other_issue")
}
