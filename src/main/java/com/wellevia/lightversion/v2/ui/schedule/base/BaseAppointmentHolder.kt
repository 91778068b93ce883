/*
 * Fills a schedule list row from either an appointment or an empty time slot. bindSlot picks the
 * case: for an appointment it calls bindAppointment, and for an empty slot it shows a tinted mask
 * instead. bindAppointment writes the name, address and payout text, applies the colors and
 * drawables the caller passes, and rebuilds a row of label tiles. Views are looked up once, when
 * the holder is built, and then reused, so each bind must overwrite or clear what the last row
 * left. Tile text takes its color from the background set earlier in the same bind, so that step
 * must come first.
 */
package com.wellevia.lightversion.v2.ui.schedule.base

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AssignedAppointmentTileBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity
import com.wellevia.lightversion.v2.ui.schedule.dayview.backgroundDrawable
import com.wellevia.lightversion.v2.ui.schedule.dayview.textColor
import com.wellevia.lightversion.v2.ui.schedule.dayview.verticalPadding
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.util.Locale

open class BaseAppointmentHolder(val v: ViewGroup):  RecyclerView.ViewHolder(v) {


    /**
     * One instance is created per holder and reused for every appointment bound to it.
     */
    val cxChatUseCase = CustomerChatUseCase()

    val tvHiddenApptNumber: TextView = v.findViewById(R.id.tvHiddenApptNumber)
    val tvDeviceName: TextView = v.findViewById(R.id.tvDeviceName)
    val tvApptAddress: TextView = v.findViewById(R.id.tvApptAddress)
    val tvPayout: TextView = v.findViewById(R.id.tvPayout)
    val borderView = v.findViewById<View>(R.id.borderView)
     val backgroundView = v.findViewById<View>(R.id.backgroundView)
     val tilesContainer = v.findViewById<ViewGroup>(R.id.tilesContainer)

    val btnCxChat = v.findViewById<ViewGroup>(R.id.btnCxChat)
    val maskView = v.findViewById<View>(R.id.maskView)

    open fun bindAppointment(appt: Appointment, @ColorRes textColor: Int, @DrawableRes foregroundDrawable: Int?, @DrawableRes backgroundDrawable: Int?) {
        val muc = MembershipUseCase()
        tvHiddenApptNumber.text = appt.id.toString()
        // The first name gets its first character titlecased, and the last name is cut to its
        // initial. For example, "john" and "smith" become "John S.".
        val firstName = appt.contact?.firstName?.replaceFirstChar {  it.titlecase(Locale.getDefault())  }
        val lastName = appt.contact?.lastName?.firstOrNull()?.toString()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        tvDeviceName.text = "$firstName $lastName. | ${appt.mainDevice?.title ?: ""}"
        tvApptAddress.text = CustomerDetailsUseCase().getCustomerAddress(appt)
        val payout = appt.totalEarnings.formatPrice()
        // The predicate is false when there is no current user, so the payout line shows only for
        // a known user who is not a supply partner.
        tvPayout.showIf { UserUseCase().currentUser?.isSupplyPartner() == false }
        val text = "Total payout  $payout"
        tvPayout.text = text.withFont(itemView.context, payout,R.font.circular_pro_bold)

        tvApptAddress.visibility = when (appt.appointmentStatus) {
            AppointmentStatus.DONE -> View.GONE
            else -> View.VISIBLE
        }

        // ensure the color is consumable by setTextColor
        val textColorInt = ContextCompat.getColor(v.context, textColor)


        tvDeviceName.setTextColor(textColorInt)
        tvApptAddress.setTextColor(textColorInt)
        tvPayout.setTextColor(textColorInt)

        // A null drawable id clears the background instead of keeping the one from the previously
        // bound appointment.
        borderView.background = foregroundDrawable?.let { ContextCompat.getDrawable(v.context, it) }
        backgroundView.background = backgroundDrawable?.let { ContextCompat.getDrawable(v.context, it) }

        // Tiles are built in this order: id, status code, at most one type label chosen by the
        // first matching flag, membership text, "PM", then the unpaid label.
        val args = mutableListOf<String>(appt.id.toString(), appt.appointmentStatus.code)

        if (appt.serviceCallAppointment) {
            args.add("Service call")
        } else if (appt.isFollowUp) {
            args.add("Follow up")
        } else if (appt.isRedo) {
            args.add("Redo")
        } else if (appt.isHomeCheckup()) {
            args.add("Home Health")
        } else if (appt.warrantyAppointment) {
            args.add("Warranty")
        }
        args.add(muc.membershipStatusText(appt))
        // A null partnerId counts as 0 and adds no tile.
        if ((appt.partnerId ?: 0) > 0) {
            args.add("PM")
        }
        if(appt.isDoneAndAwaitingPayment()) {
            args.add("CX Didn\u2019t pay")
        }

        val inflater = LayoutInflater.from(v.context)
        // The holder is recycled, so tiles from the previous appointment must be removed or they
        // would pile up.
        tilesContainer.removeAllViews()
        // The fill color of the background drawable just set is reused as the tile text color.
        val tileTextColor = (backgroundView.background as GradientDrawable).color
        // Blank labels, such as empty membership text, produce no tile.
        args.filterNot { it.isBlank() }.forEach { arg ->
            // now we can add custom text
            val tvBinding = AssignedAppointmentTileBinding.inflate(inflater, tilesContainer, false)
            tvBinding.root.text = arg
            tilesContainer.addView(tvBinding.root)
            tileTextColor?.let { color ->
                tvBinding.root.setTextColor(color)
            }
        }

        btnCxChat.showIf { cxChatUseCase.appointmentSupportsCustomerChat(appt) }
        // The listener is replaced on every bind, so it always opens the chat for the current
        // appointment.
        btnCxChat.setOnClickListener {
            itemView.context.startActivity(
                CustomerChatActivity.startIntent(itemView.context, appt.id, appt.uuid)
            )
        }
    }

    open fun bindSlot(slot: ScheduleTimeInterval.Slot) {
        if (slot.appointment != null) {
            itemView.show()
            // No foreground drawable is passed, so slot rows never show a border drawable.
            bindAppointment(slot.appointment!!, slot.textColor, null, slot.backgroundDrawable)
            maskView.hide()
        } else {
            // An empty slot whose start is in the past gets the past color, and any other empty
            // slot gets the future color.
            val color = if (slot.startDate.isPast()) R.color.schedule_day_view_busy_slot_past_bg_color else R.color.schedule_day_view_available_slot_future_bg_color
            maskView.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
            maskView.show()
        }


        // Only the top margin of the name and the bottom margin of the payout change. The other
        // margins are copied back unchanged.
        val vPadding = slot.verticalPadding
        val deviceParams = tvDeviceName.layoutParams as ConstraintLayout.LayoutParams
        deviceParams.setMargins(deviceParams.leftMargin, vPadding, deviceParams.rightMargin, deviceParams.bottomMargin)
        tvDeviceName.layoutParams = deviceParams

        val payoutParams = tvPayout.layoutParams as ConstraintLayout.LayoutParams
        payoutParams.setMargins(payoutParams.leftMargin, payoutParams.topMargin, payoutParams.rightMargin, vPadding)
        tvPayout.layoutParams = payoutParams

        // An empty slot stretches to fill its parent's height.
        if (slot.appointment == null) {
            val params = itemView.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams = params
        }
    }

}
