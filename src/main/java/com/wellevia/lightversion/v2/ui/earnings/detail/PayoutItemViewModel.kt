/*
 * Carries an optional title and total as one payout row of type PayoutItem.ITEM_TYPE.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

data class PayoutItemViewModel(
    val title: String? = null,
    val total: String? = null
) : PayoutItem {
    override val type: Int
        get() = PayoutItem.ITEM_TYPE
}
