package com.wellevia.lightversion.v2.ui.shared

import android.os.Parcelable
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuItemsEnum
import com.bridelor.technicians.domain.managers.chat.ChatManager
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatOptionMenu(
    val appointmentId: Int? = null,
    @IgnoredOnParcel
    val chatManager: ChatManager? = null
): IOptionModel, Parcelable {

    override var id: Int = OptionMenuItemsEnum.DISPATCHER_CHAT.id
    override var optionTitle: String = "Chat with dispatcher"
    override var optionIconResId: Int? = R.drawable.ic_options_chat_dispatcher
    /**
     * Recomputed on every read: null without an appointment id, 0 when no chat manager is set.
     * chatManager is not parcelled, so a restored copy always shows 0.
     */
    override var badgeValue: Int? = null
        get() = appointmentId?.let {
            chatManager?.unreadMessagesForAppointment(it)?.size ?: 0
        }
}
