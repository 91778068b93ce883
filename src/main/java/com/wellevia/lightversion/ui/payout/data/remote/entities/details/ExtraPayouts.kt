/*
 * Holds the extra amounts added to a payout beyond service pay, one Float per JSON key.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.details

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * keys missing from the response keep 0 rather than null.
 */
data class ExtraPayouts(

	@field:SerializedName("parking")
	val parking: Float = 0F,

	@field:SerializedName("other")
	val other: Float = 0F,

	@field:SerializedName("gas")
	val gas: Float = 0F,

	@field:SerializedName("part")
	val parts: Float = 0F,

	@field:SerializedName("parts_reimbursement")
	val partsReimbursement: Float = 0F,

	@field:SerializedName("dispatch_fee")
	val dispatchFee: Float = 0F,

	@field:SerializedName("no_show")
	val noShow: Float = 0F,

	@field:SerializedName("incentive")
	val incentive: Float = 0F,

	@field:SerializedName("supplementary")
	val supplementary: Float = 0F,

	@field:SerializedName("labor")
	val labor: Float = 0F
)
