/*
 * Service is one mutable, Parcelable line item of an appointment, such as a service, part, credit,
 * discount or fee. Secondary constructors map four request and response shapes into it, and a
 * fifth merges an ordered service over an available one for a given device. Id checks against
 * ServiceEnum classify the item. Computed properties pick the price and title to show.
 * partValidationError and isEmptyPartService inspect the part fields, and the companion object
 * supplies fee description text by service id.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.bridelor.technicians.data.ServiceBaseType
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.requests.ServiceSchema
import com.bridelor.technicians.data.model.responses.CalculatePriceResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentServicesResponse
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import kotlinx.parcelize.Parcelize
import org.parceler.ParcelConstructor

/**
 * price, addon, deviceId and customerDeviceId have no defaults, so every constructor must pass
 * them. Parcelize writes and restores only the primary-constructor properties.
 */
@Parcelize
data class Service @ParcelConstructor constructor(
    var id: Int = 0,
    var index: Int = 0,
    var title: String = "",
    var amount: Int = 0,
    var price: Float,
    val addon: Boolean,
    val popular: Boolean = false,
    var deviceId: Int?,
    var customerDeviceId: Int?,
    var summary: Boolean = false,
    var isCredit: Boolean = false,
    var serviceClass: String? = null,
    var partId: Int? = null,
    var partSku: String? = null,
    var partTechPrice: Float? = null,
    var partTitle: String? = null,
    var calculatedPartPrice: Float? = null,
    var customPrice: Float? = null,
    var baseTypeId: Int? = null,
    var appointmentServiceId: Int? = null,
    var appEditable: Boolean = false,
    var selected: Boolean = true,
    var coveredByWarranty: Boolean? = null,
    val pricePostfix: String? = null,
    var estimatedPayout: Float? = null,
    var avgPrice: Float? = null,
    var serviceCategoryId: Int? = null,
    var serviceCategoryTitle: String? = null,
    var laborServiceId: Int? = null,
    var estimatedHours: Double? = null,
) : Parcelable {
    /**
     * partTitle copies schema.title and calculatedPartPrice copies schema.price, so a part built
     * here is never blocked by the final Apply check in partValidationError. An
     * appointment_service_id of 0 or less becomes null.
     */
    constructor(schema: ServiceSchema) : this(
        id = schema.id,
        index = 0,
        title = schema.title,
        amount = schema.amount,
        price = schema.price,
        addon = schema.isAddon,
        deviceId = schema.deviceId,
        customerDeviceId = schema.customerDeviceId,
        isCredit = schema.isCredit,
        serviceClass = schema.type.lowercase(),
        partId = schema.part_id,
        partSku = schema.part_sku,
        partTechPrice = schema.part_tech_price,
        partTitle = schema.title,
        calculatedPartPrice = schema.price,
        customPrice = schema.payment,
        baseTypeId = schema.base_type_id,
        appointmentServiceId = schema.appointment_service_id?.takeIf { it > 0 },
        appEditable = schema.appEditable,
        selected = schema.selected,
        coveredByWarranty = schema.warrantyCovered,
        pricePostfix = schema.pricePostfix,
        laborServiceId = schema.labor_service_id,
        estimatedHours = schema.estimatedHours
    )

    /**
     * amount is 0, so totalPrice stays 0 until amount is set. The part fields and customerDeviceId
     * start as null.
     */
    constructor(schema: GetAppointmentServicesResponse) : this(
        id = schema.id,
        index = 0,
        title = schema.title,
        amount = 0,
        price = schema.price,
        addon = schema.is_addon,
        popular = schema.is_popular,
        deviceId = schema.device_id,
        customerDeviceId = null,
        isCredit = false,
        serviceClass = null,
        partId = null,
        partSku = null,
        partTechPrice = null,
        partTitle = null,
        calculatedPartPrice = null,
        customPrice = schema.payment,
        baseTypeId = schema.base_type_id,
        appointmentServiceId = null,
        appEditable = schema.is_app_editable,
        selected = schema.selected,
        coveredByWarranty = schema.warrantyCovered,
        pricePostfix = schema.pricePostfix,
        laborServiceId = schema.laborServiceId,
        estimatedHours = schema.estimatedHours
    )

    /**
     * amount is 1, so totalPrice equals the ingredient's converted totalPrice. isCredit is true
     * only when serviceCode is exactly "service_credit".
     */
    constructor(schema: SimulatePriceResponse.Appointment.Ingredient) : this(
        id = schema.serviceId,
        index = 0,
        title = schema.serviceName,
        amount = 1,
        price = schema.totalPrice.toFloat(),
        addon = false,
        popular = false,
        deviceId = schema.deviceId,
        customerDeviceId = schema.customerDeviceId,
        summary = false,
        isCredit = schema.serviceCode == "service_credit",
        serviceClass = schema.serviceType.lowercase(),
        partId = null,
        partSku = schema.part_sku,
        partTechPrice = schema.part_tech_price,
        partTitle = schema.serviceName,
        calculatedPartPrice = null,
        customPrice = schema.payment?.toFloat(),
        baseTypeId = schema.base_type_id,
        appointmentServiceId = null,
        appEditable = schema.appEditable,
        selected = schema.selected,
        coveredByWarranty = null,
        pricePostfix = schema.pricePostfix,
        laborServiceId = schema.laborServiceId,
        estimatedHours = schema.estimatedHours
    )


    /**
     * selected is not passed, so it takes its default of true. amount is 0 and appEditable is
     * false whatever the response holds.
     */
    constructor(schema: CalculatePriceResponse.Ingredient) : this(
        id = schema.service_id,
        index = 0,
        title = schema.description,
        amount = 0,
        price = schema.total_price,
        addon = false,
        popular = false,
        deviceId = schema.device_id,
        customerDeviceId = schema.customer_device_id,
        summary = false,
        isCredit = schema.service_code == "service_credit",
        serviceClass = null,
        partId = null,
        partSku = null,
        partTechPrice = schema.part_tech_price,
        partTitle = null,
        calculatedPartPrice = null,
        customPrice = null,
        baseTypeId = schema.base_type_id,
        appointmentServiceId = null,
        appEditable = false,
        coveredByWarranty = null,
        pricePostfix = null,
        laborServiceId = schema.labor_service_id,
        estimatedHours = null
    )

    /**
     * id, addon, popular, appEditable, coveredByWarranty and pricePostfix always come from
     * availableService. Per-order values come from orderedService and fall back to
     * availableService or to zero. With orderedService null, amount is 0, price is
     * availableService.price and customerDeviceId is 0 rather than null. partId, serviceClass,
     * selected, laborServiceId and estimatedHours are not passed and take their defaults even when
     * either input has them.
     */
    constructor(index: Int, deviceId: Int, orderedService: Service?, availableService: Service) : this(
        id = availableService.id,
        index = index,
        title = orderedService?.title ?: availableService.title,
        amount = orderedService?.amount ?: 0,
        price = orderedService?.price ?: availableService.price,
        addon = availableService.addon,
        popular = availableService.popular,
        deviceId = deviceId,
        customerDeviceId = orderedService?.customerDeviceId ?: 0,
        isCredit = orderedService?.isCredit ?: false,
        summary = orderedService?.summary ?: false,

        partSku = orderedService?.partSku,
        partTechPrice = orderedService?.partTechPrice,
        partTitle = orderedService?.partTitle,
        calculatedPartPrice = orderedService?.calculatedPartPrice,

        customPrice = orderedService?.customPrice,
        baseTypeId = orderedService?.baseTypeId ?: availableService.baseTypeId,
        appointmentServiceId = orderedService?.appointmentServiceId?.takeIf { it > 0 },
        appEditable = availableService.appEditable,
        coveredByWarranty = availableService.coveredByWarranty,
        pricePostfix = availableService.pricePostfix
    )

    /**
     * Three different ids count as a diagnosis.
     */
    fun isDiagnosis() =
        this.id == ServiceEnum.DIAGNOSIS.id ||
                this.id == ServiceEnum.ASSURANT_DIAGNOSTIC.id ||
                this.id == ServiceEnum.PLUMBING_DIAGNOSTIC.id

    fun isDiscount() = this.id == ServiceEnum.DISCOUNT.id
    fun isCoupon() = this.id == ServiceEnum.COUPON.id
    fun isGenericService() = this.id == ServiceEnum.GENERIC_SERVICE.id
    fun isGenericPart() = this.id == ServiceEnum.GENERIC_PART.id
    /**
     * The id list is rebuilt from membershipServicesGroup on every call.
     */
    fun isSubscription() =
        ServiceEnum.membershipServicesGroup.map { it.id }.contains(this.id)

    fun isSubscriptionDiscount() = this.id == ServiceEnum.SUBSCRIPTION_DISCOUNT.id

    fun isPrepayment() = this.id == ServiceEnum.PREPAYMENT.id
    fun isSecuritySupportFee() = this.id == ServiceEnum.SECURITY_SUPPORT_FEE.id

    /**
     * Int times Float gives a Float, so amount 2 and price 12.5 give 25.0. customPrice is not used
     * here.
     */
    val totalPrice
        get() = this.amount * this.price

    /**
     * Only a null customPrice falls through, so a customPrice of 0 is shown as 0.
     */
    val priceToShow
        get() = customPrice ?: price

    /**
     * Zero or negative values are skipped. With estimatedPayout 0, partTechPrice 30 and price 50,
     * the result is 30.
     */
    val displayPrice
        get() = estimatedPayout?.takeIf { it > 0.0f }
            ?: partTechPrice?.takeIf { it > 0.0f }
            ?: price

    /**
     * Only an empty partTitle falls back to title. A whitespace-only partTitle is still used.
     */
    val displayTitle
        get() = partTitle?.takeIf { it.isNotEmpty() } ?: title

    fun isPartService(): Boolean = baseTypeId == ServiceBaseType.GENERIC_PART.code

    /**
     * A regular service is neither a part nor an addon.
     */
    fun isRegularService(): Boolean = !isPartService() && !addon

    /**
     * The id list is rebuilt on each access.
     */
    val canNOTBeDeselected
        get() = listOf(
            ServiceEnum.COUPON.id,
            ServiceEnum.SERVICE_CALL_CREDIT_1.id,
            ServiceEnum.SERVICE_CALL_CREDIT_2.id,
            ServiceEnum.SERVICE_CALL_CREDIT_3.id
        ).contains(this.id)

    /**
     * The property is declared in the class body, so it is not parcelled and not part of equals,
     * hashCode or copy.
     */
    private val partTitleMaxLength = 100

    /**
     * Checks run in order and the first failure's message is returned; null means valid. A
     * 101-character title with a price set gives "Maximum 100 letters allowed". An empty SKU
     * passes when skuMandatory is false, but a SKU over 64 characters is always rejected. The
     * message texts repeat the limits, so changing a limit also means changing its text.
     */
    fun partValidationError(skuMandatory: Boolean): String? {
        if (partTitle.isNullOrEmpty() || partTechPrice == null) return "Fields are missing"
        if (partTitle!!.length > partTitleMaxLength) return "Maximum 100 letters allowed"
        if (skuMandatory && (partSku == null || partSku!!.isEmpty())) return "Fields are missing"
        if ((partSku?.length ?: 0) > 64) return "Sku is too long"
        if (calculatedPartPrice == null) return "Please click Apply to submit the part cost"
        return null
    }

    /**
     * True only for a part whose SKU and title are blank and whose two prices are null or 0.
     */
    fun isEmptyPartService(): Boolean = isPartService() &&
            (partSku.isNullOrBlank() &&
                    partTitle.isNullOrBlank() &&
                    (partTechPrice ?: 0f) == 0f &&
                    (calculatedPartPrice ?: 0f) == 0f)


    companion object {
        // Only the same-day fee and support fee ids yield text, and any other id, including null,
        // gives null. sameDayDiscount is interpolated verbatim. The support fee text is read from
        // the "support_fee_info" static property and is null when staticProperties is null.
        fun serviceDescriptionText(serviceId: Int?, sameDayDiscount: String?): String? {
            return when (serviceId) {
                ServiceEnum.SAME_DAY_SERVICE_FEE.id ->
                    "By accepting this expedited service request, you’re helping us resolve urgent customer requests\nSince this is a high priority service, you’ll get a ${sameDayDiscount} bonus."

                ServiceEnum.SECURITY_SUPPORT_FEE.id ->
                    SharedPrefsRepository.staticProperties?.get("support_fee_info")

                else -> null
            }
        }
    }
}
