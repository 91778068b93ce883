/*
 * Converts network response objects into the app's entity types through `from` extension functions
 * on each entity's companion object. Date strings are parsed with `SimpleDateFormat` into
 * `Calendar` values, and start times given in minutes are turned into an hour of day. Appointments
 * can be built from three response shapes: an unclosed-list item, a full detail response and a
 * between-dates list item. Only the detail mapper fills notes and payout, which it does by calling
 * `AppointmentNote.from` and `Payout.from` from this same file. The detail mapper also changes its
 * response's service entries in place before reading them.
 */
package com.bridelor.technicians.data.mappers

import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.extensions.endOfDay
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.constants.MembershipSourceEnum
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentDescription
import com.bridelor.technicians.data.model.entities.AppointmentNote
import com.bridelor.technicians.data.model.entities.AppointmentPayment
import com.bridelor.technicians.data.model.entities.AssignedTechnician
import com.bridelor.technicians.data.model.entities.AvailabilityWeekSummary
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.data.model.entities.Conversation
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.model.entities.Part
import com.bridelor.technicians.data.model.entities.Payout
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.TechnicianRole
import com.bridelor.technicians.data.model.responses.AppointmentNoteResponse
import com.bridelor.technicians.data.model.responses.AppointmentPayoutResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentImageListResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPartsResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentsBetweenDatesResponse
import com.bridelor.technicians.data.model.responses.GetAvailabilityWeeksResponse
import com.bridelor.technicians.data.model.responses.GetConversationsResponse
import com.bridelor.technicians.data.model.responses.GetUnclosedAppointmentsResponse
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Copies part fields one for one, with `panel_color_value` becoming `panelHexColor`.
 */
fun Part.Companion.from(source : GetAppointmentPartsResponse.PartResponse) = Part(
    sku = source.sku,
    name = source.name,
    panelColor = source.panel_color,
    panelHexColor = source.panel_color_value,
    family = source.family
)

/**
 * Builds a list-level appointment with a single placeholder customer device (id 0) holding only
 * the device name and family category, empty technician and service lists, and a payment status of
 * `UNKNOWN`.
 */
fun Appointment.Companion.from(source: GetUnclosedAppointmentsResponse.UnclosedAppointment): Appointment {
    // Each response carries its own date pattern; `parse` throws a `ParseException` when the date
    // does not match it, so one bad item fails the whole mapping.
    val parsedDate = SimpleDateFormat(source.dateFormat).parse(source.date)
    val date = Calendar.getInstance()
    date.time = parsedDate
    // Integer division keeps only whole hours: a `start_time` of 570 minutes sets the hour to 9,
    // and the remaining 30 minutes are dropped. Minutes and seconds stay as parsed.
    date.set(Calendar.HOUR_OF_DAY, source.start_time / 60)
    return Appointment(
        id = source.id,
        funnelId = source.appointment_funnel_id,
        customerDevices = listOf(CustomerDevice(0, Device(0, null, source.customer_device, null, source.device_family_category, null), null, null, null, null, null, null)),
        assignedTechnicians = listOf(),
        date = date,
        appointmentStatus = AppointmentStatus.fromString(source.status),
        paymentStatus = AppointmentPaymentStatus.UNKNOWN,
        gpsLocation = Location(
            latitude = source.latitude,
            longitude = source.longitude
        ),
        contact = source.contact?.copy(),
        technicians = listOf(),
        deviceFamilyCategory = source.device_family_category,
        notes = null,
        previousJobUrl = "",
        durationMinutes = source.time_duration,
        member = source.is_membership,
        previouseAppointmentId = 0,
        uuid = source.uuid,
        appointmentServices = listOf(),
        subscriptionPlanId = source.subscription_plan_id,
        warrantyAppointment = source.is_claim
    )
}

/**
 * Maps the full appointment detail, filling absent numbers, flags and strings with 0, false or
 * empty defaults, and `durationMinutes` with 60. `payment` is always built, even when
 * `source.payment` is null, in which case its id is 0 and every other field is null.
 */
fun Appointment.Companion.from(source: GetAppointmentResponse): Appointment {
    val parser = SimpleDateFormat(source.dateFormat)
    // The update timestamp uses its own pattern, `updatedAtdateFormat`, separate from the pattern
    // used for the appointment date.
    val updated = SimpleDateFormat(source.updatedAtdateFormat).parse(source.updated)
    val date = parser.parse(source.date)
    val startTime = source.start_time ?: 0
    val parsedDate = Calendar.getInstance()
    parsedDate.time = date
    // A missing start time falls back to 0, so the appointment lands at hour 0 of its date.
    parsedDate.set(Calendar.HOUR_OF_DAY, startTime / 60)

    // Detach membership, subscription discount, coupon and discount services from their devices
    // so they are listed among the additional services below
    source.services
        ?.filter { schema ->
            val isMembership = schema.id in ServiceEnum.membershipServicesGroup.map { it.id }
            // The membership id list is rebuilt for each service checked. The match also covers
            // the subscription discount, coupon and discount ids.
            isMembership || schema.id == ServiceEnum.SUBSCRIPTION_DISCOUNT.id || schema.id == ServiceEnum.COUPON.id || schema.id == ServiceEnum.DISCOUNT.id
        }
        ?.onEach {
            // This writes to the response's own service objects. It has to happen before the
            // `Appointment` is built, because the `appointmentServices` filter below keeps only
            // entries whose `customerDeviceId` is null or 0. The per-device grouping in the `also`
            // block relies on the same change.
            it.deviceId = null
            it.customerDeviceId = null
        }

    // A null source.technicians gives empty technician lists.
    // allTechnicians keeps only entries whose id is above 0; a null id counts as 0.
    return Appointment(
        id = source.id ?: 0,
        funnelId = source.appointment_funnel_id ?: 0,
        assignedTechnicianId = source.technician ?: 0,
        customerDevices = source.customer_devices?.map { it.deepCopy() } ?: listOf(),
        assignedTechnicians = source.technicians?.filter { (it.id ?: 0) > 0 }?.map { it.copy() } ?: listOf(),
        date = parsedDate,
        appointmentStatus = AppointmentStatus.fromString(source.status),
        paymentStatus = AppointmentPaymentStatus.fromString(source.payment_status),
        gpsLocation = Location(
            latitude = source.latitude ?: 0.0,
            longitude = source.longitude ?: 0.0
        ),
        contact = source.contact?.copy(),
        price = source.price ?: 0F,
        tax = source.tax ?: 0.0F,
        technicians = source.technicians ?: listOf(),
        npsScore = source.nps_score,
        deviceFamilyCategory = source.device_family_category,
        notes = source.notes?.map { AppointmentNote.from(it) },
        isRedo = source.redo ?: false,
        isFollowUp = source.follow_up ?: false,
        previousJobUrl = source.previous_appointment_url ?: "",
        payout = Payout.from(source.payout),
        durationMinutes = source.time_duration ?: 60,
        partnerId = source.partner_id,
        promocode = source.promocode,
        member = source.is_membership,
        previouseAppointmentId = source.previous_appointment_id,
        uuid = source.uuid,
        appointmentServices = source.services?.filter { it.customerDeviceId == null || it.customerDeviceId == 0 }
            ?.map { Service(it) },
        followupServices = source.fu_services?.map { Service(it) },
        subscriptionPlanId = source.subscription_plan_id,
        suggestedTimeIntervals = source.stfs?.map { STF.new(it) },
        lastUpdatedA = updated,
        signatureUrl = source.signature_url,
        warrantyAppointment = source.is_claim?: false,
        membershipSource = MembershipSourceEnum.fromString(source.subscription_source_type),
        description = if (source.description != null) {
            // The description is copied field by field only when the response has one; otherwise
            // the appointment's description is null.
            AppointmentDescription(
                jobTitle = source.description.job_title,
                jobDescription = source.description.job_description,
                genericDescription = source.description.generic_job_description,
                genericJobDescriptionBackgroundColor = source.description.generic_job_description_background_color,
                jobTitleBackgroundColor = source.description.job_title_background_color,
                jobDescriptionBackgroundColor = source.description.job_description_background_color,
                showJobTitleIcon = source.description.show_job_title_icon
            )
        } else{
            // No default description is created.
            null
        },
        payment = AppointmentPayment(
            id = source.payment?.id ?: 0,
            amount = source.payment?.amount,
            tax = source.payment?.tax,
            cardLastFourDigits = source.payment?.card_last_four_digits,
            cardType = source.payment?.card_type,
            paymentMethod = source.payment?.payment_method
        ),
        subscriptionBonus = source.subscription_bonus,
        hasExpediteService = source.has_expedite_service ?: false,
        expediteServiceBonus = source.expedite_service_bonus ?: 0.0F,
        isChatSupported = source.is_chat_supported,
        isCreationFromQuoteAllowed = source.is_creation_from_quote_allowed,
        isPropertyManager = source.is_property_manager ?: false,
        hasFollowup = source.has_follow_up ?: false,
        timeslots = source.timeslots?.map{
            // Each timeslot response entry is wrapped one to one. A null timeslot list stays null
            // rather than becoming empty.
            AvailableJobTimeslot(it)
        },
        preapprovalAmount = source.pre_approved_amount ?: 0.00F,
        shouldShowSubscriptionFlow = source.show_subscription ?: false,
        abTests = source.ab_tests ?: emptyList(),
        usesHourlyRate = source.is_hourly_rate ?: false,
        payoutHourlyRate = source.payout_hourly_rate ?: 0.0
    ).also {
        // Runs after construction so it can use the copied customer devices. Each device gets the
        // services whose `customerDeviceId` equals its own id; the entries detached above no
        // longer carry a device id. A device with no matching services gets an empty list, and a
        // null `source.services` leaves every device's `allServices` null.
        it.customerDevices?.forEach { customerDevice ->
            customerDevice.allServices = source.services?.filter { schema ->
                schema.customerDeviceId == customerDevice.customerDeviceId
            }?.map { schema ->
                Service(schema)
            }
        }
    }
}

/**
 * Builds a calendar-list appointment whose one assigned technician is the current user, given the
 * lead role. `total_earnings` feeds both that technician's `expectedEarnings` and the
 * appointment's `totalEarnings`.
 */
fun Appointment.Companion.from(source: GetAppointmentsBetweenDatesResponse.Data): Appointment {
    val date = parseTime(source.date, source.start_time)
    // The current user is read when this mapper runs. If no user is stored, the lead technician's
    // id, name and phone are null.
    val currentUser = SharedPrefsRepository.currentUser
    return Appointment(
        id = source.id,
        funnelId = source.appointment_funnel_id,
        customerDevices = listOf(CustomerDevice(0, Device(0, "", source.customer_device, 0, source.device_family_category), null, null, null, null, null, null)),
        assignedTechnicians = listOf(AssignedTechnician(
            role = TechnicianRole.LEAD.code,
            id = currentUser?.id,
            name = currentUser?.fullName,
            phone = currentUser?.phone,
            expectedEarnings = source.total_earnings
        )),
        date = date,
        appointmentStatus = AppointmentStatus.fromString(source.status),
        paymentStatus = AppointmentPaymentStatus.fromString(source.payment_status),
        gpsLocation = Location(
            latitude = source.latitude,
            longitude = source.longitude
        ),
        contact = source.contact,
        technicians = listOf(),
        deviceFamilyCategory = source.device_family_category,
        previousJobUrl = "",
        durationMinutes = source.time_duration,
        member = source.is_membership,
        uuid = source.uuid,
        appointmentServices = mutableListOf(),
        subscriptionPlanId = source.subscription_plan_id,
        lastUpdatedA = null,
        timeslots = null,
        isFollowUp = source.follow_up ?: false,
        isChatSupported = source.is_chat_supported,
        warrantyAppointment = source.is_claim ?: false,
        totalEarnings = source.total_earnings,
        isRedo = source.redo ?: false,
        serviceCallAppointment = source.is_service_call ?: false,
        partnerId = source.partner_id
    )
}

/**
 * Parses a date with the fixed pattern yyyy-MM-dd, in the default time zone, then sets the hour to
 * `startTime / 60`. For example, ("2020-01-05", 615) gives 10 o'clock on that day; the extra 15
 * minutes are dropped.
 */
fun Appointment.Companion.parseTime(date: String, startTime: Int): Calendar{
    val parsedDate = SimpleDateFormat("yyyy-MM-dd").parse(date)
    val hours = startTime/60
    val calendar= Calendar.getInstance()
    calendar.time = parsedDate
    calendar.set(Calendar.HOUR_OF_DAY, hours)
    return calendar
}

/**
 * `otherDateFormat`, when given, replaces the response's own pattern. Parsing uses the response's
 * time zone, so the same text can map to different instants depending on `dateTimezone`. A missing
 * id or sender id becomes 0, and a missing title or sender becomes an empty string.
 */
fun AppointmentNote.Companion.from(source: AppointmentNoteResponse, otherDateFormat: String? = null): AppointmentNote {
    val parser = SimpleDateFormat(otherDateFormat ?: source.dateFormat).apply {
        timeZone = source.dateTimezone
    }
    val calendar = Calendar.getInstance()
    calendar.time= parser.parse(source.date)
    return AppointmentNote(
        id = source.id ?: 0,
        note = source.title ?: "",
        date = calendar,
        senderName = source.sender ?: "",
        senderId = source.sender_id ?: 0
    )
}

/**
 * A missing id becomes 0 and a missing URL becomes an empty string. The bucket type is resolved
 * from the response's `type` string.
 */
fun Image.Companion.from(source: GetAppointmentImageListResponse.ImageData): Image {
    return Image(
        id = source.id ?: 0,
        url = source.url ?: "",
        bucketType = S3BucketType.fromString(source.type)
    )
}

/**
 * Returns null for a null source. This lets the detail appointment mapper pass `source.payout`
 * through directly, giving appointments without payout data a null payout.
 */
fun Payout.Companion.from(source: AppointmentPayoutResponse?): Payout? {
    if (source == null) return null
    return Payout(
        id = source.id ?: 0,
        parkingAmount = source.parking ,
        parkingReceiptUrl = source.parking_receipt ,
        partsAmount = source.parts_price
    )
}

/**
 * The last-message time is parsed as UTC. A null or empty time gives a null `lastMessageDate`
 * instead of a parse error. A null `blocked` flag counts as not blocked, and a null unread count
 * counts as 0.
 */
fun Conversation.Companion.from(source: GetConversationsResponse.Item): Conversation {
    val parser = SimpleDateFormat(source.dateFormst).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val date = if(!source.last_message_time.isNullOrEmpty() && source.last_message_time.isNotEmpty()){
        val calendar = Calendar.getInstance()
        calendar.time= parser.parse(source.last_message_time)
        calendar
    } else {
        null
    }

    return Conversation(
        lastMessageDate = date,
        newMessagesCount = source.new_messages_count ?: 0,
        title = source.title ?: "",
        appointmentId = source.appointment_id,
        isBlocked = source.blocked == true,
        devices = source.devices,
        vertical = source.vertical,
        customerFirstName = source.customer_first_name,
        customerLastName = source.customer_last_name,
        appointmentDate = source.appointment_date
    )
}

/**
 * Both week bounds are parsed with the same response-supplied pattern. Only `endDate` then goes
 * through `endOfDay`, and `startDate` keeps its parsed time. A missing week number or total hours
 * becomes 0, while `hours_available` is passed through as is.
 */
fun AvailabilityWeekSummary.Companion.from(source: GetAvailabilityWeeksResponse.Week): AvailabilityWeekSummary {
    val parser = SimpleDateFormat(source.dateFormat)
    val startDate = Calendar.getInstance()
    startDate.time = parser.parse(source.week_start)
    val endDate = Calendar.getInstance()
    endDate.time = parser.parse(source.week_end)
    endDate.endOfDay()

    return AvailabilityWeekSummary(
        weekNumber = source.week_number ?: 0,
        weekStart = startDate,
        weekEnd = endDate,
        hoursAvailable = source.hours_available,
        totalHours = source.hours_total ?: 0
    )
}
