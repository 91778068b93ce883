/*
 * Wraps a list of integer ids, which Jackson writes under the key stfs.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoveStfsRequest(
    @JsonProperty("stfs") val stfs: List<Int>
)
