/*
 * Holds a single reason for closing an appointment as a Parcelable value, built either from a
 * response item or from a Parcel. writeToParcel and Creator must agree on field order. The
 * companion lists known reason ids and maps some of them to follow-up messages through getDetails.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.bridelor.technicians.data.model.responses.GetAppointmentCloseReasonsResponse

class AppointmentCloseReason(
    val id: Int,
    val type: String,
    val reason: String
) : Parcelable {
    /**
     * Null response fields become 0 or an empty string, so a Reason whose fields are all null
     * gives id 0, type "" and reason "".
     */
    constructor(source: GetAppointmentCloseReasonsResponse.Reason) : this(
        source.id ?: 0,
        source.type ?: "",
        source.reason ?: ""
    )

    /**
     * The match ignores case but not spaces. "OTHER" matches, while " Other" does not.
     */
    fun isOther() = reason.lowercase() == OTHER_TITLE.lowercase()

    override fun describeContents(): Int = 0

    /**
     * Writes id, type and reason in this order, which createFromParcel reads back in the same
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(type)
        writeString(reason)
    }

    class Creator : Parcelable.Creator<AppointmentCloseReason> {
        /**
         * The !! calls hold because writeToParcel only ever writes the two non-null String
         * properties.
         */
        override fun createFromParcel(source: Parcel): AppointmentCloseReason = AppointmentCloseReason(
            source.readInt(),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<AppointmentCloseReason?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentCloseReason> = Creator()

        const val OTHER_TITLE = "Other"

        const val CustomerNeedsToPayId = 156
        const val AlternativePaymentMethod = 157
        const val JobCompletedOther = 158
        const val Cancelled = 159
        const val Reschedule = 160
        const val UnableToArrive = 161
        const val CustomerNotOnSite = 162
        const val ServiceNotCompleted = 163
        const val JobNotCompleteOther = 164
        const val NeedPMAprooval = 203
        const val QuoteAccepted = 210

        /**
         * Returns one of three kinds of result. Known ids with text return that text. The two
         * "other" ids return an empty string. Any other id, or null, returns null, so callers can
         * tell a known id without text from an unknown one.
         */
        fun getDetails(reasonId: Int?): String? = when (reasonId) {
            CustomerNeedsToPayId -> "Thanks! Please note that payment is due on site at time of service. Your payout is pending on this job until it is closed as paid by the customer.\u00a0"
            AlternativePaymentMethod -> "Brightfix accepts credit card and PayPal payment methods only. If you\u2019ve accepted an alternate form of payment, you must close this job with your credit card or PayPal for your suspension to be lifted.\u00a0"
            Cancelled -> "Thanks! Please note that if a customer cancels before your arrival in the future, you must let dispatch know through the job chat feature immediately to avoid suspension."
            Reschedule -> "Thanks! Please note that if a customer informs you they wish to reschedule in the future, you must let dispatch know immediately through the job chat feature to avoid suspension."
            UnableToArrive -> "Thanks! Please note that it is your responsibility to manage your schedule and repeated failure to show up to your assigned jobs will result in a permanent suspension"
            CustomerNotOnSite -> "Thanks! Please note that if a customer is not present upon arrival in the future, you need to select \u2018I have arrived\u2019 then \u2018I can\u2019t start\u2019\u2019 with reason \u2018Customer isn\u2019t here to avoid suspension.\u00a0"
            ServiceNotCompleted -> "Thanks! Please note that if service cannot be completed after starting a job in the future, press the 3 dots in the top right corner of the job screen at time of service, then press \u2018there\u2019s an issue\u2019 to avoid suspension.\u00a0"
            NeedPMAprooval -> "Quote created and needs to be sent to PM or home owner for approval"
            QuoteAccepted -> "Quote accepted"
            JobCompletedOther, JobNotCompleteOther -> ""
            else -> null
        }
    }
}
