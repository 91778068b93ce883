/*
 * Service providers keyed by integer id; no entry uses id 5.
 */
package com.bridelor.technicians.data.model.constants

enum class ServiceProvider(val id: Int) {
    PULS(1),
    WALMART(2),
    SUPPLY_PARTNERS(3),
    SEARS2(4),
    TFORCE(6),
    PULSW2(7),
    PARTNER(8);
}
