/*
 * Three outcomes of comparing an amount against a preapproval limit.
 */
package com.bridelor.technicians.data.model.entities

enum class PreaprrovalStatus {
    WITHIN_LIMIT,
    BELOW_LIMIT,
    ABOVE_LIMIT
}
