/*
 * Categories for classifying a file, with OTHER and UNKNOWN kept as separate fallbacks.
 */
package com.bridelor.technicians.data.model.entities

enum class FileType {
    IMAGE,
    PDF,
    VIDEO,
    OTHER,
    UNKNOWN,
}
