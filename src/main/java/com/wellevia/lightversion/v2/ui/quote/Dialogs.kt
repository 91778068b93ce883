/*
 * Builds the dialog body in which a technician enters a labor cost for a Service, plus an optional
 * repair item name, and returns an updated copy of that Service. The text of each field lives in a
 * TextfieldViewModel held in remembered state, and the cost field may be pre-filled from the
 * service's existing payout. On every recomposition, parseLaborCost turns the cost text into a
 * number, and that number controls whether the confirm button is enabled. Confirming writes the
 * number into the copy's payout and price fields and passes the copy to onConfirm.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.extensions.formatPrice

import java.util.Locale

@Composable
fun InputLaborCostDialog(
    service: Service,
    showTitleField: Boolean ,
    onDismiss: () -> Unit = {},
    onConfirm: (Service) -> Unit = {}
){
    // Both field models are remembered, so typed text survives recomposition for as long as this
    // dialog stays in the composition.
    val laborCostViewModel = remember { mutableStateOf(TextfieldViewModel().apply { label = "Your Labor Cost" }) }
    val repairItemViewModel = remember { mutableStateOf(TextfieldViewModel().apply { label = "Repair Item Name" }) }

    // Keyed on service, so the prefill runs again only when a different service is passed in. A
    // payout of 45.5 becomes "45.50". In a locale that uses a decimal comma it becomes "45,50",
    // which parseLaborCost still reads as 45.5.
    LaunchedEffect(service) {
        if (service.estimatedPayout != null && service.estimatedPayout!! > 0.0)
            laborCostViewModel.value.text = String.format(Locale.getDefault(), "%.2f", service.estimatedPayout!!)
    }

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogTitleBar("Input labor cost", onDismiss)
        Spacer(modifier = Modifier.height(8.dp))
        PulsText(
            service.displayTitle,
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null avgPrice counts as 0, and a zero or negative average hides the recommended row
        // entirely.
        val recommended = service.avgPrice ?: 0f
        if (recommended > 0.0f) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                PulsText(
                    text = "Recommended Labor Cost: ",
                    color = Color(0xFF908E8E),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                PulsText(
                    text = recommended.formatPrice(),
                    color = PulsColors.pulsBlue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
        // The name field is shown only when showTitleField is true. In that case the enabled check
        // below also requires a non-empty name.
        if (showTitleField) {
            Spacer(modifier = Modifier.height(24.dp))
            PulsTextField(
                model = repairItemViewModel.value,
                modifier = Modifier.fillMaxWidth(),
                height = 55.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) { }
        }
        Spacer(modifier = Modifier.height(24.dp))
        PulsTextField(
            model = laborCostViewModel.value,
            keyboardType = KeyboardType.Number,
            modifier = Modifier.fillMaxWidth(),
            height = 55.dp,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            leadingContent = { PulsText(text = "$") }
        ) { input -> Regex("[0-9]*[.,]?[0-9]*").matches(input) }
        Spacer(modifier = Modifier.height(4.dp))
        PulsText(
            text = "Your Labor Cost should be the amount you wish to be paid out for this repair service.",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF908E8E),
            fontSize = 12.sp,
            lineHeight = 14.sp
        )

        Spacer(modifier = Modifier.height(32.dp))
        // Text that cannot be parsed, such as "" or ".", falls back to 0.0. That keeps the button
        // disabled.
        val value = parseLaborCost(laborCostViewModel) ?: 0.0
        val repair = repairItemViewModel.value.text
        // The button is enabled only for a positive cost, and also for a non-empty name whenever
        // the name field is shown.
        val enabled = value > 0.0 && ( !showTitleField || (repair != null && repair.isNotEmpty()))
        PulsMainButton(
            "Add to quote",
            onClick = {
                val updated = service.copy().also {
                    // The Double is narrowed to Float, and the same value is then copied into
                    // price and customPrice, so all three fields agree.
                    it.estimatedPayout = value.toFloat()
                    it.price = it.estimatedPayout!!
                    it.customPrice = it.estimatedPayout!!
                    if (showTitleField) {
                        // If the name text is null, the copy keeps its original title, but
                        // serviceCategoryTitle is still assigned that null.
                        it.title = repairItemViewModel.value.text ?: it.title
                        it.serviceCategoryTitle = repairItemViewModel.value.text
                    }
                }
                onConfirm(updated)
            },
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        )
    }
}

/**
 * Draws a full-width row in which the weighted title takes up all the space left over beside a
 * trailing close button that calls onClose.
 */
@Composable
fun DialogTitleBar(title: String, onClose: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PulsText(
            text = title ,
            modifier = Modifier.weight(1f),
            color = Color(0xFF1A3D5B),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        TextButton(onClick = onClose) {
        }
    }
}

/**
 * Converts a comma to a dot before parsing, so "12,5" gives 12.5. Null text or a malformed number
 * gives null.
 */
private fun parseLaborCost(state: MutableState<TextfieldViewModel>): Double? {
    return state.value.text?.replace(",", ".")?.toDoubleOrNull()
}
