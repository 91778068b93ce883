/*
 * Maps a parts response into a list of Part entities, converting each entry with Part.from and
 * keeping the response order.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Part
import com.bridelor.technicians.data.model.responses.GetAppointmentPartsResponse
import io.reactivex.rxjava3.functions.Function

internal object AppointmentPartsMapper : Function<GetAppointmentPartsResponse, List<Part>> {

    override fun apply(it: GetAppointmentPartsResponse) =
        it.parts.map { response -> Part.from(response) }
}
