/*
 * Feeds a list of LocalPart items to UploadLocalPartHolder rows, each inflated from
 * item_local_part and given the same button listener.
 */
package com.wellevia.lightversion.ui.local_parts

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.v2.extensions.inflate

class UploadLocalPartsRecyclerAdapter(
    val parts: MutableList<LocalPart>,
    private var mListener: RecyclerViewItemButtonClickListener
) : RecyclerView.Adapter<UploadLocalPartHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadLocalPartHolder {

        val inflatedView = parent.inflate(R.layout.item_local_part)
        return UploadLocalPartHolder(inflatedView, mListener)
    }

    override fun getItemCount(): Int {
        return parts.size
    }


    override fun onBindViewHolder(holder: UploadLocalPartHolder, position: Int) {
        // Reads the live list, so url changes the fragment makes show after notifyDataSetChanged.
        val part = parts[position]
        holder.bindLocalPart(part)
    }


}
