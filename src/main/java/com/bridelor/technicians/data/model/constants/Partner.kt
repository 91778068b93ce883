/*
 * Partners keyed by integer id; only ASSURANT, id 5, exists.
 */
package com.bridelor.technicians.data.model.constants

enum class Partner(val id: Int) {
    ASSURANT(5)
}
