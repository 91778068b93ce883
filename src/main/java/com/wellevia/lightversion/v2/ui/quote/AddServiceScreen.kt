/*
 * Shows a searchable list of service groups from the view model's UI state inside a bottom sheet
 * that the caller owns, and layers a second, inner bottom sheet over it for entering a chosen
 * item's details. Tapping a service, or a category that is turned into a copy of the generic
 * service, stores the choice in two remembered states and opens the inner sheet. The inner sheet
 * shows a part dialog or a labor-cost dialog, depending on isPartService. Confirming sends each
 * resulting service to the view model and closes both sheets. Dismissing closes only the inner
 * sheet, and hideInnerSheet then resets both stored choices to null.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * serviceCategory is the fallback category that is sent with each added service. serviceCategoryId
 * is given only to added services that have no category id yet. bottomSheetState is the outer
 * sheet, which is hidden on close or after an add.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddServiceScreen(
    viewModel: CreateQuoteViewModel,
    serviceCategory: ServiceCategory? = null,
    bottomSheetState: ModalBottomSheetState,
    serviceCategoryId: Int? = null,
) {
    // Until the flow emits, the default UiState is used; if its availableItems is null, only the
    // search field is drawn.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = UiState())
    val scope = rememberCoroutineScope()
    // remember keeps the same text field model across recompositions, so typed text is not lost.
    val searchTextModel = remember {
        TextfieldViewModel().apply {
            placeholder = "Search ..."
        }
    }
    // While itemToAddToQuote is null, the inner sheet content draws nothing.
    // newServiceCategoryToAdd is set only when a category row was picked.
    val itemToAddToQuote = remember { mutableStateOf<Service?>(null) }
    val newServiceCategoryToAdd = remember { mutableStateOf<ServiceCategory?>(null) }
    // With skipHalfExpanded, the inner sheet moves straight between hidden and fully expanded.
    val innerSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // The inner sheet wraps the whole screen, so it slides up over the list and search field.
    ModalBottomSheetLayout(
        sheetContent = {
            val item = itemToAddToQuote.value ?: return@ModalBottomSheetLayout
            if (item.isPartService()) {
                // A part dialog can hand back several services at once. The labor dialog below
                // returns one, which is wrapped in a one-element list so both branches share
                // addService.
                AddPartDialog(
                    service = item,
                    category = newServiceCategoryToAdd.value,
                    showQuantity = true,
                    onDismiss = {
                        hideInnerSheet(
                            scope = scope,
                            innerSheetState = innerSheetState,
                            selectedService = itemToAddToQuote,
                            selectedServiceCategory = newServiceCategoryToAdd,
                        )
                    },
                    onAdd = { services ->
                        addService(
                            scope = scope,
                            serviceCategoryId = serviceCategoryId,
                            viewModel = viewModel,
                            category = serviceCategory,
                            selectedServiceCategory = newServiceCategoryToAdd,
                            selectedService = itemToAddToQuote,
                            bottomSheetState = bottomSheetState,
                            innerSheetState = innerSheetState,
                            services = services,
                        )
                    }
                )
            } else {
                // The title field appears only when the chosen category is generic. This happens
                // only after a category row was picked, because only addServiceCategory sets that
                // state.
                InputLaborCostDialog(
                    service = item,
                    showTitleField = newServiceCategoryToAdd.value?.isGenericServiceCategory() == true,
                    onDismiss = {
                        hideInnerSheet(
                            scope = scope,
                            innerSheetState = innerSheetState,
                            selectedService = itemToAddToQuote,
                            selectedServiceCategory = newServiceCategoryToAdd,
                        )
                    },
                    onConfirm = { service ->
                        addService(
                            scope = scope,
                            serviceCategoryId = serviceCategoryId,
                            viewModel = viewModel,
                            category = serviceCategory,
                            selectedServiceCategory = newServiceCategoryToAdd,
                            selectedService = itemToAddToQuote,
                            bottomSheetState = bottomSheetState,
                            innerSheetState = innerSheetState,
                            services = listOf(service),
                        )
                    }
                )
            }
        },
        sheetState = innerSheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close icon hides only the outer sheet and leaves any inner-sheet selection as it
            // is.
            NavigationBar(
                title = "Repair items",
                subtitle = "Choose a service to add a repair item",
                icon = Icons.Default.Close,
                horizontal = Alignment.CenterHorizontally,
                onBackClick = {
                    scope.launch {
                        bottomSheetState.hide()
                    }
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each keystroke sends the query to the view model. The rows shown below come from
                // uiState.availableItems.
                PulsTextField(
                    model = searchTextModel,
                    onValueChange = { viewModel.setSearchQuery(it) },
                )

                // Returning from Column rather than from the screen keeps the search field visible
                // while there are no items.
                val availableItems = uiState.availableItems ?: return@Column
                for (item in availableItems) {
                    // Top-level entries that are not ServicesGroupUiState are skipped without
                    // drawing anything.
                    val group = item as? ServicesGroupUiState ?: continue
                    ServicesGroupView(
                        group = group,
                        selectable = true,
                        onSelect = { item ->
                            if (item is ServiceCategoryUiState) {
                                addServiceCategory(
                                    model = viewModel,
                                    selectedServiceCategory = newServiceCategoryToAdd,
                                    scope = scope,
                                    selectedService = itemToAddToQuote,
                                    innerSheetState = innerSheetState,
                                    category = item.serviceCategory,
                                )
                            } else if (item is ServiceUiState) {
                                // A service row whose service is null ignores the tap.
                                item.service?.let { service ->
                                    onAddServiceButtonTapped(
                                        scope = scope,
                                        selectedService = itemToAddToQuote,
                                        innerSheetState = innerSheetState,
                                        service = service,
                                    )
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The selection is set before show() so the sheet content already has an item when it opens.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun onAddServiceButtonTapped(
    scope: CoroutineScope,
    selectedService: MutableState<Service?>,
    innerSheetState: ModalBottomSheetState,
    service: Service,
) {
    selectedService.value = service
    scope.launch {
        innerSheetState.show()
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun addServiceCategory(
    model: CreateQuoteViewModel,
    selectedServiceCategory: MutableState<ServiceCategory?>,
    scope: CoroutineScope,
    selectedService: MutableState<Service?>,
    innerSheetState: ModalBottomSheetState,
    category: ServiceCategory?
) {
    // If there is no generic template, or the category is null, the tap does nothing.
    val genericServiceTemplate = model.getGenericService() ?: return
    category?.let {
        // The edits go to the copy() result, and a null copy ends the call. For example, category
        // "Drains" with id 7 and avgPrice 120 yields a service titled "Drains" with
        // serviceCategoryId 7 and avgPrice 120. A category with a null title keeps the template's
        // title.
        val service = genericServiceTemplate.copy()?.apply {
            title = category.title ?: title
            serviceCategoryId = category.id
            avgPrice = category.avgPrice
        } ?: return
        // The category is stored before the sheet opens, so the dialog shows the title field and
        // addService sends this category.
        selectedServiceCategory.value = category
        onAddServiceButtonTapped(
            scope = scope,
            selectedService = selectedService,
            innerSheetState = innerSheetState,
            service = service,
        )
    }
}

/**
 * Clearing happens after hide() suspends through the hide animation, so the content stays visible
 * while the sheet slides away.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun hideInnerSheet(
    scope: CoroutineScope,
    innerSheetState: ModalBottomSheetState,
    selectedService: MutableState<Service?>,
    selectedServiceCategory: MutableState<ServiceCategory?>
) {
    scope.launch {
        innerSheetState.hide()
        selectedService.value = null
        selectedServiceCategory.value = null
    }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun addService(
    scope: CoroutineScope,
    serviceCategoryId: Int?,
    viewModel: CreateQuoteViewModel,
    category: ServiceCategory?,
    selectedServiceCategory: MutableState<ServiceCategory?>,
    selectedService: MutableState<Service?>,
    bottomSheetState: ModalBottomSheetState,
    innerSheetState: ModalBottomSheetState,
    services: List<Service>
) {
    // Each service goes to selectService separately, as a one-element list, with the same
    // category.
    services.forEach { serviceAdded ->
        val newService = serviceAdded.copy().apply {
            // For example, with screen id 5, a service with a null id gets 5, while a service that
            // already has id 3 keeps 3. When the screen id is null, nothing changes.
            serviceCategoryId?.let { id ->
                // Only fill in the category id when the service has none yet
                if (this.serviceCategoryId == null) {
                    this.serviceCategoryId = id
                }
            }
        }
        // A category picked on this screen takes priority over the category passed into the
        // screen.
        viewModel.selectService(
            listOf(newService),
            serviceCategory = selectedServiceCategory.value ?: category,
        )
    }
    // Clearing here makes the inner sheet content empty at the next composition, before the hide
    // below begins.
    selectedService.value = null

    scope.launch {
        // hideInnerSheet starts its own coroutine and returns at once, so the outer hide below
        // runs alongside the inner sheet's hide rather than after it.
        hideInnerSheet(
            scope = scope,
            innerSheetState = innerSheetState,
            selectedService = selectedService,
            selectedServiceCategory = selectedServiceCategory,
        )
        bottomSheetState.hide()
    }
}
