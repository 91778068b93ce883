/*
 * Turns the list of detail groups into RecyclerView rows and fills them from the one appointment
 * the adapter was built with. A group's type decides both the view type and the layout.
 * onBindViewHolder binds the header view and the notes row straight from the appointment. Every
 * other type goes through bindSection, which rebuilds the section's child rows on each bind.
 * titleOf and bodyOf give text to groups that have no items.
 */
package com.wellevia.lightversion.v2.ui.appointment.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentHeaderListItemBinding
import com.wellevia.lightversion.databinding.AppointmentNotesListItemBinding
import com.wellevia.lightversion.databinding.ItemApptDetailBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.CopyListener
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailGroup
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailModel
import com.bridelor.technicians.data.model.entities.Appointment

/**
 * One list row per [DetailGroup]: the appointment header, the notes row, or a section with one
 * line per [DetailModel]. A group without items shows one line named after its type.
 */
class BaseAppointmentDetailsAdapter(
    val groups: MutableList<DetailGroup>,
    val appointment: Appointment?,
    val roleId: Int,
    private val copyListener: CopyListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The group type's value is the view type, so onCreateViewHolder can pick the layout from it
     * alone. Header and notes have their own layouts, and every other type shares the section
     * layout.
     */
    override fun getItemViewType(position: Int): Int = groups[position].type.value

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            DetailGroup.Type.APPOINTMENT_HEADER.value -> R.layout.appointment_header_list_item
            DetailGroup.Type.NOTES.value -> R.layout.appointment_notes_list_item
            else -> R.layout.appointment_details_section
        }
        // A plain anonymous holder is enough, because each bind looks its views up again from
        // itemView through a binding.
        return object : RecyclerView.ViewHolder(parent.inflate(layout)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = groups[position]
        // A group without a callback passes null, which clears a listener that a recycled row may
        // still carry from an earlier group.
        holder.itemView.setOnClickListener(group.clickCallback?.let { callback -> View.OnClickListener { callback() } })
        when (group.type) {
            DetailGroup.Type.APPOINTMENT_HEADER ->
                AppointmentHeaderListItemBinding.bind(holder.itemView).appointmentHeaderView.appointment = appointment
            DetailGroup.Type.NOTES -> AppointmentNotesListItemBinding.bind(holder.itemView).apply {
                // A null appointment or a null notes list gives an empty list, so the row shows
                // "Notes (0)" and "No notes yet". When notes exist, only the last one in the list
                // is shown.
                val notes = appointment?.notes.orEmpty()
                tvNotesLabel.text = "Notes (${notes.size})"
                tvNotesValue.text = notes.lastOrNull()?.note ?: "No notes yet"
            }
            else -> bindSection(holder.itemView as LinearLayout, group)
        }
    }

    /**
     * The section layout's root must be a LinearLayout, because onBindViewHolder casts itemView to
     * it before calling here.
     */
    private fun bindSection(section: LinearLayout, group: DetailGroup) {
        // A recycled section still holds the rows of the group last bound to it, so without this
        // clear the old and new rows would pile up.
        section.removeAllViews()
        // An empty group gets one placeholder row. Its title comes from titleOf, and its body is
        // the group's message or else bodyOf. For example, an STFS group whose message is "Propose
        // other times to the customer" shows "Suggest a new time" above that message.
        val items = group.items.ifEmpty { listOf(DetailModel(titleOf(group.type), group.message ?: bodyOf(group.type))) }
        items.forEach { item ->
            val row = ItemApptDetailBinding.inflate(LayoutInflater.from(section.context), section, true)
            row.itemApptTitle.text = item.detailTitle
            row.itemApptBody.text = item.detailBody
            // A null or empty body hides the body view, so the row shows only its title.
            row.itemApptBody.isVisible = !item.detailBody.isNullOrEmpty()
            row.itemApptBody.setTextIsSelectable(item.isSelectable)
            row.tvSecondaryText.text = item.secondaryText
            row.tvSecondaryText.isVisible = item.secondaryText.isNotEmpty()
            // The distance icon is shown and hidden together with the secondary text.
            row.ivDistanceIcon.isVisible = item.secondaryText.isNotEmpty()
            row.itemCopy.isVisible = item.canCopyBody
            row.itemCopy.setOnClickListener { copyListener.onCopy(item.detailTitle, item.detailBody.toString()) }
            row.ivIcon.isVisible = item.iconResId != null
            // An image is set only when an id exists, and without one the icon is hidden anyway.
            item.iconResId?.let { row.ivIcon.setImageResource(it) }
            row.ivIcon.setOnClickListener { item.iconClickCallback?.invoke() }
            row.ivIconCollapse.isVisible = item.expandable
        }
    }

    /**
     * Types without a fixed title use their enum name. For example, DESCRIPTION becomes
     * "description" and then "Description", and each underscore becomes a space.
     */
    private fun titleOf(type: DetailGroup.Type): String = when (type) {
        DetailGroup.Type.REDU -> "Previous job"
        DetailGroup.Type.STFS -> "Suggest a new time"
        else -> type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    }

    /**
     * Null when the appointment or its description is null, and for any type other than
     * DESCRIPTION and MEMBERSHIP. For MEMBERSHIP, the title and the description are joined with a
     * newline when both are present, and a missing one is dropped. With neither present the result
     * is an empty string, which hides the body row.
     */
    private fun bodyOf(type: DetailGroup.Type): String? = appointment?.description?.let {
        when (type) {
            DetailGroup.Type.DESCRIPTION -> it.genericDescription
            DetailGroup.Type.MEMBERSHIP -> listOfNotNull(it.jobTitle, it.jobDescription).joinToString("\n")
            else -> null
        }
    }
}
