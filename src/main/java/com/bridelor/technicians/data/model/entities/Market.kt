/*
 * Market schedule settings that Jackson maps from snake_case keys, with work times given in
 * minutes.
 */
package com.bridelor.technicians.data.model.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class Market(@JsonProperty("id") val id: Int?,
                  @JsonProperty("work_start_time") val workStartMinutes: Int?,
                  @JsonProperty("work_end_time") val workEndMinutes: Int?,
                  @JsonProperty("shift_length") val shiftLength: Int?){

    /**
     * Integer division truncates, so 570 minutes gives hour 9 and a null time gives hour 0.
     */
    val workStartHour = (workStartMinutes ?: 0) / 60
    val workEndHour = (workEndMinutes ?: 0) / 60

}
