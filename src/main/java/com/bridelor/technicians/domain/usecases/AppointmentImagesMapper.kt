/*
 * Converts an image list response into a list of Image entities, one per entry and in the same
 * order; an empty list gives an empty result.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.model.responses.GetAppointmentImageListResponse
import io.reactivex.rxjava3.functions.Function

internal object AppointmentImagesMapper :
    Function<GetAppointmentImageListResponse, List<Image>> {

    override fun apply(it: GetAppointmentImageListResponse) =
        it.images.map { data -> Image.from(data) }
}
