/*
 * Holds a uids list that starts empty and may grow after construction.
 */
package com.bridelor.technicians.data.model.requests

data class MarkMessagesReadRequest(
    val uids: MutableList<String> = mutableListOf()
)
