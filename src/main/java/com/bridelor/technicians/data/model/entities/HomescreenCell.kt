/*
 * Contract that lets a home-screen list compare its rows both by identity and by content.
 */
package com.bridelor.technicians.data.model.entities

interface HomescreenCell {
    fun isContentEqual(other: HomescreenCell): Boolean
    fun isSameItem(other: HomescreenCell): Boolean
}
