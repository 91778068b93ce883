/*
 * Each constant pairs a title with a description for one prompt asking the user to complete a
 * profile item, such as location, bio, avatar, service areas, notifications or this week's
 * availability.
 */
package com.bridelor.technicians.data.model.entities

enum class ProfileSuggestion(val title: String, val description: String) {
    LOCATION_PERMISSION("Enable your location", "Enable your devices location to see jobs nearby"),
    PREFERRED_LOCATION("Missing preferred location", "Add your preferred location to receive job alerts"),
    SERVICE_AREAS("Add service areas", "To receive jobs, tell us where you want to work"),
    BIO("Add a personal bio", "Tell us and customers a little bit about yourself!"),
    AVATAR("Add profile image", "Show customers your smile by adding a profile photo"),
    PUSH_NOTIFICATIONS("Enable push notifications", "Be notified once a new job comes in"),
    CURRENT_WEEK_AVAILABILITY("Add availabilty", "Tell us when you\u2019re available to work this week"),
}
