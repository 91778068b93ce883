/*
 * Plain value tying a titled URL to a vertical id.
 */
package com.bridelor.technicians.data.model.entities

data class PartsLink(
        val id: Int,
        val title: String,
        val url: String,
        val verticalId: Int
)
