/*
 * Marker row with no data; the adapter draws a separator layout.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

class PayoutItemSeparatorViewModel : PayoutItem {

    override val type: Int
        get() = PayoutItem.SEPARATOR
}
