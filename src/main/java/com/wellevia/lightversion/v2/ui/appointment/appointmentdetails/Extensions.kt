/*
 * Helpers: a click hook for RecyclerView view holders, and a DialogFragment show that does nothing
 * when the FragmentManager is null.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
    itemView.setOnClickListener {
        // Position is read at click time, so it is -1 if the holder is no longer bound.
        event.invoke(adapterPosition, itemViewType)
    }
    return this
}

fun DialogFragment.show(manager: FragmentManager?, tag: String?) {
    manager?.let {
        show(it, tag)
    }
}
