/*
 * Appointment states, each with a lowercase snake_case code. Names shared with AppointmentStatus
 * use different text here, for example "on_my_way" versus "On my way". Because of this, codes from
 * one enum do not parse in the other.
 */
package com.bridelor.technicians.data.model.constants

enum class AppointmentState(val code: String) {
    REFUSE_TO_PAY("refuse_to_pay"),
    CANCELLED_AFTER_DONE("cancelled_after_done"),
    NO_SHOW("no_show"),
    JOB_REFUSE("job_refuse"),
    ARRIVED_NO_SHOW("arrived_no_show"),
    ARRIVED("arrived"),
    ON_MY_WAY("on_my_way"),
    SUPPORTED("supported"),
    ASSIGNED("assigned"),
    IN_PROGRESS("in_progress"),
    DONE("done"),
    REDO("redo"),
    ISSUE("issue")
}
