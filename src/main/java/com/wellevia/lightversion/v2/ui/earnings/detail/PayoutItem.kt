/*
 * Row contract for the adapter; each type code selects one layout.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

interface PayoutItem {
    val type: Int

    companion object {
        var HEADER_TYPE = 0
        var ITEM_TYPE = 1
        var EMPTY_STATE = 2
        var SEPARATOR = 3
    }
}
