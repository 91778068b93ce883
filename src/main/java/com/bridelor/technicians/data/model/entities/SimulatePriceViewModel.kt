/*
 * Holds the display model for a price simulation: a state, a list of mixed entries, and the total
 * as both text and a number. Entries implement BaseItem so that priced groups, separators and
 * subtotal-and-tax rows can share one list. Group, GroupItem and BinderController are @Parcel
 * types handled by the Parceler wrappers. Each Group's BinderController holds ObservableBoolean
 * flags for data binding, which the chaining setters change.
 */
package com.bridelor.technicians.data.model.entities

import androidx.databinding.ObservableBoolean
import org.parceler.Parcel
import org.parceler.ParcelConstructor

data class SimulatePriceViewModel(

        val state: State,
        val groups: List<BaseItem>,
        val totalPrice: String,
        val totalPriceFloat: Float
) {

    interface BaseItem

    @Parcel
    data class Group @ParcelConstructor
    constructor(
            val title: String = "",
            val items: List<GroupItem>,
            val subtotalText: String = "",
            val subtotalPrice: Double,
            val deviceTitle: String? = null,
            val binderController: BinderController = BinderController(),
            val taxPrice: Float? = null,
            val description: String? = null
    ) : BaseItem {

        @Parcel
        class BinderController(
                val isAlwaysOpen: ObservableBoolean = ObservableBoolean(false),
                val isCollapsed: ObservableBoolean = ObservableBoolean(true)
        )

        // This runs on every construction, including when a Group is read back from a parcel. A
        // group with zero or one item starts always open, and a group with two or more items does
        // not.
        init {
            binderController.isAlwaysOpen.set(items.size <= 1)
        }

        // Returns this so the call can be chained directly onto the constructor.
        fun setIsInitiallyCollapsed(isCollapsed: Boolean): Group {
            binderController.isCollapsed.set(isCollapsed)
            return this
        }

        fun setIsAlwaysOpen(isAlwaysOpen: Boolean = true): Group {
            binderController.isAlwaysOpen.set(isAlwaysOpen)
            return this
        }

        @Parcel
        data class GroupItem @ParcelConstructor
        constructor(
                val text: String,
                val value: Double,
                val customerDeviceId: Int,
                val baseTypeId: Int?,
                val deviceName: String? = null,
                val type: ItemType = ItemType.DOLLAR_PRICE,
                val pricePostfix: String? = null,
                val hourlyPrice: Double? = null,
                var totalPrice: Double? = null,
                val description: String? = null
        ) {

            enum class ItemType { DOLLAR_PRICE, PERCENT }

            init {
                // A missing totalPrice falls back to the item's value, so value 40.0 with no total
                // gives totalPrice 40.0.
                totalPrice = totalPrice ?: value
            }
        }
    }

    class Separator : BaseItem

    class SubtotalAndTax(val items: List<Group.GroupItem>) : BaseItem

    enum class State {
        REGULAR,
        DIAGNOSTIC,
        FOLLOWUP
    }
}
