/*
 * View holder that shows a local part's name, colour swatch, colour name, and a plus or minus
 * button. The button's click action depends on the origin passed to the constructor. With
 * TYPE_REQUESTED, it sets the part's type to TYPE_POLICY and reports that type. With
 * TYPE_OPTIONAL, it reports the part itself. The companion holds type codes and a helper that
 * normalises hex colours.
 */
package com.wellevia.lightversion.ui.local_parts

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.databinding.ItemLocalPartBinding

class LocalPartHolder(v: View, itemButtonClickListener: RecyclerViewItemButtonClickListener, origin : Int) : RecyclerView.ViewHolder(v), View.OnClickListener {

    private var mListener: RecyclerViewItemButtonClickListener = itemButtonClickListener
    /**
     * Only TYPE_REQUESTED and TYPE_OPTIONAL give the button a click action; any other origin makes
     * it do nothing.
     */
    private var mOrigin: Int = origin

    val bindings = ItemLocalPartBinding.bind(v)

    fun bindLocalPart(part: LocalPart) {

        bindings.localPartName.text = part.name

        (bindings.localPartColorThumb.background as GradientDrawable).setColor(Color.parseColor(hex(part.panelColorValue)))
        bindings.localPartColorName.text = part.panelColor

        // Shows minus when appointmentPartId is null or non-zero, and plus only when it is exactly
        // 0.
        if (part.appointmentPartId == null || part.appointmentPartId != 0) {
            bindings.localPartButton.setImageResource(R.drawable.local_part_minus)
        } else {
            bindings.localPartButton.setImageResource(R.drawable.local_part_plus)
        }

        if (part.isDisabled) {
            bindings.localPartButton.isEnabled = false
            bindings.localPartButton.alpha = .5f
        } else {
            bindings.localPartButton.isEnabled = true
            bindings.localPartButton.alpha = 1f
        }

        setType(part)

        bindings.localPartButton.setOnClickListener {

            if (mOrigin == TYPE_REQUESTED) {
                // Changes the bound part's type in place before reporting it.
                part.type = TYPE_POLICY
                mListener.onClick(
                    bindings.root,
                    adapterPosition,
                    part.type!!
                )
            } else if (mOrigin == TYPE_OPTIONAL) {
                setType(part)
                mListener.onClick(bindings.root, adapterPosition, part)
            }

        }
    }

    private fun setType(pt: LocalPart) {
        // Hides the type label whatever the part holds.
        bindings.localPartType.setVisibility(View.INVISIBLE)
    }

    companion object {
        const val TYPE_POLICY = 1
        const val TYPE_REQUESTED = 2
        const val TYPE_PULS_PART_REIMBURSED = 3
        const val TYPE_OPTIONAL = 4
        const val TYPE_PULS_PART_NOT_REIMBURSED = 5

        fun hex(value: String?): String {
            // A null value throws; a value that already starts with '#' is returned as is.
            return if (!value!!.startsWith("#")) "#$value" else value
        }
    }

    /**
     * The body is empty, so clicks routed to this holder do nothing.
     */
    override fun onClick(v: View) {

    }

}
