/*
 * Holds one service appointment as a data class that can be mapped to and from JSON and passed
 * between Android components, and derives scheduling, classification, payment and display values
 * from its fields. The time members build on `date` and `durationMinutes`: `endDate` adds the
 * duration after `roundMinToCompleteHour`, and `endHour`, `busyDates` and `overlapsWith` all use
 * that end. Classification helpers compare `funnelId`, status enums, contact fields and the first
 * customer device against constant codes. Service helpers filter `appointmentServices` or merge
 * them with each device's services. Members that read `mainDevice` expect `customerDevices` to be
 * non-empty.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.extensions.roundMinToCompleteHour
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.constants.MembershipSourceEnum
import com.bridelor.technicians.data.model.constants.Partner
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Jackson reads and writes fields directly at any visibility and ignores getters and setters, so
 * getter-only properties such as `endDate` have no field and are never picked up.
 */
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
@Parcel
@Parcelize
data class Appointment @ParcelConstructor constructor(
    val id: Int,
    val funnelId: Int,
    val assignedTechnicianId: Int = 0,
    var customerDevices: List<CustomerDevice>,
    val assignedTechnicians: List<AssignedTechnician>,
    val date: Calendar,
    val appointmentStatus: AppointmentStatus,
    val paymentStatus: AppointmentPaymentStatus,
    val gpsLocation: Location,
    val contact: Contact?,
    val price: Float = 0f,
    val tax: Float = 0f,
    val technicians: List<AssignedTechnician>,
    val npsScore: Int? = null,
    val deviceFamilyCategory: Int?,
    val notes: List<AppointmentNote>? = null,
    var requiredParts: List<Part>? = null,
    var images: List<Image>? = null,
    val isRedo: Boolean = false,
    val isFollowUp: Boolean = false,
    val previousJobUrl: String,
    val payout: Payout? = null,
    val durationMinutes: Int,
    val totalEarnings: Float = 0f,
    val partnerId: Int? = null,
    val promocode: String? = null,
    val member: Boolean?,
    val previouseAppointmentId: Int = 0,
    val uuid: String,
    var appointmentServices: List<Service>?,
    val followupServices: List<Service>? = null,
    var subscriptionPlanId: Int?,
    val suggestedTimeIntervals: List<STF>? = null,
    val lastUpdatedA: Date? = null,
    val signatureUrl: String? = null,
    val warrantyAppointment: Boolean,
    val membershipSource: MembershipSourceEnum? = null,
    val description: AppointmentDescription? = null,
    val payment: AppointmentPayment? = null,
    val subscriptionBonus: Float? = null,
    val serviceCallAppointment: Boolean = false,
    val hasExpediteService: Boolean = false,
    val expediteServiceBonus: Float? = null,
    val isChatSupported: Boolean? = null,
    val isCreationFromQuoteAllowed: Boolean? = null,
    val isPropertyManager: Boolean = false,
    val hasFollowup: Boolean = false,
    val timeslots: List<AvailableJobTimeslot>? = null,
    val preapprovalAmount: Float = 0f,
    val shouldShowSubscriptionFlow: Boolean = false,
    val abTests: List<ABTestingVariant> = listOf(),
    val usesHourlyRate: Boolean = false,
    val payoutHourlyRate: Double? = 0.0,
    var estimatedLaborHours: Double? = null,
    var estimatedLaborReason: String? = null
) : Parcelable {

    // Evaluated once at construction, so it does not follow later changes made to the `date`
    // Calendar instance.
    val startHour = date[Calendar.HOUR_OF_DAY]

    // The rounded minute count is converted to hours with `toHours`, which truncates: 150 rounded
    // minutes would give 2, not 3.
    val durationHours = TimeUnit.MINUTES.toHours(durationMinutes.roundMinToCompleteHour().toLong()).toInt()

    // Runs the `endDate` getter once during construction; this works because that getter reads
    // only constructor properties.
    val endHour = endDate[Calendar.HOUR_OF_DAY]

    // One entry per started hour between the start and the end of the appointment
    @delegate:Transient
    val busyDates: List<Calendar> by lazy {
        // For example, a 9:00 start and an 11:00 end give entries for 9:00 and 10:00. A zero
        // duration gives an empty list.
        val dates = mutableListOf<Calendar>()
        // A clone is stepped forward, so the appointment's own `date` is never moved.
        val start = date.clone() as Calendar
        while (start < endDate) {
            dates.add(start.clone() as Calendar)
            start.add(Calendar.HOUR_OF_DAY, 1)
        }
        dates
    }

    // Reads from `assignedTechnicians` and returns the first entry with the lead role code, or
    // null if there is none. The `...Required` variants below read from `technicians` instead.
    val leadTechnician: AssignedTechnician?
        get() = assignedTechnicians.firstOrNull { it.role == TechnicianRole.LEAD.code }

    val assistantTechnician: AssignedTechnician?
        get() = assignedTechnicians.firstOrNull { it.role == TechnicianRole.ASSISTANT.code }

    val leadTechnicianRequired: AssignedTechnician?
        get() = technicians.firstOrNull { it.role == TechnicianRole.LEAD.code }

    val assistantTechnicianRequired: AssignedTechnician?
        get() = technicians.firstOrNull { it.role == TechnicianRole.ASSISTANT.code }

    val requiresSignature: Boolean
        get() = !warrantyAppointment

    // Declared outside the primary constructor, so data-class `equals`, `hashCode`, `copy` and
    // `toString` ignore it, and Parcelize does not write it.
    var followupAppointmentDetails: FollowupAppointmentDetails? = null

    // A null `member` counts as false. In that case the result depends on an active subscription
    // on the contact.
    fun isMembershipAppointment(): Boolean = member == true || contact?.subscription?.active == true

    val endDate: Calendar
        get() {
            // Works on a copy, so each call returns a new Calendar and `date` stays unchanged.
            val endDate = date.cloneCal()
            endDate.add(Calendar.MINUTE, durationMinutes.roundMinToCompleteHour())
            return endDate
        }

    val timestamp: Long
        get() = date.timeInMillis

    // Negative once the start has passed. `toMinutes` truncates toward zero, so 90 seconds before
    // the start gives 1.
    val minutesUntilStart: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(timestamp - Calendar.getInstance().timeInMillis)

    val validTimeslots: List<AvailableJobTimeslot>?
        get() = timeslots?.filter { it.isValid() }

    val hasSTF: Boolean
        get() = suggestedTimeIntervals.isNullOrEmpty().not()

    val hasMultipleTimeslots: Boolean
        get() = timeslots.isNullOrEmpty().not()

    fun isTargetAppointment() = funnelId == Funnel.TARGET.code

    fun isLgAppointment() = funnelId == Funnel.LG.code

    // Also true for any appointment whose main device reports HVAC, whatever its funnel.
    fun isAPR() = (funnelId == Funnel.APR.code || isHVAC())

    fun isPlumbing() = funnelId == Funnel.PLUMBING.code

    fun isSmartHome() = funnelId == Funnel.SMART_HOME.code

    fun isHandymanAppointment() = funnelId == Funnel.HANDYMAN.code

    fun isTVAppointment() = funnelId == Funnel.TV.code

    fun isSamsungAppointment() = funnelId == Funnel.SAMSUNG.code

    // Like `isHVAC` and `isBigAssFan`, this goes through `mainDevice`, so it throws on an empty
    // device list.
    fun isHomeCheckup() = mainDevice?.isHomeHealthCheck() == true

    // Returns HTML-formatted instructions. Checks run in order, so a warranty appointment gets the
    // warranty text even if it is also a property-manager or partner-warranty job. Null means no
    // special instructions.
    val jobSpecifications: String?
        get() = when {
            warrantyAppointment -> "For all Warranty Jobs:<br/><br/>1. During the initial inspection, input/confirm all missing device info  (Model, Serial #, Brand, Age)<br/><br/>2. Payment isn't necessary for the service call & covered repairs. Payout is guaranteed.<br/><br/>3. For all covered repairs, you will create a quote as usual but payment is not needed<br/><br/>4. For all Not Covered repairs, a new job will need to be opened and paid for separately by the customer"
            isPropertyManager -> "For this Property Management (PM) job:<br/><br/>1. <b>No payment should be collected for this job. Puls will invoice the property management company later on.</b><br/>2. <b>For estimate jobs:</b><br/>a. Please provide detailed notes to support your findings and several photos of the device or issue.<br/>b. Easily create an itemized quote via the quote builder.<br/>c. After we obtain repair approval from the PM, we'll schedule your return visit.<br/>3. <b>For repair jobs:</b><br/>a. Upload detailed notes and photos of your completed work."
            isSuperWarrantyAppointment() -> "<b>• Customer Communication:</b> Introduce yourself as a Puls tech working with Super. Do not discuss pricing or coverage; warranty claims are handled by Super.<br/><b>• Service Steps:</b><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;• Complete all required service call fields in the app to submit your quote.<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;• No payment is needed upfront<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;• Provide your completed quote within 24 hours to guarantee payout.<br/><b>• During the Repair Visit:</b> If unexpected issues arise, contact the Puls warranty team for support."
            else -> null
        }

    fun isHVAC(): Boolean = mainDevice?.isHVAC() == true

    fun isAssurantPartner() = partnerId != null && partnerId == Partner.ASSURANT.id

    val containsMobileDevice: Boolean
        get() {
            return customerDevices.any { customerDevice ->
                customerDevice.device?.isMobileDevice() == true
            }
        }

    val containsMultipleDevices: Boolean
        get() = customerDevices.size > 1

    fun isMobile(): Boolean {
        // Either condition is enough: the funnel code, or the device family category even in
        // another funnel.
        return funnelId == Funnel.MDR.code || deviceFamilyCategory == DeviceCategoryEnum.MOBILE.id
    }

    fun isAvailable() = appointmentStatus == AppointmentStatus.SUPPORTED

    fun isCompleted() = appointmentStatus == AppointmentStatus.DONE

    fun isCanceled() = appointmentStatus == AppointmentStatus.CANCELED

    fun isPastAppointment() = date.timeInMillis < Calendar.getInstance().timeInMillis

    val hasAnyFutureTimeslot: Boolean
        get() = timeslots?.any { Calendar.getInstance().timeInMillis < it.date.timeInMillis } ?: false

    fun isToday(): Boolean = date.time.isToday()

    fun isAfterToday(): Boolean {
        // The comparison point is one day ahead of now, after `removeTime`. `date` must be
        // strictly after it.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        calendar.removeTime()
        return date.after(calendar)
    }

    val containsDiagnoseOnlyDevice: Boolean
        get() {
            return customerDevices.any { customerDevice ->
                customerDevice.isDiagnosisOnly()
            }
        }

    // Unlike `containsDiagnoseOnlyDevice`, this needs every device to be diagnosis-only. `all`
    // returns true on an empty list.
    fun isDiagnoseOnlyDevice(): Boolean {
        return customerDevices.all { customerDevice ->
            customerDevice.isDiagnosisOnly()
        }
    }

    val containsSubscriptionService: Boolean
        get() {
            // Subscription services with an amount of zero or less are not counted. A null service
            // list gives false.
            return appointmentServices?.any { service ->
                service.isSubscription() && service.amount > 0
            } ?: false
        }

    // Services priced exactly 0 appear in neither this list nor the negative-price list below.
    val appointmentServicesWithoutNegativePrices: List<Service>?
        get() = appointmentServices?.filter { it.price > 0f }

    val appointmentServicesWithNegativePrices: List<Service>?
        get() = appointmentServices?.filter { it.price < 0f }

    val discountServices: List<Service>?
        get() = appointmentServices?.filter { it.isDiscount() }

    val prePaymentServices: List<Service>?
        get() = appointmentServices?.filter { it.isPrepayment() }

    // Sums price times amount over the discount services. For example, (5 × 2) + (3 × 1) gives 13.
    // No service list gives 0.
    val discountPrice: Float
        get() = discountServices?.fold(0f) { total, service -> total + service.price * service.amount } ?: 0f

    val couponServices: List<Service>?
        get() = appointmentServices?.filter { it.isCoupon() }

    val allDeviceServices: List<Service>
        get() = customerDevices.mapNotNull { it.allServices }.flatten()

    val allServices: List<Service>
        get() {
            // Device services come first, each device's list in order, and appointment-level
            // services follow. Devices with null `allServices` are skipped.
            val services = customerDevices.mapNotNull { it.allServices }.flatten().toMutableList()
            appointmentServices?.let {
                services += it
            }
            return services
        }

    val allSelectedServices: List<Service>
        get() = allServices.filter { it.selected }

    val paymentNotNeeded: Boolean
        get() {
            // Any one of the four conditions is enough, so a zero price skips payment whatever the
            // payment status is.
            return price <= 0f ||
                    appointmentStatus == AppointmentStatus.DONE ||
                    paymentStatus == AppointmentPaymentStatus.PAID ||
                    paymentStatus == AppointmentPaymentStatus.NOT_NEEDED
        }

    fun isNotPaid(): Boolean {
        return paymentStatus == AppointmentPaymentStatus.NOT_PAID || paymentStatus == AppointmentPaymentStatus.AWAITING_PAYMENT
    }

    fun isDoneAndAwaitingPayment(): Boolean {
        return isCompleted() && paymentStatus == AppointmentPaymentStatus.AWAITING_PAYMENT
    }

    fun isPending() = appointmentStatus == AppointmentStatus.PENDING

    fun overlapsWith(otherAppointment: Appointment?): Boolean {
        if (otherAppointment != null) {
            // Strict comparisons make back-to-back bookings not overlap. With 9–11 and 11–12, 9 <
            // 12 holds but 11 > 11 fails, so the result is false. Both ends use rounded durations.
            return date < otherAppointment.endDate && endDate > otherAppointment.date
        }
        return false
    }

    fun isBigAssFan(): Boolean = mainDevice?.isBigAssFan() ?: false

    val customerName: String
        get() {
            // Only the first letter is uppercased and the rest is kept as is. Missing names become
            // empty, so with no contact the result is a single space.
            val firstName = (contact?.firstName ?: "").run {
                if (isNotEmpty()) substring(0, 1).uppercase() + substring(1) else this
            }
            val lastName = (contact?.lastName ?: "").run {
                if (isNotEmpty()) substring(0, 1).uppercase() + substring(1) else this
            }
            return "$firstName $lastName"
        }

    fun getPreapprovalStatus(quoteAmount: Float): PreaprrovalStatus {
        // Allows a 10% margin over `preapprovalAmount`. With 100, a quote of 100 is BELOW_LIMIT,
        // 105 or 110 is WITHIN_LIMIT, and 111 is ABOVE_LIMIT. With 0, any positive quote is
        // ABOVE_LIMIT.
        val maxPreapprovalAmount = preapprovalAmount * 1.1
        return when {
            quoteAmount > maxPreapprovalAmount -> PreaprrovalStatus.ABOVE_LIMIT
            quoteAmount > preapprovalAmount && quoteAmount <= maxPreapprovalAmount -> PreaprrovalStatus.WITHIN_LIMIT
            else -> PreaprrovalStatus.BELOW_LIMIT
        }
    }

    fun isSuperAppointment(): Boolean {
        return contact?.isCOBranding == true
    }

    fun isSuperWarrantyAppointment(): Boolean {
        // After the null check, `contact` can be smart-cast because it is a `val`.
        return contact?.partnerTypeId != null && contact.partnerTypeId == PartnerType.SUPER_WARRANTY.id
    }

    fun getAllCustomerDevicesEstimatedHours(): Double =
        customerDevices.map {
            it.totalEstimatedHours ?: 0.0
        }.reduce { acc, estimatedHours -> acc + estimatedHours }

    val mainDevice: Device?
        get() = customerDevices.first().device

    // Uses the same condition as `shouldUsePreaproovFlow`, so the two flags are always equal.
    val shouldAcceptQuoteAutomatically: Boolean
        get() = isPropertyManager || isSuperWarrantyAppointment()

    val shouldUsePreaproovFlow: Boolean
        get() = isPropertyManager || isSuperWarrantyAppointment()

    // Buttons are shown when the test variant is missing or set to "A"
    val shouldShowCustomContacButtons: Boolean
        get() {
            // The variant is found by exact name match, and only the first match is used.
            val variant = abTests.firstOrNull { it.name == "Tech App - Customer Contact Details (20/1/25)" }
            return variant == null || variant.value == "A"
        }

    companion object {
        val DUMMY_APPOINTMENT_ID = 151305
    }

}
