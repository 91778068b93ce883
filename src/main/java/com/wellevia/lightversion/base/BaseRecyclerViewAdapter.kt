/*
 * A list-backed adapter base in which each mutation sends the matching RecyclerView change
 * notification. Subclasses supply the view holders and binding.
 */
package com.wellevia.lightversion.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH: RecyclerView.ViewHolder>(var items: MutableList<T>) : RecyclerView.Adapter<VH>() {

    override fun getItemCount() = items.size

    fun setAll(items: MutableList<T>) {
        // The caller's list is kept as is, not copied, so later outside edits to it reach the
        // adapter without any notification.
        this.items = items
        notifyDataSetChanged()
    }

    fun addAll(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        items.add(item)
        // The appended element is always at the last index, even with duplicates.
        val pos = items.lastIndex
        if (pos >= 0) notifyItemInserted(pos)
    }


    fun removeItem(item: T) {
        // The index is taken before removal so the notification names the slot the item held. For
        // duplicates, it is the first occurrence. A missing item gives -1, remove returns false
        // and nothing is notified.
        val pos = items.indexOf(item)
        if (items.remove(item)) {
            notifyItemRemoved(pos)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
