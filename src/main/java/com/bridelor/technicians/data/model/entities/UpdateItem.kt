/*
 * Contract for update-list items, each tagged with a Type.
 */
package com.bridelor.technicians.data.model.entities

interface UpdateItem {
    enum class Type {
        COMPANY,
        MARKET,
        HEADER,
        ALERT,
        LOADER
    }

    val type: Type

    /**
     * Defaults match on type alone; subclasses narrow both checks.
     */
    fun isSameAs(other: UpdateItem): Boolean = this.type == other.type
    fun isSameContentAs(other: UpdateItem): Boolean = this.type == other.type
}
