/*
 * Turns a payout details response into the ordered rows the adapter shows, and also posts whether
 * the order spans several devices and whether the payout is pending. mapDetails builds the
 * services part first, either one header per device or one Services section. It then adds an Extra
 * earnings section and an Adjustments section, each preceded by a separator, and falls back to a
 * single empty-state row when nothing was added. Both LiveData values are written with postValue,
 * so the mapping can run off the main thread.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import androidx.lifecycle.MutableLiveData
import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity
import com.wellevia.lightversion.ui.payout.data.remote.entities.details.ServicesItem
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.domain.extensions.formatPrice
import java.util.Locale

class PayoutDetailsMapper(
    private val multipleDevices: MutableLiveData<Boolean>,
    private var pending: MutableLiveData<Boolean>
) {

    // Groups service rows under a header per device when the order has several devices
    fun mapDetails(payouts: PayoutDetailsEntity?): List<PayoutItem> {

        val list = mutableListOf<PayoutItem>()

        // The response and its device list must be non-null, because the !! throws a
        // NullPointerException otherwise, which surfaces as an error from the calling stream.
        if (payouts?.devices?.size!! > 1) {
            multipleDevices.postValue(true)
            payouts.devices.forEach { device ->
                val header = headerWithText(device?.deviceName ?: "Unknown Device")
                list.add(header)
                device?.services?.forEach {
                    list.add(addServiceRow(it))
                }
            }
        } else {
            multipleDevices.postValue(false)
            val services = getServices(payouts)!!
            // With zero or one device, only the first device's services are shown, and an empty
            // result adds no Services header.
            if (services.isNotEmpty()) {
                list.add(headerWithText("Services"))
                list.addAll(services)
            }
        }

        val extra = setExtraPayout(payouts)
        if (extra.isNotEmpty()) {
            list.add(PayoutItemSeparatorViewModel())
            list.add(headerWithText("Extra earnings"))
            list.addAll(extra)
        }

        if (!payouts.adjustments.isNullOrEmpty()) {
            list.add(PayoutItemSeparatorViewModel())
            list.add(headerWithText("Adjustments"))
            payouts.adjustments.filterNotNull().forEach {
                list.add(PayoutItemViewModel(it.reason_title, it.amount.formatPrice()))
            }
        }

        // This is reached only when every section was skipped, so the screen shows an explicit
        // empty state rather than a blank list.
        if (list.size == 0) {
            list.add(PayoutEmptyStateViewModel())
        }

        return list
    }

    private fun addServiceRow(service: ServicesItem?): PayoutItemViewModel {
        // Service amounts are formatted by string template, so a payout of 12.5 renders as $12.5,
        // unlike adjustments, which go through formatPrice.
        return PayoutItemViewModel(service?.serviceName, "$${service?.servicePayout}")
    }

    private fun getServices(payouts: PayoutDetailsEntity?): List<PayoutItemViewModel>? {
        return payouts?.devices?.firstOrNull()?.services.orEmpty().map {
            addServiceRow(it)
        }
    }

    private fun headerWithText(title: String): PayoutItem = PayoutItemHeaderViewModel(title)

    /**
     * Adds one row for each extra amount that is not exactly 0.0, in a fixed order: gas, labor,
     * other, dispatch fee, no show, then the three part-related amounts, then incentive and
     * supplementary. For example, gas 5.0 and incentive 2.5 give the rows $5.0 and then $2.5.
     */
    private fun setExtraPayout(payouts: PayoutDetailsEntity?): MutableList<PayoutItem> {
        val list = mutableListOf<PayoutItem>()

        if (payouts?.extraPayouts?.gas != 0.0f) {
            list.add(PayoutItemViewModel("Gas", "$${payouts?.extraPayouts?.gas}"))
        }
        if (payouts?.extraPayouts?.labor != 0.0f) {
            list.add(PayoutItemViewModel("Labor", "$${payouts?.extraPayouts?.labor}"))
        }
        if (payouts?.extraPayouts?.other != 0.0f) {
            list.add(PayoutItemViewModel("Other", "$${payouts?.extraPayouts?.other}"))
        }
        if (payouts?.extraPayouts?.dispatchFee != 0.0f) {
            list.add(
                PayoutItemViewModel(
                    "Dispatch Fee",
                    "$${payouts?.extraPayouts?.dispatchFee}"
                )
            )
        }

        if (payouts?.extraPayouts?.noShow != 0.0f) {
            list.add(PayoutItemViewModel("No Show", "$${payouts?.extraPayouts?.noShow}"))
        }

        // Parking, parts and parts reimbursement are listed only when the type is present and,
        // lowercased with the default locale, is not assigned.
        if (payouts?.type?.lowercase(Locale.getDefault()) != null && payouts.type?.lowercase(Locale.getDefault()) != "assigned") {
            if (payouts.extraPayouts?.parking != 0.0f) {
                list.add(PayoutItemViewModel("Parking", "$${payouts.extraPayouts?.parking}"))
            }
            if (payouts.extraPayouts?.parts != 0.0f) {
                list.add(PayoutItemViewModel("Parts", "$${payouts.extraPayouts?.parts}"))
            }
            if (payouts.extraPayouts?.partsReimbursement != 0.0f) {
                list.add(
                    PayoutItemViewModel(
                        "Parts reimbursement",
                        "$${payouts.extraPayouts?.partsReimbursement}"
                    )
                )
            }
        }

        if (payouts?.extraPayouts?.incentive != 0.0f) {
            list.add(PayoutItemViewModel("Incentive", "$${payouts?.extraPayouts?.incentive}"))
        }
        if (payouts?.extraPayouts?.supplementary != 0.0f) {
            list.add(
                PayoutItemViewModel(
                    "Supplementary",
                    "$${payouts?.extraPayouts?.supplementary}"
                )
            )
        }
        // Pending is true when parking, parts or reimbursement is non-zero and the lowercased type
        // differs from the lowercased PAID code. It is posted on every mapping, so an earlier value
        // never lingers.
        if (payouts?.extraPayouts?.parking != 0.0f || payouts?.extraPayouts?.parts != 0.0f || payouts?.extraPayouts?.partsReimbursement != 0.0f) {
            if (payouts?.type?.lowercase(Locale.getDefault()) != PayoutStatus.PAID.code.lowercase(Locale.getDefault())){
                pending.postValue(true)
            } else {
                pending.postValue(false)
            }
        } else {
            pending.postValue(false)
        }

        return list
    }
}
