/*
 * Shows a Compose dialog where the user sets a part's name, number, wholesale cost and,
 * optionally, quantity, and picks the service the part belongs to. The form state is kept in
 * remembered holders. A one-time LaunchedEffect seeds that state from partService and services.
 * The button is enabled only when every field is valid; its click builds that many copies of
 * partService and passes them to onServicesAdded. The top banner only calls
 * showDiscountedPartsWebView.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.QuantityTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.wellevia.lightversion.v2.ui.quote.DialogTitleBar
import com.bridelor.technicians.data.model.entities.Service

@Composable
fun AddPartDialog(
    partService: Service,
    selectedService: Service? = null,
    services: List<Service>?,
    showQuantity: Boolean,
    onClose: () -> Unit = {},
    onServicesAdded: (List<Service>) -> Unit = {},
    showDiscountedPartsWebView: () -> Unit
) {

    // Starts as selectedService, but the LaunchedEffect below overwrites it on first composition.
    // With no service matching partService.laborServiceId and more than one service, it becomes
    // null even when a selectedService was passed in.
    val selectedParentService = remember { mutableStateOf(selectedService) }

    // The holder itself is never reassigned here; the field's content is read and written through
    // its text property.
    val partNameViewModel = remember { mutableStateOf(TextfieldViewModel().apply { label = "Part Name" }) }

    val partNumberViewModel = remember { mutableStateOf(TextfieldViewModel().apply { label = "Part Number" }) }

    val partWholesaleCostViewModel = remember {
        mutableStateOf(TextfieldViewModel().apply {
            label = "Part Wholesale Cost"
        })
    }

    // Stays 1.0 when showQuantity is false, so the click then yields exactly one part.
    val quantity = remember { mutableDoubleStateOf(1.0) }

    // Keyed on Unit, so it runs only once while the dialog stays in composition. Later changes to
    // partService or services are not copied into the fields.
    LaunchedEffect(Unit) {
        selectedParentService.value = services?.firstOrNull { it.id == partService.laborServiceId }

        // The fallback picks from the unfiltered services list, not from the isRegularService()
        // subset shown in the dropdown.
        if (selectedParentService.value == null && services?.size == 1) {
            selectedParentService.value = services.first()
        }

        partNameViewModel.value.text = partService.partTitle
        partNumberViewModel.value.text = partService.partSku
        // A null price leaves the field empty, so parsedCost() returns null and the button stays
        // disabled until a cost is entered.
        partWholesaleCostViewModel.value.text = partService.partTechPrice?.toString() ?: ""
    }

    // Commas are turned into dots, so "12,50" parses to 12.5. "1,234.5" becomes "1.234.5" and
    // yields null, as does null text.
    fun parsedCost(): Double? = partWholesaleCostViewModel.value.text
        ?.replace(",", ".")
        ?.toDoubleOrNull()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        DialogTitleBar(
            title = "Add Part",
            onClose = onClose
        )

        // clickable comes before padding, so the whole padded, tinted area opens the
        // discounted-parts view, not just the content.
        Row(
            modifier = Modifier
                .background(
                    color = Color(0xFFE4F1FF),
                    shape = RoundedCornerShape(10.dp)
                )
                .clickable {
                    showDiscountedPartsWebView()
                }
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.add_part_tag),
                contentDescription = null,
            )
            // This is the only weighted child, so the text takes the width left between the two
            // fixed-size images.
            PulsText(
                modifier = Modifier.fillMaxWidth().weight(2f),
                text = "Order discounted parts directly from our trusted part supply partners",
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
            )
            Image(
                painter = painterResource(id = R.drawable.add_part_banner_arrow),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        PulsText(
            text = "Which repair item does this part belong to?",
            color = PulsColors.smokingBlue,
            fontSize = 14.sp,
        )

        // Only services for which isRegularService() returns true can be chosen as the parent. A
        // null services list gives an empty dropdown.
        val addToServicesList = services?.filter { it.isRegularService() } ?: emptyList()

        Dropdown(
            selectedValue = selectedParentService.value,
            list = addToServicesList,
            itemDisplayText = { it.title ?: "" },
            onItemSelected = {
                selectedParentService.value = it
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // whiteBackground turns on for all three fields only once a parent service is chosen.
            // The trailing lambda is empty.
            PulsTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                model = partNameViewModel.value,
                keyboardType = KeyboardType.Text,
                fontWeight = FontWeight.Medium,
                whiteBackground = selectedParentService.value != null,
                height = 60.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {

            }

            PulsTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                model = partNumberViewModel.value,
                keyboardType = KeyboardType.Text,
                fontWeight = FontWeight.Medium,
                whiteBackground = selectedParentService.value != null,
                height = 60.dp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {

            }

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The number keyboard is only a hint; parsedCost() still accepts a comma as the
                // decimal separator.
                PulsTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    model = partWholesaleCostViewModel.value,
                    keyboardType = KeyboardType.Number,
                    fontWeight = FontWeight.Medium,
                    whiteBackground = selectedParentService.value != null,
                    height = 60.dp,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    leadingContent = {
                        PulsText(
                            text = "$",
                            color = PulsColors.gray500,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                        )
                    }
                ) {

                }

                Row(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFE4F1FF),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null
                    )
                    PulsText(
                        modifier = Modifier.fillMaxWidth().weight(2f),
                        text = "Enter the wholesale cost of the part. \nCheck prices from our trusted supply partners for accuracy.",
                        color = PulsColors.smokingBlue,
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                    )
                }
            }

            if (showQuantity) {
                // Each step changes the value by 1.0. The callback writes the new value back into
                // quantity, which decides how many copies the button emits.
                QuantityTextField(
                    label = "Quantity",
                    value = quantity.doubleValue,
                    step = 1.0,
                    stroke = BorderStroke(1.dp, PulsColors.gray200),
                ) {
                    quantity.doubleValue = it
                }
            }

            val originalWholesale = parsedCost()

            originalWholesale?.toDouble()
            quantity.doubleValue
        }

        Spacer(modifier = Modifier.height(30.dp))

        // An empty or unparsable cost becomes 0.0, which fails the positive-cost check below.
        val costValue = parsedCost() ?: 0.0
        // All four conditions must hold: non-blank name, non-blank part number, a cost above zero
        // (so "0" or "-3" are rejected) and a chosen parent service.
        val canAdd = !partNameViewModel.value.text.isNullOrBlank() &&
                !partNumberViewModel.value.text.isNullOrBlank() &&
                costValue > 0.0 &&
                selectedParentService.value != null

        // The quantity is truncated to an Int to form the range 1..n. For example, 2.7 gives two
        // copies. A quantity below 1 gives an empty range, so onServicesAdded receives an empty
        // list.
        PulsMainButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            title = "Add to estimate",
            enabled = canAdd,
            onClick = {
                onServicesAdded(
                    (1..quantity.doubleValue.toInt()).map {
                        // Each element starts from partService.copy() and is then mutated field by
                        // field, so the returned list holds one object per unit of quantity.
                        partService.copy().let {
                            it.title = partNameViewModel.value.text ?: ""
                            // Reads title after it was set on the line above, so partTitle always
                            // equals the entered name.
                            it.partTitle = it.title
                            it.partSku = partNumberViewModel.value.text ?: ""
                            // The cost is stored as a Float, for example 12.5 from "12,50".
                            it.partTechPrice = costValue.toFloat()
                            // This links the part to the chosen service's id; canAdd has already
                            // required that a parent service is selected.
                            it.laborServiceId = selectedParentService.value?.id
                            it
                        }
                    }
                )
            }
        )
    }
}
