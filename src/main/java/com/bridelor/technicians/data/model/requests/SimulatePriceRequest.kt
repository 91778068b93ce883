/*
 * Builds the JSON body for a price simulation: the outer request carries funnel, market, zipcode
 * and prepayment data plus two optional ingredient groups, one for the current appointment and one
 * for a related appointment. Those groups can be passed to the constructor or set afterwards
 * through the chainable append methods. Each group is usually built from entity services by its
 * secondary constructor, which expands and converts them into request services. Jackson writes
 * each field under the snake_case name in its annotation.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.extensions.addMultiple

data class SimulatePriceRequest(@JsonProperty("funnel_id") val funnelId: Int,
                                @get:JsonProperty("is_prepayment") val isPrepayment: Boolean,
                                @JsonProperty("market_id") val marketId: Int,
                                @JsonProperty("zipcode") val zipcode: String,
                                @JsonProperty("type") val type: String = "withTaxes",
                                @JsonProperty("current_appointment_ingredients") var currentAppointmentIngredients: AppointmentIngredients? = null,
                                @JsonProperty("related_appointment_ingredients") var relatedAppointmentIngredients: AppointmentIngredients? = null,

                                @JsonProperty("total_estimated_hours") val estimatedLabourHours: Double? = null,
                                @JsonProperty("account_id") val accountId:Int?) {

  /**
   * Overwrites any earlier value on this same instance and returns it, so calls such as
   * appendCurrentAppointmentIngredients(a).appendRelatedAppointmentIngredients(b) can be chained.
   */
  fun appendCurrentAppointmentIngredients(apptIngredients: AppointmentIngredients): SimulatePriceRequest {
    currentAppointmentIngredients = apptIngredients
    return this
  }

  fun appendRelatedAppointmentIngredients(apptIngredients: AppointmentIngredients): SimulatePriceRequest {
    relatedAppointmentIngredients = apptIngredients
    return this
  }

  data class AppointmentIngredients(
      @JsonProperty("appointment_id",required = false)
      val appointmentId: Int? = null,
      @JsonProperty("promocodes",required = false)
      val promocodes: List<String>? = null,
      @JsonProperty("discount",required = false)
      val discount: Float? = null,
      @JsonProperty("services",required = false)
      val services: List<Service>? = null,
      @JsonProperty("subscription_plan_id")
      val subscriptionPlanId: Int?
  ) {
    /**
     * Builds a group from entity services, which multiplyAndMap turns into request services. A
     * subscription plan id of 0 means no plan and is sent as null, so 0 becomes null while 7 stays
     * 7. The non-null Int parameter and the entity Service list give this constructor a signature
     * distinct from the primary one.
     */
    constructor(services: List<com.bridelor.technicians.data.model.entities.Service>? = null,
                appointmentId: Int? = null,
                promocodes: List<String>? = null,
                discount: Float? = null,
                subscriptionPlanId: Int) : this(
        appointmentId,
        promocodes,
        discount,
        multiplyAndMap(services),
        if(subscriptionPlanId == 0) null else subscriptionPlanId)

    /**
     * Fields marked NON_NULL are left out of the JSON when null, while id is always written.
     */
    data class Service(
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("customer_device_id")
        val customerDeviceId: Int? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("device_id")
        val deviceId: Int? = null,
        @JsonProperty("id")
        val id: Int,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("part_tech_price")
        val techPartPrice: Float?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("title")
        val title: String?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val appointment_service_id: Int?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val base_type_id: Int?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val customer_price: Float?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val part_sku: String?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val  custom_price: Float?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val labor_service_id:Int?
    ) {
      // Customer device, device and appointment service ids that are null or not above zero become
      // null, so they are omitted from the JSON. The entity price goes to customer_price only when
      // there is no custom price. The custom price is sent only for an app-editable service. A
      // service with a custom price that is not app-editable therefore sends neither price.
      constructor(baseService: com.bridelor.technicians.data.model.entities.Service) : this(if ((baseService.customerDeviceId ?: 0) > 0) baseService.customerDeviceId else null,
          if ((baseService.deviceId ?: 0) > 0) baseService.deviceId else null,
          baseService.id,
          baseService.partTechPrice,
          baseService.displayTitle,
          if ((baseService.appointmentServiceId ?: 0) > 0) baseService.appointmentServiceId else null,
          baseService.baseTypeId,
          if (baseService.customPrice == null) baseService.price else null,
          baseService.partSku,
          if (baseService.appEditable) baseService.customPrice else null,
          baseService.laborServiceId)

    }

    companion object {
      // Repeats each service by its amount, then converts them to request services
      fun multiplyAndMap(services: List<com.bridelor.technicians.data.model.entities.Service>?): List<Service> {
        val dest = mutableListOf<com.bridelor.technicians.data.model.entities.Service>()
        // A null service list produces an empty result instead of failing.
        services?.forEach { dest.addMultiple(it, it.amount) }
        // Each repeated copy becomes its own request Service, so a service with an amount of 3
        // appears three times in the output list.
        return dest.map { Service(it) }
      }
    }
  }
}
