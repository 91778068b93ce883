/*
 * Lists the categories under which repository responses are cached. Each constant implements
 * TypedLruCache.CacheType, so it can be passed as the type argument to getCachedResource together
 * with a per-resource key such as an appointment ID.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.util.TypedLruCache

@Suppress("UNUSED")
enum class CacheType : TypedLruCache.CacheType {
    DEVICE_FEATURES,
    APPOINTMENT,
    APPOINTMENTS_LIST,
    APPOINTMENT_CHECKLIST,
    DEVICE_ATTRIBUTES,
    AVAILABILITY_WEEKS,
    AVAILABILITY_BY_WEEK,
    AVAILABILITY_WORKING_AREAS,
    APPOINTMENT_CLOSE_REASONS,
    PROFILE_IMAGE_DATA,
    APPOINTMENT_PRICE,
    CREDIT_SERVICE,
    HOMESCREEN,
    SUBSCRIPTION_DETAILS,
    MEMBERSHIP_PLANS,
    BENEFITS,
    PARTS_LINKS,
    UPDATES_ALERTS,
    UPDATES_COMPANY,
    UPDATES_MARKET,
    BILLING_INFO,
    PROPERTIES,
    AVAILABLE_APPOINTMENTS,
    UNCLOSED_APPOINTMENTS,
    SIMULATE_PRICE,
    SIMULATE_FU,
    PAYOUTS,
    SKILLS
    ;
}
