/*
 * Payout details for one appointment: parking, parts price, receipt, name and scan-strategy flags,
 * all nullable.
 */
package com.bridelor.technicians.data.model.responses

data class AppointmentPayoutResponse(
    val id: Int?,
    val parking: Float?,
    val scanStrategy:Boolean?,
    val appointment_id: Int?,
    val is_scan_strategy: Boolean?,
    val parking_receipt: String?,
    val parts_price: Float?,
    val full_name: String?

)
