/*
 * Compose input widgets: a styled text field bound to an optional TextfieldViewModel, and a
 * stepper row for numeric quantities. PulsTextField reads text, placeholder, label and
 * errorMessage from the model, and on each edit writes the new text to model.text before passing
 * it to onValueChange. QuantityTextField keeps no value of its own: it shows the caller's value
 * and reports value minus or plus step through onValueChanged, so the caller must pass the new
 * value back in for the display to change. The preview builds both widgets with default settings.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.addons.v2.InfoPopup

@Composable
fun PulsTextField(
    model: TextfieldViewModel?,
    keyboardType: KeyboardType = KeyboardType.Text,
    transformation: VisualTransformation = VisualTransformation.None,
    modifier: Modifier = Modifier,
    height: Dp = 60.dp,
    boxHeight: Dp = 45.dp,
    maxLines: Int = 1,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    borderColor: Color = PulsColors.gray300,
    fontWeight: FontWeight = FontWeight.Normal,
    whiteBackground: Boolean = true,
    leadingContent: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    // When model is null, text falls back to an empty string, and the placeholder, label and error
    // are all skipped because each is read through model?.
    val shape = RoundedCornerShape(10.dp)
    val keyboardController = LocalSoftwareKeyboardController.current
    val backgroundColor = if (whiteBackground) Color.White else Color(0xFFF4F7F9)
    val text = model?.text ?: ""

    // Done hides the keyboard only for single-line fields, so Done in a multi-line field leaves it
    // open.
    val keyboardActions = KeyboardActions(
        onDone = {
            if (maxLines == 1) {
                keyboardController?.hide()
            }
        },
    )
    val textStyle = TextStyle(
        color = PulsColors.smokingBlue,
        fontSize = 16.sp,
        fontWeight = fontWeight,
        fontFamily = circularProFamily,
    )
    val keyboardOptions = KeyboardOptions(
        autoCorrectEnabled = false,
        keyboardType = keyboardType,
        imeAction = ImeAction.Done,
    )

    // The outer Column is height tall (60dp by default) while the bordered box is boxHeight
    // (45dp), which leaves 15dp by default for the error line beneath the box.
    Column(
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
    ) {
        // enabled follows whiteBackground, so the gray-background variant is also not editable.
        // The shown value always comes from model.text, so a typed edit reappears in the field
        // only through that property.
        BasicTextField(
            value = text,
            onValueChange = {
                model?.text = it
                onValueChange(it)
            },
            modifier = Modifier
                .height(boxHeight)
                .fillMaxWidth()
                .background(backgroundColor, shape)
                .border(1.dp, borderColor, shape)
                .padding(contentPadding),
            enabled = whiteBackground,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            visualTransformation = transformation,
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {
                    // The placeholder shows only while text is empty and the placeholder is not
                    // blank. It is drawn in the same box as the label and input column rather than
                    // replacing them.
                    model?.placeholder?.let {
                        if (it.isNotBlank()) {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .addIf(maxLines == 1) {
                                        // Only single-line fields centre the placeholder
                                        // vertically; multi-line fields keep it at the top of the
                                        // box.
                                        this.wrapContentHeight(Alignment.CenterVertically)
                                    },
                                color = PulsColors.gray300,
                                fontSize = 16.sp,
                            )
                        }
                    }
                }

                Column {
                    // The label sits above the input row inside the bordered box, so it takes up
                    // part of boxHeight.
                    model?.label?.let { label ->
                        PulsText(
                            text = label,
                            color = Color(0xFFB4B9D1),
                            fontSize = 14.sp,
                        )
                    }

                    // Top alignment keeps leadingContent level with the first line of the input
                    // when the field grows to several lines.
                    Row(verticalAlignment = Alignment.Top) {
                        leadingContent?.invoke()
                        innerTextField()
                    }
                }
            },
        )

        // The error line appears only when errorMessage is neither null nor blank; the !! below
        // relies on that check.
        model?.let {
            if (!model.errorMessage.isNullOrBlank()) {
                Text(
                    text = model.errorMessage!!,
                    color = PulsColors.redAlert,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * The minus and plus buttons only report value plus or minus step; the caller owns the value and
 * decides what to store.
 */
@Composable
fun QuantityTextField(
    label: String,
    value: Double,
    min: Double = 0.0,
    max: Double = Double.MAX_VALUE,
    step: Double = 1.0,
    labelSize: TextUnit = 14.sp,
    labelColor: Color = PulsColors.smokingBlue,
    stroke: BorderStroke? = BorderStroke(1.dp, PulsColors.pulsBlue),
    shape: RoundedCornerShape = RoundedCornerShape(10.dp),
    values: PaddingValues = PaddingValues(10.dp),
    valueMinWidth: Dp = Dp.Unspecified,
    infoText: String? = null,
    format: (Double) -> String = { it.toString() },
    onValueChanged: (Double) -> Unit,
) {
    // Whether the info popup is open is local state, remembered across recompositions and reset
    // only by the popup's dismiss callback.
    val showInfoPopup = remember { mutableStateOf(false) }

    // The fixed 56dp height applies to the whole row, and the border is added only when stroke is
    // not null, so passing null removes the outline.
    val boxModifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .addIf(stroke != null) { border(stroke!!, shape) }

    Row(
        modifier = boxModifier
            .padding(values),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        PulsText(
            text = label,
            color = labelColor,
            fontSize = labelSize,
            fontWeight = FontWeight.Normal,
        )

        // The info icon and its popup are composed only when infoText is given. Tapping the icon
        // sets the flag to true, which makes the popup visible.
        if (infoText != null) {
            Image(
                modifier = Modifier.clickable {
                    showInfoPopup.value = true
                },
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null
            )

            InfoPopup(
                visible = showInfoPopup.value,
                content = infoText,
                staticOffset = DpOffset(80.dp, (-10).dp),
                dismiss = { showInfoPopup.value = false }
            )
        }

        // The weighted spacer takes up the free width, which pushes the stepper to the far right
        // of the row.
        Spacer(
            Modifier
                .fillMaxWidth()
                .weight(2f)
        )

        // Each button is enabled by comparing the current value with its bound, and the result is
        // not clamped. For example, with value 9.5, max 10 and step 1, plus stays enabled and
        // reports 10.5.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // minus button
            CircleIconButton(
                icon = Icons.Default.Remove,
                enabled = value > min,
                onClick = { onValueChanged(value - step) }
            )

            // value
            PulsText(
                text = format(value),
                modifier = Modifier.addIf(valueMinWidth != Dp.Unspecified) {
                    // The minimum width is applied only when valueMinWidth is given; the
                    // Dp.Unspecified default lets the text size itself.
                    widthIn(min = valueMinWidth)
                },
                color = PulsColors.smokingBlue,
                fontSize = labelSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // plus button
            CircleIconButton(
                icon = Icons.Default.Add,
                enabled = value < max,
                onClick = { onValueChanged(value + step) }
            )
        }
    }
}

/**
 * The preview shows two default text fields with empty models and a quantity row with an info
 * icon. With the default format, the value 10.0 is shown as "10.0".
 */
@Preview(showBackground = true)
@Composable
fun PulsTextfieldsPreview() {
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        PulsTextField(
            model = TextfieldViewModel(),
            onValueChange = {}
        )

        PulsTextField(
            model = TextfieldViewModel(),
            onValueChange = {}
        )

        // Quantity text field
        QuantityTextField(
            label = "Quantity",
            value = 10.0,
            onValueChanged = {},
            infoText = "Info text"
        )
    }
}
