/*
 * Renders an estimate summary screen with Jetpack Compose: a navigation bar with a Send action, a
 * scrolling list of per-device service breakdowns followed by a subtotals card, and a footer
 * pinned to the bottom with the tax-inclusive total and decline and accept buttons.
 * QuoteSummaryScreen collects UiState from the view model and hands slices of it to stateless
 * composables. CustomerDeviceView renders each device's ServicesGroupView blocks, which render
 * ServiceView rows, and SubtotalsView works out the pre-tax subtotal from total and tax. Send and
 * decline go to caller callbacks, while accept goes to the view model. The dropShadow modifier
 * paints a blurred shadow behind the footer through the native Android canvas.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.wellevia.lightversion.v2.ui.quote.NavigationBar
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.RedButton
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * Top-level screen; it keeps no state of its own and redraws whenever the collected UiState
 * changes.
 */
@Composable
fun QuoteSummaryScreen(
    viewModel: QuoteSummaryViewModel,
    onSendQuote: () -> Unit,
    onDeclineQuote: () -> Unit,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so the flow is collected only while the owner is at least
    // started. Until the first emission, the screen renders a default UiState.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = UiState())

    BaseScreen(
        viewModel = viewModel,
        content = {
            Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
                NavigationBar(
                    title = "Estimate Overview",
                    onBackClick = onBack,
                    trailingContent = {
                        PulsMainButton(
                            title = "Send",
                            onClick = onSendQuote
                        )
                    }
                )
                // As the only weighted child of the column, the list takes all the height left
                // after the navigation bar and footer are measured, so the footer stays on screen
                // however long the list gets.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().weight(2F),
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(27.dp)
                ) {
                    // A null device list is treated as empty, so only the subtotals item is shown.
                    items(uiState.customerDevicesStates ?: emptyList()) { deviceState ->
                        CustomerDeviceView(deviceState)
                    }
                    // The subtotals card is the last list item, so it scrolls with the device
                    // cards rather than staying fixed.
                    item {
                        // No groups are passed, so the card shows only its divider and the two
                        // subtotal rows.
                        SubtotalsView(
                            total = uiState.totalPriceWithTax,
                            tax = uiState.taxPrice
                        )
                    }
                }
                // The shadow modifier comes before the background, so the shadow is drawn first
                // and the white background covers the shadow's fill area. Only the blurred edge
                // shows outside the footer's bounds. The 0x66 alpha in this colour is replaced by
                // dropShadow's default alpha of 0.25.
                Column(
                    modifier = Modifier
                        .dropShadow(Color(0x66696969))
                        .background(Color.White)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .background(
                                color = PulsColors.gray100,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = PulsColors.gray200,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weighted label fills whatever width the price text leaves, which
                        // pushes the amount to the right edge. SubtotalRow and ServiceView use the
                        // same layout.
                        PulsText(
                            text = "Total (incl. tax)",
                            color = PulsColors.smokingBlue,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(2F)
                        )
                        PulsText(
                            text = uiState.totalPriceWithTax.formatPrice(),
                            color = PulsColors.smokingBlue,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // Decline is passed straight to the caller's callback.
                        RedButton(
                            title = "No, Decline",
                            modifier = Modifier
                                .fillMaxWidth().weight(2F),
                            onClick = {
                                onDeclineQuote()
                            }
                        )
                        // Accept is not a parameter of this screen; it goes to the view model, so
                        // what follows an accept is decided there.
                        PulsMainButton(
                            title = "Yes, Accept",
                            modifier = Modifier
                                .fillMaxWidth().weight(2F),
                            onClick = {
                                viewModel.onAcceptQuoteTapped()
                            }
                        )
                    }
                }
            }
        }
    )
}


/**
 * Card listing optional service groups above a divider, followed by subtotal and tax rows. The
 * screen passes only total and tax.
 */
@Composable
internal fun SubtotalsView(
    groups: List<ServicesGroupUiState> = listOf(),
    total: Float,
    tax: Float
) {
    Column(
        Modifier
            .background(
                color = PulsColors.gray100,
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 1.dp,
                color = PulsColors.gray200,
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        groups.forEach { group ->
            ServicesGroupView(group)
        }
        // The divider is drawn even when groups is empty, in which case it sits at the very top of
        // the card.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(color = 0xFFD9D9D9)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The pre-tax subtotal is derived rather than stored: with a total of 110.0 and tax of
            // 10.0, this row shows the formatted value of 100.0.
            SubtotalRow(
                label = "Subtotal",
                value = (total - tax).formatPrice(),
            )
            SubtotalRow(
                label = "Tax",
                value = tax.formatPrice(),
            )
        }
    }
}

/**
 * A single label and value line in the subtotals card; the value uses the bold accent colour.
 */
@Composable
private fun SubtotalRow(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PulsText(
            text = label,
            color = PulsColors.smokingBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .fillMaxWidth()
                .weight(2F)
        )
        PulsText(
            text = value,
            color = PulsColors.pulsBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Bordered card for one customer device: a fixed 52dp header with the device name centred, a
 * divider, and then each service group in order.
 */
@Composable
internal fun CustomerDeviceView(state: CustomerDeviceUiState) {
    Column(
        Modifier
            .border(
                width = 1.dp,
                color = PulsColors.gray200,
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center
        ) {
            PulsText(
                text = state.deviceName,
                color = PulsColors.smokingBlue,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = Color(color = 0xFFD9D9D9)
        )
        // Each group adds its own 16dp padding, so the groups are spaced apart without any
        // separate spacer.
        state.serviceGroups.forEach { group ->
            ServicesGroupView(group)
        }
    }
}

/**
 * A bold group heading followed by one ServiceView per item, in list order; an empty item list
 * leaves only the heading.
 */
@Composable
private fun ServicesGroupView(state: ServicesGroupUiState) {
    Column(Modifier.padding(16.dp)) {
        PulsText(
            text = state.name,
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth()
        )
        state.items.forEach { item ->
            ServiceView(item)
        }
    }
}

/**
 * One service line. The name and optional subtitle are stacked on the left, and the optional price
 * sits on the right.
 */
@Composable
private fun ServiceView(state: ServiceUiState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2F)
        ) {
            PulsText(
                text = state.name,
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.fillMaxWidth()
            )
            // A null subtitle emits nothing, so the row shrinks to the height of the name.
            state.subtitle?.let {
                PulsText(
                    text = it,
                    color = PulsColors.gray400,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // When the price is null, the weighted name column takes the full row width.
        state.price?.let {
            PulsText(
                text = it,
                color = PulsColors.pulsBlue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}


// Draws a blurred shadow behind the content, following the outline of the given shape.
fun Modifier.dropShadow(
    color: Color = Color.Black,
    alpha: Float = 0.25f,
    blurRadius: Dp = 16.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 4.dp,
    shape: Shape = RoundedCornerShape(16.dp)
) = this.drawBehind {
    // copy(alpha) replaces the colour's own alpha rather than multiplying it, so the alpha
    // argument alone sets the shadow's opacity.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    // A framework Paint is needed because setShadowLayer exists on android.graphics.Paint, not on
    // the Compose Paint.
    val paint = Paint().asFrameworkPaint().apply {
        isAntiAlias = true
        // A transparent fill means only the shadow layer is visible, not the shape itself.
        this.color = android.graphics.Color.TRANSPARENT
        // The blur radius and offsets are converted from dp to pixels with the current density.
        // With the defaults, the blur is 16dp and the shadow is shifted 4dp down.
        setShadowLayer(
            blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )
    }

    // The outline is built at the node's current draw size, so the shadow resizes with the
    // content.
    val shadowOutline = shape.createOutline(
        size = size,
        layoutDirection = layoutDirection,
        density = this
    )

    drawIntoCanvas { canvas ->
        canvas.save()
        // Drawing goes through the native canvas because the shadow layer is set on the framework
        // paint.
        val nativeCanvas = canvas.nativeCanvas
        // The when covers all three Outline subtypes, so every shape resolves to one of these
        // drawing paths.
        when (shadowOutline) {
            is Outline.Rounded -> {
                val roundRect = shadowOutline.roundRect
                // Only the top-left corner radius is used, for all four corners. That matches the
                // uniform default RoundedCornerShape(16.dp).
                nativeCanvas.drawRoundRect(
                    roundRect.left,
                    roundRect.top,
                    roundRect.right,
                    roundRect.bottom,
                    roundRect.topLeftCornerRadius.x,
                    roundRect.topLeftCornerRadius.y,
                    paint
                )
            }
            is Outline.Rectangle -> {
                // Plain rectangles draw the shadow with the same framework paint, with no corner
                // radii.
                nativeCanvas.drawRect(
                    shadowOutline.rect.left,
                    shadowOutline.rect.top,
                    shadowOutline.rect.right,
                    shadowOutline.rect.bottom,
                    paint
                )
            }
            is Outline.Generic -> {
                // Arbitrary shapes copy the outline's path into a new Compose Path for drawing.
                val composePath = Path().apply {
                    addPath(shadowOutline.path)
                }
                // The framework paint's settings, including the shadow layer, are copied into a
                // new Compose Paint so that the Compose canvas can draw the path with them.
                val composePaint = Paint().apply {
                    asFrameworkPaint().set(paint)
                }
                // Unlike the other two cases, this one draws through the Compose canvas using the
                // copied paint.
                canvas.drawPath(composePath, composePaint)
            }
        }
        // Restores the canvas state saved before drawing.
        canvas.restore()
    }
}
