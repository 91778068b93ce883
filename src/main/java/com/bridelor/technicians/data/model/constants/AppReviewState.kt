/*
 * Four plain constants for the state of an app review request, with no attached fields.
 */
package com.bridelor.technicians.data.model.constants

enum class AppReviewState{
    NONE,
    REVIEWED,
    DECLINED,
    ASK_LATER
}
