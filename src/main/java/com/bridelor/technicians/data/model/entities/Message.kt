package com.bridelor.technicians.data.model.entities

/**
 * Implementations must provide both text and action, and neither may be null.
 */
interface Message {
    val text: String
    val action: String
}
