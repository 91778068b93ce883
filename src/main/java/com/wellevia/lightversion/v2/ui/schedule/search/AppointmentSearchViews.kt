/*
 * Builds the Compose screens for appointment search: a collapsible dropdown for choosing the
 * search-by filter, and a two-pane filter panel. Both read their data from
 * AppointmentSearchViewModel and write changes back to it. The only local state is whether the
 * dropdown is open and which filter's options are on show. TagView supplies the rounded grey
 * container that the dropdown and TextTagView reuse, and OptionItem draws each text row. Option
 * choices change a filter's selectedOptions in place, and then the filter is passed to
 * onFiltersChanged.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.suspend.PulsRadioButton
import com.wellevia.lightversion.v2.ui.suspend.PulsTitleCheckbox
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.filters.OptionsFilter

/**
 * Draws one full-width text row. The click modifier is requested only when onClick is non-null.
 * Padding comes after clickable in the chain, so the touch area includes the 12dp by 8dp padding.
 */
@Composable
fun OptionItem(text: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .addIf(onClick != null) {
                this.clickable(onClick = onClick!!)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = PulsColors.smokingBlue,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Shows the current search-by filter with an arrow, and tapping the tag opens or closes the list
 * of other filters. Picking one sends it to viewModel.selectedSearchByFilter and closes the list.
 */
@Composable
fun AppointmentSearchViews(
    viewModel: AppointmentSearchViewModel
) {
    // Kept with remember, so the open or closed state belongs to this composable. It starts closed
    // each time the composable enters composition.
    var expanded by remember {
        mutableStateOf(false)
    }

    val searchByFilters =
        viewModel.searchByFilters

    TagView(horizontalPadding = 0.dp,
        verticalPadding = 0.dp,
        modifier = Modifier.width(IntrinsicSize.Max),
        onClick = {
            expanded = !expanded
        }) {
        // Works on a copy, so removing the selected filter leaves the view model's list alone.
        // remove drops only the first equal item, and does nothing if the selection is not in the
        // list. For example, with A, B and C and B selected, only A and C appear as choices.
        val filters = searchByFilters.toMutableList()
        filters.remove(viewModel.selectedSearchByFilter)
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // This is the only weighted child in the row, so it takes all the width the arrow
                // leaves. A null title shows as empty text.
                OptionItem(text = viewModel.selectedSearchByFilter.title ?: "", modifier = Modifier.weight(2f))
                Image(painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 12.dp),
                    colorFilter = ColorFilter.tint(PulsColors.smokingBlue))
            }
            if (expanded) {
                for (filter in filters) {
                    // Each choice flips expanded after sending the selection, so the list closes
                    // straight after a pick.
                    OptionItem(text = filter.title ?: "", onClick = {
                        viewModel.selectedSearchByFilter(filter)
                        expanded = !expanded
                    })
                }
            }
        }
    }
}

/**
 * Rounded grey container with an optional click. Background and clip come before clickable, so the
 * press effect stays inside the 10dp corners. width(IntrinsicSize.Max) sizes the row to its widest
 * child, so the open dropdown is as wide as its longest option. animateContentSize animates the
 * height change when options appear or vanish.
 */
@Composable
fun TagView(
    horizontalPadding: Dp = 12.dp,
    verticalPadding: Dp = 8.dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit)
{
    val shape = RoundedCornerShape(10.dp)

    Row(modifier = modifier
        .background(Color(0xFFEFEFEF), shape)
        .clip(shape = shape)
        .addIf(onClick != null) {
            this.clickable(onClick = onClick!!)
        }
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .width(IntrinsicSize.Max)
        .animateContentSize()) {
        content()
    }
}

@Composable
fun TextTagView(text: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // Padding is zero here because OptionItem already adds its own padding inside the tag.
    TagView(horizontalPadding = 0.dp, verticalPadding = 0.dp, modifier = modifier, onClick = onClick,) {
        OptionItem(text)
    }
}

/**
 * Filter panel with a header, a left column of filter names, and a right pane of options for the
 * chosen filter. It draws nothing at all when the view model has no filters.
 */
@Composable
fun FiltersView(
    viewModel: AppointmentSearchViewModel,
    onCloseClicked: () -> Unit
) {
    val filters = viewModel.filters
    if (filters.isEmpty()) return

    // The remembered choice starts at the first filter and is not reset when filters change, hence
    // the check below.
    val selectedFilter = remember { mutableStateOf(filters.first()) }
    // If the view model's list no longer holds the remembered filter, selection falls back to the
    // first one. This stops the right pane from editing a filter that is gone.
    if (filters.contains(selectedFilter.value).not()) {
        selectedFilter.value = filters.first()
    }

    Column {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Filters:",
                color = PulsColors.smokingBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold)

            // Clear all is shown only while the view model reports a selected filter.
            if (viewModel.anyFilterSelected) {
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = "Clear all",
                    modifier = Modifier.clickable {
                        viewModel.clearAllFilters()
                    },
                    color = PulsColors.pulsBlue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(textDecoration = TextDecoration.Underline))
            }

            // This weighted spacer pushes the close icon to the far end of the header row.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .weight(2f))
            Image(painter = painterResource(id = R.drawable.ic_black_x),
                contentDescription = "",
                modifier = Modifier.clickable {
                    onCloseClicked.invoke()
                })
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Both panes share a fixed 300dp height.
        Row(modifier = Modifier.height(300.dp)) {
            Column {
                for (filter in filters) {
                    FilterItemView(state = selectedFilter,
                        filter = filter,
                        modifier = Modifier.clickable {
                            // Writes the shared state that FilterItemView compares against to
                            // highlight the active row.
                            selectedFilter.value = filter
                        })
                }
            }

            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {

                //options filter
                selectedFilter.value.let {
                    // Only OptionsFilter gets controls, so any other filter type leaves the right
                    // pane empty.
                    if (it is OptionsFilter) {
                        for (option in it.options) {
                            val isSelected = it.selectedOptions.contains(option)

                            // In single-choice mode a radio click empties the set before adding
                            // the chosen option, so at most one stays selected.
                            if (it.multipleSelection.not()) {
                                PulsRadioButton(label = option,
                                    checked = isSelected,
                                    onClick = { selectedOption ->
                                        it.selectedOptions.clear()
                                        it.selectedOptions.add(selectedOption)
                                        viewModel.onFiltersChanged(it)
                                    })
                            } else {
                                // In multi-choice mode a tap toggles the option by looking at the
                                // set's current contents, not at the checkbox value passed to the
                                // callback.
                                PulsTitleCheckbox(
                                    text = option,
                                    checked = isSelected,
                                    onCheckedChange = {
                                        if (it.selectedOptions.contains(option)) {
                                            it.selectedOptions.remove(option)
                                        } else {
                                            it.selectedOptions.add(option)
                                        }
                                        viewModel.onFiltersChanged(it)
                                    }
                                )
                            }
                        }
                    }
                }

                (selectedFilter.value as? OptionsFilter)?.let { optionsFilter ->
                    if (optionsFilter.selectedOptions.isNotEmpty()) {
                        // Appears only when something is selected, and the weighted spacer pushes
                        // Clear to the bottom of the pane.
                        Spacer(modifier = Modifier
                            .fillMaxHeight()
                            .weight(2f))
                        Text(text = "Clear",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                                .clickable {
                                    optionsFilter.selectedOptions.clear()
                                    // Empties every option of this filter, then casts it to the
                                    // type onFiltersChanged expects.
                                    viewModel.onFiltersChanged(optionsFilter as Filter<Appointment, Filter<*, *>>)
                                },
                            color = PulsColors.pulsBlue,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            style = TextStyle(textDecoration = TextDecoration.Underline))
                    }
                }
            }
        }
    }
}

/**
 * One row of the left column, highlighted with a white background and an arrow when it equals the
 * state's filter. hasValue is compared with true, so a null value counts as no value and keeps the
 * plain colour. fillMaxWidth(.4f) gives the row 40% of the width offered to it.
 */
@Composable
private fun FilterItemView(
    state: MutableState<Filter<Appointment, Filter<*, *>>>,
    filter: Filter<*, *>,
    modifier: Modifier = Modifier
) {
    val isSelected = filter == state.value
    val bgColor = if (isSelected) Color.White else Color.Transparent
    val textColor = if (filter.hasValue == true) PulsColors.pulsBlue else PulsColors.smokingBlue

    Row(modifier = modifier
        .background(bgColor)
        .padding(12.dp)
        .fillMaxWidth(.4f),
        verticalAlignment = Alignment.CenterVertically) {
        if (isSelected) {
            Image(painter = painterResource(id = R.drawable.ic_appointment_filter_arrow),
                contentDescription = "")
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = filter.title ?: "",
            color = textColor,
            fontSize = 16.sp
        )
    }
}
