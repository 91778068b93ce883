/*
 * Represents one incentive or alert shown as a homescreen cell. Each constructor fills only the
 * type that its source schema carries, and the other type stays NONE.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.Alert
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse

data class Incentive(val message: String,
                     val incentiveType: GetHomescreenResponse.Incentive.IncentiveType =
                         GetHomescreenResponse.Incentive.IncentiveType.NONE,
                     val alertType: Alert.AlertType = Alert.AlertType.NONE): Wrapable,
    HomescreenCell {

    constructor(incentiveSchema: GetHomescreenResponse.Incentive): this(incentiveSchema.message, incentiveSchema.type)
    /**
     * The named argument skips incentiveType, so a cell built from an alert keeps incentiveType
     * NONE.
     */
    constructor(alertSchema: Alert): this(alertSchema.message, alertType = alertSchema.type)

    override lateinit var position: Wrapable.Position

    /**
     * The cast runs only once equality holds, so other is an Incentive here. Position is outside
     * the data-class equals, so a moved cell is the same item with changed content.
     */
    override fun isContentEqual(other: HomescreenCell): Boolean = this == other && this.position == (other as Wrapable).position
    override fun isSameItem(other: HomescreenCell): Boolean = this == other

}
