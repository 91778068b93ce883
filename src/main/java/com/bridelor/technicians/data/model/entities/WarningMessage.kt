/*
 * Message with warning text and an optional action, null by default.
 */
package com.bridelor.technicians.data.model.entities

class WarningMessage(
    override val text: String?,
    override val action: String? = null
) : Message
