/*
 * Two checkboxes in the app's colours that leave state to the caller: neither keeps a checked
 * value, and each tap just calls the callback. PulsTitleCheckbox wraps PulsCheckbox in a clickable
 * row with a label.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText

/**
 * A checkbox that reports each tap; the caller flips its own checked state.
 */
@Composable
fun PulsCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChanged: () -> Unit,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = { onCheckedChanged() },
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = PulsColors.pulsBlue,
            uncheckedColor = PulsColors.gray400,
            disabledCheckedColor = PulsColors.disabledGrey,
        )
    )
}

/**
 * A checkbox with a title; tapping the title toggles it too, unless it is disabled.
 */
@Composable
fun PulsTitleCheckbox(
    text: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: () -> Unit,
) {
    Row(
        modifier = Modifier.clickable(enabled = enabled, onClick = onCheckedChange),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box and the row share one handler, so tapping either reports the same toggle.
        PulsCheckbox(checked = checked, enabled = enabled, onCheckedChanged = onCheckedChange)
        PulsText(text = text, color = if (enabled) PulsColors.smokingBlue else PulsColors.gray400)
    }
}
