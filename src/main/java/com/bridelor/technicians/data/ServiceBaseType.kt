package com.bridelor.technicians.data

/**
 * The base type of a service, as the backend's base_type_id carries it.
 */
enum class ServiceBaseType(val code: Int) {
    REGULAR(1),
    GENERIC_PART(2)
}
