/*
 * Membership periods, each with a one-letter code string.
 */
package com.bridelor.technicians.data.model.entities

enum class MembershipPeriod(val code: String){
    MONTHLY("m"),
    YEARLY("y")
}
