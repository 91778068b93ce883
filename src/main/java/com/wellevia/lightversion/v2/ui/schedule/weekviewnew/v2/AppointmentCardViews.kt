/*
 * Composables that draw appointment cards for the schedule week view. AppointmentCard is the
 * shared shell: it gives every card a rounded background in a status color, click and long-click
 * handling, and a record of where the card sits in the window. The compact and detailed views fill
 * that shell with their own content. getCardBackgroundColor picks the status color, which is
 * reused as the tag text color so tags match their card. Each optional row in the detailed view
 * appears only when its use case is passed in and answers true, so a missing use case hides that
 * row.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import android.graphics.Rect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.ChatButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.mocks.AppointmentMocks
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

/**
 * Padding is the last modifier in the chain, so the background, the click area and the measured
 * bounds all cover the padded area too.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppointmentCard(
    appointment: Appointment,
    width: Dp? = null,
    padding: PaddingValues? = null,
    onClick: ((Appointment) -> Unit)? = null,
    onLongClick: ((Appointment, Rect) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Card position in the window, handed to onLongClick
    val bounds = remember { Rect() }

    // A long click hands over a new copy of bounds, so the caller keeps a fixed rectangle while
    // bounds keeps changing on later layouts.
    Box(
        modifier = Modifier
            .background(
                color = appointment.getCardBackgroundColor(),
                shape = RoundedCornerShape(5.dp)
            )
            .combinedClickable(
                onLongClick = {
                    onLongClick?.invoke(appointment, Rect(bounds))
                },
                onClick = {
                    onClick?.invoke(appointment)
                }
            )
            .addIf(width != null) {
                this.width(width!!)
            }
            .onGloballyPositioned { coordinates ->
                val x = coordinates.positionInWindow().x.toInt()
                val y = coordinates.positionInWindow().y.toInt()
                // Positions are cut to whole pixels and stored as left, top, right, bottom. For
                // example, a card at window (40, 120) sized 300x80 px gives (40, 120, 340, 200).
                bounds.set(x, y, coordinates.size.width + x, coordinates.size.height + y)
            }
            .addIf(padding != null) {
                this.padding(padding!!)
            },
        content = content
    )
}

/**
 * The text is the main device title, with the zip code on a second line when asked for. An
 * appointment with no device gives an empty title.
 */
@Composable
fun CompactAppointmentCardView(
    appointment: Appointment,
    showTitle: Boolean = true,
    showZipCode: Boolean = false,
    width: Dp? = null,
    onClick: ((Appointment) -> Unit)? = null,
    onLongClick: ((Appointment, Rect) -> Unit)? = null
) {
    var mainText = ""
    val bounds = remember { Rect() }
    mainText = appointment.mainDevice?.title ?: ""
    // The zip line is added only when showZipCode is set and the contact has a zip code, so no
    // stray newline appears otherwise.
    if (showZipCode && appointment?.contact?.zipCode != null) {
        mainText += "\n" + (appointment?.contact?.zipCode ?: "")
    }
    // showTitle = false clears the text entirely, but the card keeps its status color and its
    // click handlers.
    if (!showTitle) {
        mainText = ""
    }

    AppointmentCard(
        appointment = appointment,
        width = width,
        onClick = onClick,
        onLongClick = onLongClick
    ) {
        PulsText(text = mainText, color = Color.White, fontSize = 16.sp)
    }
}

/**
 * Unlike the compact view, this card adds 10dp of padding and a column of rows, most of them shown
 * or hidden by the optional use cases.
 */
@Composable
fun DetailedAppointmentCardView(
    appt: Appointment,
    width: Dp? = null,
    customerDetailsUseCase: CustomerDetailsUseCase? = null,
    appointmentUseCase: AppointmentUseCase? = null,
    userUseCase: UserUseCase? = null,
    customerChatUseCase: CustomerChatUseCase? = null,
    onClick: ((Appointment) -> Unit)? = null,
    onLongClick: ((Appointment, Rect) -> Unit)? = null,
    onChatClicked: ((Appointment) -> Unit)? = null,
) {
    AppointmentCard(
        appointment = appt,
        width = width,
        padding = PaddingValues(10.dp),
        onClick = onClick,
        onLongClick = onLongClick
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            // The name and device title are joined by " | " on one ellipsized line. A missing
            // device still leaves the separator, e.g. "Name | ".
            PulsText(
                text = "${appt.customerName} | ${appt.mainDevice?.title ?: ""}",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The address may wrap to four lines, and a null address shows as an empty row rather
            // than hiding the row.
            if (customerDetailsUseCase?.shouldShowAppointmentAddress(appt) == true) {
                PulsText(
                    text = customerDetailsUseCase.getCustomerAddress(appt) ?: "",
                    color = Color.White,
                    fontSize = 14.sp, maxLines = 4
                )
            }
            // Payout visibility is read from a user-level flag, not decided per appointment.
            if (userUseCase?.shouldShowAppointmentPayout == true) {
                PulsText(
                    text = "Total payout ${appt.totalEarnings.formatPrice()}",
                    color = Color.White,
                    fontSize = 14.sp, maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tag is drawn in the card's own color on a white pill. A null use case or a
                // null list shows no tags.
                appointmentUseCase?.getTagsForAppointment(appt)?.forEach {
                    TagView(text = it, textColor = appt.getCardBackgroundColor())
                }
                // The weighted spacer takes up the leftover width, which pushes the chat button to
                // the end of the row.
                Spacer(modifier = Modifier.fillMaxWidth().weight(2f))
                if (customerChatUseCase?.appointmentSupportsCustomerChat(appt) == true) {
                    ChatButton {
                        onChatClicked?.invoke(appt)
                    }
                }
            }
        }
        // The badge is placed in the card's BoxScope, so it sits in the top-end corner inside the
        // padding and overlaps the column.
        if (appt.isSuperAppointment()) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.super_logo_small),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd).size(17.dp)
            )
        }
    }
}

/**
 * A single-line tag label in a white rounded pill; its text is ellipsized when it runs too long.
 */
@Composable
private fun TagView(text: String, textColor: Color) {
    PulsText(
        text = text, color = textColor,
        textAlign = TextAlign.Center,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier.background(
            color = Color.White, RoundedCornerShape(4.dp)
        ).padding(horizontal = 7.dp, vertical = 3.dp)
    )
}

/**
 * Red is checked first, so an appointment that is awaiting payment or pending is red even if it
 * also counts as completed. Otherwise completed is gray, and everything else is blue.
 */
internal fun Appointment.getCardBackgroundColor(): Color {
    return if (isDoneAndAwaitingPayment() || isPending()) PulsColors.redAlert else if (isCompleted()) PulsColors.doneGray else PulsColors.pulsBlue
}

/**
 * The preview passes no CustomerChatUseCase, so no chat button appears here. The address, payout
 * and tag rows depend on what the default-constructed use cases return.
 */
@Preview
@Composable
fun Previews() {
    val mockAppointment = AppointmentMocks.appointmentMock
    DetailedAppointmentCardView(
        appt = mockAppointment, width = 300.dp,
        customerDetailsUseCase = CustomerDetailsUseCase(),
        userUseCase = UserUseCase(),
        appointmentUseCase = AppointmentUseCase()
    )
}
