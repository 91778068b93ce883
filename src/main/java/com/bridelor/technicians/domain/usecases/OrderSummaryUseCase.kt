/*
 * Works out which services of one customer device count as ordered work. It does this by stripping
 * subscription, subscription-discount and discount entries from that device's service list.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Service

class OrderSummaryUseCase {

    /**
     * An unknown customerDeviceId gives null. Removal runs on a new mutable list, so the
     * appointment's own list is untouched, and removeAll drops every equal entry. For example,
     * [repair, coupon, subscription discount] leaves [repair].
     */
    fun getOrderedServices(appointment: Appointment, customerDeviceId: Int): MutableList<Service>? {
        var services =
            appointment.customerDevices.firstOrNull { it.customerDeviceId == customerDeviceId }?.allServices?.toMutableList()
        // Subscriptions are read from the appointment-wide service list, not the device's list, so
        // any equal entry is removed from the device list as well.
        getSubscriptionServices(appointment)?.let { genericServices ->
            services?.removeAll(genericServices)
        }
        getSubscriptionDiscountServicesForCustomerDevice(appointment, customerDeviceId)?.let {
            services?.removeAll(it)
        }
        getDiscountServices(appointment, customerDeviceId)?.let {
            services?.removeAll(it)
        }
        return services
    }

    fun getSubscriptionServices(appointment: Appointment): List<Service>? {
        return appointment.appointmentServices?.filter { it.isSubscription() }
    }

    fun getSubscriptionDiscountServices(appointment: Appointment): List<Service>? {
        return appointment.appointmentServices?.filter { it.isSubscriptionDiscount() }
    }

    fun getSubscriptionDiscountServicesForCustomerDevice(appointment: Appointment, customerDeviceId: Int): List<Service>? {
        return appointment.customerDevices.firstOrNull { it.customerDeviceId == customerDeviceId }
            ?.allServices?.filter { it.isSubscriptionDiscount() }
    }

    fun getDiscountServices(appointment: Appointment, customerDeviceId: Int): List<Service>? {
       return appointment.customerDevices.firstOrNull { it.customerDeviceId == customerDeviceId }?.allServices?.filter { it.isCoupon() || it.isCredit || it.isDiscount() }
    }
}
