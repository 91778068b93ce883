/*
 * Lists appointment notes, inflating user_note_item for each row and binding it through
 * UserNoteItemHolder.
 */
package com.wellevia.lightversion.v2.ui.notes

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.AppointmentNote

/**
 * notes is read on every bind; after changing or replacing it, callers must call a notify method,
 * because RecyclerView does not watch the list.
 */
class UserNotesRecyclerAdapter(var notes: MutableList<AppointmentNote>) : RecyclerView.Adapter<UserNoteItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserNoteItemHolder {
        return UserNoteItemHolder(parent.inflate(R.layout.user_note_item))
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: UserNoteItemHolder, position: Int) {
        holder.bindItem(notes[position])
    }
}
