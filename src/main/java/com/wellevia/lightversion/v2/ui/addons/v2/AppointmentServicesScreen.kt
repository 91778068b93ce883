/*
 * Builds an estimate on one screen: a list of the chosen repair items, payout and price totals,
 * and a submit button, with a modal bottom sheet that can show one of three contents. Two pieces
 * of local state decide the sheet's content. The labor-hours flag wins first; otherwise a non-null
 * part service opens the part dialog; otherwise the service picker is shown. The private helpers
 * at the end set that state and then show or hide the sheet from a coroutine. Values come in from
 * the view model's uiState, and user actions go back through view model calls.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.HorizontalSeparator
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.circularProFamily
import com.wellevia.lightversion.v2.ui.quote.NavigationBar
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.extensions.formatAsHoursMinutes
import com.bridelor.technicians.domain.extensions.formatToDollarPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppointmentServicesScreen(
  viewModel: AppointmentServicesViewModel,
  dismiss: () -> Unit,
  startDeclineQuote: () -> Unit,
  showDiscountedPartsWebView: () -> Unit
) {
  // Until the flow emits, the screen renders from a default UiState(), so all nullable fields read
  // as null and the total as its default.
  val uiState = viewModel.uiState.collectAsStateWithLifecycle(initialValue = UiState())
  val scope = rememberCoroutineScope()
  val showVideoDialog = remember { mutableStateOf(false) }
  // When true, the sheet shows LaborHoursDialog no matter what editedService holds, because
  // sheetContent checks this flag first.
  val showEditLaborHoursDialog = remember { mutableStateOf(false) }
  // The service being edited in the sheet. A part service here opens AddPartDialog, while null or
  // a non-part service falls through to AddServiceScreen.
  val editedService = remember { mutableStateOf<Service?>(null) }

  // skipHalfExpanded makes show() go straight to fully expanded, and confirmValueChange returning
  // true lets every swipe or scrim tap change the sheet state.
  val sheetState = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    confirmValueChange = { true },
    skipHalfExpanded = true,
  )

  val sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

  ModalBottomSheetLayout(
    sheetContent = {
      if (showEditLaborHoursDialog.value) LaborHoursDialog(
        initialValue = uiState.value.estimatedHours ?: 0.0,
        reason = uiState.value.estimatedHoursReason,
        payoutHourlyRate = uiState.value.payoutHourlyRate,
        onDismissRequest = { hideSheet(scope, sheetState, editedService, showEditLaborHoursDialog) },
        onValueChange = { hours, reason -> viewModel.setEstimatedLaborHours(hours, reason) }
      )
      else {
        // The state value is copied into a local so the null check and isPartService() test read a
        // single snapshot.
        val currentService = editedService.value
        if (currentService != null && currentService.isPartService()) {
          // After the chosen services go to viewModel.selectService, hideSheet closes the sheet
          // and clears the edit state.
          AddPartDialog(
            partService = editedService.value!!,
            services = viewModel.getSelectedServices(),
            showQuantity = true,
            onClose = { hideSheet(scope, sheetState, editedService, showEditLaborHoursDialog) },
            onServicesAdded = { sp -> viewModel.selectService(sp); hideSheet(scope, sheetState, editedService, showEditLaborHoursDialog) },
            showDiscountedPartsWebView = showDiscountedPartsWebView
          )
        } else {
          // Any case that is neither the labor-hours dialog nor a part service ends up here,
          // including the null state set by showAddServicesScreen.
          AddServiceScreen(viewModel, sheetState)
        }
      }
    },
    sheetState = sheetState,
    sheetShape = sheetShape,
    content = {
      BaseScreen(viewModel) {
        // From top to bottom the layout is the navigation bar, the scrollable body, a separator,
        // and the white footer with totals and submit.
        Column(
          modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7FB))
        ) {
          NavigationBar(
            title = "Create Estimate",
            onBackClick = dismiss
          ) {
            // Opens the sheet on the service picker, with the filter set to SERVICES before the
            // sheet is shown.
            BasePulsButton(
              title = "Repair Item",
              height = 36.dp,
              minWidth = 12.dp,
              leadingContent = {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
              },
              onClick = { scope.launch { showAddServicesScreen(scope, showEditLaborHoursDialog, editedService, viewModel, sheetState, Filters.SERVICES) } }
            )
          }

          // This is the only weighted child, so weight(2f) gives it all the height left over and
          // pushes the footer to the bottom.
          Column(
            modifier = Modifier
              .padding(16.dp)
              .fillMaxSize()
              .weight(2f)
              .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
          ) {
            // A null list and an empty list both fall to the prompt branch.
            if (uiState.value.selectedServices?.isNotEmpty() == true) {
              // Tapping a row passes its service to showAddPartScreen, so only part services get
              // the part dialog and others show the picker. For a new item, PARTS opens a copy of
              // the generic part, and a null generic part leaves editedService null, which shows
              // the picker. Any other filter opens the picker with that filter.
              SelectedServicesView(
                selectedServices = uiState.value.selectedServices!!,
                onServiceTap = { s, _ -> showAddPartScreen(scope, sheetState, showEditLaborHoursDialog, editedService, s.service) },
                onServiceDeleteTap = { viewModel.removeSelectedService(it.service) },
                onCreateNewService = { sf ->
                  if (sf == Filters.PARTS) showAddPartScreen(
                    scope,
                    sheetState,
                    showEditLaborHoursDialog,
                    editedService,
                    viewModel.getGenericPart()?.copy()
                  )
                  else showAddServicesScreen(scope, showEditLaborHoursDialog, editedService, viewModel, sheetState, sf)
                })
            } else {
              val promptTextColor = remember { Color(0xB246475C) }
              // Four spans join into "Tap + Repair Item to start your estimate. If you can’t
              // create an estimate, Tell us why". Only the last span is blue and underlined.
              val buttonString = buildAnnotatedString {
                withStyle(
                  style = SpanStyle(
                    color = promptTextColor,
                    fontSize = 16.sp,
                    fontFamily = circularProFamily
                  )
                ) {
                  append("Tap ")
                }
                withStyle(
                  style = SpanStyle(
                    color = promptTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = circularProFamily
                  )
                ) {
                  append("+ Repair Item")
                }
                withStyle(
                  style = SpanStyle(
                    color = promptTextColor,
                    fontSize = 16.sp,
                    fontFamily = circularProFamily
                  )
                ) {
                  append(" to start your estimate. If you can’t create an estimate, ")
                }
                withStyle(
                  style = SpanStyle(
                    color = PulsColors.pulsBlue,
                    fontSize = 16.sp,
                    fontFamily = circularProFamily,
                    textDecoration = TextDecoration.Underline
                  )
                ) {
                  append("Tell us why")
                }
              }

              // The click handler sits on the whole Text, so a tap anywhere in the prompt starts
              // the decline flow, not only on "Tell us why".
              Text(
                buttonString,
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(40.dp)
                  .clickable { startDeclineQuote() },
                color = PulsColors.smokingBlue.copy(alpha = 0.7f),
                textAlign = TextAlign.Center
              )
            }
          }

          HorizontalSeparator(color = Color(0xFFD9D9D9))

          Column(
            modifier = Modifier
              .background(Color.White)
              .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
          ) {

            // The totals show only once the customer price is above zero. Inside that, the
            // labor-hours row also needs estimatedHours to be non-null.
            if(uiState.value.servicesTotalPrice > 0.0) {
              uiState.value.estimatedHours?.let {
                InfoRow(
                  firstString = "Total Labor Hours",
                  secondString = "${it.formatAsHoursMinutes(longFormat = false, separator = " ")}",
                  fontSize = 18.sp,
                  tooltip = "Total time estimated to complete all selected repair items.",
                  isClickable = true
                ) {
                  // Only the flag is set here and editedService is left alone. That is enough,
                  // because the flag takes precedence in sheetContent.
                  showEditLaborHoursDialog.value = true
                  scope.launch { sheetState.show() }
                }
                HorizontalSeparator(color = Color(0xFFD9D9D9))
              }

              InfoRow(
                firstString = "Your Payout",
                secondString = uiState.value.totalPayout?.formatToDollarPrice() ?: "",
                tooltip = "Payout = Hourly Rate × Hours + Parts. Before 3% clearing fee."
              )
              InfoRow(
                firstString = "Customer Price",
                secondString = uiState.value.servicesTotalPrice.formatToDollarPrice(),
                tooltip = "Total amount the customer pays, including labor (with markup) and parts, before taxes."
              )
              Spacer(modifier = Modifier.height(14.dp))
            }

            // This is the same test that gates the totals block, so submitting is only possible
            // when the customer price is above zero.
            val submitEnabled = uiState.value.servicesTotalPrice > 0.0
            PulsMainButton(
              title = "Submit Estimate",
              modifier = Modifier.fillMaxWidth(),
              enabled = submitEnabled,
              loading = uiState.value.isLoading,
              onClick = { viewModel.onContinueClicked() })
          }
        }
      }
    })
}

// ===== Bottom Sheet Utils =====

@OptIn(ExperimentalMaterialApi::class)
private fun hideSheet(
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
  editedService: MutableState<Service?>,
  showEditLaborHoursDialog: MutableState<Boolean>
) {
  // hide() suspends until the sheet has finished closing, and only then is the state reset. That
  // keeps the content from switching to the service picker while the sheet is still visible. If
  // the coroutine is cancelled during hide(), the resets after it do not run.
  scope.launch {
    sheetState.hide()
    editedService.value = null
    showEditLaborHoursDialog.value = false
  }
}

@OptIn(ExperimentalMaterialApi::class)
private fun showAddServicesScreen(
  scope: CoroutineScope,
  showEditLaborHoursDialog: MutableState<Boolean>,
  editedService: MutableState<Service?>,
  model: AppointmentServicesViewModel,
  sheetState: ModalBottomSheetState,
  filters: Filters
) {
  // Both values are cleared right away, before the coroutine starts, so the next recomposition
  // already resolves the sheet content to AddServiceScreen.
  showEditLaborHoursDialog.value = false
  editedService.value = null
  // The filter is applied before show() so the picker opens with the chosen category already in
  // place.
  scope.launch {
    model.setServicesFiltering(listOf(filters))
    sheetState.show()
  }
}

@OptIn(ExperimentalMaterialApi::class)
private fun showAddPartScreen(
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
  showEditLaborHoursDialog: MutableState<Boolean>,
  editedService: MutableState<Service?>,
  service: Service?
) {
  // Unlike showAddServicesScreen, the state is set inside the launched coroutine, just before
  // show(). A null service here leads to the service picker rather than the part dialog.
  scope.launch {
    showEditLaborHoursDialog.value = false
    editedService.value = service
    sheetState.show()
  }
}
