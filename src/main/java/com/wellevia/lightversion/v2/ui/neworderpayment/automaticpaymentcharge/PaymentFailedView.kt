/*
 * Renders the screen shown after an automatic charge to the customer's saved payment method is
 * declined, and lets the user say whether the customer got the payment link. The decline reason is
 * read from AutomaticPaymentChargeViewModel's failedPaymentReason, and both answer buttons
 * navigate only by assigning a new ScreenView to the model's visibleScreen. With the default
 * argument, viewModel() returns the instance held by the current ViewModelStoreOwner, so sibling
 * screens under the same owner see the same state.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton

@Composable
fun PaymentFailedView(
    model: AutomaticPaymentChargeViewModel = viewModel()
) {
    // Padding is applied after fillMaxSize, so every child is inset 20dp from all four screen
    // edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(64.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_payment_failed),
            contentDescription = ""
        )

        Spacer(Modifier.height(10.dp))
        Text(
            text = "Oh no, something went wrong",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(10.dp))
        Text(
            text = "The payment method we have on file for the customer was declined due to the following reason:",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(13.dp))

        // A null reason becomes an empty string, but the pill is still drawn: the fixed 34dp
        // height and 40dp side padding keep an empty yellow box about 80dp wide. Background comes
        // before padding in the chain, so the colour fills the padded area. The 34dp height minus
        // 7dp top and bottom leaves 20dp for the text line.
        Text(
            text = model.failedPaymentReason ?: "",
            modifier = Modifier.height(34.dp)
                .background(
                    color = Color(0xFFFFEE9D),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 40.dp, vertical = 7.dp),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(Modifier.height(26.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_signature_info),
                contentDescription = ""
            )

            Spacer(Modifier.width(8.dp))
            // The Row measures the icon and spacer first, and this text takes the width that
            // remains, so the long message wraps beside the icon.
            Text(
                text = "Because payment failed, please have the customer pay via the payment link, which has been to sent to both the email and phone number on file",
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // This is the Column's only weighted child, so it takes all leftover height and pushes the
        // question and buttons to the bottom. The value 2f has no effect while no other child has
        // a weight.
        Spacer(Modifier.fillMaxHeight().weight(2f))

        Text(
            text = "Did the customer receive the payment link?",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(31.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(31.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have the same weight, so after the 31dp gap they split the row width
            // equally.
            PulsMainButton(
                title = "No",
                modifier = Modifier.fillMaxWidth().weight(2f),
            ) {
                // Changing only the visible screen leaves the failure reason and other model state
                // as they are.
                model.visibleScreen.value = AutomaticPaymentChargeViewModel.ScreenView.ResendPaymentLinkView
            }

            PulsMainButton(
                title = "Yes",
                modifier = Modifier.fillMaxWidth().weight(2f),
            ) {
                model.visibleScreen.value = AutomaticPaymentChargeViewModel.ScreenView.WaitingForPaymentView
            }
        }

        Spacer(Modifier.height(58.dp))
    }
}
