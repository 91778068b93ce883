/*
 * Shows a static screen asking the user to wait on site until the customer pays, with a back arrow
 * that leaves the screen. An outer padded column holds the back control, and a full-size inner
 * column centres an icon, a title and an explanatory message beneath it.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Draws fixed content only, so it recomposes with no change in output; the one action is the back
 * tap.
 */
@Composable
fun WaitingForPaymentView(
    viewModel: AutomaticPaymentChargeViewModel,
    navController: NavController
) {
    // The 20 dp padding applies to everything, so the back arrow and the centred content share the
    // same inset from the screen edges.
    Column(modifier = Modifier.padding(20.dp)) {
        Image(
            painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
            contentDescription = "",
            modifier = Modifier.clickable {
                // Returns to the previous navigation destination; if the back stack cannot be
                // popped, the call returns false and the screen stays.
                navController.popBackStack()
            }
        )
        Spacer(modifier = Modifier.height(42.dp))
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.ic_payment_failed),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(28.dp))
            // The full width lets TextAlign.Center centre each line across the screen rather than
            // inside a box only as wide as the text.
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.smokingBlue,
                text = "Waiting for payment",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(13.dp))
            // The double newline leaves a blank line between the two sentences of the message.
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.smokingBlue,
                text = "Please wait on the premisis until payment for this job is made by the customer. \n\nOnce payment is successful, the job will automatically be closed. ",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }

}

@Preview
@Composable
private fun Preview() {
}
