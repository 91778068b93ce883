/*
 * Marker row that tells the adapter to show the empty-state layout.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

class PayoutEmptyStateViewModel : PayoutItem {

    override val type: Int
        get() = PayoutItem.EMPTY_STATE
}
