/*
 * Builds the estimate-creation screen as three stacked parts: a navigation bar with a "+ Repair
 * Item" link that opens the bottom sheet, a scrolling list of the selected service categories, and
 * a footer showing the total payout and a submit button. Every piece of state is hoisted. The
 * screen reads uiState and writes into the caller-owned editedService, inEditMode,
 * selectedCategory and techPayoutInfoPopupVisible holders. Removals, part additions and quote
 * creation go through CreateQuoteViewModel. Suspending work, such as showing the sheet, is
 * launched in the passed scope because click handlers cannot suspend.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.HorizontalSeparator
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.circularProFamily
import com.bridelor.technicians.domain.extensions.formatToDollarPrice
import kotlinx.coroutines.launch

/**
 * Forwards every parameter unchanged to the body inside BaseScreen. The body is declared on a
 * BoxScope receiver, so it can only be called from a lambda that supplies one, as BaseScreen's
 * content lambda does here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CreateQuoteScreenContent(
    viewModel: CreateQuoteViewModel,
    dismiss: () -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<UiState>,
    editedService: MutableState<Service?>,
    inEditMode: MutableState<Boolean>,
    selectedCategory: MutableState<ServiceCategory?>,
    techPayoutInfoPopupVisible: MutableState<Boolean>,
    onQuoteCreated: () -> Unit
) {
    BaseScreen(viewModel) {
        CreateQuoteScreenBody(
            dismiss = dismiss,
            scope = scope,
            viewModel = viewModel,
            sheetState = sheetState,
            uiState = uiState,
            editedService = editedService,
            inEditMode = inEditMode,
            selectedCategory = selectedCategory,
            techPayoutInfoPopupVisible = techPayoutInfoPopupVisible,
            onQuoteCreated = onQuoteCreated
        )
    }
}

@Composable
internal fun BoxScope.CreateQuoteScreenBody(
    dismiss: () -> Unit,
    scope: CoroutineScope,
    viewModel: CreateQuoteViewModel,
    sheetState: ModalBottomSheetState,
    uiState: State<UiState>,
    editedService: MutableState<Service?>,
    inEditMode: MutableState<Boolean>,
    selectedCategory: MutableState<ServiceCategory?>,
    techPayoutInfoPopupVisible: MutableState<Boolean>,
    onQuoteCreated: () -> Unit
) {
    // The outer column fills the screen with a light grey background and stacks the navigation
    // bar, the weighted list area and the white footer, in that order.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7FB))
    ) {
        // This link only shows the sheet. It does not reset filtering or touch editedService,
        // inEditMode or selectedCategory, unlike RepairItemButtonContent, so the sheet opens with
        // whatever values the last action left in those holders.
        NavigationBar(
            title = "Create Estimate",
            onBackClick = dismiss,
            trailingContent = {
                Text(
                    "+ Repair Item",
                    color = PulsColors.pulsBlue,
                    fontFamily = circularProFamily,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .clickable(onClick = {
                            scope.launch {
                                sheetState.show()
                            }
                        })
                        .padding(16.dp)
                )
            }
        )
        // The list area is the only weighted child of the outer column, so it takes all the height
        // left after the navigation bar and footer. The scroll modifier comes after the weight so
        // that scrolling happens inside that bounded height.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
                .weight(2f)
                .verticalScroll(rememberScrollState())
            ) {
            // When no category has been selected, an instructional hint is shown in place of the
            // list.
            if (uiState.value.selectedServiceCategories.isNotEmpty()) {
                // Each selected category becomes one RepairItemView. Every callback captures
                // itCat, so its action targets that category's entry.
                uiState.value.selectedServiceCategories.forEach { itCat ->
                    RepairItemView(
                        uiState = itCat,
                        showAddPart = itCat.canAddParts,
                        onFilterSelected = { filters ->
                            scope.launch {
                                // Runs in a coroutine. Along with the chosen filters and the
                                // category, it receives the sheet state and the three edit
                                // holders, so whatever the view model does with them acts on the
                                // same shared state this screen uses.
                                viewModel.addItemPartToService(
                                    filters,
                                    itCat,
                                    editedService,
                                    sheetState,
                                    inEditMode,
                                    selectedCategory
                                )
                            }
                        },
                        onItemClick = { itItem ->
                            (itItem as? ServiceUiState)?.let {
                                // The safe cast means taps on items that are not ServiceUiState
                                // are ignored. Removing a service needs both the service and its
                                // owning category.
                                viewModel.removeSelectedService(it.service, itCat.serviceCategory)
                            }
                        },
                        onDeleteClick = {
                            viewModel.removeSelectedServiceCategory(it.serviceCategory)
                        },
                        onItemIndexClick = { itItem, _ ->
                            (itItem as? ServiceUiState)?.let {
                                // Opens an existing service for editing, following the same steps
                                // as serviceEditSheetAction. The holders are assigned before
                                // sheetState.show() suspends, so they already hold the new service
                                // and category when the sheet appears.
                                scope.launch {
                                    editedService.value = it.service
                                    inEditMode.value = true
                                    selectedCategory.value = itCat.serviceCategory
                                    sheetState.show()
                                }
                            }
                        }
                    )
                }
            } else {
                // The hint is built from three spans, with the last two bold. The bold label
                // repeats the text of the navigation bar link it points to.
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontFamily = circularProFamily, fontSize = 16.sp)) {
                            append("Start by adding the items that need to be repaired by tapping the ")
                        }
                        withStyle(
                            SpanStyle(
                                fontFamily = circularProFamily,
                                fontWeight = Bold,
                                fontSize = 16.sp
                            )
                        ) {
                            append("+ Repair Item")
                        }
                        withStyle(
                            SpanStyle(
                                fontFamily = circularProFamily,
                                fontWeight = Bold,
                                fontSize = 16.sp
                            )
                        ) {
                            append(" button")
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(50.dp),
                    color = PulsColors.smokingBlue.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center
                )
            }
        }
        // A separator divides the scrolling list from the fixed white footer below it.
        HorizontalSeparator(color = Color(0xFFD9DAD9))
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
            ) {
                PulsText(
                    "Total Payout",
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = Bold
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Tapping the info icon only sets the shared flag to true. The DropdownMenu below
                // reads that flag, and it closes either through onDismissRequest or when its text
                // is tapped.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = { techPayoutInfoPopupVisible.value = true })
                )
                // The offset of x = 80 dp and y = -10 dp moves the menu right and slightly up from
                // where it would otherwise anchor.
                DropdownMenu(
                    expanded = techPayoutInfoPopupVisible.value,
                    onDismissRequest = { techPayoutInfoPopupVisible.value = false },
                    offset = DpOffset(
                        x = 80.dp,
                        y = (-10).dp
                    ),
                    content = {
                        Text(
                            buildAnnotatedString {
                                append("Tech payout is calculated aggregately across all repairs. That means all parts and services that  make up one repair job are used to calculate tech payout.")
                            },
                            fontFamily = circularProFamily,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .clickable(onClick = { techPayoutInfoPopupVisible.value = false })
                                .padding(16.dp)
                                .width(280.dp)
                        )
                    }
                )
                // This weighted spacer absorbs the remaining row width, which pushes the price to
                // the right edge.
                Spacer(modifier = Modifier.fillMaxWidth().weight(2f))
                PulsText(
                    uiState.value.servicesTotalPrice.formatToDollarPrice(),
                    color = PulsColors.pulsBlue,
                    fontSize = 16.sp,
                    fontWeight = Bold
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The button stays disabled until the total is strictly above 0.0, so a list that is
            // empty or priced at zero cannot be submitted. onQuoteCreated runs only when
            // createQuote invokes the lambda it is given.
            PulsMainButton(
                title = "Submit Estimate",
                enabled = uiState.value.servicesTotalPrice > 0.0,
                loading = uiState.value.isLoading,
                modifier = Modifier.fillMaxWidth(1f),
                onClick = {
                    viewModel.createQuote {
                        onQuoteCreated()
                    }
                }
            )
        }
    }
}
