package com.wellevia.lightversion.v2.ui.earnings.detail

/**
 * Section title row ("Adjustments", ...); laid out as a header.
 */
data class PayoutItemHeaderViewModel(
    val title: String? = null
) : PayoutItem {
    override val type: Int
        get() = PayoutItem.HEADER_TYPE
}
