/*
 * Lets the user search a grouped list of services from the view model and add one, inside an outer
 * bottom sheet that the caller owns, with a nested inner sheet that asks for a name when a generic
 * service is picked. A click either adds the service at once or stores it in selectedService and
 * opens the inner sheet, whose confirm callback adds the named service instead. selectedService is
 * shared between the click handler and the inner sheet's content. Every add path and the close
 * button end in closeScreen, which clears the search and then hides both sheets.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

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
import com.wellevia.lightversion.v2.ui.quote.NavigationBar
import com.bridelor.technicians.data.model.entities.Service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddServiceScreen(
    viewModel: AppointmentServicesViewModel,
    bottomSheetState: ModalBottomSheetState
) {
    // UiState() is the initial value, so the first frame renders before the flow emits, and
    // collection pauses while the lifecycle is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(UiState())
    // Sheet animations launched here are tied to this composition and are cancelled if the screen
    // leaves it.
    var coroutineScope = rememberCoroutineScope()
    // remember keeps one text field model across recompositions, so typed text survives them until
    // closeScreen clears it.
    val serachFieldViewModel = remember { TextfieldViewModel().apply { placeholder = "Search ..." } }
    // Null means no generic service is waiting for a name, and the inner sheet then has no
    // content.
    val selectedService = remember { mutableStateOf<Service?>(null) }
    // skipHalfExpanded makes show() open the inner sheet fully expanded, with no half-open stop.
    val innerSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    ModalBottomSheetLayout(
        sheetContent = {
            selectedService.value?.let { inputService ->
                InputServiceNameDialog(
                    service = inputService,
                    isServiceTitle = true,
                    onClose = {
                        hideInnerSheet(
                            coroutineScope,
                            innerSheetState,
                            selectedService
                        )
                    }
                ) { selectedServiceWithName ->
                    addService(
                        viewModel = viewModel,
                        selectedService = selectedService,
                        coroutineScope = coroutineScope,
                        searchFieldViewModel = serachFieldViewModel,
                        bottomSheetState = bottomSheetState,
                        innerSheetState = innerSheetState,
                        listOf(selectedServiceWithName)
                    )
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetState = innerSheetState
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            NavigationBar(
                title = "Repair items",
                subtitle = "Choose a service to add a repair item",
                icon = Icons.Default.Close,
                horizontal = Alignment.CenterHorizontally,
                onBackClick = {
                    closeScreen(
                        coroutineScope,
                        serachFieldViewModel,
                        viewModel,
                        bottomSheetState,
                        innerSheetState,
                        selectedService
                    )
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Each text change is passed to setSearchQuery. closeScreen resets both the field
                // text and the query, so a reopened screen starts unfiltered.
                PulsTextField(serachFieldViewModel) { query ->
                    viewModel.setSearchQuery(query)
                }
                // A null availableItems draws nothing below the search field, and each group is
                // drawn already expanded.
                uiState.availableItems?.forEach { services ->
                    ServicesGroupView(
                        services,
                        isExpanded = true,
                        onServiceClick = { servicesGroupUiState ->
                            servicesGroupUiState.service?.let { safeService ->
                                // Generic services need a name entered before they are added
                                if (safeService.isGenericService()) {
                                    // The generic service only reaches the view model later,
                                    // through the inner sheet's confirm callback.
                                    showAddServiceSheet(
                                        coroutineScope,
                                        selectedService,
                                        innerSheetState,
                                        safeService
                                    )
                                } else {
                                    // A service that is not generic is added straight away as a
                                    // one-item list, and the inner sheet is never shown.
                                    addService(
                                        viewModel = viewModel,
                                        selectedService = selectedService,
                                        coroutineScope = coroutineScope,
                                        searchFieldViewModel = serachFieldViewModel,
                                        bottomSheetState = bottomSheetState,
                                        innerSheetState = innerSheetState,
                                        listOf(safeService)
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

private fun showAddServiceSheet(
    coroutineScope: CoroutineScope,
    selectedService: MutableState<Service?>,
    innerSheetState: ModalBottomSheetState,
    service: Service
) {
    // The value is set before the sheet starts to open, so the sheet already has content while it
    // animates in.
    selectedService.value = service
    coroutineScope.launch { innerSheetState.show() }
}

private fun hideInnerSheet(
    coroutineScope: CoroutineScope,
    innerSheetState: ModalBottomSheetState,
    selectedService: MutableState<Service?>
) {
    // The value is cleared only after hide() has finished, so the dialog stays visible while the
    // sheet slides away.
    coroutineScope.launch {
        innerSheetState.hide()
        selectedService.value = null
    }
}

private fun closeScreen(
    coroutineScope: CoroutineScope,
    searchFieldViewModel: TextfieldViewModel,
    viewModel: AppointmentServicesViewModel,
    bottomSheetState: ModalBottomSheetState,
    innerSheetState: ModalBottomSheetState,
    selectedService: MutableState<Service?>
) {
    // hide() is a suspend call, so this work runs in a coroutine rather than directly from the
    // click callback.
    coroutineScope.launch {
        searchFieldViewModel.text = ""
        viewModel.setSearchQuery("")
        // hideInnerSheet starts its own coroutine and returns at once, so the outer sheet starts
        // hiding without waiting for the inner one.
        hideInnerSheet(coroutineScope, innerSheetState, selectedService)
        bottomSheetState.hide()
    }
}

private fun addService(
    viewModel: AppointmentServicesViewModel,
    selectedService: MutableState<Service?>,
    coroutineScope: CoroutineScope,
    searchFieldViewModel: TextfieldViewModel,
    bottomSheetState: ModalBottomSheetState,
    innerSheetState: ModalBottomSheetState,
    list: List<Service>
) {
    // The service is passed as a copy(), and each item in the list gets its own one-item
    // selectService call, so a list of two makes two calls.
    list.forEach {
        viewModel.selectService(listOf(it.copy()))
    }
    // Cleared at once, so the inner sheet's content disappears before the hide animation that
    // closeScreen then starts.
    selectedService.value = null
    closeScreen(
        coroutineScope,
        searchFieldViewModel,
        viewModel,
        bottomSheetState,
        innerSheetState,
        selectedService
    )
}
