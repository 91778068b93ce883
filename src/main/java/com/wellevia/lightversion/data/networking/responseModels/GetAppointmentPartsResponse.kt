/*
 * Holds an appointment's parts as decoded and rebuilds them through map().
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.wellevia.lightversion.data.model.LocalPart

data class GetAppointmentPartsResponse  (
    var parts: List<LocalPart>
){
    /**
     * Keeps the sku, name, colours, family, type and mandatory flag of each part; every other
     * argument is set to zero, empty or false.
     */
    fun map(): List<LocalPart> {
        return parts.map {
            LocalPart(
                it.sku,
                it.name,
                0f,
                0f,
                0,
                it.panelColor,
                it.panelColorValue,
                it.family,
                it.type,
                "",
                0,
                it.isMandatory,
                false,
            )
        }
    }
}
