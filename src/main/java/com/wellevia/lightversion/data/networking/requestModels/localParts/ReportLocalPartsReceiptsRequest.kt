/*
 * Request body that reports receipts for one appointment, sent under appointment_id, as a list of
 * ReceiptDescriptor entries.
 */
package com.wellevia.lightversion.data.networking.requestModels.localParts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportLocalPartsReceiptsRequest (
    @SerializedName("appointment_id") @Expose
    var apptointmentId:Int? = null,
    @SerializedName("receipts") @Expose
    var receipts:List<ReceiptDescriptor>? = null
        )
