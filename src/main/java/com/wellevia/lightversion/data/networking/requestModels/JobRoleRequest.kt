/*
 * Pairs an appointment with a role and an optional, nullable timeslot id.
 */
package com.wellevia.lightversion.data.networking.requestModels

data class JobRoleRequest(
        val appointmentId: Int,
        val roleId: Int,
        val timeslot_id: Int?
)
