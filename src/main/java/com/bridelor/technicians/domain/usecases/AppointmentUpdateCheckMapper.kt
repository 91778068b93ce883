/*
 * Returns true unless the response has data whose equal flag is true; missing data counts as true.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.responses.AppointmentUpdateCheckResponse
import io.reactivex.rxjava3.functions.Function

internal object AppointmentUpdateCheckMapper : Function<AppointmentUpdateCheckResponse, Boolean> {

    override fun apply(it: AppointmentUpdateCheckResponse) = it.data?.equal != true
}
