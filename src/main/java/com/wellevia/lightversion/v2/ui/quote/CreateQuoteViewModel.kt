/*
 * Keeps the state of a quote-building screen and sends the finished quote. The selected
 * categories, selected services, available services and categories per device, search text and
 * type filters each live in their own MutableStateFlow. uiState combines these with the loading
 * flag and rebuilds grouped lists and a total price on every change. The public methods only
 * replace flow values, so each edit passes through that same rebuild. createQuote then merges the
 * standalone and per-category selections into one request.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

/**
 * All three of appointment, customerDevice and deviceId are optional. Without an appointment
 * nothing is loaded and createQuote returns at once. deviceId picks which entry of the per-device
 * maps the screen uses.
 */
class CreateQuoteViewModel(
    private val appointmentUseCase: AppointmentUseCase,
    private val servicesUseCase: AddonsAndServicesUseCase,
    private val quoteUseCase: QuoteUseCase,
    private val appointment: Appointment? = null,
    private val customerDevice: CustomerDevice? = null,
    private val deviceId: Int? = null,
) : BaseViewModel() {
    /**
     * Each selected category carries its own list of cloned services. Edits replace the list and
     * the category rather than mutating them, so the StateFlow sees a new value and emits. Entries
     * are found by equality.
     */
    private val selectedServiceCategories = MutableStateFlow<List<ServiceCategory>>(listOf())
    /**
     * Services picked outside any category. Their prices add to the total alongside every service
     * held inside a selected category.
     */
    private val selectedServices = MutableStateFlow<List<Service>>(listOf())
    /**
     * Keyed by the device id from the available-services response and read with deviceId. It stays
     * empty until loadServices assigns it.
     */
    private val availableServicesPerDevice = MutableStateFlow<Map<Int, List<Service>>>(emptyMap())
    private val availableServiceCategoriesPerDevice = MutableStateFlow<Map<Int, List<ServiceCategory>>>(emptyMap())
    /**
     * Null or empty means no search. A non-empty query is matched as a case-insensitive substring
     * of titles.
     */
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Null, an empty list or exactly [ALL] means no filtering, as decided by
     * shouldIgnoreFiltering.
     */
    private val selectedAvailableServicesTypeFilters = MutableStateFlow<List<Filters>?>(null)

    /**
     * loadServices is awaited before loadServiceCategories is called. The categories request
     * therefore starts only after the services load has returned.
     */
    init {
        viewModelScope.launch {
            loadServices()
            loadServiceCategories()
        }
    }
    /**
     * Rebuilds the whole screen state whenever any of the seven inputs emits; combine hands them
     * over as an array in argument order. A null deviceId, or a device missing from a map, finds
     * no entry, so both per-device lists fall back to empty.
     */
    val uiState: Flow<UiState> = combine(
        selectedServiceCategories,
        selectedServices,
        availableServiceCategoriesPerDevice,
        availableServicesPerDevice,
        searchQuery,
        selectedAvailableServicesTypeFilters,
        snapshotFlow { isScreenLoading.value }.distinctUntilChanged(),
    ) { state ->
        val selectedCategories = state[0] as List<ServiceCategory>
        val selectedServices = state[1] as List<Service>
        val availableCategories = state[2] as Map<Int, List<ServiceCategory>>
        val availableServices = state[3] as Map<Int, List<Service>>
        val searchQuery = state[4] as String?
        val selectedFilters = state[5] as List<Filters>?
        val isScreenLoading = state[6] as Boolean
        val currentDeviceAvailableCategories = availableCategories[deviceId] ?: emptyList()
        val currentDeviceAvailableServices = availableServices[deviceId] ?: emptyList()
        // With device categories [A] and nothing selected, this is false. Only the categories
        // group is then listed as available, and the selected-services groups come out empty.
        val canAddServices = canAddServices(
            availableCategories = currentDeviceAvailableCategories,
            selectedCategories = selectedCategories
        )
        val availableServicesUiState = computeAvailableServicesUiState(
            availableServices = currentDeviceAvailableServices,
            searchQuery = searchQuery,
            availableCategories = currentDeviceAvailableCategories,
            selectedCategories = selectedCategories,
            filters = selectedFilters
        )
        val selectedServicesUiState = computeSelectedServicesUiState(
            selectedServices = selectedServices,
            canAddServices = canAddServices,
        )
        val selectedCategoriesUiState = computeSelectedCategoriesUiState(selectedCategories)
        // For example, standalone services priced 10 and a selected category holding services
        // priced 5 and 7.5 give a total of 22.5.
        val totalCost =
            selectedServices.sumOf { it.displayPrice.toDouble() } + selectedCategories.flatMap { it.services }
                .sumOf { it.displayPrice.toDouble() }

        UiState(
            availableItems = availableServicesUiState,
            selectedServices = selectedServicesUiState,
            selectedServiceCategories = selectedCategoriesUiState,
            canSelectServices = canAddServices,
            servicesTotalPrice = totalCost,
            isLoading = isScreenLoading,
        )
    }

    /**
     * With no appointment it returns before any request, and the map keeps its empty start value.
     */
    private suspend fun loadServices() {
        this.appointment ?: return
        // No emission or a failed request gives an empty map. A device with null services maps to
        // an empty list. If a device id repeats, associate keeps the last entry.
        availableServicesPerDevice.value = makeRequest {
            appointmentUseCase.getAvailableServices(appointment).awaitFirstOrNull()
        }?.associate { device ->
                device.id to (device.services ?: emptyList())
            } ?: emptyMap()
    }

    private fun loadServiceCategories() {
        // A null result leaves the categories map as it was. At first that is empty, which
        // canAddServices treats as no categories, so services are offered directly.
        val appointmentId = this.appointment?.id ?: return
        viewModelScope.launch {
            makeRequest {
                appointmentUseCase.getServiceCategories(appointmentId)
            }?.let { availableServiceCategoriesPerDevice.value = it }
        }
    }

    /**
     * Concatenates one sublist per filter, in filter order. [SERVICES, ADDONS] gives the regular
     * services followed by the add-ons. A repeated filter, or a service matching two filters,
     * shows up more than once. CATEGORIES and ALL add nothing, and an unknown device gives an
     * empty list.
     */
    fun filterAvailableServices(filters: List<Filters>): List<Service> {
        val availableServices = this.availableServicesPerDevice.value[this.deviceId]

        return filters.mapNotNull { filter ->
            when (filter) {
                Filters.SERVICES -> {
                    availableServices?.filter { it.isRegularService() }
                }

                Filters.ADDONS -> {
                    availableServices?.filter { it.addon }
                }

                Filters.PARTS -> {
                    availableServices?.filter { it.isPartService() }
                }

                Filters.CATEGORIES,
                Filters.ALL,
                    -> {
                    null
                }
            }
        }.flatten()
    }

    /**
     * Each category's services are grouped with canAddServices forced to true, so every category
     * always gets its three groups, even empty ones. A missing displayTitle becomes an empty name.
     */
    private fun computeSelectedCategoriesUiState(selectedCategories: List<ServiceCategory>): List<ServiceCategoryUiState> {
        return selectedCategories.map { serviceCategory ->
            ServiceCategoryUiState(
                name = serviceCategory.displayTitle ?: "",
                serviceCategory = serviceCategory,
                items = computeSelectedServicesUiState(
                    selectedServices = serviceCategory.services,
                    canAddServices = true,
                    parentServiceCategory = serviceCategory,
                ).toMutableList(),
                canAddParts = canAddParts(serviceCategory),
            )
        }
    }

    /**
     * Categories gate services only when the device has some. No available categories means
     * services can always be added; otherwise at least one category must be selected first.
     */
    private fun canAddServices(availableCategories: List<ServiceCategory>, selectedCategories: List<ServiceCategory>): Boolean {
        if (availableCategories.isEmpty()) {
            return true
        }
        return selectedCategories.isNotEmpty()
    }

    /**
     * Output order is categories, Services, Parts, then Add-ons, and a group with no items is left
     * out. The search applies to both categories and services. The type filters decide which
     * groups can fill.
     */
    private fun computeAvailableServicesUiState(
        availableServices: List<Service>,
        searchQuery: String? = null,
        availableCategories: List<ServiceCategory>,
        selectedCategories: List<ServiceCategory>,
        filters: List<Filters>? = null,
    ): List<ItemUiState> {
        val availableServicesGroupUiState =
            ServicesGroupUiState(name = "Services", items = mutableListOf())
        val availablePartsGroupUiState =
            ServicesGroupUiState(name = "Parts", items = mutableListOf())
        val availableAddonsGroupUiState =
            ServicesGroupUiState(name = "Add-ons", items = mutableListOf())
        val serviceCategoriesGroupUiState =
            ServicesGroupUiState(name = "Service categories", items = mutableListOf())
        // With a search query, a category without a title is dropped, since there is nothing to
        // match against.
        serviceCategoriesGroupUiState.items += (
            availableCategories.filter { category ->
                if (!searchQuery.isNullOrEmpty()) {
                    val title =
                        (category.title ?: return@filter false).lowercase()
                    if (title.contains(searchQuery.lowercase()).not()) {
                        return@filter false
                    }
                }

                // Once filtering is active, categories appear only if CATEGORIES is in the list.
                // [SERVICES] hides them all, while [] or [ALL] shows them.
                if (filters != null && filters.shouldIgnoreFiltering().not() && filters.contains(Filters.CATEGORIES)
                        .not()
                ) {
                    return@filter false
                }

                true
            }.map { category ->
                ServiceCategoryUiState(
                    name = category.title ?: "",
                    serviceCategory = category,
                )
            }
        )
        val result = mutableListOf<ItemUiState>()
        if (serviceCategoriesGroupUiState.items.isNotEmpty()) {
            result.add(serviceCategoriesGroupUiState)
        }
        // This is the same gate used for canSelectServices: until a required category is picked,
        // no services, parts or add-ons are listed.
        if (canAddServices(
                availableCategories = availableCategories,
                selectedCategories = selectedCategories
            )
        ) {
            for (service in availableServices) {
                if (!searchQuery.isNullOrEmpty()) {
                    if (service.title.lowercase().contains(searchQuery.lowercase())
                            .not()
                    ) {
                        continue
                    }
                }
                // The three checks are independent, not else-if. A service that matches more than
                // one lands in each matching group, and one matching none is not listed.
                if (service.isRegularService()) {
                    if (filters.shouldIgnoreFiltering() || filters?.contains(Filters.SERVICES) == true) {
                        availableServicesGroupUiState.items += ServiceUiState(
                            name = service.title,
                            service = service,
                        )
                    }
                }

                if (service.addon) {
                    if (filters.shouldIgnoreFiltering() || filters?.contains(Filters.ADDONS) == true) {
                        availableAddonsGroupUiState.items += ServiceUiState(
                            name = service.title,
                            service = service,
                        )
                    }
                }

                if (service.isPartService()) {
                    if (filters.shouldIgnoreFiltering() || filters?.contains(Filters.PARTS) == true) {
                        availablePartsGroupUiState.items += ServiceUiState(
                            name = service.title,
                            service = service,
                        )
                    }
                }
            }
        }

        if (availableServicesGroupUiState.items.isNotEmpty()) {
            result.add(availableServicesGroupUiState)
        }
        if (availablePartsGroupUiState.items.isNotEmpty()) {
            result.add(availablePartsGroupUiState)
        }
        if (availableAddonsGroupUiState.items.isNotEmpty()) {
            result.add(availableAddonsGroupUiState)
        }
        return result
    }

    /**
     * Returns an empty list when services cannot be added. Otherwise it always returns the
     * Services, Parts and Add-ons groups in that order, even if empty. Each group carries its
     * filter, which the screen can pass to addItemPartToService.
     */
    private fun computeSelectedServicesUiState(
        selectedServices: List<Service>,
        canAddServices: Boolean,
        parentServiceCategory: ServiceCategory? = null,
    ): List<ServicesGroupUiState> {
        val result = mutableListOf<ServicesGroupUiState>()
        if (canAddServices) {
            val selectedServicesItemUiState =
                ServicesGroupUiState(name = "Services", items = mutableListOf(), filter = Filters.SERVICES)
            val selectedPartsItemUiState =
                ServicesGroupUiState(name = "Parts", items = mutableListOf(), filter = Filters.PARTS)
            val selectedAddonsItemUiState =
                ServicesGroupUiState(name = "Add-ons", items = mutableListOf(), filter = Filters.ADDONS)
            for (service in selectedServices) {
                val title = service.displayTitle
                val serviceUiState =
                    ServiceUiState(name = title, service = service, canBeRemoved = true)
                // Only services with a non-empty part SKU get the "Part No:" subtitle.
                if (!service.partSku.isNullOrEmpty()) {
                    serviceUiState.subtitle = "Part No: ${service.partSku}"
                }
                // Inside a category, a generic service whose displayTitle equals the category
                // title is locked against removal. Standalone services pass no parent and stay
                // removable.
                if (parentServiceCategory != null && service.isGenericService() && title == parentServiceCategory.title) {
                    serviceUiState.canBeRemoved = false
                }
                if (service.isRegularService()) {
                    selectedServicesItemUiState.items += serviceUiState
                }
                if (service.addon) {
                    selectedAddonsItemUiState.items += serviceUiState
                }
                if (service.isPartService()) {
                    selectedPartsItemUiState.items += serviceUiState
                }
            }

            result += selectedServicesItemUiState
            result += selectedPartsItemUiState
            result += selectedAddonsItemUiState
        }
        return result
    }


    /**
     * Returns true only for null, an empty list or exactly [ALL]. [ALL, SERVICES] counts as active
     * filtering, and since ALL matches no group, only SERVICES applies.
     */
    private fun List<Filters>?.shouldIgnoreFiltering(): Boolean {
        this ?: return true
        if (isEmpty()) {
            return true
        }
        if (size == 1 && first() == Filters.ALL) {
            return true
        }
        return false
    }

    /**
     * For super-warranty appointments a category may take a part only while it holds none. Every
     * other appointment, or none, allows parts.
     */
    private fun canAddParts(serviceCategory: ServiceCategory): Boolean {
        if (appointment != null && appointment.isSuperWarrantyAppointment()) {
            return serviceCategory.services.filter { it.isPartService() }.isEmpty()
        }
        return true
    }

    fun setSearchQuery(query: String?) {
        this.searchQuery.value = query
    }

    fun selectServiceCategory(category: ServiceCategory?) {
        category ?: return
        this.selectedServiceCategories.update { currentList ->
            currentList + category
        }
    }

    /**
     * List minus removes only the first element equal to category.
     */
    fun removeSelectedServiceCategory(category: ServiceCategory?) {
        category ?: return
        this.selectedServiceCategories.update { currentList ->
            currentList - category
        }
    }

    fun setServicesFiltering(filters: List<Filters>?) {
        this.selectedAvailableServicesTypeFilters.value = filters
    }

    /**
     * Opens the sheet to add an item of the given type to a selected category: a part opens the
     * part dialog on a copy of the generic part, any other type the service list of that type.
     */
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun addItemPartToService(
        filter: Filters,
        category: ServiceCategoryUiState,
        editedService: MutableState<Service?>,
        sheetState: ModalBottomSheetState,
        inEditMode: MutableState<Boolean>,
        selectedCategory: MutableState<ServiceCategory?>,
    ) {
        // The edit mode, target category and edited service are set before the sheet is shown, so
        // the sheet opens with them already in place.
        inEditMode.value = false
        selectedCategory.value = category.serviceCategory
        editedService.value = if (filter == Filters.PARTS) {
            // A copy is taken so that fields replaced while editing do not change the entry in the
            // available map. With no generic part for the device, this is null.
            availableServicesPerDevice.value[deviceId]?.firstOrNull { it.isGenericPart() }?.copy()
        } else null
        // This writes the shared filter flow. The available list stays narrowed to this type until
        // setServicesFiltering is called again.
        setServicesFiltering(listOf(filter))
        sheetState.show()
    }

    /**
     * Returns the first generic service for the current device. It returns null when the device
     * has no loaded entry or no generic service.
     */
    fun getGenericService(): Service? {
        val services = this.availableServicesPerDevice.value[this.deviceId] ?: return null
        return services.firstOrNull { service ->
            service.isGenericService()
        }
    }

    /**
     * Takes one of three paths. A not-yet-selected category is added as a new copy holding clones
     * of the services. For an already-selected category, the clones are appended to it. With no
     * category, the clones go to the standalone list.
     */
    fun selectService(services: List<Service>?, serviceCategory: ServiceCategory?, skipAddNewCategory: Boolean = false) {
        // Null services are allowed, for selecting a category alone. An empty list, however, does
        // nothing.
        if (services != null && services.isEmpty()) return
        if (serviceCategory != null) {
            // With skipAddNewCategory true and the category not selected, the else branch runs. No
            // selected entry equals the category, so the list is reassigned unchanged.
            if (this.selectedServiceCategories.value.contains(serviceCategory).not() && skipAddNewCategory.not()) {
                val availableCategories = availableServiceCategoriesPerDevice.value[deviceId]
                // The new category's title comes from the first service's serviceCategoryTitle, or
                // null when no services are given. Its services are replaced by fresh clones
                // rather than shared with the caller.
                val newCategory = serviceCategory.copy(
                    title = services?.first()?.serviceCategoryTitle,
                    services = mutableListOf(),
                ).apply {
                    if (services != null) {
                        val clonedServices = services.map { it.copy() }
                        this.services += clonedServices
                    }
                }
                selectServiceCategory(newCategory)
            } else if (services != null) {
                val clonedServices = services.map { it.copy() }
                // Every selected entry equal to serviceCategory is swapped for the copy with the
                // clones appended.
                serviceCategory.copy(services = (serviceCategory.services + clonedServices).toMutableList()).let { modifiedCategory ->
                    selectedServiceCategories.value = selectedServiceCategories.value.map{
                        if(it == serviceCategory) modifiedCategory else it
                    }
                }
            }
        } else if (services != null) {
            val clonedServices = services.map { it.copy() }
            this.selectedServices.update { currentList ->
                currentList + clonedServices
            }
        }
    }

    /**
     * The service is removed from the passed category's list, matched by equality, first
     * occurrence only. If that leaves the list empty, every selected entry equal to the category
     * is dropped.
     */
    fun removeSelectedService(service: Service?, serviceCategory: ServiceCategory?) {
        service ?: return
        if (serviceCategory != null) {
            val services = selectedServiceCategories.value
            val clonedList = serviceCategory.services.toMutableList()
            clonedList.remove(service)

            if (clonedList.isEmpty()) {
                // if there are no sub-services, remove the parent category
                selectedServiceCategories.value = services.filter { it != serviceCategory }
            } else {
                // keep parent category, but remove service from it
                val modifiedCategory = serviceCategory.copy(services = clonedList)
                selectedServiceCategories.value = services.map { if (it == serviceCategory) modifiedCategory else it }
            }
        } else {
            selectedServices.value = selectedServices.value.filter { it != service }
        }
    }

    /**
     * The first element equal to originalService is swapped for service in place, keeping its
     * position. If no such element is found, service is added through selectService instead.
     */
    fun replaceService(originalService: Service?, service: Service?, serviceCategory: ServiceCategory?) {
        service ?: return
        if (serviceCategory != null) {
            val services = selectedServiceCategories.value
            val indexOfOtherService = serviceCategory.services.toMutableList().indexOf(originalService)

            if (indexOfOtherService >= 0) {
                val clonedList = serviceCategory.services.toMutableList().also {
                    it[indexOfOtherService] = service
                }
                val modifiedCategory = serviceCategory.copy(services = clonedList)
                selectedServiceCategories.value = services.map {
                    if (it == serviceCategory) modifiedCategory else it
                }
            } else {
                // original service not found, add the new one instead
                selectService(services = listOf(service), serviceCategory = serviceCategory)
            }
        } else {
            val currentServices = selectedServices.value
            val indexOfOtherService = currentServices.indexOf(originalService)

            if (indexOfOtherService != -1) {
                selectedServices.value = currentServices.toMutableList().also {
                    it[indexOfOtherService] = service
                }
            } else {
                // original service not found, add the new one instead
                selectService(services = listOf(service), serviceCategory = serviceCategory)
            }
        }
    }

    /**
     * Returns without sending unless both appointment and customerDevice are set. Standalone
     * services come first, then each selected category's services in category order.
     */
    fun createQuote(
        completed: () -> Unit,
    ) {
        this.appointment ?: return
        this.customerDevice ?: return
        val services = this.selectedServices.value.toMutableList().apply {
            addAll(
                selectedServiceCategories.value.flatMap { it.services }
            )
        }
        // The quote is sent with a fixed close reason and blank reason text. completed is passed
        // as the final callback.
        executeObservable(
            isScreenLoading,
            quoteUseCase.createQuote(
                appointment = appointment,
                customerDeviceId = customerDevice.customerDeviceId,
                services = services,
                reason = AppointmentCloseReason(
                    id = AppointmentCloseReason.NeedPMAprooval,
                    type = "",
                    reason = "",
                ),
                reasonDetails = "",
                isFollowup = false,
            ),
        ) {
            completed()
        }
    }
}
