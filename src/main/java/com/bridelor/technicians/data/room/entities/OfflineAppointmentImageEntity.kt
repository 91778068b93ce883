package com.bridelor.technicians.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An appointment image uploaded while offline, kept so screens show it until the queued upload
 * reaches the server. imageIdentifier names what the image belongs to.
 */
@Entity(tableName = "offline_appointment_images")
class OfflineAppointmentImageEntity {

    @PrimaryKey
    var id: Int = 0

    @ColumnInfo(name = "image_identifier")
    var imageIdentifier: String? = null

    @ColumnInfo(name = "file_name")
    var fileName: String? = null

    @ColumnInfo(name = "absolute_url")
    var absoluteUrl: String? = null

    var bucket: String? = null
}
