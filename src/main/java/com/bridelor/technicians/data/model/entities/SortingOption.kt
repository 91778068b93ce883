/*
 * Pairs each sort choice's display title with a direction: NEWEST and EARNING sort descending,
 * while DATE and DISTANCE sort ascending.
 */
package com.bridelor.technicians.data.model.entities

enum class SortingOption(val title: String, val direction: SortingDirection) {
    NEWEST("Newest jobs (default)", SortingDirection.DESC),
    DATE("Date", SortingDirection.ASC),
    DISTANCE("Distance from current location", SortingDirection.ASC),
    EARNING("Earning", SortingDirection.DESC)
}
