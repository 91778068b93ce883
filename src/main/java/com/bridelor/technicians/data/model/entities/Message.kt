package com.bridelor.technicians.data.model.entities

/**
 * Implementations provide text and action; either may be null.
 */
interface Message {
    val text: String?
    val action: String?
}
