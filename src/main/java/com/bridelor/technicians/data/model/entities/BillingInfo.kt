/*
 * Holds a technician's bank details, filled directly or copied field by field from a billing
 * response.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.TechnicianBillingResponse

data class BillingInfo(
    val routingNumber: String,
    val accountNumber: String,
    val bankName: String,
    val techId: Int
) {
    /**
     * The response's technicianId becomes techId.
     */
    constructor(schema: TechnicianBillingResponse) : this(
        routingNumber = schema.routingNumber,
        accountNumber = schema.accountNumber,
        bankName = schema.bankName,
        techId = schema.technicianId
    )
}
