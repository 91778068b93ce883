/*
 * A collapsible card for one priced group, showing its title, an optional device title, a subtotal
 * in both expanded and collapsed form, an optional description, item rows with expandable
 * descriptions and, when a tax price exists, a Subtotal and Tax pair. The collapse state lives in
 * a BinderController passed to the layout binding. setSimulatedGroup swaps in the group's own
 * controller, and the title click listener reads the field at click time, so it toggles whichever
 * controller was set last. Both row containers are cleared on each call, so rebinding replaces the
 * item rows.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.GroupItemBinding
import com.wellevia.lightversion.databinding.ServiceGroupBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.setGone
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.domain.extensions.formatPrice

class SummaryGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var inflater: LayoutInflater = LayoutInflater.from(context)
    lateinit var binder: ServiceGroupBinding
    /**
     * This default controller is used until setSimulatedGroup runs, so clicks before then toggle
     * only this instance.
     */
    var controller = SimulatePriceViewModel.Group.BinderController()

    init {
        binder = ServiceGroupBinding.inflate(inflater, this, false)
        addView(binder.root)

        // Toggles isCollapsed only when isAlwaysOpen is false; otherwise clicks on the title do
        // nothing.
        binder.titleClickZone.setOnClickListener {
            if (controller.isAlwaysOpen.get().not()) {
                controller.isCollapsed.set(!controller.isCollapsed.get())
            }

        }
    }
    fun setSimulatedGroup(group: SimulatePriceViewModel.Group) {
        controller = group.binderController
        binder.setData(controller)

        /**
         * DEVICE TITLE
         */
        if (group.deviceTitle != null) {
            binder.tvDeviceTitle.setGone(false)
            binder.tvDeviceTitle.text = group.deviceTitle
        } else {
            binder.tvDeviceTitle.setGone(true)
        }

        /**
         * GROUP TITLE
         */
        binder.tvGroupTitle.text = group.title

        /**
         * PRICES
         */
        binder.tvTotal.text = group.subtotalText
        // The same formatted subtotal fills both the expanded and the collapsed total, e.g. a
        // subtotalPrice of 120 appears in both views.
        binder.tvTotalAmount.text =
            group.subtotalPrice.toFloat().formatPrice()
        binder.tvCollapsedTotal.text =
            group.subtotalPrice.toFloat().formatPrice()

        /**
         * DESCRIPTION
         */
        if (group.description.isNullOrBlank().not()) {
            binder.tvGroupDescription.text = group.description
            binder.subtotalsSeparator.show()
            binder.descriptionGroup.show()
        } else {
            binder.subtotalsSeparator.hide()
            binder.descriptionGroup.hide()
        }

        /**
         * ITEMS
         */
        binder.llItemContainer.removeAllViews()
        for (item in group.items) {
            val view = inflater.inflate(R.layout.group_item, binder.llItemContainer, false)
            val itemView = GroupItemBinding.bind(view)
            itemView.tvItemName.text = item.text
            itemView.tvItemAmount.text = when(item.type) {
                SimulatePriceViewModel.Group.GroupItem.ItemType.PERCENT -> "${item.value}%"
                SimulatePriceViewModel.Group.GroupItem.ItemType.DOLLAR_PRICE -> item.value.toFloat().formatPrice()
            }

            item.pricePostfix?.let {
                itemView.tvItemAmount.text = itemView.tvItemAmount.text.toString() + it
            }

            val description = item.description
            if (description.isNullOrBlank().not()) {
                // Each row has its own isExpanded, captured by the click listener's closure, and
                // every row starts collapsed.
                var isExpanded = false
                // tvDescription and ivExpand are nullable bindings; safe calls skip them when the
                // row has no such view.
                itemView.tvDescription?.text = description
                itemView.tvDescription?.show()
                itemView.ivExpand?.show()

                fun setExpanded(value: Boolean) {
                    itemView.tvDescription?.showIf { value }
                    // The arrow is rotated 180 degrees when expanded and reset to 0 when
                    // collapsed.
                    itemView.ivExpand?.rotation = if (value) 180f else 0f
                }
                setExpanded(isExpanded)
                itemView.root.setOnClickListener {
                    isExpanded = !isExpanded
                    setExpanded(isExpanded)
                }
            } else {
                itemView.tvDescription?.hide()
                itemView.ivExpand?.hide()
            }

            binder.llItemContainer.addView(view)
        }
        binder.llSubtotalsContainer.removeAllViews()
        // subtotalPrice includes tax here: with a subtotalPrice of 110 and a taxPrice of 10, the
        // Subtotal row shows 100 and the Tax row shows 10, both formatted as prices.
        if (group.taxPrice != null) {
            // Inflated against llItemContainer only for layout params; the row is added to
            // llSubtotalsContainer.
            val viewSubtotal = inflater.inflate(R.layout.group_item, binder.llItemContainer, false)
            val itemViewSubtotal = GroupItemBinding.bind(viewSubtotal)
            itemViewSubtotal.tvItemName.text = "Subtotal"
            itemViewSubtotal.tvItemAmount.text =
                group.subtotalPrice.toFloat().minus(group.taxPrice!!).formatPrice()
            binder.llSubtotalsContainer.addView(viewSubtotal)
            binder.llSubtotalsContainer.show()
            binder.subtotalsSeparator.show()

            val viewTax = inflater.inflate(R.layout.group_item, binder.llItemContainer, false)
            val itemViewTax = GroupItemBinding.bind(viewTax)
            itemViewTax.tvItemName.text = "Tax"
            itemViewTax.tvItemAmount.text = group.taxPrice?.formatPrice()
            binder.llSubtotalsContainer.addView(viewTax)
            binder.llSubtotalsContainer.show()
            binder.subtotalsSeparator.show()
        }
    }
}
