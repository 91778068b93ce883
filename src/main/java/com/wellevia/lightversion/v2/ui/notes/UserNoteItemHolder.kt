/*
 * Fills one row of the notes list from an AppointmentNote: the date line joins the note's
 * formatted date with an optional sender suffix, and the body shows the note text as selectable.
 */
package com.wellevia.lightversion.v2.ui.notes

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.databinding.UserNoteItemBinding
import com.wellevia.lightversion.utils.DateUtils
import com.wellevia.lightversion.utils.Utils
import com.wellevia.lightversion.v2.Formats
import com.bridelor.technicians.data.model.entities.AppointmentNote
import com.bridelor.technicians.domain.extensions.toReadableFormat

class UserNoteItemHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val dateUtils = DateUtils()
    val binding: UserNoteItemBinding = UserNoteItemBinding.bind(v)

    fun bindItem(userNote: AppointmentNote) {

        val dateLineParts = arrayListOf<String>()
        dateLineParts.add(userNote.date.time.toReadableFormat(Formats.DATE.value, Formats.TIME.value))

        // An empty sender name adds no suffix, so the line is the formatted date alone; sender "X"
        // gives the formatted date followed by "by X".
        if (userNote.senderName.isNotEmpty()) {
            dateLineParts.add("by ${userNote.senderName}")
        }
        binding.itemNoteDate.text = dateLineParts.joinToString(" ")

        // Cleared first because a recycled holder still holds the previous row's text, so a note
        // whose text is null shows an empty body.
        binding.itemNoteBody.text = null
        userNote.note?.let { originalText ->
            binding.itemNoteBody.text = originalText
            Utils.linkifyText(binding.itemNoteBody, originalText, null)
            binding.root.setOnClickListener(null)
            binding.itemNoteBody.isClickable = true
            binding.itemNoteBody.isFocusable = false
            binding.itemNoteBody.setTextIsSelectable(true)
        }
    }
}
