/*
 * Lists identifiers for screens, views and calendar modes. The first nine entries pass no
 * argument, so their screenName is null. The rest pass a lowercase label. For most of them the
 * label is the entry name in lower case, such as MAP_CALENDAR_SELECTED with
 * "map_calendar_selected". MEMBERSHIP_DIAG and MEMBRSHIP_CAROUSEL pass the shorter labels "diag"
 * and "carousel". Entry names are spelled as written.
 */
package com.bridelor.technicians.domain.analytics

enum class AnalyticsScreenNames(screenName: String? = null) {
    ASSIGNED_JOBS_WEEK_SCREEN,
    PAYOUT_SCREEN,
    PREFFERED_LOCATION_SCREEN,
    AVAILABLE_FRAGMENT_SCREEN,
    WORKING_AREAS_SCREEN,
    CONVERSATIONS_SCREEN,
    CHAT_SCREEN,
    UPDATES_SCREEN,
    MORE_SCREEN,
    MEMBERSHIP_DIAG("diag"),
    MEMBRSHIP_CAROUSEL("carousel"),
    MEMBERSHIP_CAROUSEL_SCREEN("membership_carousel_screen"),
    IS_SHOWING_CALENDAR_MAP_VIEW("is_showing_calendar_map_view"),
    APP_RATING_POPUP("app_rating_popup"),
    APPOINTMENTS_SEARCH_SCREEN_OPEN("appointments_search_screen_open"),
    MAP_CALENDAR_SELECTED("map_calendar_selected"),
    THREE_DAYS_CALENDAR_SELECTED("three_days_calendar_selected"),
    WEEK_CALENDAR_SELECTED("week_calendar_selected"),
    AGENDA_CALENDAR_SELECTED("agenda_calendar_selected"),
    DAY_CALENDAR_SELECTED("day_calendar_selected"),
    AVAILABLE_JOBS_MAP_VIEW("available_jobs_map_view"),
    AVAILABLE_JOBS_LIST_VIEW("available_jobs_list_view"),
    MY_PROFILE_TAB("my_profile_tab"),
    CHAT_WITH_CUSTOMER("chat_with_customer"),
    MEMBERSHIP_DIAG_SCREEN("membership_diag_screen")
}
