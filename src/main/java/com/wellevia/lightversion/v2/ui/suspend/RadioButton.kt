/*
 * Draws radio buttons made of a drawable icon and a text label, and lays several of them out in a
 * horizontal row where at most one is checked by index. The group keeps no selection state of its
 * own. The caller passes selectedIndex, receives (index, label) through onSelected, and must
 * recompose with the new index for the check mark to move. Each button reports only its label, and
 * the group wraps that in a per-index callback so the caller also learns the position.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R

@Composable
fun PulsRadioButton(
    label: String = "Radio button",
    checked: Boolean = false,
    onClick: ((String) -> Unit)? = null,
) {
    // The icon is the only visual difference between checked and unchecked; nothing else in the
    // row depends on checked.
    val radioButtonIcon = when (checked) {
        true -> R.drawable.ic_radio_checked
        false -> R.drawable.ic_radio_unchecked
    }

    // Remembered so the same source survives recompositions; with indication set to null below,
    // taps show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on label and onClick so the lambda is rebuilt when either changes; otherwise a stale
    // label or callback would be delivered. With a null onClick the row stays clickable but does
    // nothing.
    val onClickAction =  remember(label, onClick) {
        {
            onClick?.invoke(label)
            // Gives the lambda the type () -> Unit that clickable expects, since a safe call on a
            // nullable receiver yields Unit?.
            Unit
        }
    }

    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClickAction
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            painter = painterResource(radioButtonIcon),
            contentDescription = ""
        )
        Text(
            color = Color(0xFF004D9E),
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 16.sp,
            text = label
        )
    }
}

@Composable
fun PulsRadioButtonGroup(
    options: List<String>,
    selectedIndex: Int? = null,
    onSelected: ((Int, String) -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.Top
    ) {
        // When selectedIndex is null or outside 0 until options.size, no button is checked; for
        // example, selectedIndex 1 over three options checks only the second.
        options.forEachIndexed { index, s ->
            val checked = selectedIndex == index

            // Remembered per position and keyed on index and onSelected, so tapping the second
            // option "Option 2" calls onSelected(1, "Option 2").
            val onClick: (String) -> Unit = remember(onSelected, index) {
                { text: String -> onSelected?.invoke(index, text) }
            }

            PulsRadioButton(s, checked, onClick)
        }
    }
}

@Preview
@Composable
fun PulsRadioButtonGroupPreview() {
    // Passes no selectedIndex, so all three options appear unchecked.
    PulsRadioButtonGroup(listOf("Option 1", "Option 2","Option 3"))
}
