package com.bridelor.technicians.data

/**
 * Durations used by the data layer, in milliseconds.
 */
object Constants {
    /**
     * How long the technician waits for an absent customer before the appointment can be closed.
     */
    const val WAIT_FOR_CUSTOMER_TIMER_MILLIS = 15 * 60 * 1000L

    /**
     * How long a response kept in a repository's in-memory cache stays usable.
     */
    const val MEMORY_CACHE_EXPIRE_MILLS = 5 * 60 * 1000L
}
