/*
 * Toggles a working area by its id; the flag is written as is_active.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SetWorkingAreaActiveResquest(
    @JsonProperty("is_active") val active: Boolean,
    val id: Int
)
