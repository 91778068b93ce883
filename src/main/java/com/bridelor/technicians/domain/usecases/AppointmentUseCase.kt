package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse

fun SimulatePriceResponse.Appointment.Ingredient.mapToGroupItem(sameDayDiscount: String) =
    SimulatePriceViewModel.Group.GroupItem(
        serviceName = serviceName,
        amount = if (hourlyPrice != null) hourlyPrice ?: 0.0 else payment ?: 0.0,
        deviceId = if (serviceId == ServiceEnum.DISCOUNT.id || serviceId == ServiceEnum.COUPON.id)
            0 else customerDeviceId,
        baseType = base_type_id,
        deviceName = deviceName,
        pricePostfix = pricePostfix,
        hourlyPrice = hourlyPrice,
        payment = payment,
        infoText = Service.serviceDescriptionText(
            serviceId,
            sameDayDiscount
        )
    )

/**
 * Items with a null total count as 0, and an empty list sums to 0.0.
 */
fun List<SimulatePriceViewModel.Group.GroupItem>.totalCostOfItems() = map {
    it.totalPrice ?: 0.0
}.sum()
