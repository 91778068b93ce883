/*
 * A subscription-plan benefit that @Parcelize makes parcelable. fromServerBenefit builds it from
 * the server's benefit and turns every missing field into an empty title, zero or false.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.bridelor.technicians.data.model.responses.GetSubscriptionPlanSuggestionsResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Benefit(
    val title: String,
    val totalSavings: Float,
    val serviceId: Int,
    val isLimited: Boolean,
    val maxAllowedAmount: Int,
    val usedAmount: Int,
    val isSelected: Boolean,
    val isDefault: Boolean,
    val value: Float,
    val reachedLimit: Boolean
) : Parcelable {
    companion object {
        /**
         * The server's names map to different meanings here: is_used becomes isSelected, amount
         * becomes usedAmount and limited_amount becomes maxAllowedAmount.
         */
        fun fromServerBenefit(source: GetSubscriptionPlanSuggestionsResponse.Benefit) =
            Benefit(
                title = source.title.orEmpty(),
                totalSavings = source.total_saving ?: 0f,
                serviceId = source.service_id ?: 0,
                isLimited = source.is_limited ?: false,
                maxAllowedAmount = source.limited_amount ?: 0,
                usedAmount = source.amount ?: 0,
                isSelected = source.is_used ?: false,
                isDefault = source.is_default ?: false,
                value = source.value ?: 0f,
                reachedLimit = source.reach_limit ?: false
            )
    }

    /**
     * Needs positive savings and no reached limit, so totalSavings 0 gives false even when
     * reachedLimit is false.
     */
    val canBeApplied: Boolean
        get() = totalSavings > 0 && !reachedLimit
}
