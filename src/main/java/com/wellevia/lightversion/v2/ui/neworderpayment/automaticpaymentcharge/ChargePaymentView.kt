/*
 * Shows a confirmation screen for automatically charging the customer's stored payment method.
 * ChargePaymentView reads the appointment's payment and the total price from
 * AutomaticPaymentChargeViewModel. It wraps the payment in a PaymentMethodViewModel to get the
 * card number, method label and brand icon. It lays these out under a back control and headings,
 * with a charge button at the bottom. Back taps go to pressBackButton, and the button hands the
 * charge to the view model's completePrepayment.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.viewmodels.PaymentMethodViewModel
import com.bridelor.technicians.domain.extensions.formatPrice

@Composable
fun ChargePaymentView(
    viewModel: AutomaticPaymentChargeViewModel,
    navController: NavController,
    pressBackButton: () -> Unit
) {

    // Derived from the appointment's payment, this supplies the card number, method label and icon
    // resource used in the summary box below.
    val paymentMethodViewModel = PaymentMethodViewModel(viewModel.appointment.payment)

    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This image is the screen's only back control; a click just forwards to pressBackButton.
        Image(
            painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
            contentDescription = "",
            modifier = Modifier.clickable { pressBackButton() }
        )
        Spacer(modifier = Modifier.height(26.dp))
        // This inner column centres everything after the back arrow horizontally, while the outer
        // column keeps the arrow at the start edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(id = R.drawable.ic_charge_payment), contentDescription = "")
            Spacer(modifier = Modifier.height(35.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Proceed to charge for payment",
                color = PulsColors.smokingBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "By clicking below we will automatically charge the payment method we have on file for the customer ",
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(36.dp))
            // The first line ends in an inline placeholder keyed "imageId", so the card icon sits
            // after the method label, and the due amount goes on a second line. The key must match
            // the one in inlineContent, or the placeholder is left empty.
            val paymentDetails = buildAnnotatedString {
                append("Payment method: ${paymentMethodViewModel.creditCardNumber()} ${paymentMethodViewModel.paymentMethod()} ")
                appendInlineContent("imageId")
                append("\n")
                append("Due today: ${viewModel.totalPrice.formatPrice()}")
            }
            // Placeholder sizes are in sp, so the 35×31 icon box scales with the user's font size,
            // and TextCenter aligns the box with the middle of the text line.
            val inlineContent = mapOf(
                "imageId" to InlineTextContent(
                    Placeholder(
                        width = 35.sp,
                        height = 31.sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // fillMaxSize stretches the icon to the whole placeholder box rather than to
                    // its own intrinsic size.
                    Image(
                        painter = painterResource(id = paymentMethodViewModel.paymentMethodIcon()),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            )
            // The background is applied before the padding, so the light grey rounded box includes
            // the 16dp inset around the text.
            Text(
                text = paymentDetails,
                modifier = Modifier
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                inlineContent = inlineContent
            )
            Spacer(modifier = Modifier.height(62.dp))
            // This uses the same formatPrice call as the "Due today" line, so the button amount
            // and the summary amount always show identical text.
            val title = "Charge ${viewModel.totalPrice.formatPrice()} now"
            // isLoading.value is read during composition, and that read is what sets the button's
            // loading look on each composition.
            PulsMainButton(
                title = title,
                loading = viewModel.isLoading.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Runs on every tap; the button shows the view model's loading flag from
                // isLoading.
                viewModel.completePrepayment()
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
}
