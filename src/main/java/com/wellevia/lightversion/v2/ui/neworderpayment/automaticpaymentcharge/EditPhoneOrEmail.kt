/*
 * Two Compose screens let the user edit the phone number or e-mail held in
 * AutomaticPaymentChargeViewModel. Each one embeds a CustomInputField through AndroidView and
 * seeds it from the view model. The typed value and whether it is valid are kept in local
 * remembered state, and Save is enabled only while that state says valid. Save copies the local
 * value into the view model, hides the soft keyboard and pops the back stack. The back arrow pops
 * without saving.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.domain.validators.EmailValidator
import com.bridelor.technicians.domain.validators.PhoneValidator
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * The default arguments give a view model scoped to the current ViewModelStoreOwner and a
 * brand-new NavController. Callers inside a navigation graph pass the shared instances so Save
 * updates the same model the payment screen reads.
 */
@Composable
fun EditPhoneNumberView(
    model: AutomaticPaymentChargeViewModel = viewModel(),
    controller: NavController = rememberNavController()
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier.fillMaxSize()
    ) {


        Column(
            modifier = Modifier
                .padding(20.dp)
        ) {

            // Starts as null and valid starts as false, so Save stays disabled until the mask
            // listener first reports text. remember keeps both values across recompositions.
            val phoneNumber = remember{ mutableStateOf<String?>(null) }
            val valid = remember{ mutableStateOf(false) }

            // This instance drives the Save button's state. The field below gets its own
            // PhoneValidator for its internal checks.
            val validator = PhoneValidator()

            Image(
                painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
                contentDescription = "",
                modifier = Modifier.clickable { controller.popBackStack() }
            )

            Spacer(modifier = Modifier.height(34.dp))

            Text(
                text = "Edit phone number",
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = PulsColors.smokingBlue,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(28.dp))

            // The factory runs once, when the view is first composed. The field therefore reads
            // model.phoneNumber only at creation, and without an update block later model changes
            // are not pushed into it.
            AndroidView(
                factory = { ctx ->
                    CustomInputField(ctx).apply {
                        placeholder = "Phone number"
                        validators = listOf(PhoneValidator())
                        setup()

                        // Masks the input and keeps the unformatted digits in the state
                        val listener = MaskedTextChangedListener(
                            format = "([000]) [000]-[0000]",
                            field = bindings.etInput,
                            listener = object: MaskedTextChangedListener.ValueListener{
                                // For example, typing 5551234567 shows "(555) 123-4567" in the
                                // field while extractedValue is "5551234567".
                                override fun onTextChanged(
                                    maskFilled: Boolean,
                                    extractedValue: String,
                                    formattedValue: String,
                                    tailPlaceholder: String
                                ) {
                                    // Only the unformatted digits are stored, so the view model
                                    // never receives the brackets, space or dash.
                                    phoneNumber.value = extractedValue
                                    valid.value = validator.validate(phoneNumber.value)
                                }
                            }
                        )
                        // The listener is registered before setText below, so any text change
                        // caused by seeding the field passes through the mask and initialises
                        // phoneNumber and valid. With the order reversed, an unedited prefilled
                        // number would leave Save disabled.
                        bindings.etInput.addTextChangedListener(listener)

                        // A null stored number seeds an empty field.
                        setText(model.phoneNumber.value.orEmpty())

                    }
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 54.dp, vertical = 0.dp)
            )

            Spacer(modifier = Modifier.height(95.dp))

            // Because enabled reads valid.value, every validation change recomposes the button.
            // While it is enabled, phoneNumber has already been set by the listener.
            PulsMainButton(
                title = "Save",
                enabled = valid.value ,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 41.dp, vertical = 0.dp),
                onClick = {

                    model.phoneNumber.value = phoneNumber.value

                    keyboardController?.hide()
                    controller.popBackStack()
                }
            )

        }

        // Drawn after the Column within the Box, so it sits on top of the form wherever they
        // overlap. It is pinned to the bottom and scaled to the full width.
        Image(
            painter = painterResource(id = R.drawable.ic_edit_phone_illustration),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }



}

/**
 * Same layout and save flow as the phone screen, but the input is unmasked and the field's own
 * listener reports the value.
 */
@Composable
fun EditEmailView(
    model: AutomaticPaymentChargeViewModel = viewModel(),
    controller: NavController = rememberNavController()
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier.fillMaxSize()
    ) {


        Column(
            modifier = Modifier
                .padding(20.dp)
        ) {

            // Null until the field reports its first value; valid starts false, so Save is
            // disabled until then.
            val email = remember{ mutableStateOf<String?>(null) }
            val valid = remember{ mutableStateOf(false) }

            Image(
                painter = painterResource(id = R.drawable.ic_actionbar_back_btn),
                contentDescription = "",
                modifier = Modifier.clickable { controller.popBackStack() }
            )

            Spacer(modifier = Modifier.height(34.dp))

            Text(
                text = "Edit E-mail address",
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = PulsColors.smokingBlue,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(28.dp))

            AndroidView(
                factory = {
                    CustomInputField(it).apply {
                        placeholder = "E-mail"
                        validators = listOf(EmailValidator())
                        setup()

                        // Assigned after setup() and before setText, so seeding can report the
                        // initial address. Validity comes from the field's validate() against its
                        // EmailValidator list rather than from a separate validator instance.
                        listener = object : CustomInputField.Listener {
                            override fun onValueChanged(newValue: String) {
                                email.value = newValue
                                valid.value = validate()
                            }
                        }

                        // Like the phone field, the address is read from the model only when the
                        // view is created; a null address seeds an empty field.
                        setText(model.email.value.orEmpty())
                    }
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 54.dp, vertical = 0.dp)
            )

            Spacer(modifier = Modifier.height(95.dp))

            // valid is only set inside the listener after email is assigned, so email is non-null
            // whenever Save can be clicked.
            PulsMainButton(
                title = "Save",
                enabled = valid.value,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 41.dp, vertical = 0.dp),
                onClick = {
                    model.email.value = email.value

                    keyboardController?.hide()
                    controller.popBackStack()
                }
            )

        }

        // Overlays the bottom of the Box across the full width, on top of the form, just like the
        // phone screen's illustration.
        Image(
            painter = painterResource(id = R.drawable.ic_edit_email_illustration),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }

}
