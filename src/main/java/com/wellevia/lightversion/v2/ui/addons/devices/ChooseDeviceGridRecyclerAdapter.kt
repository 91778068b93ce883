/*
 * Binds a list of customer devices to card views, one DeviceItemHolder per item. Each card click's
 * position goes to the listener lambda, which maps it back into the same list.
 */
package com.wellevia.lightversion.v2.ui.addons.devices

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.listen
import com.bridelor.technicians.data.model.entities.CustomerDevice

class ChooseDeviceGridRecyclerAdapter(private val devices:List<CustomerDevice>, val listener: (pos:Int) -> (Unit)):RecyclerView.Adapter<DeviceItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemHolder {
        val view = parent.inflate(R.layout.addons_choose_device_card_view)
        // listen reports a position and a view type, and only the position is passed to the
        // listener.
        return DeviceItemHolder(view).listen { pos, type ->
            listener(pos)
        }
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceItemHolder, position: Int) {
        holder.bindItem(devices[position])
    }
}
