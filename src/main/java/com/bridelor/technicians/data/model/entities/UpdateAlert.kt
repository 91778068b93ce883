/*
 * Represents one alert row in a list of update items. It is built from an Alert by copying the
 * message and mapping the type one-to-one onto the local AlertType. Both comparisons run the
 * shared UpdateItem check first and then full data-class equality, so a difference in isLastItem
 * also counts as a difference.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.Alert

data class UpdateAlert (
    val body: String,
    val alertType: AlertType,
    var isLastItem: Boolean = false,
) : UpdateItem {
    enum class AlertType {
        AVAILABILITY,
        SUSPENSION,
        PENDING_PAYMENT,
        PREFERRED_LOCATION,
        NONE,
    }

    companion object {
        /**
         * The when has no else branch and covers every Alert.AlertType entry, so an added entry
         * stops this from compiling until it is mapped.
         */
        fun fromAlertSchema(schema: Alert.AlertType): AlertType {
            return when(schema) {
                Alert.AlertType.AVAILABILITY -> AlertType.AVAILABILITY
                Alert.AlertType.SUSPENSION -> AlertType.SUSPENSION
                Alert.AlertType.PENDING_PAYMENT -> AlertType.PENDING_PAYMENT
                Alert.AlertType.PREFERRED_LOCATION -> AlertType.PREFERRED_LOCATION
                Alert.AlertType.NONE -> AlertType.NONE
            }
        }
    }

    constructor(alertSchema: Alert): this(
        alertSchema.message,
        fromAlertSchema(alertSchema.type),
    )

    override val type: UpdateItem.Type = UpdateItem.Type.ALERT

    override fun isSameAs(other: UpdateItem): Boolean {
        return super.isSameAs(other)
                && isSameContentAs(other)
    }

    override fun isSameContentAs(other: UpdateItem): Boolean {
        return super.isSameContentAs(other)
                && this == other as UpdateAlert
    }
}
