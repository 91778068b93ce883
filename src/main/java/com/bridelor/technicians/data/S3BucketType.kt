package com.bridelor.technicians.data

/**
 * The kind of an uploaded file. bucketType is the type segment of the upload route
 * (api/mobile/s3/{type}) and the bucket name stored with an appointment image.
 */
enum class S3BucketType(val bucketType: String) {
    APPOINTMENT_NO_SHOW("appointment_no_show"),
    APPOINTMENT_PICTURE("appointment_picture"),
    APPOINTMENT_SIGNATURE("appointment_signature"),
    AVATAR("avatar"),
    CHECKLIST("checklist"),
    CHECKLIST_PICTURE("checklist_picture"),
    CHECKLIST_SIGNATURE("checklist_signature"),
    CUSTOMER_DEVICE_ATTRIBUTE_IMAGE("customer_device_attribute_image"),
    MESSAGE_ATTACHMENTS("message_attachments"),
    PART_RECEIPT("part_receipt"),
    PROOF_OF_PURCHASE("proof_of_purchase");

    companion object {
        /**
         * Matches bucketType ignoring case; null or an unknown value gives null.
         */
        fun fromString(value: String?) = values().find { it.bucketType.equals(value, true) }
    }
}
