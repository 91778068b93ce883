package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.app.Activity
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

@Composable
fun AppointmentContactButtonsView(
    chatAvailable: Boolean? = true,
    showPhoneNumber: Boolean? = true,
    onChatClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onCallClicked: () -> Unit,
) {

    // This is local UI state only. It resets when the composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    // A null chatAvailable counts as unavailable here, so the background and text turn grey. The
    // icon tint below applies only on an explicit false, so null leaves the icon untinted.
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


    // The shadow and white background are shared by the chat row and the square "more" box. The
    // chat row then paints bgColor on top.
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

            // This is the only weighted child, so the chat row takes whatever width is left after
            // the spacer and the square box.
            Row(
                modifier = modifier
                    .background(color = bgColor, shape = RoundedCornerShape(10.dp))
                    .fillMaxSize()
                    .weight(2f)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .clickable { onChatClicked.invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {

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

            // The "more" button shows only on an explicit true, and the privacy note only on an
            // explicit false. A null showPhoneNumber shows neither.
            if (showPhoneNumber == true) {

                Spacer(modifier = Modifier.width(8.dp))


                // With fillMaxHeight inside the 53dp row, aspectRatio(1f) makes the box a 53dp
                // square.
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


                    // The menu is anchored to this Box, so it opens beside the "more" icon.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        MenuItem(title = "Call", icon = R.drawable.ic_call) {
                            // The menu closes before the callback runs, so it isn't left open if
                            // the callback moves to another screen.
                            expanded = false
                            onCallClicked.invoke()
                        }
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

        // Same check as above, but this note shows only when the phone actions are hidden.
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
 * Hilt gives views inside a fragment a FragmentContextWrapper, so its baseContext is checked
 * instead. Any other context, or an activity that isn't a BaseActivity, yields null.
 */
fun View.getBaseActivity(): BaseActivity? =
    when (context) {
        is ViewComponentManager.FragmentContextWrapper -> ((context as ViewComponentManager.FragmentContextWrapper).baseContext as? BaseActivity)
        is Activity -> (context as? BaseActivity)

        else -> null
    }
