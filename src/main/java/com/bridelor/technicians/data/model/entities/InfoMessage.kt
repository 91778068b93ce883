/*
 * Holds a message's text and an optional action, which defaults to null.
 */
package com.bridelor.technicians.data.model.entities

class InfoMessage(override val text: String?,
                  override val action: String? = null): Message
