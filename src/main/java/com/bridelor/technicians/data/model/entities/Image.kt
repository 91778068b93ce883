/*
 * Parcelable image reference, built either directly or from an OfflineAppointmentImageEntity
 * through from, which maps the stored row into this model.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image (
    val id: Int,
    val url: String,
    val bucketType: S3BucketType? = null,
) : Parcelable {
    companion object {
        /**
         * A null absoluteUrl becomes an empty string, and the bucket string is resolved through
         * S3BucketType.fromString.
         */
        fun from(source: OfflineAppointmentImageEntity): Image {
            return Image(
                source.id,
                source.absoluteUrl ?: "",
                S3BucketType.fromString(source.bucket)
            )
        }
    }
}
