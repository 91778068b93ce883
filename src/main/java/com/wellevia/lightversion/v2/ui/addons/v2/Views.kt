/*
 * Compose pieces for choosing and editing services: grouped cards of chosen services, a
 * collapsible picker group, label-value rows with optional tips, a labor hours editor and a
 * generic dropdown. Apart from open/closed flags and the text being edited in the labor dialog,
 * the data lives with the caller, which gets every change through callbacks and recomposes these
 * views with new values.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.wellevia.lightversion.v2.ui.quote.DialogTitleBar
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.formatToDollarPrice

/**
 * The selected services, one card per group. A row tap reports the service and its index in the
 * group, the cross removes it, and the group's "+ Add" asks for a new service of the group's type.
 */
@Composable
fun SelectedServicesView(
    selectedServices: List<ServicesGroupUiState>,
    onServiceTap: (ServiceUiState, Int) -> Unit,
    onServiceDeleteTap: (ServiceUiState) -> Unit,
    onCreateNewService: (Filters) -> Unit
) {
    // Each group becomes its own card; nothing here spaces the cards apart, so that is up to the
    // caller's layout.
    selectedServices.forEach { group ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                PulsText(text = group.name, modifier = Modifier.weight(1f), color = Color(0xFFB4B9D1), fontSize = 14.sp)
                // The "+ Add" link appears only for groups that carry a filter, and that filter is
                // what onCreateNewService receives.
                group.filter?.let { filter ->
                    PulsText(
                        text = "+ Add",
                        modifier = Modifier.clickable { onCreateNewService(filter) },
                        color = PulsColors.pulsBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // The index passed to onServiceTap counts within this group from 0, not across all
            // groups: the second row of any group reports 1.
            group.items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onServiceTap(item, index) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        PulsText(text = item.name, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        // The subtitle line is skipped when null, so rows without one are a single
                        // line tall.
                        item.subtitle?.let { PulsText(text = it, color = PulsColors.gray500, fontSize = 12.sp) }
                    }
                    // A price shows only when showPrice is set and the item has a service; either
                    // missing leaves the row without one.
                    if (item.showPrice) item.service?.let { PulsText(text = it.displayPrice.formatPrice(), fontSize = 16.sp) }
                    // The close icon handles its own clicks, so tapping it calls
                    // onServiceDeleteTap and not the row's onServiceTap.
                    if (item.canBeRemoved) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Remove",
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(20.dp)
                                .clickable { onServiceDeleteTap(item) },
                            tint = PulsColors.smokingBlue
                        )
                    }
                }
            }
        }
    }
}

/**
 * One group of services to pick from: its name, then its services while expanded.
 */
@Composable
fun ServicesGroupView(
    group: ServicesGroupUiState,
    isExpanded: Boolean,
    onServiceClick: (ServiceUiState) -> Unit
) {
    // The group name shows either way; collapsing hides just the rows, and the expanded state
    // belongs to the caller through isExpanded.
    Column(modifier = Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        PulsText(text = group.name, color = Color(0xFFB4B9D1), fontSize = 14.sp)
        if (isExpanded) group.items.forEach { item ->
            PulsText(
                text = item.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onServiceClick(item) },
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * A label and its value on one row; a tooltip adds an info icon that shows it, and a clickable
 * row reports taps to onClick.
 */
@Composable
fun InfoRow(
    firstString: String,
    secondString: String,
    fontSize: TextUnit = 16.sp,
    tooltip: String? = null,
    isClickable: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Whether the tip is open, kept across recompositions of this row; it starts closed and resets
    // if the row leaves composition.
    val showTooltip = remember { mutableStateOf(false) }
    // With isClickable false the row ignores taps and onClick never runs, while the info icon
    // stays clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isClickable) { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PulsText(text = firstString, fontSize = fontSize)
        tooltip?.let {
            Box {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = it,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .clickable { showTooltip.value = true },
                    tint = PulsColors.gray500
                )
                // The popup sits 20dp down from the top-left of the icon's Box; its dismiss closes
                // it by clearing the flag the icon sets.
                InfoPopup(showTooltip.value, it, DpOffset(0.dp, 20.dp)) { showTooltip.value = false }
            }
        }
        // Weight 1 makes the value take the rest of the row, and end-aligned text pushes it to the
        // right edge, away from the label.
        PulsText(text = secondString, modifier = Modifier.weight(1f), fontSize = fontSize, fontWeight = FontWeight.Medium, textAlign = androidx.compose.ui.text.style.TextAlign.End)
    }
}

/**
 * Edits the estimated labor hours and the reason for them; Save reports both and closes.
 */
@Composable
fun LaborHoursDialog(
    initialValue: Double,
    reason: String?,
    payoutHourlyRate: Double?,
    onDismissRequest: () -> Unit,
    onValueChange: (Double?, String?) -> Unit
) {
    // Keyed on initialValue, so a new value from the caller rebuilds the model and drops text
    // typed so far; 2.5 shows as "2.5" and 3.0 as "3.0".
    val hoursModel = remember(initialValue) { TextfieldViewModel().apply { label = "Labor Hours"; text = initialValue.toString() } }
    // Keyed on reason in the same way; a null reason leaves the field's text null.
    val reasonModel = remember(reason) { TextfieldViewModel().apply { label = "Reason"; text = reason } }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        DialogTitleBar(title = "Total Labor Hours", onClose = onDismissRequest)
        // Each edit is written back to the model, which is what Save reads later.
        PulsTextField(hoursModel, keyboardType = KeyboardType.Decimal) { hoursModel.text = it }
        PulsTextField(reasonModel) { reasonModel.text = it }
        // The hourly rate line appears only when a rate is given; it is shown for reference and
        // plays no part in the saved value.
        payoutHourlyRate?.let {
            PulsText(text = "Hourly rate: ${it.formatToDollarPrice()}", color = PulsColors.gray500, fontSize = 14.sp)
        }
        PulsMainButton(title = "Save", modifier = Modifier.fillMaxWidth()) {
            // Commas become dots so "1,5" parses as 1.5, while "1,000.5" turns into "1.000.5" and,
            // like any other non-number such as "abc", reaches onValueChange as null.
            onValueChange(hoursModel.text?.replace(",", ".")?.toDoubleOrNull(), reasonModel.text)
            // Save closes the dialog right after reporting, whatever the hours parsed to.
            onDismissRequest()
        }
    }
}

/**
 * A field that shows the selected value and opens the list to choose another.
 */
@Composable
fun <T> Dropdown(
    selectedValue: T?,
    list: List<T>,
    itemDisplayText: (T) -> String,
    onItemSelected: (T) -> Unit
) {
    // Open state is local to this dropdown and starts closed.
    val expanded = remember { mutableStateOf(false) }
    Box {
        // With no selection the field reads "Select"; otherwise it shows itemDisplayText of the
        // selected value.
        PulsText(
            text = selectedValue?.let(itemDisplayText) ?: "Select",
            modifier = Modifier
                .fillMaxWidth()
                .background(PulsColors.gray200, RoundedCornerShape(10.dp))
                .clickable { expanded.value = true }
                .padding(12.dp)
        )
        // Tapping outside or pressing Back clears the flag through onDismissRequest.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Choosing an item closes the menu before reporting it; picking the already selected
            // item still calls onItemSelected.
            list.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onItemSelected(item)
                }) {
                    PulsText(text = itemDisplayText(item))
                }
            }
        }
    }
}
