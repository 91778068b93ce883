/*
 * Shows a one-page guide with tips for creating a follow-up: order parts, pick a time and secure
 * the deposit. The guide is built in Compose inside the app theme. The back arrow and the "Got it"
 * button both finish the activity through the same callback. Opening the screen records in shared
 * preferences that it has been displayed. The DescriptionRow composable defined here is public and
 * is also used for the confirmation screen's guidance rows.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup

import android.os.Bundle
import androidx.activity.compose.setContent
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton

class SelectFollowupDateTipsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PulsTheme {
                // This lambda becomes onClick for both the back arrow and the bottom button.
                SelectFollowupDateTipsView {
                    finish()
                }
            }
        }
        makeStatusBarTransparent()
        // Written on every onCreate, including when the activity is recreated, not only on first
        // display.
        SharedPrefsRepository.setDisplayedFollowupDateInfoScreen(true)
    }
}

@Composable
private fun SelectFollowupDateTipsView(onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(start = 20.dp, end = 20.dp, top = 40.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painterResource(R.drawable.ic_actionbar_back_btn),
            contentDescription = "",
            modifier = Modifier.clickable { onClick() }
        )
        Spacer(modifier = Modifier.height(26.dp))
        Image(
            painterResource(R.drawable.ic_appointment_created),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Create a follow-up",
            fontSize = 20.sp,
            color = PulsColors.smokingBlue,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(38.dp))
        DescriptionRow(
            R.drawable.ic_fu_order_parts,
            "Order parts",
            "Be sure to order any necessary parts for the follow up appointment, that way you are prepared to complete the repair. Please note the estimated part delivery time when scheduling the follow up appointment."
        )
        Spacer(modifier = Modifier.height(10.dp))
        DescriptionRow(
            R.drawable.ic_fu_date,
            "Select date and time",
            "Choose a preferred date and time for the repair with the customer. Please be sure to allow sufficient time for parts delivery to reduce reschedules."
        )
        Spacer(modifier = Modifier.height(10.dp))
        DescriptionRow(
            R.drawable.ic_fu_deposit,
            "Secure the appointment",
            "Make it clear to the customer that they will need to pay for the service call fee and 15% for the repair. This is essentially a down payment, they will be credited back for the service call fee and the 15% repair fee once the follow-up repair is completed and paid for."
        )
        // The weighted spacer takes all leftover height, pushing the button to the bottom of the
        // screen.
        Spacer(modifier = Modifier.weight(1f))
        PulsMainButton(
            "Got it",
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}

@Composable
fun DescriptionRow(icon: Int, title: String? = null, description: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = icon),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Filling the remaining width lets long descriptions wrap beside the icon instead of
        // overflowing.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When title is null, only the description is drawn under the row's icon.
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    color = PulsColors.smokingBlue,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                color = PulsColors.smokingBlue,
            )
        }
    }
}
