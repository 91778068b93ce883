/*
 * Holds an image's file name and type as two plain strings.
 */
package com.bridelor.technicians.data.model.requests

class AddAppointmentImageRequest(
    val file_name: String,
    val type: String
)
