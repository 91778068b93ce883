/*
 * Membership states, each with a display label such as "Not a member".
 */
package com.bridelor.technicians.data.model.constants

enum class MembershipStatusEnum(val text: String) {
    ACTIVE("Active"),
    PENDING("Pending"),
    NOT_A_MEMBER("Not a member")
}
