/*
 * Holds one available job offered to a technician and lets it travel between Android components as
 * a Parcelable. The secondary constructor turns an available-appointments response entry into an
 * item: it replaces missing values with defaults, builds the display time range from the start
 * date and duration, and computes endDate. writeToParcel and CREATOR.createFromParcel form one
 * wire format, so both must handle fields in the same order. Each nullable non-string value is
 * preceded by a 0/1 presence flag, while strings and Calendars rely on Parcel's own null handling.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.mappers.parseTime
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.responses.GetAvailableAppointmentsResponse
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

/**
 * isNew, isLast, isFirst, isRedo and endDate are var, so callers can change them after
 * construction; endDate stays null unless it is passed in or set by the schema constructor.
 */
data class AvailableJobItem(
	val id: Int,
	val funnelId: Int,
	val title: String,
	var isNew: Boolean = false,
	val isHelper: Boolean,
	val time: String,
	val expectedPayout: String,
	val estimatedEarnings: String?,
	var isLast: Boolean = false,
	var isFirst: Boolean = false,
	val date: Calendar? = null,
	var isRedo: Boolean = false,
	val isFollowup: Boolean = false,
	val durationMinutes: Int? = 0,
	val roleId: Int = 0,
	val dispacheMessage: String,
	val member: Boolean = false,
	val contact: Contact? = null,
	val hasSTF: Boolean = false,
	val subscriptionPlanId: Int = 0,
	val isWarrantyJob: Boolean,
	var endDate: Calendar? = null,
	val subscriptionBonus: Float? = null,
	val payoutHourlyRate: Float? = null,
	val latitude: Double? = null,
	val longitude: Double? = null,
	val payment: AppointmentPayment? = null,
	val paymentStatus: AppointmentPaymentStatus,
	val hasExpediteService: Boolean = false,
	val expediteServiceBonus: Float = 0f,
	val timeslots: List<AvailableJobTimeslot>?,
) : Parcelable {

	// Builds an item from the available-appointments response; the end date is derived from the start date and duration.
	constructor(schema: GetAvailableAppointmentsResponse.AvailableAppointment) : this(
		id = schema.id,
		funnelId = schema.appointment_funnel_id ?: 0,
		title = schema.customer_device ?: "",
		isNew = false,
		isHelper = schema.role_id == TechnicianRole.ASSISTANT.id,
		time = parseTime(Appointment.parseTime(schema.date, schema.start_time), schema.time_duration),
		expectedPayout = schema.potential_earnings ?: "0$",
		estimatedEarnings = schema.estimated_earnings,
		date = Appointment.parseTime(schema.date, schema.start_time),
		isRedo = schema.redo == 1,
		isFollowup = schema.follow_up == 1,
		durationMinutes = schema.time_duration,
		roleId = schema.role_id ?: 0,
		dispacheMessage = schema.dispatch_message ?: "",
		member = schema.is_membership,
		contact = schema.contact,
		hasSTF = schema.is_stf_exists ?: false,
		subscriptionPlanId = schema.subscription_plan_id ?: 0,
		isWarrantyJob = schema.is_claim ?: false,
		subscriptionBonus = schema.subscription_bonus,
		payoutHourlyRate = schema.payout_hourly_rate,
		hasExpediteService = schema.has_expedite_service ?: false,
		expediteServiceBonus = schema.expedite_service_bonus ?: 0f,
		latitude = schema.latitude,
		longitude = schema.longitude,
		payment = AppointmentPayment(
			schema.payment?.id ?: 0,
			schema.payment?.amount,
			schema.payment?.tax,
			schema.payment?.card_last_four_digits,
			schema.payment?.card_type,
			schema.payment?.payment_method
		),
		paymentStatus = AppointmentPaymentStatus.fromString(schema.payment_status),
		timeslots = schema.timeslots?.map { AvailableJobTimeslot(it) }
	) {
		// Runs after delegation and adds the duration to a clone, so date itself is not shifted; a
		// start of 14:00 with 90 minutes gives an end of 15:30, and a null date leaves endDate
		// null.
		endDate = date?.cloneCal()?.apply { add(Calendar.MINUTE, schema.time_duration) }
	}

	companion object {
		/**
		 * Produces "start - end | weekday, month day", where the day part comes from the end
		 * calendar; for example, 9:30 AM plus 45 minutes gives "9:30 AM - 10:15 AM | " followed by
		 * the end's weekday and date, so a job that crosses midnight shows the next day.
		 */
		private fun parseTime(start: Calendar, timeDuration: Int) =
			start.simpleFormatToString("h:mm a") + " - " +
				start.cloneCal().apply { add(Calendar.MINUTE, timeDuration) }
					.simpleFormatToString("h:mm a | EEEE, MMM dd")

		@JvmField val CREATOR = object : Parcelable.Creator<AvailableJobItem> {
			// Reads in exactly the order writeToParcel writes. The non-null strings and the
			// payment status name use !! because the writer always writes a value for them, and
			// each "readInt() == 0" check consumes the presence flag before the optional value.
			override fun createFromParcel(source: Parcel): AvailableJobItem {
				return AvailableJobItem(
					id = source.readInt(),
					funnelId = source.readInt(),
					title = source.readString()!!,
					isNew = source.readInt() != 0,
					isHelper = source.readInt() != 0,
					time = source.readString()!!,
					expectedPayout = source.readString()!!,
					estimatedEarnings = source.readString(),
					isLast = source.readInt() != 0,
					isFirst = source.readInt() != 0,
					date = source.readSerializable() as Calendar?,
					isRedo = source.readInt() != 0,
					isFollowup = source.readInt() != 0,
					durationMinutes = if (source.readInt() == 0) null else source.readInt(),
					roleId = source.readInt(),
					dispacheMessage = source.readString()!!,
					member = source.readInt() != 0,
					contact = if (source.readInt() == 0) null else Contact.CREATOR.createFromParcel(source),
					hasSTF = source.readInt() != 0,
					subscriptionPlanId = source.readInt(),
					isWarrantyJob = source.readInt() != 0,
					endDate = source.readSerializable() as Calendar?,
					subscriptionBonus = if (source.readInt() == 0) null else source.readFloat(),
					payoutHourlyRate = if (source.readInt() == 0) null else source.readFloat(),
					latitude = if (source.readInt() == 0) null else source.readDouble(),
					longitude = if (source.readInt() == 0) null else source.readDouble(),
					payment = if (source.readInt() == 0) null else parcelableCreator<AppointmentPayment>().createFromParcel(source),
					paymentStatus = AppointmentPaymentStatus.valueOf(source.readString()!!),
					hasExpediteService = source.readInt() != 0,
					expediteServiceBonus = source.readFloat(),
					timeslots = if (source.readInt() == 0) null else mutableListOf<AvailableJobTimeslot>().apply {
						// The element count follows the presence flag, and each timeslot is
						// rebuilt by its own CREATOR from the same parcel.
						repeat(source.readInt()) {
							add(AvailableJobTimeslot.CREATOR.createFromParcel(source))
						}
					}
				)
			}

			override fun newArray(size: Int): Array<AvailableJobItem?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Strips every "$" and parses the rest, so "45.50$" gives 45.5 and the default "0$" gives 0.0;
	 * any other non-numeric text, such as a thousands comma, yields null.
	 */
	fun getExpectedPayoutDouble(): Double? = expectedPayout.replace("$", "").toDoubleOrNull()

	/**
	 * The schema constructor stores 0 when the response has no funnel id, so only a Funnel whose
	 * code is 0 would match then.
	 */
	fun isFunnel(funnel: Funnel) = funnelId == funnel.code

	/**
	 * Returns true for a non-null list with at least one entry; both a null list and an empty list
	 * give false.
	 */
	fun getHasMultipleTimeslots(): Boolean = timeslots?.isNotEmpty() == true

	/**
	 * A null contact counts as false.
	 */
	fun isSuperAppointment() = contact?.isCOBranding == true

	override fun describeContents() = 0

	/**
	 * Any field added here needs a matching read at the same position in createFromParcel, or
	 * every later value is read from the wrong bytes.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(id)
		writeInt(funnelId)
		writeString(title)
		writeInt(if (isNew) 1 else 0)
		writeInt(if (isHelper) 1 else 0)
		writeString(time)
		writeString(expectedPayout)
		writeString(estimatedEarnings)
		writeInt(if (isLast) 1 else 0)
		writeInt(if (isFirst) 1 else 0)
		// Calendar is Serializable; a null date round-trips as null through readSerializable.
		writeSerializable(date)
		writeInt(if (isRedo) 1 else 0)
		writeInt(if (isFollowup) 1 else 0)
		durationMinutes.let { if (it == null) writeInt(0) else {writeInt(1); writeInt(it) } }
		writeInt(roleId)
		writeString(dispacheMessage)
		writeInt(if (member) 1 else 0)
		// The nested contact writes itself inline, and Contact.CREATOR reads it back from the same
		// parcel position.
		contact.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		writeInt(if (hasSTF) 1 else 0)
		writeInt(subscriptionPlanId)
		writeInt(if (isWarrantyJob) 1 else 0)
		writeSerializable(endDate)
		subscriptionBonus.let { if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) } }
		payoutHourlyRate.let { if (it == null) writeInt(0) else { writeInt(1); writeFloat(it) } }
		latitude.let { if (it == null) writeInt(0) else { writeInt(1); writeDouble(it) } }
		longitude.let { if (it == null) writeInt(0) else { writeInt(1); writeDouble(it) } }
		payment.let { if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) } }
		// Only the enum constant name is stored, and valueOf restores it, so renaming a constant
		// breaks restoring parcels written under the old name.
		writeString(paymentStatus.name)
		writeInt(if (hasExpediteService) 1 else 0)
		// Non-nullable, so it is written without a presence flag.
		writeFloat(expediteServiceBonus)
		timeslots.let {
			if (it == null) writeInt(0)
			else {
				writeInt(1)
				// The size goes before the elements so the reader knows how many timeslots to
				// consume.
				writeInt(it.size)
				it.forEach { timeslot -> timeslot.writeToParcel(dest, flags) }
			}
		}
	}
}
