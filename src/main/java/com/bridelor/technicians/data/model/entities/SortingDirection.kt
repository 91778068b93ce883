/*
 * Gives the ascending or descending order that a SortingOption carries.
 */
package com.bridelor.technicians.data.model.entities

enum class SortingDirection {
    ASC, DESC
}
