/*
 * Holds profile picture data parsed by Jackson, which maps the rejection_reasons key to
 * rejectionReasons; every field may be null.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GetProfilePictureDataResponse(
    @JsonProperty("imageId")
    val imageId: Int?,
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("rejection_reasons")
    val rejectionReasons: List<String>?,
    @JsonProperty("status")
    val status: Int?
)
