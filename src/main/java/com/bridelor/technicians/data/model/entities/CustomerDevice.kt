/*
 * Models a customer's device on a job, which Jackson fills from fields directly and Android passes
 * between components as a Parcelable. The raw service schemas are the source of truth. allServices
 * is a derived list of Service objects, rebuilt at construction and whenever setServicesSchema
 * replaces the schemas, and every price and classification query reads that derived list.
 * Additional information arrives as a JSON string and is parsed lazily on first access.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.module.kotlin.readValue
import com.bridelor.technicians.data.JacksonBuilders
import com.bridelor.technicians.data.model.requests.ServiceSchema
import kotlinx.parcelize.Parcelize
import org.parceler.ParcelConstructor

@Parcelize
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
data class CustomerDevice @ParcelConstructor constructor(
    @JsonProperty("customer_device_id") var customerDeviceId: Int,
    val device: Device?,
    @JsonProperty("services") private val servicesSchema: MutableList<ServiceSchema>?,
    var linkedDevices: MutableList<CustomerDevice>?,
    var price: Float?,
    @JsonProperty("additional_information") val additionalInformationJson: String?,
    @JsonProperty("device_attributes") var customerDeviceAttributes: CustomerDeviceAttributes? = null,
    @JsonProperty("quote_id") var quoteId: Int?,
    @JsonProperty("total_estimated_hours") var totalEstimatedHours: Double? = null,
    var quoteAccepted: Boolean? = null,
    var servicesFlowComplete: Boolean = false
) : Parcelable {


    /**
     * Excluded from JSON, so it exists only as derived state; any schema change must be followed
     * by computeAllServices, or queries see stale services.
     */
    @JsonIgnore
    var allServices: List<Service>? = null

    @delegate:Transient
    val additionalInformation by lazy {
        // A null or empty string yields null without calling the mapper; malformed JSON makes
        // readValue throw on first access.
        additionalInformationJson.takeUnless { it.isNullOrEmpty() }?.let {
            JacksonBuilders.objectMapper.readValue<CustomerDeviceAdditionalInformation>(it)
        }
    }

    /**
     * Runs on every construction, including copy(), deepCopy() and parcel restore; a positive
     * quoteId sets quoteAccepted to false only when it is still null.
     */
    init {
        computeAllServices()
        if ((quoteId ?: 0) > 0 && quoteAccepted == null) {
            quoteAccepted = false
        }
    }

    fun setServicesSchema(schemas: List<ServiceSchema>?) {
        // Mutates the existing list in place; if servicesSchema is null, the new schemas are
        // dropped and allServices stays null.
        servicesSchema?.clear()
        schemas?.let { servicesSchema?.addAll(it) }
        computeAllServices()
    }

    fun getServicesSchema(): List<ServiceSchema>? = servicesSchema

    private fun computeAllServices() {
        allServices = servicesSchema?.map { Service(it) }
    }

    /**
     * Returns the first linked device whose device reports isDelivery, or null when there is none
     * or linkedDevices is null.
     */
    private fun getDeliveryCustomerDevice() = linkedDevices?.firstOrNull { it.device?.isDelivery() == true }

    fun getHasPulsDelivery() = getDeliveryCustomerDevice()?.device?.isPulsDelivery() ?: false

    fun isDiagnosisOnly() =
        allServices?.filterNot { s ->
            s.isSubscription() ||
                    s.isSubscriptionDiscount() ||
                    s.isSecuritySupportFee() ||
                    s.addon ||
                    s.isCoupon()
        }?.let {
            // After dropping subscriptions, subscription discounts, security support fees, addons
            // and coupons, exactly one diagnosis must remain; for example, [diagnosis, coupon]
            // gives true and [diagnosis, repair] gives false.
            it.size == 1 && it.first().isDiagnosis()
        } ?: false

    fun getContainsSubscriptionAndDiscountService() =
        allServices?.any { it.isSubscriptionDiscount() || it.isSubscription() }

    fun getContainsSubscriptionService() =
        allServices?.any { it.isSubscription() }

    /**
     * Each service adds price times amount, so price 20 with amount 3 adds 60; a null allServices
     * gives 0.
     */
    fun getServicesPrice() = allServices?.filter { !it.addon }?.fold(0.0F) { acc, s -> acc + s.price * s.amount } ?: 0.0F

    fun getAddonsPrice() = allServices?.filter { it.addon }?.fold(0.0F) { acc, s -> acc + s.price * s.amount } ?: 0.0F

    fun getServicesAndAddonsPrice() = getServicesPrice() + getAddonsPrice()

    fun getDiscountServices() = allServices?.filter { it.isDiscount() }

    fun getNonPartServices() = allServices?.filterNot { it.isPartService() }

    fun getPartServices() = allServices?.filter { it.isPartService() }

    /**
     * Unlike getServicesPrice, this returns null rather than 0 when allServices is null;
     * getCouponPrice behaves the same.
     */
    fun getDiscountPrice() = getDiscountServices()?.fold(0.0F) { acc, s -> acc + s.price * s.amount }

    fun getCouponServices() = allServices?.filter { it.isCoupon() }

    fun getCouponPrice() = getCouponServices()?.fold(0.0F) { acc, s -> acc + s.price * s.amount }

    /**
     * Use [servicesToExclude] to leave services out of the total. Sending [servicesToExclude] as null will compute the total as usual
     * */
    fun totalPrice(servicesToExclude: MutableList<Service>? = null): Float {
        // Exclusion uses contains, so services match by equals, not identity.
        val allServicesNotExcluded =
            allServices?.filter { !servicesToExclude.orEmpty().contains(it) } ?: return 0.0f
        // Only selected services count, summed by priceToShow rather than price times amount;
        // takeIf keeps reduce from throwing on an empty list.
        return allServicesNotExcluded.filter { it.selected }
            .takeIf { it.isNotEmpty() }?.map { it.priceToShow }
            ?.reduce { acc, fl -> acc + fl } ?: 0.0f
    }

    /**
     * Copies each schema so the new list is independent, and init rebuilds allServices for the
     * copy; linkedDevices and the other fields are shared with the original.
     */
    fun deepCopy() = copy(servicesSchema = servicesSchema?.map { it.copy() }?.toMutableList())
}
