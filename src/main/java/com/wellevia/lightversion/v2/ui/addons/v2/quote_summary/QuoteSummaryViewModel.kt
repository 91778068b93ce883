/*
 * Drives a quote summary screen. On creation it loads the edited appointment for appointmentId,
 * asks for a price simulation, rebuilds the appointment from the simulated result and stores both
 * in state flows. uiState combines those flows with the screen loading flag to build per-device
 * service groups, summary groups and the tax and total figures. Accepting the quote sends one
 * quote request per customer device in turn, then runs a completion callback. The loading flag is
 * raised around each remote step and lowered on both the success and the early-exit paths.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

class QuoteSummaryViewModel(
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    private val appointmentId: Int,
): BaseViewModel() {

    /**
     * Set by the screen and invoked only after every device's quote request has finished; if it is
     * null, accepting still sends the quotes.
     */
    var onQuoteAccepted: (() -> Unit)? = null

    val editedAppointment: MutableStateFlow<Appointment?> = MutableStateFlow(null)
    private val simulatePriceResponse: MutableStateFlow<SimulatePriceResponse?> = MutableStateFlow(null)

    /**
     * Emits again whenever the appointment, the simulation or the loading flag changes.
     * snapshotFlow turns the Compose loading state into a flow, and distinctUntilChanged drops
     * repeated values. Until a simulation arrives, tax and total show 0.0.
     */
    val uiState: Flow<UiState> = combine(editedAppointment, simulatePriceResponse, snapshotFlow { isScreenLoading.value }.distinctUntilChanged()) { editedAppointment, simulatePriceResponse, isScreenLoading ->
        UiState(
            customerDevicesStates = editedAppointment?.customerDevices?.map {
                CustomerDeviceUiState(
                    deviceName = it.device?.title.orEmpty(),
                    serviceGroups = buildList {
                        // The three filters run independently over the same list, so a service
                        // matching more than one predicate appears in more than one group. A group
                        // is added only when its list is non-empty, so a device with no services
                        // gets an empty list.
                        val services = it.allServices
                            ?.filter { it.isRegularService() }
                            ?.map { ServiceUiState(name = it.displayTitle, price = it.priceToShow.formatPrice()) }
                        if(services?.isNotEmpty() == true) {
                            add(ServicesGroupUiState(name = "Services", items = services.toMutableList()))
                        }
                        val parts = it.allServices
                            ?.filter { s -> s.isPartService() }
                            ?.map {
                                ServiceUiState(
                                    name = it.displayTitle,
                                    subtitle = "Part No: ${it.partSku}",
                                    price = it.priceToShow.formatPrice(),
                                )
                            }
                        if(parts?.isNotEmpty() == true) {
                            add(ServicesGroupUiState(name = "Parts", items = parts.toMutableList()))
                        }
                        val addons = it.allServices
                            ?.filter { it.addon }
                            ?.map { ServiceUiState(name = it.displayTitle, price = it.priceToShow.formatPrice()) }
                        if(addons?.isNotEmpty() == true) {
                            add(ServicesGroupUiState(name = "Addons", items = addons.toMutableList() ))
                        }
                    }
                )
            },
            summaryItems = buildList {
                // Summary groups come from two separate appointment lists; each becomes its own
                // group (General, Discounts) only if it has items.
                val regularServices = editedAppointment?.appointmentServicesWithoutNegativePrices?.map {
                    ServiceUiState(name = it.displayTitle, price = it.priceToShow.formatPrice() )
                }
                if(regularServices?.isNotEmpty() == true) {
                    add(ServicesGroupUiState(name = "General", items = regularServices.toMutableList()))
                }
                val discountServices = editedAppointment?.appointmentServicesWithNegativePrices
                    ?.map {
                        ServiceUiState(
                            name = it.displayTitle,
                            price = it.priceToShow.formatPrice(),
                        )
                    }
                if(discountServices?.isNotEmpty() == true) {
                    add(ServicesGroupUiState(name = "Discounts", items = discountServices.toMutableList()))
                }
            },
            taxPrice = simulatePriceResponse?.currentAppointment?.taxPrice ?: 0.0f,
            totalPriceWithTax = simulatePriceResponse?.currentAppointment?.totalPriceWithTax?.toFloat() ?: 0.0f,
            isLoading = isScreenLoading
        )
    }

    /**
     * Loading starts as soon as the view model is constructed, so no call from the screen is
     * needed.
     */
    init {
        loadEditedAppointment()
    }

    fun onAcceptQuoteTapped() {
        createQuote {
            onQuoteAccepted?.invoke()
        }
    }

    private fun loadEditedAppointment() {
        viewModelScope.launch {
            // Only the first emission is used; if there is none, the coroutine ends, state stays
            // null and no simulation runs.
            val editedAppointment = appointmentUseCase
                .getEditedAppointment(
                    appointmentId = appointmentId,
                    isFollowup = false,
                    onlyCacheIfExists = true,
                )
                .asFlow().firstOrNull() ?: return@launch
            this@QuoteSummaryViewModel.editedAppointment.value = editedAppointment
            // Must follow the assignment above, because simulatePrice reads the appointment from
            // the state flow and returns if it is null.
            simulatePrice()
        }
    }

    private fun simulatePrice() {
        // Services and labor hours are captured before launching, so the request uses the
        // appointment as it was at call time.
        val editedAppointment = this.editedAppointment.value ?: return
        val allAppointmentServices = editedAppointment.allServices
        val estimatedLaborHours = editedAppointment.estimatedLaborHours
        viewModelScope.launch {
            isScreenLoading.value = true
            // If either request yields nothing, the loading flag is reset before returning so the
            // screen does not stay in its loading state.
            val simulatePriceResponse = appointmentUseCase
                .simulatePrice(
                    appointmentId = editedAppointment.id,
                    externalUpdatedServices = allAppointmentServices,
                    estimatedLabourHours = estimatedLaborHours,
                )
                .asFlow().firstOrNull() ?: run { isScreenLoading.value = false; return@launch }
            // Saved before the state is replaced below so it can be reapplied to the rebuilt
            // appointment.
            val estimatedLaborReason = this@QuoteSummaryViewModel.editedAppointment.value?.estimatedLaborReason
            val updatedAppointment = appointmentUseCase
                .getAppointmentFromSimulateResponse(
                    appointmentId = editedAppointment.id,
                    deselectedServices = emptyList(),
                    simulateAppointment = simulatePriceResponse.first.currentAppointment,
                )
                .asFlow().firstOrNull() ?: run { isScreenLoading.value = false; return@launch }
            // The appointment is published before the simulation, and the labor reason is then
            // written onto the stored object in place, which does not make the state flow emit a
            // new value.
            this@QuoteSummaryViewModel.editedAppointment.value = updatedAppointment
            this@QuoteSummaryViewModel.simulatePriceResponse.value = simulatePriceResponse.first
            // Restore the labor reason on the rebuilt appointment
            this@QuoteSummaryViewModel.editedAppointment.value?.estimatedLaborReason = estimatedLaborReason
            isScreenLoading.value = false
        }
    }

    /**
     * Returns without calling completed if no appointment is loaded. Requests run one after
     * another, each awaiting its first emission; their results are not checked.
     */
    fun createQuote(completed: () -> Unit) {
        val editedAppointment = this.editedAppointment.value ?: return
        viewModelScope.launch {
            isScreenLoading.value = true
            editedAppointment.customerDevices.forEach {
                // Each quote is tagged with a close reason whose id is QuoteAccepted and whose
                // type and reason are empty.
                quoteUseCase.createQuote(
                    appointment = editedAppointment,
                    customerDevice = it,
                    reason =
                    AppointmentCloseReason(
                        id = AppointmentCloseReason.QuoteAccepted,
                        type = "",
                        reason = ""
                    )
                ,
                    reasonDetails = "",
                    isFollowup = false,
                )
                    .asFlow()
                    .firstOrNull()
            }
            // Reached only after the loop finishes, so completed fires once, after all devices
            // have been handled.
            isScreenLoading.value = false
            completed()
        }
    }
}
