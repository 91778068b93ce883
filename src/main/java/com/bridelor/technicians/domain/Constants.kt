/*
 * Holds compile-time values for the phone prefix, role codes, avatar bucket name and upload image
 * size.
 */
package com.bridelor.technicians.domain

object Constants {
    const val PHONE_NUMBER_PREFIX = "+1"
    const val ROLE_LEAD = 1
    const val ROLE_HELPER = 2
    const val AVATAR_BUCKET_NAME = "technician-avatars-prod"
    const val IMAGE_UPLOAD_MAX_SIZE_PX = 1200
}
