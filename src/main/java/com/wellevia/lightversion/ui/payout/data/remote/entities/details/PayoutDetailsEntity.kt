/*
 * Top-level body of the payout details call: one appointment's date, total, customer and type, its
 * devices with their services, the extra payouts and any adjustments. Every field is nullable with
 * a null default, so an absent key leaves null and readers must check each one.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.details

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PayoutDetailsEntity(

	@field:SerializedName("date")
	val date: Date? = null,

	@field:SerializedName("is_helper")
	val isHelper: Boolean? = null,

	@field:SerializedName("total")
	val total: Float? = null,

	@field:SerializedName("devices")
	val devices: List<DevicesItem>? = null,

	@field:SerializedName("extra_payouts")
	val extraPayouts: ExtraPayouts? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("customer")
	val customer: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("adjustments")
	val adjustments: List<PayoutAdjustments?>? = null
)
