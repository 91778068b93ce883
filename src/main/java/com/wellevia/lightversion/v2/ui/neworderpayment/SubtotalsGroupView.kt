/*
 * A compound view that inflates a subtotals layout into itself and then, for each item of a
 * SubtotalAndTax, adds a row to its container showing the item's text and its value formatted as a
 * percentage or a price.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.wellevia.lightversion.databinding.GroupItemBinding
import com.wellevia.lightversion.databinding.SubtotalsGroupBinding
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.domain.extensions.formatPrice

class SubtotalsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var inflater: LayoutInflater = LayoutInflater.from(context)
    private var binder: SubtotalsGroupBinding

    init {
        binder = SubtotalsGroupBinding.inflate(inflater, this, false)
        addView(binder.root)
    }

    /**
     * The container is not cleared here, so each call appends its rows after any rows already
     * present.
     */
    fun setGroup(group: SimulatePriceViewModel.SubtotalAndTax) {
        for (item in group.items) {
            // Inflated without attaching, so the row gets the container's layout params and is
            // added explicitly at the end of the loop.
            val itemView = GroupItemBinding.inflate(
                inflater,
                binder.llSubtotalsContainer,
                false
            )
            itemView.tvItemName.text = item.text
            // A PERCENT item with value 15 shows "15%"; a DOLLAR_PRICE item is converted to Float
            // and passed through formatPrice.
            itemView.tvItemAmount.text = when(item.type) {
                SimulatePriceViewModel.Group.GroupItem.ItemType.PERCENT -> "${item.value}%"
                SimulatePriceViewModel.Group.GroupItem.ItemType.DOLLAR_PRICE -> item.value.toFloat().formatPrice()
            }

            // The postfix is appended after formatting, so a PERCENT value of 15 with postfix p
            // shows "15%p".
            item.pricePostfix?.let {
                itemView.tvItemAmount.text = itemView.tvItemAmount.text.toString() + it
            }
            binder.llSubtotalsContainer.addView(itemView.root)
        }
    }
}
