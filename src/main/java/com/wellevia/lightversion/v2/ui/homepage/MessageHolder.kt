/*
 * Binds one message row, drawing the positional background on its inner container instead of the
 * row root and then filling in the date and text.
 */
package com.wellevia.lightversion.v2.ui.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.databinding.MessageItemBinding
import com.bridelor.technicians.data.model.entities.HomescreenMessage

class MessageHolder(val view: View): RecyclerView.ViewHolder(view) {

    val binding: MessageItemBinding = MessageItemBinding.bind(view)

    fun bind(msg: HomescreenMessage) = binding.run {
        container.setBackgroundBorder(msg.position)
        date.text = msg.dateString
        content.text = msg.msg
    }

}
