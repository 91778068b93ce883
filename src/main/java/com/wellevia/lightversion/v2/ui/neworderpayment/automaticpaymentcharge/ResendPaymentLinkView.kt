/*
 * Shows a screen for resending a payment link to a customer's phone number and e-mail address,
 * which it reads from AutomaticPaymentChargeViewModel. Checkbox state kept in the composable
 * decides which of the two contacts is passed to resendPaymentLink. Tapping a contact row does not
 * toggle it; it sets the view model's visibleScreen to that contact's edit view. The send button
 * shows the view model's isLoading flag, and the caller's onSent runs from the completion block
 * handed to the view model.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.suspend.PulsCheckbox

@Composable
fun ResendPaymentLinkView(
    viewModel: AutomaticPaymentChargeViewModel,
    navController: NavController, onSent: (() -> Unit)? = null) {
    // The context is used only by the back arrow; if it is not an Activity, the safe cast yields
    // null and tapping the arrow does nothing.
    val context = LocalContext.current
    // These values are read when the composable runs, and the send button's onClick uses the same
    // values, so what is shown is what gets sent; a null value is shown as "-".
    val phoneNumber = viewModel.phoneNumber.value
    val email = viewModel.email.value
    // Both boxes start checked, so by default the link goes to both contacts. remember keeps the
    // choice across recompositions but resets it when this view leaves composition.
    val phoneNumberChecked = remember {
        mutableStateOf(true)
    }
    val emailChecked = remember {
        mutableStateOf(true)
    }

    Column(modifier = Modifier.padding(20.dp)) {
        Image(painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
            contentDescription = "",
            modifier = Modifier.clickable {
                (context as? Activity)?.onBackPressed()
            }
        )
        Spacer(modifier = Modifier.height(42.dp))
        Column(modifier = Modifier
            .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = R.drawable.ic_payment_failed),
                contentDescription = "")
            Spacer(modifier = Modifier.height(21.dp))
            Text(text = "Resend payment link",
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.smokingBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = " Tap below to send the payment link to both the phone number and e-mail address we have on file for the customer",
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(51.dp))
            // The whole row is clickable and opens the phone edit screen, so tapping the number or
            // the edit icon leads to editing rather than toggling.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    viewModel.visibleScreen.value =
                        AutomaticPaymentChargeViewModel.ScreenView.EditPhoneNumberView
                }, verticalAlignment = Alignment.CenterVertically) {
                // The callback ignores its argument and flips the current flag, so every checkbox
                // change inverts the stored state.
                PulsCheckbox(
                    checked = phoneNumberChecked.value,
                    onCheckedChanged = {
                        phoneNumberChecked.value = !phoneNumberChecked.value
                    }
                )
                Spacer(modifier = Modifier.width(20.dp))
                Image(painter = painterResource(id = R.drawable.ic_phone_small),
                    contentDescription = "")
                Spacer(modifier = Modifier.width(9.dp))
                Text(text = phoneNumber ?: "-",
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center)
                // The weighted spacer takes the row's leftover width, which pushes the edit icon
                // to the far end.
                Spacer(Modifier.fillMaxWidth().weight(2f))
                Image(painter = painterResource(id = R.drawable.ic_btn_edit),
                    contentDescription = "")
            }
            Spacer(modifier = Modifier.height(26.dp))
            // Mirrors the phone row, but the click opens the e-mail edit screen.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    viewModel.visibleScreen.value =
                        AutomaticPaymentChargeViewModel.ScreenView.EditEmailView
                }, verticalAlignment = Alignment.CenterVertically) {
                PulsCheckbox(
                    checked = emailChecked.value,
                    onCheckedChanged = {
                        emailChecked.value = !emailChecked.value
                    }
                )
                Spacer(modifier = Modifier.width(20.dp))
                Image(painter = painterResource(id = R.drawable.ic_email),
                    contentDescription = "")
                Spacer(modifier = Modifier.width(9.dp))
                Text(text = email ?: "-",
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center)
                Spacer(Modifier.fillMaxWidth().weight(2f))
                Image(painter = painterResource(id = R.drawable.ic_btn_edit),
                    contentDescription = "")
            }
            Spacer(modifier = Modifier.height(26.dp))
            // An unchecked contact is sent as null. For example, with the phone box checked and
            // the e-mail box cleared, the call becomes resendPaymentLink(phoneNumber =
            // phoneNumber, email = null).
            PulsMainButton(title = "Send payment link",
                loading = viewModel.isLoading.value,
                onClick = {
                    viewModel.resendPaymentLink(
                        phoneNumber = if (phoneNumberChecked.value) phoneNumber else null,
                        email = if (emailChecked.value) email else null
                    ) {
                        // onSent is optional and runs only if the view model invokes this
                        // completion block; with no onSent passed, nothing happens here.
                        onSent?.invoke()
                    }
                })
        }
    }
}

@Preview
@Composable
private fun Preview() {
}
