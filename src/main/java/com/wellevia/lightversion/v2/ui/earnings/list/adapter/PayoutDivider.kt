/*
 * Marks a divider row by reporting PayoutItem's header type.
 */
package com.wellevia.lightversion.v2.ui.earnings.list.adapter

import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutItem

class PayoutDivider : PayoutItem {
    override val type: Int
        get() = PayoutItem.HEADER_TYPE

}
