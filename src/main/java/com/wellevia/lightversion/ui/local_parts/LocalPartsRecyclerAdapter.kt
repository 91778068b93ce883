/*
 * Shows a mutable list of LocalPart rows using item_local_part. Every holder gets the same click
 * listener and origin that were passed to the constructor. Binding and the item count read parts
 * directly, so callers that change it must notify the adapter.
 */
package com.wellevia.lightversion.ui.local_parts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.v2.extensions.inflate

class LocalPartsRecyclerAdapter(
    var parts: MutableList<LocalPart>,
    itemButtonClickListener: RecyclerViewItemButtonClickListener,
    origin: Int
) : RecyclerView.Adapter<LocalPartHolder>() {

    private var mItemButtonClickListener: RecyclerViewItemButtonClickListener = itemButtonClickListener
    private var mOrigin: Int = origin

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalPartHolder {
        val v = parent.inflate(R.layout.item_local_part)
        return LocalPartHolder(v, mItemButtonClickListener, mOrigin)
    }

    override fun getItemCount(): Int = parts.size

    override fun onBindViewHolder(holder: LocalPartHolder, position: Int) =
        holder.bindLocalPart(parts[position])
}
