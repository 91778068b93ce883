/*
 * Shows the appointment header: customer name, date, time and a Compose row of contact actions for
 * chat, call and email. The appointment property's setter redraws the fields, but drawing waits
 * until inflation has finished, so whichever of onFinishInflate and the setter runs last fills the
 * view. Each refresh rebuilds the contact row as AppointmentContactButtonsView with three click
 * lambdas. Each lambda logs an analytics event and then opens chat, an email app or the dialer.
 * getBaseActivity finds the hosting activity through a Hilt fragment context wrapper or a plain
 * activity context.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.databinding.AppointmentHeaderViewBinding
import com.wellevia.lightversion.ui.extentions.startCallActivity
import com.wellevia.lightversion.ui.extentions.startEmailActivity
import com.wellevia.lightversion.v2.Formats
import com.wellevia.lightversion.v2.extensions.removeNonNumeric
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.extensions.toReadableFormat
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import java.util.Locale
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.membership.coloredShadow
import dagger.hilt.android.internal.managers.ViewComponentManager

class AppointmentHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate, and refreshData returns early until then. A view that is never
     * inflated from XML therefore never shows appointment data.
     */
    private var finishedInflate = false
    val binding: AppointmentHeaderViewBinding
    val appointmentUseCase = AppointmentUseCase()

    init {
        val inflater = LayoutInflater.from(context)
        binding = AppointmentHeaderViewBinding.inflate(inflater, this)
        SaversApplication.instance
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflate = true
        refreshData()
        // Clipping is turned off here and on the buttons container so drawing outside child
        // bounds, such as the buttons' shadow, is not cut off.
        clipChildren = false
        clipToPadding = false
        binding.contactButtonsContainer.clipChildren = false
        binding.contactButtonsContainer.clipToPadding = false
    }

    /**
     * Any assignment triggers refreshData. Setting null returns early there and leaves the
     * previous values on screen.
     */
    var appointment: Appointment? = null
        set(value) {
            field = value

            refreshData()
        }

    private fun refreshData() {
        if (!finishedInflate) return
        // Copied to a local so the null check holds for the rest of the method, since the property
        // is mutable.
        val appt = appointment
        appt ?: return
        // Only the first letter of the first name is capitalised, using the default locale. A
        // missing contact or name sets null text, which shows as empty.
        binding.tvCustomerNameValue.text = appt.contact?.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The same timestamp is formatted twice: once with only the date pattern and null time,
        // then with null date and only the time pattern.
        binding.tvDateValue.text = appt.date.time.toReadableFormat(Formats.DATE.value, null)
        binding.tvTimeValue.text = appt.date.time.toReadableFormat(null, Formats.TIME.value)

        binding.contactButtonsContainer.showIf { appointmentUseCase.shouldShowCustomerContactButtons(appt) }
        // The content is replaced on every refresh. The lambdas read the appointment property at
        // click time, not the appt captured here, so they act on whatever value is current.
        binding.contactButtonsContainer.setContent {
            AppointmentContactButtonsView(
                appointment?.isChatSupported,
                appointment?.shouldShowCustomContacButtons,
                {
                    // Logs id 0 when no appointment is set.
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_CHAT_CX, appointment?.id ?: 0)
                    // Chat opens only when supported. Otherwise a property-manager job shows an
                    // info snackbar, and any other job does nothing beyond the logged event.
                    if (appointment?.isChatSupported == true) {
                        appointment?.let {
                            val intent = CustomerChatActivity.startIntent(
                                from = context ?: return@let,
                                appointmentId = it.id,
                                appointmentUUID = it.uuid
                            )
                            context?.startActivity(intent)
                        }
                    } else if (appointment?.isPropertyManager == true) {
                        getBaseActivity()?.showInfoSnackBar("Note: Chat is disabled for this job as it\u2019s on behalf of a property management company. For scope of work, authorizations, or any other support needs, please call our PM support line at 555-010-0199.", 4000)
                    }
                },
                {
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_EMAIL_CX, appointment?.id ?: 0)
                    // With no email, the lambda returns after logging and opens nothing. The call
                    // lambda below does the same when there is no phone.
                    val email = appointment?.contact?.email ?: return@AppointmentContactButtonsView
                    (getBaseActivity() as? Activity)?.startEmailActivity(email)
                },
                {
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_CALL_CX, appointment?.id ?: 0)
                    val phone = appointment?.contact?.phone ?: return@AppointmentContactButtonsView
                    (getBaseActivity() as? Activity)?.startCallActivity(phone.removeNonNumeric())
                }
            )
        }
    }
}

/**
 * Draws a 53dp row: a chat button filling the remaining width and, when showPhoneNumber is true, a
 * square more button whose dropdown offers Call and Mail. When it is false, a privacy note appears
 * below the row instead. The flags are checked with == true or == false, so a null showPhoneNumber
 * hides both the more button and the note.
 */
@Composable
fun AppointmentContactButtonsView(
    chatAvailable: Boolean? = true,
    showPhoneNumber: Boolean? = true,
    onChatClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onCallClicked: () -> Unit,
) {

    // Dropdown open state, kept across recompositions by remember. The more icon toggles it, and
    // dismissing or picking either item clears it.
    var expanded by remember { mutableStateOf(false) }

    val bgColor = if (chatAvailable == true) {
        Color.White
    } else {
        PulsColors.grey04
    }

    val primaryTextColor = if (chatAvailable == true) {
        PulsColors.smokingBlue
    } else {
        PulsColors.disabledGrey
    }


    // Shared shadow and white rounded background for both the chat button and the more box.
    val modifier = Modifier
        .coloredShadow(color = Color(0x000000), alpha = 0.08f, borderRadius = 10.dp,
            shadowRadius = 8.dp, offsetY = 4.dp)
        .background(color = Color.White, shape = RoundedCornerShape(10.dp))


    Column(modifier = Modifier
        .fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .wrapContentSize(align = Alignment.TopEnd),
        ) {

            // The chat button stays clickable when chat is unavailable. The click handler decides
            // the outcome, and the grey colours only signal the state.
            Row(
                modifier = modifier
                    .background(color = bgColor, shape = RoundedCornerShape(10.dp))
                    .fillMaxSize()
                    .weight(2f)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .clickable { onChatClicked.invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon is tinted with the disabled colour only when chatAvailable is exactly
                // false. With null, the background and text still turn grey but the icon keeps its
                // own colours.
                Image(
                    painter = painterResource(id = R.drawable.ic_cx_chat_details),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 16.dp, end = 9.dp, bottom = 16.dp),

                    colorFilter = if (chatAvailable == false) ColorFilter.tint(color = primaryTextColor) else null

                )


                PulsText(
                    text = "Chat with your customer",
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxWidth(),
                    color = primaryTextColor,
                    fontSize = 16.sp
                )
            }

            if (showPhoneNumber == true) {

                Spacer(modifier = Modifier.width(8.dp))


                // fillMaxHeight together with aspectRatio 1 makes the more button a square as tall
                // as the 53dp row.
                Box(
                    modifier = modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .wrapContentSize(align = Alignment.Center)
                ) {


                    Image(
                        painter = painterResource(id = R.drawable.ic_contact_customer_more),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { expanded = !expanded }
                            .align(alignment = Alignment.Center)

                    )


                    // The menu is declared inside the Box, so it opens anchored to the more
                    // button.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // The menu is closed before the callback runs, so it is not left open when
                        // the dialer or email activity starts.
                        MenuItem(title = "Call", icon = R.drawable.ic_call) {
                            expanded = false
                            onCallClicked.invoke()
                        }
                        // A 1dp divider between the two menu items, inset 16dp on each side.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(color = Color(0xFFB5A9A9))
                        )
                        MenuItem(title = "Mail", icon = R.drawable.ic_email_contact) {
                            expanded = false
                            onEmailClicked.invoke()
                        }
                    }
                }


            }
        }

        if (showPhoneNumber == false) {
            Text(
                text = "* Phone number is removed for customer privacy.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 3.dp,
                    ),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * One dropdown row: a 17dp icon, a 7dp gap and the title in the smokingBlue colour. A tap anywhere
 * on the row calls onClick.
 */
@Composable
fun MenuItem(title: String, @DrawableRes icon: Int, onClick: () -> Unit) {
    DropdownMenuItem(onClick = onClick) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(17.dp),
            contentScale = ContentScale.Inside
        )

        Spacer(modifier = Modifier.width(7.dp))

        PulsText(text = title, color = PulsColors.smokingBlue, fontSize = 14.sp)
    }
}


/**
 * Returns the activity only if it is a BaseActivity. A Hilt fragment context wrapper is unwrapped
 * once through baseContext, and any other context type gives null. A null result makes the chat
 * snackbar and the email and call actions do nothing.
 */
fun View.getBaseActivity(): BaseActivity? =
    when (context) {
        is ViewComponentManager.FragmentContextWrapper -> ((context as ViewComponentManager.FragmentContextWrapper).baseContext as? BaseActivity)
        is Activity -> (context as? BaseActivity)

        else -> null
    }
