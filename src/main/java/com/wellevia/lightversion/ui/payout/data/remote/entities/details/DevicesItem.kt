/*
 * Gson model for one device in a payout breakdown, carrying its own list of paid services. Each
 * field stays null when its key is absent.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.details

import com.google.gson.annotations.SerializedName

data class DevicesItem(

	@field:SerializedName("customer_device_id")
	val customerDeviceId: Int? = null,

	@field:SerializedName("device_name")
	val deviceName: String? = null,

	@field:SerializedName("services")
	val services: List<ServicesItem>? = null
)
