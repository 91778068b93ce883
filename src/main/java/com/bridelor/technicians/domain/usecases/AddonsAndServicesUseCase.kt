package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.ServiceBaseType
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.responses.CalculatePriceResponse
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import io.reactivex.rxjava3.core.Observable
import kotlin.math.min

class AddonsAndServicesUseCase(val appointmentUseCase: AppointmentUseCase = AppointmentUseCase()){


    /**
     * Fetches the appointment and the cached services, determines the relevant customer device,
     * and prepares both services and the associated device for the "Addon" tab.
     *
     * The customer device is also stored in the order summary devices if it isn't there yet.
     *
     * @param appointmentId The ID of the appointment.
     * @param customerDeviceId The ID of the specific CustomerDevice selected in the UI.
     * @return An Observable emitting a Pair containing:
     * - A list of all service items currently cached for that appointment (user's state).
     * - The device associated with the customerDeviceId.
     */
    fun getDataForAddonTab(appointmentId: Int,
                          customerDeviceId: Int,
                          isFollowup:Boolean):
            Observable<Pair<List<Service>, Device?>>{
        return getAppointmentAndServices(appointmentId, isFollowup)
            .map { (appt, serviceList, _) ->
                val device = getCustomerDevice(appt, appointmentId, customerDeviceId)
                Pair(serviceList, device)
            }
    }

    /**
     * Gets the appointment details, the cached list of service items and the full price.
     */
    fun getAppointmentAndServices(appointmentId: Int, isFollowup:Boolean):
            Observable<Triple<Appointment, List<Service>, Float>> {
        return appointmentUseCase.getAppointment(appointmentId)
            .map { appt ->
                val services = getCachedServicesForAppointment(appointmentId, isFollowup)
                // A missing cache makes `!!` throw, so the Observable emits an error instead of an
                // empty list.
                Triple(appt, services!!.toMutableList(), getFullPrice(appointmentId))
            }
    }

    /**
     * Filters a given list of services based on a provided device and its associated customer device,
     * keeps only addons or only non-addons, drops credits and coupons,
     * and separates them by whether they are selected.
     *
     * @param deviceId The specific Device ID of interest.
     * @param customerDeviceId The specific CustomerDevice ID of interest.
     * @param services The WHOLE list of services available (e.g. from a cached appointment).
     * @return A Pair containing:
     * - A list of the services with an amount greater than 0.
     * - A list of the remaining services.
     */
    fun parseServicesForServicesTab(deviceId: Int, customerDeviceId: Int, services: List<Service>, getOnlyAddons:Boolean):
            Pair<List<Service>, List<Service>> {

        val filteredServices = services

            .filter { it.deviceId == deviceId }
            .filter { it.customerDeviceId == 0 || it.customerDeviceId == customerDeviceId }
            .filter { it.addon == getOnlyAddons }
            .filterNot { it.isCredit }
            .filterNot { it.isCoupon() }

        // The first list holds the selected services (amount > 0) and the second holds the rest.
        val (selected, unselected) = filteredServices.partition { it.amount > 0 }
        return Pair(selected, unselected)
    }

    /**
     * Extract the addons per device from all the services
     */
    fun parseServicesForAddonsTab(deviceId: Int, allServices: List<Service>):List<Service>{

        val deviceServices = allServices.filter { it.deviceId == deviceId }
        return deviceServices.filter { it.addon }
    }

    private fun getCustomerDevice(appt: Appointment, appointmentId: Int, customerDeviceId:Int):Device? {
        // This throws NoSuchElementException when the appointment has no customer device with this
        // id, so the Observable emits an error.
        val customerDevice =  appt.customerDevices.first{ it.customerDeviceId == customerDeviceId }
        val customerDevicesForOrderSummary = getCustomerDevicesForOrderSummary(appointmentId)
        val customerDevicesForOrderSummaryMutable = customerDevicesForOrderSummary?.toMutableList() ?: mutableListOf<CustomerDevice>()
        // The device is appended only when absent, which keeps the order summary free of
        // duplicates. The list is saved even when nothing was added.
        if (customerDevicesForOrderSummaryMutable.none { it.customerDeviceId == customerDeviceId }) {
            customerDevicesForOrderSummaryMutable.add(customerDevice)
        }
        saveCustomerDevicesForOrderSummary(appointmentId, customerDevicesForOrderSummaryMutable)
        return customerDevice.device
    }

    @Deprecated("use servicesToRemoveAutomaticallyFromCalculate",
        replaceWith = ReplaceWith("servicesToRemoveAutomaticallyFromCalculate"))
    fun servicesToRemoveAutomatically(customerDeviceServices: List<Service>): List<Service> {
        val filteredList = customerDeviceServices
            .filter { service ->
                !service.isDiscount() &&
                        !service.isCredit &&
                        !service.isCoupon() &&
                        !service.isSubscription() &&
                        !service.isSubscriptionDiscount() &&
                        !service.isSecuritySupportFee() &&
                        !service.addon
            }
            .filter { it.amount > 0 }

        // Diagnosis services are removed only when more than one billable, non-addon service with
        // amount > 0 remains. A lone service, even a diagnosis, is never removed.
        return if (filteredList.size > 1) {
            filteredList.filter { it.isDiagnosis() }
        } else {
            emptyList()
        }
    }

    /**
     * Create a working service list adding Position to the services
     */
    fun createWorkingServicesList(appt:Appointment,
                                  customerDeviceId:Int,
                                  allServicesForDeviceIds: List<Device>,
                                  isFollowup:Boolean): MutableList<Service> {

        var pos = 0
        val servicesForDevice = mutableListOf<Service>()

        val customerDevices =
                appt.customerDevices.filter {
                    // in a follow-up only the customer devices included in the FU are used
                    !isFollowup ||
                            appointmentUseCase.customerDeviceShouldBeIncludedInFU(appt, it)
                }

                        for (customerDevice in customerDevices) {
                            // selected services of this customer device (none in a follow-up)
                            val flattenedServices = getServicesList(appt, isFollowup).filter { it.customerDeviceId == customerDevice.customerDeviceId && it.amount > 0 }.toMutableList()
                            // A follow-up starts with no selected services; only the fresh
                            // catalogue entries are built.
                            if (isFollowup){
                                flattenedServices.clear()
                            }


                            // This throws NoSuchElementException when no device in
                            // allServicesForDeviceIds matches the customer device's device id.
                            val deviceSvcs =
                                allServicesForDeviceIds.first { device ->
                                    device.id == customerDevice.device?.id
                                }.services

                            if (deviceSvcs != null) {


                                for (service in deviceSvcs) {
                                    //Add service and its parts
                                    val parts = flattenedServices.filter { it.id == service.id && it.amount > 0}

                                    // Selected entries of a catalogue service come first, followed
                                    // by a fresh unselected entry for that service. With catalogue
                                    // [s1, s2] and s1 selected, the result is s1-selected at 0,
                                    // s1-new at 1 and s2-new at 2.
                                    if (parts.isNotEmpty()) {
                                        parts.forEach {
                                            servicesForDevice.add(Service(pos, customerDevice.device?.id ?: 0, it, service))
                                            // Positions run on across every customer device, so
                                            // indices stay unique and contiguous over the whole
                                            // list.
                                            pos++
                                        }
                                    }
                                    val newService =  Service(pos, customerDevice.device?.id ?: 0, null, service)

                                    // Part services keep whatever device and customer device ids
                                    // their constructor set.
                                    if (!newService.isPartService()) {
                                        //Add Device and customerDeviceID for this service
                                        newService.deviceId = customerDevice.device?.id
                                        newService.customerDeviceId = customerDevice.customerDeviceId
                                    }
                                    servicesForDevice.add(newService)
                                    pos++
                                }
                            }

                            //Add the rest of the services
                            val reqIds = deviceSvcs?.map { it.id } ?: emptyList()
                            // Selected services that are not in the device catalogue are appended
                            // after it, and their index continues from pos.
                            val rest = flattenedServices
                                .filterNot {reqIds.contains(it.id) }
                            rest.forEach{
                                // This mutates the index of the cached service objects themselves.
                                it.index = pos
                                pos++
                            }

                            servicesForDevice.addAll(rest)
                        }

                if (!isFollowup){
                    // Appointment-level services are appended after the device services and keep
                    // their existing index.
                    appt.appointmentServices?.let { servicesForDevice.addAll(it) }
                }

                // This list becomes the baseline that checkForChanges and revertAllChanges compare
                // against.
                saveOriginalServices(appt.id, servicesForDevice)
                return servicesForDevice

    }

    /**
     * Check if the there's been any changes made for Addons in this [appointmentId]
     */
    fun checkForChanges(appointmentId:Int, isFollowup: Boolean): Boolean{
        val originalServices = getOriginalServices(appointmentId)

        val currentServices =  getCachedServicesForAppointment(appointmentId, isFollowup)


        // Without a saved baseline, nothing counts as changed.
        if (originalServices == null){
            return false
        }

        var hasChanged = false

        // The cached list must exist and hold at least as many items as the original, in the same
        // order, because items are compared by position; otherwise `!!` or the index access
        // throws.
        originalServices.indices.forEach {
            if (currentServices!![it].amount != originalServices[it].amount){
                hasChanged = true
            }
        }

        return hasChanged
    }

    /**
     * save the cached list of services for an appointment.
     */
    fun saveCachedServicesForAppointment(appointmentId: Int, services: List<Service>, isFollowup: Boolean){
        SharedPrefsRepository.saveServicesForAppointment(appointmentId, services, isFollowup)
    }

    fun getCachedServicesForAppointment(appointmentId: Int, isFollowup: Boolean):List<Service>? = SharedPrefsRepository.getServicesForAppointment(appointmentId, isFollowup)

    fun clearServicesForAppointment(appointmentId: Int, isFollowup: Boolean) {
        SharedPrefsRepository.clearServicesForAppointment(appointmentId, isFollowup)
        // The edited-appointment marker is cleared together with the cached services.
        SharedPrefsRepository.removeEditedAppointment(appointmentId, isFollowup)
    }

    fun markAddonTabAsViewed(appointmentId: Int) {
        SharedPrefsRepository.markAddonTabAsViewed(appointmentId)
    }

    fun isAddonTabViewed(appointmentId: Int): Boolean {
        return SharedPrefsRepository.isAddOnTabViewed(appointmentId)
    }

    fun clearAddonTabViewed(appointmentId: Int) {
        SharedPrefsRepository.clearAddonTabViewed(appointmentId)
    }

    fun saveCustomerDevicesForOrderSummary(appointmentId: Int, devices: List<CustomerDevice>) {
        SharedPrefsRepository.saveCustomerDevicesForOrderSummary(appointmentId, devices)
    }

    fun getCustomerDevicesForOrderSummary(appointmentId: Int): List<CustomerDevice>? {
        return SharedPrefsRepository.getCustomerDevicesForOrderSummary(appointmentId)
    }

    fun saveFullPrice(appointmentId: Int, price: Float) {
        SharedPrefsRepository.saveFullPrice(appointmentId, price)
    }

    fun getFullPrice(appointmentId: Int): Float {
        return SharedPrefsRepository.getFullPrice(appointmentId)
    }

    fun clearFullPrice(appointmentId: Int) {
        SharedPrefsRepository.clearFullPrice(appointmentId)
    }

    fun saveOriginalServices(appointmentId: Int, services: List<Service>) {
        SharedPrefsRepository.saveOriginalServices(appointmentId, services)
    }

    fun getOriginalServices(appointmentId: Int): List<Service>? {
        return SharedPrefsRepository.getOriginalServices(appointmentId)
    }

    fun clearOriginalServices(appointmentId: Int) {
        SharedPrefsRepository.clearOriginalServices(appointmentId)
    }

    /**
     * Undoes the changes made to the cached services: the amounts are restored from the
     * original services (set to 0 in a follow-up) and the full price is cleared.
     */
    fun revertAllChanges(appointmentId: Int, isFollowup: Boolean){
        // Full price and original services are keyed by appointment id alone, so they are shared
        // between the regular and follow-up flows.
        clearFullPrice(appointmentId)
        val originalServices = getOriginalServices(appointmentId)
        val currentServices = getCachedServicesForAppointment(appointmentId, isFollowup)

        currentServices?.forEach { service ->
            val original = originalServices?.find { original ->
                original.customerDeviceId == service.customerDeviceId
                        && original.id == service.id
                        && original.amount > 0
            }
            service.summary = false

            // In a follow-up, every amount is reset to 0 regardless of the originals.
            service.amount = if (!isFollowup)
                original?.amount ?: 0
            else 0
        }

        if (currentServices != null) {
            saveCachedServicesForAppointment(appointmentId, currentServices, isFollowup)
        }
    }

    fun clearAll(appointmentId: Int, isFollowup:Boolean) {
        clearServicesForAppointment(appointmentId, isFollowup)
        clearFullPrice(appointmentId)
        clearOriginalServices(appointmentId)
    }


    /**
     * Calculates the price for the current services of the appointment and
     * updates the cached subscription prices with the calculated ones.
     */
    fun calculatePriceForServices(appointmentId: Int, isFollowup: Boolean, invalidateCache:Boolean = false):
            Observable<CalculatePriceResponse> {

        return getServicesList(appointmentId, isFollowup)
            .flatMap { appointmentUseCase.calculatePrice(appointmentId, it, isFollowup,  invalidateCache) }
            .flatMap { priceResponse ->

                val diagnosisUpdatedPrices = HashMap<Int, Float>()
                // If a service_id appears more than once, the last ingredient's total_price wins.
                priceResponse.priceIngredients.forEach { ingredient ->
                    diagnosisUpdatedPrices[ingredient.service_id] = ingredient.total_price
                }
                // The price response is emitted only after the subscription prices have been
                // written to the cache.
                return@flatMap updateServicesPrice(appointmentId, isFollowup,  diagnosisUpdatedPrices)
                    .map {
                        return@map priceResponse
                    }
            }
    }

    /**
     * Updates the prices of existing subscription service items and saves them to the cache.
     */
    fun updateServicesPrice(appointmentId: Int, isFollowup: Boolean, newPrices: Map<Int, Float>):
            Observable<Boolean>{

        return getServicesList(appointmentId, isFollowup).map { existingServices ->
            val itemsToUpdate = existingServices.filter { it.isSubscriptionDiscount() || it.isSubscription() }
            itemsToUpdate.forEach { itemToUpdate ->
                newPrices[itemToUpdate.id]?.let { newPrice -> itemToUpdate.price = newPrice }
            }

            saveCachedServicesForAppointment(appointmentId, existingServices, isFollowup)

            true
        }
    }

    /**
     * The appointment is fetched with updateCachedAppointment set, refreshing the cached copy.
     */
    fun getCustomerDevicesList(appointmentId: Int, isFollowup: Boolean): Observable<List<CustomerDevice>> =
       appointmentUseCase.getAppointment(appointmentId).map {
            getCustomerDevicesList(it, isFollowup)
        }


    fun getCustomerDevicesList(appointment: Appointment, isFollowup:Boolean):List<CustomerDevice> =  if (isFollowup)
        appointment.customerDevices.filter { appointmentUseCase.customerDeviceShouldBeIncludedInFU(appointment, it)}
    else
        appointment.customerDevices


    /**
     * Sums the amounts of all the services that aren't discounts.
     */
    fun getServicesAmount(appointmentId: Int, isFollowup: Boolean): Observable<Int>{
        return getServicesList(appointmentId, isFollowup)
            .map {
                // This sums quantities, not prices. With amounts 1 and 2 plus a discount of amount
                // 1, the result is 3.
                it.filterNot { it.isDiscount() }.sumOf { it.amount }
            }
    }

    /**
     * Returns a (flattened list of) services list for the appointment, caring for cached (i.e. edited) services or original
     * ones.
     */
    fun getServicesList(appointmentId: Int,
                        isFollowup: Boolean,
                        invalidateCache:Boolean = false):
            Observable<List<Service>> =
        appointmentUseCase.getAppointment(appointmentId, invalidateCache = invalidateCache)
            .map {
                val servicesList = getServicesList(it, isFollowup)
                // The list is sorted by title in descending order; a new list is returned.
                sortServicesList(servicesList)
            }


    /**
     * Returns a (flattened list of) services list for the appointment, caring for cached (i.e. edited) services or original
     * ones.
     */
    fun getServicesList(appointment: Appointment, isFollowup: Boolean): List<Service> =
        getCachedServicesForAppointment(appointment.id, isFollowup)

            ?: if (isFollowup)
                listOf<Service>()
            else appointment.allServices

    fun getRegularServicesList(appointment: Appointment, isFollowup: Boolean) =
        getServicesList(appointment, isFollowup).filter { it.baseTypeId == ServiceBaseType.REGULAR.code }


    fun getPartsServicesList(appointment: Appointment, isFollowup: Boolean) =
        getServicesList(appointment, isFollowup)
            .filter { it.baseTypeId == ServiceBaseType.GENERIC_PART.code }

    fun getAddonsServicesList(appointment: Appointment, isFollowup: Boolean) =
        getServicesList(appointment, isFollowup).filter { it.addon }



    fun containsSelectableAddons(appointment: Appointment, isFollowup: Boolean): Boolean {

        var addons = getAddonsServicesList(appointment, isFollowup)

        if (appointment.warrantyAppointment){
            // Comparing with `== true` treats a null coverage flag as not covered.
            addons = addons.filter { it.coveredByWarranty == true }
        }

        return addons.isNotEmpty()
    }



    fun addService(appointment: Appointment, isFollowup: Boolean, service: Service) {
        // Without a cache, the list starts from the appointment's services, so the first add
        // creates the cache.
        val mutableList = getServicesList(appointment, isFollowup).toMutableList()
        // This sets the amount on the caller's service object before it is cached.
        service.amount = 1
        mutableList.add(service)
        saveCachedServicesForAppointment(appointment.id, mutableList, isFollowup)
    }

    fun removeService(appointment: Appointment, isFollowup: Boolean, service: Service)   {
        val mutableList = getServicesList(appointment, isFollowup).toMutableList()
        // This removes only the first element equal to service.
        mutableList.remove(service)
        saveCachedServicesForAppointment(appointment.id, mutableList, isFollowup)
    }

    fun addServiceToList(
        appointment: Appointment,
        currentServices: MutableList<Service>,
        newService: Service,
        quantityToAdd: Int = 1,
        isFollowup: Boolean,
        isCustomerDeviceService: Boolean = true
    ) = newService.copy()?.apply {

        amount = quantityToAdd
        // The copy, not newService, is added, so the caller's instance is left unchanged.
        currentServices.add(this)

        if (acceptsOnlyOneService(appointment) &&
            isCustomerDeviceService
        ) {
            amount = min(amount, 1)

            val enumServiceIdsToKeep = servicesToExcludeFromSwap()

            // In single-service appointments, adding a service deselects every other selected
            // device-bound non-addon, non-part service, except diagnostics, discounts, coupons,
            // prepayment, memberships and entries sharing the new service's id.
            currentServices.filterNot { service -> service.addon }
                .filter {
                    it.id !in enumServiceIdsToKeep &&
                            it.id != newService.id &&
                            it.deviceId != 0 && // Deselect regular non-partService only if it belongs to a device
                            !it.isPartService() &&
                            it.customerDeviceId != 0 // Deselect non 0  customerDeviceId
                }
                .forEach { service ->
                    service.amount = 0
                    service.summary = false
                }


        }

    }

    fun sortServicesList(services: List<Service>):List<Service> =
        services.sortedByDescending { it.title }

    fun acceptsOnlyOneService(appointment: Appointment) =
        appointment.isLgAppointment()
            || appointment.isHandymanAppointment()
            || appointment.isSamsungAppointment()
            || appointment.isAssurantPartner()


    /**
     * A new mutable list is built on every call.
     */
    fun servicesToExcludeFromSwap() =
        mutableListOf<Int>().also{
            it.addAll(listOf(
                ServiceEnum.PLUMBING_DIAGNOSTIC.id,
                ServiceEnum.ASSURANT_DIAGNOSTIC.id,
                ServiceEnum.DIAGNOSIS.id,
                ServiceEnum.DISCOUNT.id,
                ServiceEnum.COUPON.id,
                ServiceEnum.SUBSCRIPTION_DISCOUNT.id,
                ServiceEnum.PREPAYMENT.id
            ))

            it.addAll(ServiceEnum.membershipServicesGroup.map { it.id })
        }

    fun isDiagnosticOnly(appointment: Appointment, isFollowup: Boolean): Boolean =
        getServicesList(appointment, isFollowup)
            .none {
                (it.customerDeviceId?:0) > 0  && !it.isDiagnosis() && it.amount > 0
            }

    fun shouldDeductDiagnostics(services: List<Service>) : Boolean {
        // list without the security support fee.
        val servicesOnly = services.filterNot { it.isSecuritySupportFee() }

        // if there is only one service we ignore the diagnostic deduction.

        return servicesOnly.size > 1 && services.any { it.isDiagnosis() }
    }

    /**
     * Whether the subscription flow should be shown for [appt]; false when there is no appointment.
     * */
    fun shouldShowSubscriptionScreen(appt:Appointment?): Boolean =
        appt?.shouldShowSubscriptionFlow ?: false


    /** submitUpdate
     * Save the edited appointment to the backend and clear any related SharedPreferences.
     * @return Observable that emits the updated Appointment
     */
    fun submitUpdate(editedAppointment:Appointment, isFollowup:Boolean): Observable<Appointment> {


        // removes any "automatically" handled services
        val preSubmitedServices = editedAppointment.allSelectedServices.toMutableList()

        // Services are grouped per customer device so that diagnosis removal is decided per
        // device. If device 1 has a diagnosis and a repair, its diagnosis is dropped; if device 2
        // has only a diagnosis, that diagnosis is kept.
        val servicesPerCustomerDevice =
            preSubmitedServices
                .groupBy { it.customerDeviceId }
                .mapValues { deviceIdServices -> deviceIdServices.value.toMutableList() }


        // removeAll drops every element equal to a returned diagnosis, across all devices.
        servicesPerCustomerDevice.forEach { deviceEntry ->
            preSubmitedServices.removeAll(
                servicesToRemoveAutomatically(
                    deviceEntry.value
                )
            )
        }


        val auc = AppointmentUseCase()
        return auc.updateServicesFor(editedAppointment, preSubmitedServices)
            .flatMap {
                auc.getAppointment(editedAppointment.id, false, false, true)
            }
            .doOnNext {
                // The caches are cleared only after the refreshed appointment is emitted, so a
                // failed update leaves the edits cached.
                clearAll(editedAppointment.id, isFollowup)
            }
    }

}
