/*
 * Holds a technician account as Jackson reads it from JSON, mapping snake_case keys through
 * @JsonProperty and the integer status_id onto Status. Most other coded fields stay plain Ints and
 * are compared against enum ids. Derived values such as the full name, join date and tenure are
 * computed from the raw fields. The join date is parsed once, on first use, and then reused by the
 * tenure checks.
 */
package com.bridelor.technicians.data.model.entities

import android.text.format.DateUtils.DAY_IN_MILLIS
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.bridelor.technicians.data.Genders
import com.bridelor.technicians.data.model.constants.ServiceProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class User(
    val id: Int,
    val countryCode: String?,
    val available: Boolean?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val zip: String?,
    val market: Int?,
    val gender: Int?,
    val rank: Float?,
    val email: String?,
    val isHelper: Boolean?,
    val joined: String?,
    val suspended: Boolean?,
    val username: String?,
    val bio: String?,
    @JsonProperty("work_model") val workModel: Int?,
    @JsonProperty("status_id") val status: Status?,
    @JsonProperty("device_model") val deviceModel: String?,
    @JsonProperty("is_test") val isTest: Boolean?,
    @JsonProperty("service_provider") val serviceProvider: Int?,
    @JsonProperty("profile_picture_url") val profilePictureUrl: String?,
    @JsonProperty("profile_picture_id") val profilePictureId: Int?,
    @JsonProperty("profile_picture_status") val profilePictureStatus: Int?,
    @JsonProperty("status_reasons") val statusReasons: List<Int>?,
    @JsonProperty("is_service_areas_exist") val hasServiceArea: Boolean = false,
    @JsonProperty("preferred_location") val preferredLocation: String?,
    @JsonProperty("is_walkthrough_done") val walkthroughDone: Boolean = false,
    @JsonProperty("terms_and_conditions_confirmed") val termsAndConditionsConfirmed: Boolean = false,
    @JsonProperty("apply_deduction_fee") val applyDeductionFees: Boolean = true,
    val uuid: String?
) {
    /**
     * Jackson serializes each constant as its integer value and matches incoming status_id
     * integers against that value.
     */
    enum class Status(@get:JsonValue val value: Int) {
        NONE(0),
        ACTIVE(1),
        SUSPENDED(2),
        INACTIVE(3),
        BLACKLISTED(4)
    }

    enum class ProfilePictureStatus(val id: Int) {
        NONE(0),
        APPROVED(1),
        REJECTED(2),
        PENDING(3)
    }

    /**
     * Ids are not contiguous, so match by id, never by ordinal.
     */
    enum class WorkModel(val id: Int) {
        WORK_MODEL_MANDATORY(2),
        WORK_MODEL_PROSPECT(5),
        WORK_MODEL_HELPER(6)
    }

    enum class StatusReason(val id: Int) {
        UnrepaidCash(1),
        AppointmentsNotClosed(2),
        OtherOpsDecision(3),
        OtherFinanceDecision(4),
        HighVolumeOfPaymentDisputes(5),
        UncollectedAppt(6),
        NoActivity(7),
        Fraud(8),
        Behavior(10),
        Blacklisted(11)
    }

    val fullName = (firstName ?: "") + " " + (lastName ?: "")
    /**
     * Null joined gives null. A string not matching the pattern makes parse throw on first access.
     * The device's default time zone is used.
     */
    val joinDate by lazy { joined?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).parse(it) } }
    val active get() = status == Status.ACTIVE

    /**
     * Gives -1 when the join date is unknown. daysSinceJoined then truncates -1 / DAY_IN_MILLIS to
     * 0, so isNewUser treats such a user as new.
     */
    fun timeSinceJoined() = joinDate?.let { Date().time - it.time } ?: -1L

    /**
     * Integer division truncates, so 47 hours counts as 1 day.
     */
    fun daysSinceJoined() = timeSinceJoined() / DAY_IN_MILLIS

    fun isNewUser() : Boolean {
        // Inclusive: 30.9 days truncates to 30 and still counts as new.
        return daysSinceJoined() <= 30L
    }

    /**
     * A null gender, or any value other than the two Genders values, yields "Other".
     */
    fun getGenderString(): String {
        return when (this.gender) {
            Genders.MALE.value -> "Male"
            Genders.FEMALE.value -> "Female"
            else -> "Other"
        }
    }

    fun isProspect(): Boolean =
        workModel != null && workModel == WorkModel.WORK_MODEL_PROSPECT.id

    /**
     * A null serviceProvider or any other id gives false.
     */
    fun isSupplyPartner(): Boolean =
        serviceProvider != null && serviceProvider == ServiceProvider.SUPPLY_PARTNERS.id

}
