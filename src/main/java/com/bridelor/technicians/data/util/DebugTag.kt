/*
 * Declares the single tag name used to group offline-support debug logs.
 */
package com.bridelor.technicians.data.util

enum class DebugTag {
    OFFLINE_SUPPORT
}
