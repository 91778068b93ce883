package com.bridelor.technicians.data.model.responses

/**
 * The images attached to an appointment; type is the bucket the image was uploaded to.
 */
data class GetAppointmentImageListResponse(
    val images: List<ImageData> = emptyList()
) {
    data class ImageData(
        val id: Int?,
        val url: String?,
        val type: String?
    )
}
