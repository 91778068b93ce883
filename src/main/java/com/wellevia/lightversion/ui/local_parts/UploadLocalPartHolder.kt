/*
 * Binds one LocalPart into an item_local_part row, showing its name, colour swatch, colour name
 * and formatted buy price. The row button shows a checkmark and is disabled once the part has a
 * receipt url, and otherwise shows a camera icon. Tapping it passes the row view, adapter position
 * and part to the shared listener.
 */
package com.wellevia.lightversion.ui.local_parts

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.databinding.ItemLocalPartBinding
import com.bridelor.technicians.domain.extensions.formatPrice

class UploadLocalPartHolder(
    private var view: View,
    private var mListener: RecyclerViewItemButtonClickListener
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    override fun onClick(v: View) {
    }

    fun bindLocalPart(part: LocalPart) {

        val itemV = ItemLocalPartBinding.bind(view)

        itemV.localPartName.text = part.name
        (itemV.localPartColorThumb.background as GradientDrawable).setColor(Color.parseColor(LocalPartHolder.hex(part.panelColorValue)))
        itemV.localPartColorName.text = part.panelColor

        if (part.url != null) {
            itemV.localPartButton.setImageResource(R.drawable.icon_checkmark)
            itemV.localPartButton.isEnabled = false
        } else {
            itemV.localPartButton.setImageResource(R.drawable.ic_camera_pink)
            itemV.localPartButton.isEnabled = true
        }

        // technicianBuyPrice must be set, because a null price throws while binding.
        itemV.localPartType.text =
            part.technicianBuyPrice!!.formatPrice().toString()


        // The listener is set again on every bind so the click carries the part now shown in this
        // recycled row.
        itemV.localPartButton.setOnClickListener {
            mListener.onClick(
                view,
                adapterPosition,
                part
            )
        }
    }

    companion object
}
