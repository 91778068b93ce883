/*
 * Models a membership plan with its benefits, technician payouts and appointment prices, built
 * from a server response by fromServerSubscriptionPlan. That builder fills missing numbers with 0,
 * a missing title with an empty string and a missing flag with false. Derived values such as daily
 * price, saving on the current appointment and discount percent are recomputed from the stored
 * fields on each access. The plan travels between Android components as a Parcelable, so
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.responses.GetSubscriptionPlanSuggestionsResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class MembershipPlan(
    val id: Int,
    val title: String,
    val benefits: List<Benefit>,
    val nonMemberTechPayout: Float,
    val memberTechPayout: Float,
    val isRecommendedPlan: Boolean,
    val price: Float,
    val appointment: MembershipAppointment,
    val appointmentPriceWithPlanMonthly: Float,
    val appointmentPriceWithoutPlan: Float,
    val monthlyPrice: Float,
    val appointmentPriceWithPlanYearly: Float
) : Parcelable {

    /**
     * The empty check is needed because maxBy throws on an empty collection; on a tie, maxBy keeps
     * the first benefit with the largest totalSavings.
     */
    fun getHighestSavingBenefit(): Benefit? {
        if (benefits.isEmpty()) return null
        return benefits.maxBy { it.totalSavings }
    }

    /**
     * Returns the first benefit flagged as default, or null if none is.
     */
    fun getDefaultBenefit(): Benefit? {
        return benefits.find { it.isDefault }
    }

    /**
     * Assumes a 30-day month, so a monthlyPrice of 30 gives 1 per day.
     */
    val dailyPrice
        get() = monthlyPrice / 30f

    /**
     * Example: 120 without the plan and 90 with the monthly plan gives 30; the result is negative
     * if the plan price is higher.
     */
    val savingOnCurrentAppointment
        get() = appointmentPriceWithoutPlan - appointmentPriceWithPlanMonthly

    /**
     * Takes the value of the first benefit whose serviceId matches either discount service, or
     * null if neither is present.
     */
    val discountPercent: Float? get() = benefits.find {
        it.serviceId == ServiceEnum.PULS_CARE_DISCOUNT.id || it.serviceId == ServiceEnum.SUBSCRIPTION_DISCOUNT.id
    }?.value

    /**
     * Only NOT_A_MEMBER selects the non-member payout; null and every other status fall through to
     * memberTechPayout.
     */
    fun techPayoutFor(subscriptionStatus: MembershipStatusEnum?): Float {
        return when (subscriptionStatus) {
            MembershipStatusEnum.NOT_A_MEMBER -> nonMemberTechPayout
            else -> memberTechPayout
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipPlan> = Creator()

        /**
         * A null apptSource yields an appointment with id and plan id both 0.
         */
        fun fromServerSubscriptionPlan(
            source: GetSubscriptionPlanSuggestionsResponse.SubsctiprionPlan,
            apptSource: GetSubscriptionPlanSuggestionsResponse.Appointment?
        ) = MembershipPlan(
            id = source.plan_id ?: 0,
            title = source.title?.replace("Puls+", "") ?: "",
            benefits = source.benefits.map { Benefit.fromServerBenefit(it) },
            nonMemberTechPayout = source.tech_sale_payout_adjustment ?: 0f,
            memberTechPayout = source.tech_no_sale_payout_adjustment ?: 0f,
            isRecommendedPlan = source.is_suggested ?: false,
            price = source.price ?: 0f,
            appointment = MembershipAppointment(
                id = apptSource?.id ?: 0,
                subscriptionPlanId = apptSource?.subscription_plan_id ?: 0,
            ),
            appointmentPriceWithPlanMonthly = source.appointment_price_with_plan ?: 0f,
            appointmentPriceWithoutPlan = source.appointment_price_without_plan ?: 0f,
            monthlyPrice = source.price_monthly ?: 0f,
            appointmentPriceWithPlanYearly = source.appointment_price_with_plan_yearly ?: 0f,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Benefits are written as a count followed by each item, and the boolean as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeInt(benefits.size)
        benefits.forEach { it.writeToParcel(this, flags) }
        writeFloat(nonMemberTechPayout)
        writeFloat(memberTechPayout)
        writeInt(if (isRecommendedPlan) 1 else 0)
        writeFloat(price)
        appointment.writeToParcel(this, flags)
        writeFloat(appointmentPriceWithPlanMonthly)
        writeFloat(appointmentPriceWithoutPlan)
        writeFloat(monthlyPrice)
        writeFloat(appointmentPriceWithPlanYearly)
    }

    class Creator : Parcelable.Creator<MembershipPlan> {
        override fun createFromParcel(parcel: Parcel): MembershipPlan = with(parcel) {
            val id = readInt()
            // The !! holds because writeToParcel always writes the non-null title.
            val title = readString()!!
            // Reads the count first, then builds that many benefits in sequence through their
            // parcel creator.
            val benefits = List(readInt()) { parcelableCreator<Benefit>().createFromParcel(parcel) }
            val nonMemberTechPayout = readFloat()
            val memberTechPayout = readFloat()
            val isRecommendedPlan = readInt() != 0
            val price = readFloat()
            val appointment = parcelableCreator<MembershipAppointment>().createFromParcel(parcel)
            val appointmentPriceWithPlanMonthly = readFloat()
            val appointmentPriceWithoutPlan = readFloat()
            val monthlyPrice = readFloat()
            val appointmentPriceWithPlanYearly = readFloat()

            MembershipPlan(
                id,
                title,
                benefits,
                nonMemberTechPayout,
                memberTechPayout,
                isRecommendedPlan,
                price,
                appointment,
                appointmentPriceWithPlanMonthly,
                appointmentPriceWithoutPlan,
                monthlyPrice,
                appointmentPriceWithPlanYearly,
                )
        }

        override fun newArray(size: Int) = arrayOfNulls<MembershipPlan>(size)
    }

    /**
     * Parcelize generates this class's parcel code, which the outer class calls directly at its
     * place in the stream.
     */
    @Parcelize
    data class MembershipAppointment(
        val id: Int,
        val subscriptionPlanId: Int
    ) : Parcelable
}
