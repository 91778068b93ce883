/*
 * Builds the service-picking screen for one customer device on an appointment: it loads the
 * services offered for `deviceId`, seeds the selection from the locally edited appointment, and
 * re-prices through `simulatePrice` after every change. State lives in `MutableStateFlow`s that
 * `uiState` combines into one `UiState`. After each successful simulation, the server's price
 * ingredients replace the selection, so the server's version wins. `onContinueClicked` writes the
 * selection and labor hours back to the edited appointment, then routes to device choice,
 * membership or the order summary. `getContext` must be set before `onContinueClicked`, or that
 * call does nothing.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import android.content.Intent
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.ui.addons.devices.ChooseDeviceActivity
import com.wellevia.lightversion.v2.ui.membership.AddMembershipActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.awaitFirstOrNull

class AppointmentServicesViewModel(
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    internal val appointment: Appointment,
    private val customerDevice: CustomerDevice,
    private val deviceId: Int
) : BaseViewModel() {

    /**
     * Supplies the fragment used to start activities; when it is null, `onContinueClicked` returns
     * immediately.
     */
    var getContext: (() -> BaseFragment)? = null
    /**
     * Called when every device has finished its services flow and no subscription screen is
     * needed; the default does nothing.
     */
    var startOrderSummaryAndQuit: () -> Unit = {}

    // The services/parts fetched once from the API for this device
    private val availableServices = MutableStateFlow<List<Service>>(emptyList())
    /**
     * Holds only services for this customer device; `simulatePrice` overwrites it with the
     * server's filtered price ingredients.
     */
    private val selectedServices = MutableStateFlow<List<Service>>(emptyList())
    private val estimatedLaborHours = MutableStateFlow<Double?>(null)
    /**
     * Once true, `estimatedLaborHours` is sent to `simulatePrice`; while false, null is sent
     * instead.
     */
    private val userUpdatedLaborHours = MutableStateFlow<Boolean>(false)
    internal val laborHoursReason = MutableStateFlow<String?>(null)
    private val totalPrice = MutableStateFlow<Double?>(null)
    private val totalPayout = MutableStateFlow<Double?>(null)
    private val searchQuery = MutableStateFlow<String?>(null)
    private val selectedAvailableServicesTypeFilters = MutableStateFlow<List<Filters>?>(null)
    /**
     * Holds the running price simulation so a newer call can cancel it and only the latest request
     * writes results.
     */
    private var simulatePriceJob: Job? = null

    init {
        viewModelScope.launch {
            // The loading flag stays true until the `simulatePrice` started below finishes and
            // clears it.
            isScreenLoading.value = true
            loadServices()

            // If there is no edited appointment, or it has no device with this id, the
            // constructor's `customerDevice` is used.
            val editedAppointment = appointmentUseCase.getEditedAppointment(appointment.id, false, true).asFlow().firstOrNull()
            val editedCustomerDevice = editedAppointment?.customerDevices?.firstOrNull {
                it.customerDeviceId == customerDevice.customerDeviceId
            } ?: customerDevice

            // When `allServices` is null, the selection stays empty; diagnosis items and items for
            // other devices are left out.
            editedCustomerDevice.allServices?.let { existingAllServices ->
                selectedServices.emit(
                    existingAllServices
                        .filter { it.customerDeviceId == editedCustomerDevice.customerDeviceId }
                        .filter { it.isDiagnosis().not() }
                )
            }

            // Stored hours count as user-set so they are sent to the server. For example, 1.5 is
            // kept and flagged, while 0.0 or null leaves the server to estimate.
            if ((editedCustomerDevice.totalEstimatedHours ?: 0.0) > 0.0) {
                estimatedLaborHours.value = editedCustomerDevice.totalEstimatedHours
                userUpdatedLaborHours.value = true
            }
            // Runs only after the selection and hours are seeded, so the first quote reflects the
            // stored edit.
            simulatePrice()
        }
    }

    /**
     * Combines eight flows; the loading flag comes from Compose state through `snapshotFlow`,
     * deduplicated so repeated writes of the same value do not re-emit.
     */
    val uiState: Flow<UiState> = combine(
        availableServices,
        selectedServices,
        searchQuery,
        snapshotFlow { isScreenLoading.value }.distinctUntilChanged(),
        estimatedLaborHours,
        totalPrice,
        selectedAvailableServicesTypeFilters,
        totalPayout
    ) {
        // `state` holds the values in the order the flows are listed, so indexes 0 to 7 must match
        // that order. `laborHoursReason` is read directly and is not a combined source, so a
        // change to it shows only when one of the eight flows emits.
        state ->
        UiState(
            availableItems = computeAvailableServicesUiState(
                availableServices = state[0] as List<Service>,
                searchQuery = state[2] as String?,
                filters = state[6] as List<Filters>?
            ),

            selectedServices = computeSelectedServicesUiState(
                selectedServices = state[1] as List<Service>,
                canAddServices = true
            ),

            servicesTotalPrice = (state[5] as Double? ?: 0.0),
            estimatedHours = (state[4] as Double?),
            estimatedHoursReason = laborHoursReason.value,
            totalPayout = (state[7] as Double?),
            payoutHourlyRate = appointment.payoutHourlyRate,
            isLoading = (state[3] as Boolean)
        )
    }

    private suspend fun loadServices() {
        // Maps each returned group's id to its services and takes the group whose id equals
        // `deviceId`; with duplicate ids, `associate` keeps the last. A null response or a missing
        // id gives an empty list.
        availableServices.value = appointmentUseCase.getAvailableServices(appointment).awaitFirstOrNull()?.associate { it.id to (it.services ?: listOf()) }?.get(deviceId) ?: listOf()
    }

    /**
     * Sorts each available service into the Services, Parts and Add-ons tabs. A service lands in
     * every tab whose type check and filter it passes, so one item can appear twice. Empty tabs
     * are dropped, and the order stays Services, Parts, Add-ons.
     */
    internal fun computeAvailableServicesUiState(
        availableServices: List<Service>,
        searchQuery: String? = null,
        filters: List<Filters>? = null
    ): List<ServicesGroupUiState> {
        val servicesTab = ServicesGroupUiState(name = "Services", items = mutableListOf())
        val partsTab = ServicesGroupUiState(name = "Parts", items = mutableListOf())
        val addonsTab = ServicesGroupUiState(name = "Add-ons", items = mutableListOf())

        val uiState = mutableListOf<ServicesGroupUiState>()

        for (service in availableServices) {
            // Filtering by search query
            if (searchQuery.isNullOrEmpty().not()) {
                // Case-insensitive substring match: the query "oil" keeps "Oil Change". A null or
                // empty query skips this check entirely.
                val matchesSearchQuery = service.title.lowercase()
                    .contains(searchQuery?.lowercase() ?: "")

                if (matchesSearchQuery.not()) continue
            }

            if (service.isRegularService()
                && (shouldIgnoreFiltering(filters) || filters?.contains(Filters.SERVICES) == true))
            {
                servicesTab.items.add(

                    ServiceUiState(
                        name = service.title,
                        canBeEdited = false,
                        service = service
                    )
                )
            }

            if (service.addon
                && (shouldIgnoreFiltering(filters) || filters?.contains(Filters.ADDONS) == true))
            {
                addonsTab.items.add(

                    ServiceUiState(
                        name = service.title,
                        canBeEdited = false,
                        service = service
                    )
                )
            }

            if (service.isPartService()
                && (shouldIgnoreFiltering(filters) || filters?.contains(Filters.PARTS) == true))
            {
                partsTab.items.add(

                    ServiceUiState(
                        name = service.title,
                        canBeEdited = false,
                        service = service
                    )
                )
            }

        }

        if (servicesTab.items.isNotEmpty()) uiState.add(servicesTab)
        if (partsTab.items.isNotEmpty()) uiState.add(partsTab)
        if (addonsTab.items.isNotEmpty()) uiState.add(addonsTab)
        return uiState
    }

    /**
     * Builds the selected-items tabs, using `displayTitle` and tagging each tab with its filter.
     * When `canAddServices` is false, it returns an empty list.
     */
    internal fun computeSelectedServicesUiState(
        selectedServices: List<Service>,
        canAddServices: Boolean
    ): List<ServicesGroupUiState> {

        val uiState = mutableListOf<ServicesGroupUiState>()

        if (canAddServices) {
            var servicesTab: ServicesGroupUiState? = ServicesGroupUiState(name = "Services", items = mutableListOf(), filter = Filters.SERVICES)
            var partsTab: ServicesGroupUiState? = ServicesGroupUiState(name = "Parts", items = mutableListOf(), filter = Filters.PARTS)
            var addonsTab: ServicesGroupUiState? = ServicesGroupUiState(name = "Add-ons", items = mutableListOf(), filter = Filters.ADDONS)

            for (service in selectedServices) {

                val serviceUiState = ServiceUiState(
                    name = service.displayTitle,
                    service = service,
                    canBeEdited = false
                )

                // Only services with a non-empty part SKU get the "Part No:" subtitle.
                if (service.partSku.isNullOrEmpty().not())
                    serviceUiState.subtitle = "Part No: ${service.partSku}"

                // Adding services
                if (service.isRegularService()) {
                    serviceUiState.canBeEdited = false
                    servicesTab?.items?.add(serviceUiState)
                }

                // Adding addons
                if (service.addon) {
                    addonsTab?.items?.add(serviceUiState)
                }

                // Adding parts
                if (service.isPartService()) {
                    partsTab?.items?.add(serviceUiState)
                }
            }

            // A tab with no items is nulled out so it is not added to the result.
            if (servicesTab?.items.isNullOrEmpty()) servicesTab = null
            servicesTab?.let { uiState.add(it) }

            if (partsTab?.items.isNullOrEmpty()) partsTab = null
            partsTab?.let { uiState.add(it) }

            if (addonsTab?.items.isNullOrEmpty()) addonsTab = null
            addonsTab?.let { uiState.add(it) }

        }

        return uiState
    }

    /**
     * Null, an empty list, or exactly `[ALL]` shows every type. `[ALL, PARTS]` does not ignore
     * filtering, and only Parts pass, because `ALL` is not checked per tab.
     */
    private fun shouldIgnoreFiltering(selectedFilters: List<Filters>?): Boolean {
        return if (selectedFilters == null) {
            true
        } else {
            selectedFilters.isEmpty() || (selectedFilters.size == 1 && selectedFilters.first() == Filters.ALL)
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    /**
     * Null or empty input changes nothing. Each service is copied with `amount` 1 and this
     * device's id, then appended. Selecting the same service again adds another entry.
     */
    fun selectService(services: List<Service>?) {

        if (services == null || services.isEmpty())
            return

        // Associating services with device ID here
        val allServices = services.map { it.copy().apply { amount = 1; customerDeviceId = customerDevice.customerDeviceId } }

        // Appending services
        selectedServices.update { it.plus(allServices) }
        simulatePrice()
    }

    /**
     * Removes the first equal entry, then drops every entry whose `laborServiceId` equals the
     * removed service's id, before re-pricing.
     */
    fun removeSelectedService(service: Service?) {
        if (service == null)
            return

        val services = selectedServices.value.toMutableList()
        services.remove(service)

        selectedServices.value = services.filter { it.laborServiceId != service.id }
        simulatePrice()
    }

    fun replaceOrAddService(originalService: Service?, service: Service?) {
        if (service == null)
            return

        val services = selectedServices.value

        // If originalService is null or not selected, the service is appended through
        // selectService with amount 1 and this device's id. A replacement at an existing index is
        // stored as given and then re-priced.
        val index = services.indexOf(originalService)

        if (index != -1) {
            val turnedMutable = services.toMutableList()
            turnedMutable[index] = service

            selectedServices.value = turnedMutable
            simulatePrice()
        } else {
            selectService(listOf(service))
        }
    }

    /**
     * The flag flips only when the hours change, and it never flips back. Setting 2.0 when 2.0 is
     * stored leaves it as is, but the reason is still replaced and a new price simulation is run.
     */
    fun setEstimatedLaborHours(hours: Double?, reson: String?) {
        if (hours != estimatedLaborHours.value) {
            userUpdatedLaborHours.value = true
        }
        estimatedLaborHours.value = hours
        laborHoursReason.value = reson
        simulatePrice()
    }

    /**
     * Returns null when no loaded service is a generic part.
     */
    fun getGenericPart() = availableServices.value.firstOrNull { it.isGenericPart() }

    fun getSelectedServices() = selectedServices.value

    fun setServicesFiltering(filters: List<Filters>?) {
        selectedAvailableServicesTypeFilters.value = filters
    }

    /**
     * Captures the selection and hours before launching, so the request uses the values from the
     * moment of the call. A null quote clears loading and leaves all state unchanged.
     */
    private fun simulatePrice() {
        val servicesToSimulate = selectedServices.value
        val estimatedHours = estimatedLaborHours.value

        simulatePriceJob?.cancel()
        simulatePriceJob = viewModelScope.launch {
            isScreenLoading.value = true

            val quote = appointmentUseCase.simulatePrice(
                appointmentId = appointment.id,
                externalUpdatedServices = servicesToSimulate,
                estimatedLabourHours = estimatedHours.takeIf { userUpdatedLaborHours.value }
            ).asFlow().firstOrNull() ?: run { isScreenLoading.value = false; return@launch }

            // This local shadows the `appointment` property for the rest of the coroutine.
            val appointment = quote.first.currentAppointment

            // Replaces the selection with the server's price ingredients for this device, so local
            // copies, such as those with `amount` set, are superseded.
            selectedServices.emit(
                appointment.priceIngredients
                    .map { Service(it) }
                    .filter { it.customerDeviceId == customerDevice.customerDeviceId }
            )

            // The per-device maps are keyed by the device id as a string; for id 42, the key is
            // "42". A missing entry becomes 0.0.
            estimatedLaborHours.value = (
                appointment.estimatedLabourHours?.get(customerDevice.customerDeviceId.toString())
                ?: 0.00
            )

            totalPrice.value = (
                appointment.pricesWithoutDiscountPerCustomerDevice
                    ?.get(customerDevice.customerDeviceId.toString())
                    ?: 0.00
            )

            totalPayout.value = appointment.totalPayout

            isScreenLoading.value = false
        }
    }

    /**
     * Without a fragment from `getContext`, nothing runs. The two `servicesUseCase` calls are made
     * before the edited appointment is loaded.
     */
    fun onContinueClicked() {

        val viewTarget = (getContext?.invoke() ?: return)
        val appointmentId = appointment.id
        servicesUseCase.getServicesList(
            appointment = appointment,
            isFollowup = false
        )
        servicesUseCase.getPartsServicesList(
            appointment = appointment,
            isFollowup = false
        )

        // editing appointment
        viewModelScope.launch {
            // Missing edited appointment or missing device ends the coroutine before anything is
            // saved or any navigation happens.
            val editedAppointment = appointmentUseCase.getEditedAppointment(appointmentId, false, true).asFlow().firstOrNull() ?: return@launch

            editedAppointment.estimatedLaborHours = estimatedLaborHours.value
            editedAppointment.estimatedLaborReason = laborHoursReason.value

            val editedCustomerDevice = editedAppointment.customerDevices?.firstOrNull { it.customerDeviceId == customerDevice.customerDeviceId } ?: return@launch
            // Marks this device as done and stores the current selection, which is checked below
            // across all devices.
            editedCustomerDevice.servicesFlowComplete = true
            editedCustomerDevice.allServices = selectedServices.value
            appointmentUseCase.saveEditedAppointment(editedAppointment, false)

            // checking if all customer devices have selected services
            if (editedAppointment.customerDevices?.any { !it.servicesFlowComplete } == true) {
                viewTarget.startActivity(ChooseDeviceActivity.startIntent(viewTarget.requireContext(), appointmentId, false).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            } else {
                // showing add-subscription activity
                if (servicesUseCase.shouldShowSubscriptionScreen(appointment)) {
                    val intent = AddMembershipActivity.startIntent(viewTarget.requireContext(), appointmentId)
                    // The result returns to the fragment under the `ADD_SUBSCRIPTION` request
                    // code.
                    viewTarget.startActivityForResult(intent, RequestCodes.ADD_SUBSCRIPTION.value)
                } else {
                    startOrderSummaryAndQuit()
                }
            }
        }

        // Subscribes to the edited appointment once more, on the schedulers set by
        // `applySchedulers`, and ignores the emitted value.
        appointmentUseCase.getEditedAppointment(appointmentId, false, true)
            .applySchedulers(this)
            .subscribe { }
    }
}
