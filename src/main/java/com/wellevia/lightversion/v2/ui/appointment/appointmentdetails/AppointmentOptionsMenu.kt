/*
 * Builds the ordered list of entries for the appointment options menu, choosing them by the
 * current screen state and by whether the user is a helper. Each entry is an OptionModel with a
 * label, an optional drawable and a menu item id. The exception is the chat entry, a
 * ChatOptionMenu built from the appointment id and chat manager. After the per-state entries, a
 * "There's an issue" entry is appended to every list, and an unassign entry, when present, is then
 * moved to the end.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.content.Context

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.shared.ChatOptionMenu
import com.wellevia.lightversion.v2.ui.shared.IOptionModel
import com.wellevia.lightversion.v2.ui.shared.OptionModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

class AppointmentOptionsMenu {
    companion object {
        /**
         * Returns a new list on each call. States not handled in the when add nothing of their
         * own, so their menu holds only the issue entry.
         */
        fun getOptionsForState(context: Context, screenState: AppointmentFlowActivity.ScreenState, isHelper: Boolean, appointmentId: Int? = null, appointment: Appointment? = null, chatManager: ChatManager
        ): MutableList<IOptionModel> {
            val list: MutableList<IOptionModel> = mutableListOf()
            // Both use cases are created on every call and are read only by
            // addLocalPartsIfPossible.
            val uuc = UserUseCase()
            val auc = AppointmentUseCase()

            when (screenState) {
                AppointmentFlowActivity.ScreenState.ASSIGNED, AppointmentFlowActivity.ScreenState.ON_MY_WAY -> {
                    if (isHelper) {
                        list.add(ChatOptionMenu(appointmentId, chatManager))
                        list.add(OptionModel("Call dispatcher", R.drawable.ic_options_call_dispatcher, OptionMenuItemsEnum.DISPATCHER_CALL.id))
                        list.add(OptionModel("Navigate", R.drawable.ic_options_navigate, OptionMenuItemsEnum.NAVIGATE.id,))
                    } else {
                        list.add(ChatOptionMenu(appointmentId, chatManager))
                        list.add(OptionModel("Call dispatcher", R.drawable.ic_options_call_dispatcher, OptionMenuItemsEnum.DISPATCHER_CALL.id))
                        list.add(OptionModel("Navigate", R.drawable.ic_options_navigate, OptionMenuItemsEnum.NAVIGATE.id,))
                        // Customer contact entries need a non-null appointment with the flag set,
                        // because null fails the == true test. Email is further withheld for
                        // property-manager appointments.
                        if (appointment?.shouldShowCustomContacButtons == true  ) {
                            list.add(OptionModel("Call customer", R.drawable.ic_options_call_customer, OptionMenuItemsEnum.CUSTOMER_CALL.id,))
                            list.add(OptionModel("SMS customer", R.drawable.ic_options_sms_customer, OptionMenuItemsEnum.CUSTOMER_SMS.id,))
                            if (appointment?.isPropertyManager == false) {
                                list.add(OptionModel("Email customer",  R.drawable.ic_options_email, OptionMenuItemsEnum.CUSTOMER_EMAIL.id,))
                            }
                        }
                    }
                    // Only these two states add unassign, for helpers and non-helpers alike. Its
                    // place here is temporary and is fixed by the reorder below.
                    list.add(OptionModel("Unassign", R.drawable.ic_blue_minus, OptionMenuItemsEnum.UNASSIGN.id))
                }

                AppointmentFlowActivity.ScreenState.ARRIVED, AppointmentFlowActivity.ScreenState.IN_PROGRESS -> {
                    if (isHelper) {
                        list.add(ChatOptionMenu(appointmentId, chatManager))
                        list.add(OptionModel("Call dispatcher", R.drawable.ic_options_call_dispatcher, OptionMenuItemsEnum.DISPATCHER_CALL.id))
                    } else {
                        // Membership goes first, and only for a non-helper in IN_PROGRESS with a
                        // known appointment. In ARRIVED it never shows.
                        if (appointment != null && screenState == AppointmentFlowActivity.ScreenState.IN_PROGRESS) {
                            list.add(OptionModel("Puls+ membership", R.drawable.ic_options_membership,
                                OptionMenuItemsEnum.SUBSCRIPTION.id))
                        }
                        list.add(ChatOptionMenu(appointmentId, chatManager))
                        list.add(OptionModel("Call dispatcher", R.drawable.ic_options_call_dispatcher, OptionMenuItemsEnum.DISPATCHER_CALL.id))
                        // Customer contacts and Navigate appear only in ARRIVED. An IN_PROGRESS
                        // non-helper therefore sees membership, chat, dispatcher and possibly
                        // local parts.
                        if (screenState == AppointmentFlowActivity.ScreenState.ARRIVED) {
                            if (appointment?.shouldShowCustomContacButtons == true) {
                                list.add(OptionModel("Call customer", R.drawable.ic_options_call_customer, OptionMenuItemsEnum.CUSTOMER_CALL.id))
                                list.add(OptionModel("SMS customer", R.drawable.ic_options_sms_customer, OptionMenuItemsEnum.CUSTOMER_SMS.id))
                                if (appointment?.isPropertyManager == false) {
                                    list.add(OptionModel("Email customer", R.drawable.ic_options_email, OptionMenuItemsEnum.CUSTOMER_EMAIL.id))
                                }
                            }
                            list.add(OptionModel("Navigate", R.drawable.ic_options_navigate, OptionMenuItemsEnum.NAVIGATE.id))
                        }
                        // Helpers never get local parts, because this call sits only in the
                        // non-helper branch.
                        addLocalPartsIfPossible(uuc, auc, appointment, list)
                    }
                }

                AppointmentFlowActivity.ScreenState.NAVIGATE -> {
                    // This is the only entry whose id comes from OptionNavigateItemsEnum rather
                    // than OptionMenuItemsEnum.
                    list.add(OptionModel("Google Maps", R.drawable.ic_options_navigate, OptionNavigateItemsEnum.GOOGLE_MAPS.id))
                }

                AppointmentFlowActivity.ScreenState.DONE -> {
                    // Book another service is the only entry added with a null drawable.
                    list.add(OptionModel("Book another service", null, OptionMenuItemsEnum.CROSSALE.id))
                    list.add(ChatOptionMenu(appointmentId, chatManager))
                }
                else -> {}
            }
            list.add(OptionModel("There's an issue", R.drawable.ic_options_issue, OptionMenuItemsEnum.ISSUE.id))

            // The unassign option always goes last
            val unassignOption =  list.firstOrNull { it.id == OptionMenuItemsEnum.UNASSIGN.id }

            // Example: an ASSIGNED helper first builds chat, dispatcher, navigate, unassign,
            // issue. Removing and re-adding unassign gives chat, dispatcher, navigate, issue,
            // unassign. Only the first entry with the unassign id moves, and lists without one are
            // left as they are.
            unassignOption?.let {
                list.remove(unassignOption)
                list.add(unassignOption)
            }

            return list
        }

        /**
         * All three must hold: the user can add payouts, the appointment accepts payouts, and the
         * appointment is not APR. Because of `== false`, a null appointment adds nothing.
         */
        private fun addLocalPartsIfPossible(uuc: UserUseCase, auc: AppointmentUseCase, appointment: Appointment?, list: MutableList<IOptionModel>) {
            // The capability check runs first, so appointmentAcceptsPayouts is not called when the
            // user cannot add payouts.
            if (uuc.currentUserCanAddPayout() && auc.appointmentAcceptsPayouts(appointment)) {
                if(appointment?.isAPR() == false) {
                    list.add(OptionModel("Local parts", R.drawable.ic_options_parts, OptionMenuItemsEnum.LOCAL_PARTS.id))
                }
            }
        }
    }
}
