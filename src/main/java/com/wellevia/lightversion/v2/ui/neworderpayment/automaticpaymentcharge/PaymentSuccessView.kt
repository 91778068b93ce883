/*
 * Full-screen confirmation after an automatic charge: a check icon, a title, the charged amount
 * and a Done button near the bottom. The amount is read from
 * AutomaticPaymentChargeViewModel.totalPrice. The view keeps no state and only reads that value,
 * and ending the flow is left to onFinish.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * Shown once the card on file was charged; Done hands control back through onFinish.
 */
@Composable
fun PaymentSuccessView(
    viewModel: AutomaticPaymentChargeViewModel,
    onFinish: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 64dp top gap places the icon in the upper part of the screen rather than
        // centring it vertically.
        Spacer(Modifier.height(64.dp))
        Image(
            painter = painterResource(id = R.drawable.green_circle_check_24),
            contentDescription = ""
        )

        Spacer(Modifier.height(10.dp))
        Text(
            text = "Payment successful",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(10.dp))
        // The amount comes from totalPrice through formatPrice, so the sentence shows whatever
        // formatting that helper applies.
        Text(
            text = "${viewModel.totalPrice.formatPrice()} was charged to the payment method on file.",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // As the only weighted child, this spacer takes all the height the fixed items leave,
        // pushing Done down to sit above the 58dp bottom margin.
        Spacer(Modifier.fillMaxHeight().weight(2f))

        PulsMainButton(
            title = "Done",
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Done only forwards to onFinish; nothing here changes the view model.
            onFinish()
        }

        Spacer(Modifier.height(58.dp))
    }
}
