/*
 * Shows a dialog that displays a service's title and, in title mode, asks for a repair item name
 * before passing the service on through onConfirm. The text field model lives in remembered state.
 * The button's enabled flag is worked out from that model's text on each composition. The click
 * handler builds the returned service from service.copy() and overwrites its title fields only in
 * title mode. onClose goes straight to the title bar.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.wellevia.lightversion.v2.ui.quote.DialogTitleBar
import com.bridelor.technicians.data.model.entities.Service

@Composable
fun InputServiceNameDialog(
    service: Service,
    isServiceTitle: Boolean,
    onClose: () -> Unit = {},
    onConfirm: (Service) -> Unit = {},
) {
    // remember keeps the same TextfieldViewModel across recompositions, so the typed text survives
    // redraws and can be read later by the button logic.
    var textFieldData = remember {
        mutableStateOf(
            TextfieldViewModel().apply {
                label = "Repair Item Name"
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogTitleBar("Input repair item name", onClose)
        Spacer(modifier = Modifier.height(8.dp))
        PulsText(
            text = service.displayTitle,
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The input field appears only in title mode; otherwise the dialog just confirms the
        // service as displayed.
        if (isServiceTitle) {
            Spacer(modifier = Modifier.height(24.dp))
            PulsTextField(
                model = textFieldData.value,
                modifier = Modifier.fillMaxWidth(),
                height = 55.dp,
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                    vertical = 6.dp
                ),
            ) { input -> }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // Example: in title mode, a null or empty text gives false; outside title mode the flag is
        // always true, whatever the field holds.
        val isButtonEnabled = when(isServiceTitle) {
            true -> !textFieldData.value.text.isNullOrEmpty()
            false -> true
        }
        PulsMainButton(
            title = "Add to quote",
            enabled = isButtonEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = {
                val updatedService = service.copy().apply {
                    if (isServiceTitle) {
                        // If the text is null, title keeps its current value, while
                        // serviceCategoryTitle takes the text as it is, null included.
                        title   = textFieldData.value.text ?: title
                        serviceCategoryTitle  = textFieldData.value.text
                    }
                }
                onConfirm(updatedService)
            }
        )
    }
}
