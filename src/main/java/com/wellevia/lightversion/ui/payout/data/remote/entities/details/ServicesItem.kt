/*
 * Gson model for one service on a device, giving its id, name and payout. Absent keys leave null.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.details

import com.google.gson.annotations.SerializedName

data class ServicesItem(

	@field:SerializedName("service_payout")
	val servicePayout: Float? = null,

	@field:SerializedName("service_name")
	val serviceName: String? = null,

	@field:SerializedName("service_id")
	val serviceId: Int? = null
)
