/*
 * Device categories keyed by id. The ids skip 4 and jump to 343, so an ordinal cannot stand in for
 * an id.
 */
package com.bridelor.technicians.data.model.constants

enum class DeviceCategoryEnum(val id: Int) {
    MOBILE(1),
    TV(2),
    SMART_HOME(3),
    ANTENNAS(5),
    COMPUTER(6),
    GARAGE_DOORS(7),
    APPLIANCES(8),
    PLUMBING(9),
    HANDYMAN(10),
    DISINFECTION(11),
    HOME_HEALTH_CHECK(343)

}
