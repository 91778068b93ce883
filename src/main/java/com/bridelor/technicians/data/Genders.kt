package com.bridelor.technicians.data

/**
 * The codes the backend sends in the technician's gender field.
 */
enum class Genders(val value: Int) {
    MALE(1),
    FEMALE(2)
}
