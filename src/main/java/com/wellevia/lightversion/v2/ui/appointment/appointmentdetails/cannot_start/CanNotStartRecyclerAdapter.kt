/*
 * Shows a single-choice list of CanNotStartReason rows. Tapping a row marks only that reason
 * active, tells the caller, and rebinds every row.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.listen
import com.bridelor.technicians.data.model.entities.CanNotStartReason

class CanNotStartRecyclerAdapter(
    val reasons: List<CanNotStartReason>,
    val listener: (pos: Int, item: CanNotStartReason) -> Unit) : RecyclerView.Adapter<CanNotStartItemHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanNotStartItemHolder {
        // A negative pos, such as a row no longer bound to a position, is ignored.
        return CanNotStartItemHolder(parent.inflate(R.layout.item_can_not_start)).listen{pos,_->
            if(pos>=0){
                // Keeps single selection by mutating the shared reason objects. With three
                // reasons, tapping pos 1 leaves isActive as false, true, false.
                reasons.forEach {
                    it.isActive=false
                }
                reasons[pos].isActive=true
                listener.invoke(pos, reasons[pos])
                // Rebinds all rows so that the previously active row also switches back to the
                // inactive style.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: CanNotStartItemHolder, position: Int) {
        return holder.bindItem(reasons[position])

    }
}
