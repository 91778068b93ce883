/*
 * Maps a note response to an AppointmentNote, handing the from conversion the fixed pattern
 * yyyy-MM-dd HH:mm:ss along with the response.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.AppointmentNote
import com.bridelor.technicians.data.model.responses.AppointmentNoteResponse
import io.reactivex.rxjava3.functions.Function

internal object AppointmentNoteMapper : Function<AppointmentNoteResponse, AppointmentNote> {

    override fun apply(it: AppointmentNoteResponse) =
        AppointmentNote.from(it, "yyyy-MM-dd HH:mm:ss")
}
