package com.bridelor.technicians.data.model.constants

/**
 * Plan ids cover 1 through 12 once each, but in a different order from declaration. For example,
 * STANDARD is declared third with id 2, so convert by id and not by ordinal.
 */
enum class MembershipPlanEnum(val id: Int) {
    CLICK_AND_FIX_ESSENTIAL(1),
    ESSENTIAL_2_YEARS(4),
    STANDARD(2),
    STANDARD_2_YEARS(3),
    PRO(5),
    PRO_2_YEARS(6),
    CLICK_AND_FIX_STANDARD(9),
    STANDARD_HOME_PRODETCION(8),
    ESSENTIAL_HOME_PROTECTION(7),
    WHOLE_HOME(10),
    APPLIANCES_ONLY(12),
    SYSTEMS_ONLY(11)

}
