/*
 * Renders a screen that lists appointment quotes and lets the user pick which ones to schedule a
 * follow-up for. CreateFUFromQuoteView reads quotes and selectedQuotes from the view model and
 * draws each quote with QuoteView. A quote appears as a bordered card showing the device title,
 * one RowItem per service and a subtotal row. Taps on a card or its checkbox go back to the view
 * model's toggleQuoteSelection. The bottom button is enabled only while at least one quote is
 * selected, and it forwards its click to onCreateFUClicked.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.HorizontalSeparator
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.suspend.PulsCheckbox
import com.bridelor.technicians.data.model.entities.AppointmentQuote
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * Selection state lives in the view model, and this composable only reads quotes and
 * selectedQuotes. The UI therefore updates after a toggle only if those values are observable
 * Compose state.
 */
@Composable
fun CreateFUFromQuoteView(
    viewModel: CreateFUFromQuoteViewModel,
    onCreateFUClicked: () -> Unit
) {
    BaseScreen(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PulsText(
                text = "Original Repair Quote(s)",
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.grey01,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(10.dp))
            PulsText(
                text = "This quote is not final and subject to change. It does not " +
                    "include any discount, taxes, or additional fees.\n" +
                    "You’ll be able to edit and see the full quote during the " +
                    "actual follow-up appointment",
                modifier = Modifier.fillMaxWidth(),
                color = PulsColors.gray400,
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(20.dp))

            // This is the only weighted child, so it takes all the height left after the texts,
            // spacers and button, which keeps the button at the bottom. The 2f value has no effect
            // because no sibling carries a weight.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(2f),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Checkboxes and card taps are enabled only when there are at least two quotes.
                // With a single quote this screen offers no way to toggle it, so the button's
                // enabled state rests on whatever selectedQuotes already holds.
                viewModel.quotes.forEach { quote ->
                    QuoteView(
                        quote = quote,
                        isSelected = quote in viewModel.selectedQuotes,
                        showCheckbox = viewModel.quotes.size > 1
                    ) {
                        viewModel.toggleQuoteSelection(quote)
                    }
                }
            }

            // The click carries no quote data, so the chosen quotes must be read from
            // viewModel.selectedQuotes.
            BasePulsButton(
                title = "Schedule Follow-up",
                enabled = viewModel.selectedQuotes.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCreateFUClicked() }
            )
        }
    }
}

/**
 * The checked state shown always comes from isSelected. The checkbox's own new value is ignored,
 * and both the checkbox and the card call the same onClick, so the caller must treat onClick as a
 * toggle.
 */
@Composable
fun QuoteView(
    quote: AppointmentQuote,
    isSelected: Boolean,
    showCheckbox: Boolean = true,
    onClick: () -> Unit
) {
    // One 10dp value drives the row gap, the card padding, the separator gaps and the checkbox's
    // top offset. Because the checkbox offset equals the card padding, the checkbox lines up with
    // the title text.
    val spacing = remember { 10.dp }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        if (showCheckbox) {
            PulsCheckbox(
                checked = isSelected,
                modifier = Modifier
                    .padding(top = spacing),
                onCheckedChanged = { onClick() }
            )
        }

        // Modifier order matters here. The clip comes before the clickable, so the press ripple
        // follows the rounded corners. The padding comes last, so the click area and border cover
        // the whole card while the content is inset by 10dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f)
                .clip(RoundedCornerShape(10.dp))
                .addIf(showCheckbox) { clickable { onClick() } }
                .border(
                    width = 1.dp,
                    color = PulsColors.gray300,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null device title is shown as an empty line.
            PulsText(
                text = quote.device.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacing),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            HorizontalSeparator()
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start
            ) {
                // This 5dp spacer plus the 10dp spacedBy gap puts 15dp between the separator and
                // the "Services" label.
                Spacer(Modifier.height(spacing / 2))
                PulsText(
                    "Services",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A null services list draws no service rows, but the subtotal row below is still
                // shown.
                quote.device.services?.forEach { service ->
                    RowItem(
                        service.title,
                        service.price.formatPrice(),
                    )
                }
            }
            Spacer(Modifier.height(spacing))
            HorizontalSeparator()
            Spacer(Modifier.height(spacing))
            RowItem(
                "Subtotal",
                quote.device.getServicesTotal().formatPrice()
            )
        }

    }
}

/**
 * The title takes all the width the value leaves over, so the value sits at its natural width on
 * the right edge. A long title wraps instead of pushing the value off the row.
 */
@Composable
fun RowItem(title: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PulsText(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f)
        )
        PulsText(
            value,

            )
    }
}
