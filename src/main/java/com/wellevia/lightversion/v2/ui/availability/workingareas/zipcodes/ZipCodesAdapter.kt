/*
 * Fills the nested zip-code grid with one TextView per string and sets only its text. The row
 * layout's root must be a TextView.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas.zipcodes

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.inflate

class ZipCodesAdapter(var zipCodes: List<String>) : RecyclerView.Adapter<ZipCodesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates without attaching; the cast throws if the layout's root is not a TextView.
        return ViewHolder(parent.inflate(R.layout.availability_working_zip_code_item, false) as TextView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        viewHolder.bind(zipCodes[index])
    }

    override fun getItemCount(): Int = zipCodes.size

    inner class ViewHolder(v: TextView) : RecyclerView.ViewHolder(v) {

        fun bind(zipCode: String) {
            // itemView is the TextView that onCreateViewHolder passed in, so this cast matches it.
            with(itemView as TextView) {
                text = zipCode
            }
        }
    }
}
