/*
 * Displays a flat list of payout rows in a RecyclerView, choosing a layout for each row from the
 * item's type code. addDetailItems replaces the whole list, and then every visible row is rebound.
 * Header and item rows fill one or two TextViews, while empty-state and separator rows show only
 * their inflated layout. Each item's class must match its type code, because binding casts it to
 * the concrete view-model class.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.inflate

class PayoutDetailsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val payoutsItems = mutableListOf<PayoutItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Empty-state and separator rows share one holder class that binds nothing; only the
        // inflated layout differs.
        return when (viewType) {
            PayoutItem.ITEM_TYPE ->
                PayoutDetailItemHolder(parent.inflate(R.layout.payouts_detail_item))
            PayoutItem.HEADER_TYPE ->
                PayoutDetailHeaderHolder(parent.inflate(R.layout.payouts_detail_header))
            PayoutItem.EMPTY_STATE ->
                PayoutDetailEmptyHolder(parent.inflate(R.layout.payout_detail_empty_state))
            PayoutItem.SEPARATOR ->
                PayoutDetailEmptyHolder(parent.inflate(R.layout.payout_detail_separator))
            else -> throw UnsupportedOperationException("Unsupported viewType : $viewType")
        }
    }

    override fun getItemCount() = payoutsItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val payout = payoutsItems[position]
        val viewType = getItemViewType(position)
        // Rows of other types need no binding, so they fall through untouched.
        when {
            viewType == PayoutItem.ITEM_TYPE -> (holder as PayoutDetailItemHolder).bindView(payout)
            viewType == PayoutItem.HEADER_TYPE -> (holder as PayoutDetailHeaderHolder).bindView(payout)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return payoutsItems[position].type
    }

    /**
     * Clearing before adding makes the given list the entire content, so an empty list shows no
     * rows at all.
     */
    fun addDetailItems(list: List<PayoutItem>) {
        payoutsItems.clear()
        payoutsItems.addAll(list)
        notifyDataSetChanged()
    }

    inner class PayoutDetailItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindView(
            payout: PayoutItem,
        ) = with(itemView) {
            // The cast lets the following lines read the item's fields; an item with ITEM_TYPE but
            // another class throws ClassCastException here.
            payout as PayoutItemViewModel
            val tilte = findViewById<TextView>(R.id.tvTitleSuspend)
            val total = findViewById<TextView>(R.id.total)
            tilte.text = payout.title
            total.text = payout.total
        }
    }

    inner class PayoutDetailHeaderHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindView(
            payout: PayoutItem,
        ) = with(itemView) {
            payout as PayoutItemHeaderViewModel

            val title = findViewById<TextView>(R.id.tvTitleSuspend)

            title.text = payout.title

        }
    }

    class PayoutDetailEmptyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
