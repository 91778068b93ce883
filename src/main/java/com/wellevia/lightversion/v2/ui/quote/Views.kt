/*
 * Compose views for a quote's repair section. RepairItemView draws a category card with a delete
 * icon, its non-empty item groups and an optional Add Part button, and hands each group to
 * ServicesGroupView, which draws an optional header and one ServiceItemView row per item.
 * Callbacks only flow upward: rows report remove, select and price taps, and the group attaches
 * the item's index before the card forwards it. RepairItemView keeps the measured Add Part width
 * to size a Part/Add-on/Service dropdown that reports a Filters value, and NavigationBar is a
 * separate header row ending in a separator.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.toDp
import com.wellevia.lightversion.v2.ui.compose.BlueBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.HorizontalSeparator
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.bridelor.technicians.domain.extensions.formatPrice
import kotlinx.coroutines.delay

/**
 * Card for one service category; every user action is reported through the callbacks, and only the
 * two remembered values below are held locally.
 */
@Composable
fun RepairItemView(
    uiState: ServiceCategoryUiState,
    showAddPart: Boolean,
    onFilterSelected: (Filters) -> Unit = {},
    onItemClick: (ItemUiState) -> Unit = {},
    onDeleteClick: (ServiceCategoryUiState) -> Unit = {},
    onItemIndexClick: (item: ItemUiState, index: Int) -> Unit = {_, _ -> },
) {
    // Width of the Add Part button in layout pixels, written by onGloballyPositioned after each
    // layout; it stays 0 until that button has been placed, for example when showAddPart is false.
    var addButtonWidth by remember { mutableIntStateOf(0) }
    // Controls whether the dropdown below is expanded; the dropdown items and its dismiss handler
    // set it back to false.
    val showAddContextMenu = remember { mutableStateOf(false) }
    // The shadow sits on the outer Box so the white rounded Column and the DropdownMenu share the
    // same parent.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(10.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the name take all free width, which pushes the trash icon to the
                // right edge.
                PulsText(
                    text = uiState.name,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Icon(
                    modifier = Modifier.clickable {
                        // The whole category state is passed up, not a single item, so the caller
                        // decides what to delete.
                        onDeleteClick(uiState)
                    },
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_trash_can_2),
                    contentDescription = "Delete",
                    tint = Color(0xFFEF4F5D)
                )
            }
            HorizontalSeparator()
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                // Groups with an empty item list are skipped, so no header is drawn for them. The
                // price callback pairs the tapped item with its position inside that group's
                // items, for example 2 for the third row.
                uiState.items.filter { it.items.isNotEmpty() }.forEach { item ->
                    ServicesGroupView(
                        group = item,
                        showHeader = true,
                        removable = true,
                        onRemove = { onItemClick(it) },
                        onPriceClick = { item, index ->
                            onItemIndexClick(item, index)
                        }
                    )
                }

                // The Add Part button calls onFilterSelected(Filters.PARTS) directly rather than
                // opening the dropdown.
                if (showAddPart) {

                    BlueBorderWhiteButton(
                        title = "Add Part",
                        leadingContent = {
                            Icon(
                                imageVector = Icons.Filled.Add,
                                contentDescription = null
                            )
                        },
                        onClick = {
                            onFilterSelected(Filters.PARTS)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                addButtonWidth = coordinates.size.width
                            },
                    )
                }
            }
        }
        // The menu width reuses the measured button width through toDp, and the 16dp x offset
        // matches the 16dp padding of the item column so the menu lines up with the button.
        DropdownMenu(
            expanded = showAddContextMenu.value,
            onDismissRequest = { showAddContextMenu.value = false },
            modifier = Modifier
                .width(addButtonWidth.toDp())
                .padding(0.dp),
            offset = DpOffset(x = 16.dp, y = 0.dp),
            shape = RoundedCornerShape(12.dp),
            containerColor = Color.White
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Menu items
                MenuItem(
                    title = "Part",
                    icon = ImageVector.vectorResource(R.drawable.ic_parts),
                    onClick = {
                        onFilterSelected(Filters.PARTS)
                        showAddContextMenu.value = false
                    }
                )
                // A translucent gray separator is drawn between entries only, so three entries get
                // two separators.
                HorizontalSeparator(Color(0x8CC8C8C8))
                MenuItem(
                    title = "Add-on",
                    icon = ImageVector.vectorResource(R.drawable.ic_addons),
                    onClick = {
                        onFilterSelected(Filters.ADDONS)
                        showAddContextMenu.value = false
                    }
                )
                HorizontalSeparator(Color(0x8CC8C8C8))
                MenuItem(
                    title = "Service",
                    icon = ImageVector.vectorResource(R.drawable.ic_service),
                    onClick = {
                        onFilterSelected(Filters.SERVICES)
                        showAddContextMenu.value = false
                    }
                )
            }
        }
    }
}

/**
 * One dropdown row, 44dp tall, with the title filling the space left of a 24dp icon; the whole
 * row, padding included, is the tap target.
 */
@Composable
fun MenuItem(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(44.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title text
        PulsText(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f),
            text = title,
            color = PulsColors.smokingBlue,
            fontSize = 17.sp,
        )

        // Icon
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * The defaults draw a header-less, read-only list; callers enable header, selection or removal per
 * use.
 */
@Composable
fun ServicesGroupView(
    group: ServicesGroupUiState,
    showHeader: Boolean = false,
    selectable: Boolean = false,
    removable: Boolean = false,
    subtitle: String? = null,
    onRemove: (ItemUiState) -> Unit = {},
    onSelect: (ItemUiState) -> Unit = {},
    onPriceClick: (item: ItemUiState, index: Int) -> Unit = {_, _ -> },
    onGroupSelect: (ServicesGroupUiState) -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // When shown, the header is the group name in light gray followed by a 12dp gap before the
        // first item.
        if (showHeader) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                PulsText(
                    modifier = Modifier.weight(1f),
                    text = group.name,
                    color = Color(0xFFB4B9D1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }


        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each row's price lambda captures its own index, so ServiceItemView only needs to
            // report the item and the group adds the position.
            group.items.forEachIndexed { index, item ->
                ServiceItemView(
                    item = item,
                    onRemove = onRemove,
                    onSelect = onSelect,
                    onPriceClick = { onPriceClick(item, index) },
                    selectable = selectable,
                    removable = removable
                )
            }
        }
    }
}

/**
 * One item row: name and subtitle on the left, an optional price block, then a 51dp action strip
 * whose tap selects or removes the item.
 */
@Composable
fun ServiceItemView(
    item: ItemUiState,
    onRemove: (ItemUiState) -> Unit = {},
    onSelect: (ItemUiState) -> Unit = {},
    onPriceClick: (ItemUiState) -> Unit = {},
    selectable: Boolean = false,
    removable: Boolean = false) {
    // True while the action strip shows the green checkmark after a selection tap.
    val animateToCheckmark = remember { mutableStateOf(false) }
    // Only ServiceUiState carries the edit, remove and price fields, so any other ItemUiState gets
    // no price block, no remove icon and canBeEdited false.
    val serviceItem = item as? ServiceUiState
    val canBeEdited = serviceItem?.canBeEdited ?: false

    // Reset animation state after animation completes
    LaunchedEffect(animateToCheckmark.value) {
        // Keyed on the flag: setting it true restarts this effect, which waits 1000ms and clears
        // it. A second tap while it is already true leaves the key unchanged, so the running wait
        // is not restarted.
        if (animateToCheckmark.value) {
            // Wait for animation duration before resetting
            delay(1000)
            animateToCheckmark.value = false
        }
    }
    // height(IntrinsicSize.Min) fixes the row height to its content, at least 48dp, so the
    // fillMaxHeight price and action blocks stretch to the height of the name and subtitle column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(5.dp))
            .background(PulsColors.gray100),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PulsText(
                modifier = Modifier.fillMaxWidth(),
                text = item.name,
                color = PulsColors.smokingBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // A null or empty subtitle draws no second line, so the row keeps only the name.
            item.subtitle?.let { subtitle ->
                if (subtitle.isNotEmpty()) {
                    PulsText(
                        modifier = Modifier.fillMaxWidth(),
                        text = subtitle,
                        color = PulsColors.gray400,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }


        // The price block appears only when the item is a ServiceUiState with a non-null service
        // and showPrice is true.
        if (serviceItem?.service != null && serviceItem.showPrice) {
            // Price, clickable when the service can be edited
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(PulsColors.lightBlue)
                    .clickable(enabled = canBeEdited) {
                        // The tap reaches onPriceClick only when canBeEdited is true, and the
                        // pencil icon below is shown under the same condition.
                        if (canBeEdited) {
                            onPriceClick(item)
                        }
                    }
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null displayPrice shows an empty string instead of a formatted price.
                PulsText(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = serviceItem.service?.displayPrice?.formatPrice() ?: "",
                    color = PulsColors.pulsBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                if (canBeEdited) {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_pencil_edit),
                        contentDescription = "Edit Service",
                        tint = PulsColors.pulsBlue
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    // If both selectable and removable are true, selection wins: the checkmark
                    // flag is set and onSelect is called, and onRemove is not.
                    if (selectable) {
                        animateToCheckmark.value = true
                        onSelect(item)
                    } else if (removable) {
                        onRemove(item)
                    }
                },
        ) {
            // Selectable rows show a plus on blue that turns into a check on green-blue while
            // animateToCheckmark is true.
            if (selectable) {

                val borderColor =
                    if (animateToCheckmark.value) PulsColors.greenBlue else PulsColors.pulsBlue

                val icon =
                    if (animateToCheckmark.value) Icons.Filled.Check else Icons.Filled.Add

                ActionButtonIcon(
                    icon,
                    borderColor,
                    Color.White
                )
            } else if (removable) {
                (item as? ServiceUiState)?.let { serviceUiState ->
                    if (serviceUiState.canBeRemoved) {
                        // In removable mode the red close icon is drawn only for ServiceUiState
                        // items whose canBeRemoved is true.
                        ActionButtonIcon(
                            Icons.Filled.Close,
                            PulsColors.paleRed,
                            PulsColors.redAlert
                        )
                    }
                }
            }
        }
    }
}


/**
 * Full-height, 51dp-wide colored strip with an 18dp icon centered in it; callers supply the tap
 * handling around it.
 */
@Composable
private fun ActionButtonIcon(
    icon: ImageVector,
    shapeColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier) {
    // shapeColor fills the box, iconColor tints the icon
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(51.dp)
            .background(shapeColor),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = iconColor
        )
    }
}

/**
 * Header bar 60dp tall: leading control, a 12dp gap, a weighted title column and an optional
 * trailing slot, followed by a light gray separator.
 */
@Composable
fun NavigationBar(
    title: String,
    subtitle: String? = null,
    icon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    horizontal: Alignment.Horizontal = Alignment.Start,
    onBackClick: () -> Unit = {},
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(Color.White)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back icon
            if (leadingContent != null) {
                // A custom leadingContent replaces the back icon, and then onBackClick is not
                // attached by this view.
                leadingContent()
            } else if (icon != null)
                // With icon set to null and no leadingContent, nothing is drawn here, but the 12dp
                // spacer still follows.
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onBackClick() },
                    colorFilter = ColorFilter.tint(PulsColors.smokingBlue)
                )

            // Spacer
            Spacer(modifier = Modifier.width(12.dp))

            // Title and subtitle
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = when (horizontal) {
                    // Start, CenterHorizontally and End pass through unchanged; any other
                    // Alignment.Horizontal falls back to Start.
                    Alignment.Start -> Alignment.Start
                    Alignment.CenterHorizontally -> Alignment.CenterHorizontally
                    Alignment.End -> Alignment.End
                    else -> Alignment.Start
                }
            ) {
                PulsText(
                    text = title,
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // The subtitle line appears only when subtitle is not null, drawn with Material
                // Text in gray at 12sp.
                subtitle?.let { it ->
                    Text(
                        text = it,
                        color = Color(0xFF908E8E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            // Because the title column takes weight(1f), the trailing content is pushed to the
            // right end of the bar.
            trailingContent?.invoke()
        }
        HorizontalSeparator(Color(0xFFD9D9D9))
    }
}
