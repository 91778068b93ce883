/*
 * Compose dialog content for adding a part to a quote: the user edits a part name, number and
 * wholesale cost, prefilled from the given service, can optionally set a quantity, sees a live
 * total, and on confirm gets one service per unit. Three remembered text-field models hold the
 * input and are seeded once by a launched effect. The nested parsedCost helper is re-read on each
 * recomposition, so both the total and the button's enabled state follow the cost field. Control
 * goes back to the caller only through onDismiss and onAdd.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.QuantityTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import com.bridelor.technicians.domain.extensions.formatToDollarPrice

/**
 * When showQuantity is false, the quantity stays at 1.0, so confirming emits exactly one service;
 * category supplies only its title to each emitted service.
 */
@Composable
fun AddPartDialog(
    service: Service,
    category: ServiceCategory?,
    showQuantity: Boolean,
    onDismiss: () -> Unit = {},
    onAdd: (List<Service>) -> Unit = {}
) {
    // Textfield states
    val partNameViewModel = remember { mutableStateOf(TextfieldViewModel().apply {
        label = "Part Name"
    }) }

    val partNumberViewModel = remember { mutableStateOf(TextfieldViewModel().apply {
        label = "Part Number"
    }) }

    val partWholesaleCostViewModel = remember { mutableStateOf(TextfieldViewModel().apply {
        label = "Part Wholesale Cost"
    }) }

    // Accepts a comma as the decimal separator, so "12,50" parses to 12.5; null or unparseable
    // text such as "12.5.0" yields null, which callers below treat as 0.0.
    fun parsedCost(): Double? {
        return partWholesaleCostViewModel.value.text
            ?.replace(",", ".")
            ?.toDoubleOrNull()
    }

    // Kept as a double because QuantityTextField works in doubles; it starts at 1.0 so a single
    // part is added by default.
    val quantity = remember {
        mutableDoubleStateOf(1.0)
    }

    // Keyed on Unit, so the fields are seeded only once per entry into composition and later edits
    // are not overwritten; a later change to service does not re-seed them. A null partTechPrice
    // leaves the cost field empty, and 12.5f becomes "12.5".
    LaunchedEffect(Unit) {
        partNameViewModel.value.text = service.partTitle
        partNumberViewModel.value.text = service.partSku
        partWholesaleCostViewModel.value.text = service.partTechPrice?.toString() ?: ""
    }

    // Main layout
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 25.dp),
    ) {
        DialogTitleBar(
            title = "Add Part",
            onClose = onDismiss
        )

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // PART NAME
            PulsTextField(
                model = partNameViewModel.value,
                keyboardType = KeyboardType.Text,
                modifier = Modifier.fillMaxWidth(),
                height = 55.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                fontWeight = FontWeight.Medium,
                onValueChange = {}
            )

            // NUMBER
            PulsTextField(
                model = partNumberViewModel.value,
                keyboardType = KeyboardType.Text,
                modifier = Modifier.fillMaxWidth(),
                height = 55.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                fontWeight = FontWeight.Medium,
                onValueChange = {}
            )

            // PART COST
            PulsTextField(
                model = partWholesaleCostViewModel.value,
                keyboardType = KeyboardType.Number,
                modifier = Modifier.fillMaxWidth(),
                height = 55.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                fontWeight = FontWeight.Medium,
                onValueChange = {}
            )

            // QUANTITY
            if (showQuantity) {
                QuantityTextField(
                    label = "Quantity",
                    value = quantity.doubleValue,
                    step = 1.0,
                    onValueChanged = { quantity.doubleValue = it }
                )
            }

            // TOTAL
            Row {
                PulsText(
                    text = "Total",
                    modifier = Modifier.fillMaxWidth().weight(2f),
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                // Uses the per-unit cost times the quantity, with unparseable cost counted as 0;
                // for example, "12,50" with quantity 3 shows the formatted value of 37.5.
                PulsText(
                    text = ((parsedCost() ?: 0.0) * quantity.doubleValue).formatToDollarPrice(),
                    color = PulsColors.pulsBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }

        Spacer(modifier = Modifier.height(30.dp))

        // Read during composition and captured by the button's click lambda, so the value added
        // matches the cost used for enabling.
        val cost = parsedCost() ?: 0.0

        PulsMainButton(
            title = "Add to quote",
            enabled = (!partNameViewModel.value.text.isNullOrBlank() &&
                    !partNumberViewModel.value.text.isNullOrBlank() &&
                    cost > 0),
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {

            val services = ArrayList<Service>()
            // Runs once per whole unit, because toInt truncates: 2.7 gives two services, and a
            // quantity below 1 gives the empty range 1..0, so onAdd receives an empty list.
            for (i in 1..quantity.doubleValue.toInt()) {

                // Each iteration edits the result of copy(), not the passed service itself, so
                // every entry in the list is its own object.
                val newService = service.copy()

                newService.title = partNameViewModel.value.text ?: ""
                newService.partTitle = newService.title
                newService.partSku = partNumberViewModel.value.text ?: ""
                // Stores the per-unit cost, not the total, narrowed to Float to match
                // partTechPrice.
                newService.partTechPrice = cost.toFloat()
                newService.serviceCategoryTitle = category?.title

                services.add(newService)
            }

            // The whole list is passed in one call, and onDismiss is not called here, so closing
            // the dialog after adding is left to the caller.
            onAdd(services)

        }
    }

}
