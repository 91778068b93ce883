package com.bridelor.technicians.data.model.constants

/**
 * Five plain field-less constants; SHOW is the one outcome that names showing the review prompt.
 */
enum class AppReviewVisibility{
    SHOW,
    MAX_SHOW_COUNT_REACHED,
    ALREADY_ASKED_FOR_CURRENT_VERSION,
    USER_NOT_ACTIVE,
    NOT_NEEDED
}
