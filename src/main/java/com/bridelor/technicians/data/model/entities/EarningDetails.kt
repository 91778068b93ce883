/*
 * Holds one job's earning record, read from JSON through the Jackson property names and passed
 * between Android components as a Parcelable. The outer class nests four Parcelable types: device
 * items that hold service items, extra payouts, and adjustments. Its writeToParcel calls theirs
 * inline in a fixed field order, and each CREATOR reads that same order back. Each nullable
 * non-string value is preceded by an int flag, 0 for null and 1 for present, so writer and reader
 * must change together whenever a field is added, removed or reordered.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.constants.PayoutStatus
import java.util.Date

/**
 * Implements IEarning through the overridden date, total, id, customer, status and devicesNames.
 * status is the only constructor property with a non-null type, and it falls back to PAID when no
 * value is given.
 */
data class EarningDetails(
        override val date: Date? = null,
        @JsonProperty("is_helper") val isHelper: Boolean? = null,
        override val total: Float? = null,
        val devices: List<DevicesItem?>? = null,
        @JsonProperty("extra_payouts") val extraPayouts: ExtraPayouts? = null,
        override val id: Int? = null,
        override val customer: String? = null,
        val adjustments: List<PayoutAdjustments>? = null,
        override val status: PayoutStatus = PayoutStatus.PAID
) : IEarning, Parcelable {

    /**
     * Get the names of all devices that are included in this earnings report.
     *
     * @return names of devices (empty for a missing device), or null if there is no device list
     */
    override val devicesNames get() = devices?.map { it?.deviceName ?: "" }


    /**
     * Models an earning for a device within a job
     */
    data class DevicesItem(
            @JsonProperty("customer_device_id") val customerDeviceId: Int? = null,
            @JsonProperty("device_name") val deviceName: String? = null,
            val services: List<ServicesItem?>? = null
    ) : Parcelable {

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * For example, customerDeviceId 7, deviceName "Phone" and services [null, s] are written
         * as 1, 7, "Phone", 1, 2, 0, 1, followed by the fields of s.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // A presence flag is needed because writeInt takes a non-null Int, and the reader
                // has to know whether a value follows.
                if (customerDeviceId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(customerDeviceId)
                }
                // No flag here, because writeString stores null itself and readString returns it.
                writeString(deviceName)
                if (services == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(services.size)
                    // Each element gets its own flag because the list's element type is nullable.
                    for (service in services) {
                        if (service == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // The service writes into the same parcel at this position, so the
                            // reader must call ServicesItem.CREATOR at exactly the matching point.
                            service.writeToParcel(this, flags)
                        }
                    }
                }
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DevicesItem> = object : Parcelable.Creator<DevicesItem> {
                override fun createFromParcel(parcel: Parcel): DevicesItem {
                    return parcel.run {
                        // Kotlin evaluates named arguments in the order they are written here, so
                        // the reads happen in the same sequence as writeToParcel. The arguments
                        // must stay in that order even though their names would allow any order.
                        DevicesItem(
                                customerDeviceId = if (readInt() == 0) null else readInt(),
                                deviceName = readString(),
                                services = {
                                    if (readInt() == 0) {
                                        null
                                    } else {
                                        // The size is read only after the presence flag, and it
                                        // presizes the list. A null list and an empty list
                                        // therefore stay distinct: 0 versus 1, 0.
                                        val size = readInt()
                                        ArrayList<ServicesItem?>(size).apply {
                                            for (i in 0 until size) {
                                                this.add(
                                                        if (readInt() == 0) {
                                                            null
                                                        } else {
                                                            // Inside apply, this refers to the list, so this@run
                                                            // is used to hand the parcel itself to the nested
                                                            // reader.
                                                            ServicesItem.CREATOR.createFromParcel(this@run)
                                                        })
                                            }
                                        }
                                    }
                                }()
                        )
                    }
                }

                // Used by the framework to build typed arrays, so every slot starts null.
                override fun newArray(size: Int): Array<DevicesItem?> {
                    return arrayOfNulls(size)

                }
            }
        }
    }

    /**
     * Additional payouts that are included in the final earning for a job
     *
     * @property parking Reimbursement for parking costs
     * @property other Miscellaneous earnings
     * @property gas Reimbursement for gas costs
     * @property parts Money earned for parts
     * @property partsReimbursement Reimbursement for parts
     * @property dispatchFee Dispatch fee
     * @property noShow Payout for a no show
     * @property incentive Incentive bonus
     * @property labor Money earned from working
     */
    data class ExtraPayouts(
            val parking: Float = 0f,
            val other: Float = 0f,
            val gas: Float = 0f,
            val parts: Float = 0f,
            @JsonProperty("parts_reimbursement") val partsReimbursement: Float = 0f,
            @JsonProperty("dispatch_fee") val dispatchFee: Float = 0f,
            @JsonProperty("no_show") val noShow: Float = 0f,
            val incentive: Float = 0f,
            val labor: Float = 0f
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * All nine fields are non-null floats, so none of them needs a flag. They are written in
         * declaration order, which the CREATOR's argument list must mirror.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeFloat(parking)
                writeFloat(other)
                writeFloat(gas)
                writeFloat(parts)
                writeFloat(partsReimbursement)
                writeFloat(dispatchFee)
                writeFloat(noShow)
                writeFloat(incentive)
                writeFloat(labor)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraPayouts> = object : Parcelable.Creator<ExtraPayouts> {
                override fun createFromParcel(parcel: Parcel): ExtraPayouts {
                    return parcel.run {
                        // Each readFloat consumes the next value, so parking must be read first
                        // and labor last, matching the writer.
                        ExtraPayouts(
                                parking = readFloat(),
                                other = readFloat(),
                                gas = readFloat(),
                                parts = readFloat(),
                                partsReimbursement = readFloat(),
                                dispatchFee = readFloat(),
                                noShow = readFloat(),
                                incentive = readFloat(),
                                labor = readFloat()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ExtraPayouts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The adjustment that was made to this payout
     *
     * @property id ID of the adjustment
     * @property amount the amount of the payout adjustment
     * @property reason_title the reason the adjustment was made
     */
    data class PayoutAdjustments(
            val id: Int,
            val amount: Float,
            val reason_title: String
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * id and amount are non-null primitives and are written without flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(id)
                writeFloat(amount)
                writeString(reason_title)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PayoutAdjustments> = object : Parcelable.Creator<PayoutAdjustments> {
                override fun createFromParcel(parcel: Parcel): PayoutAdjustments {
                    return parcel.run {
                        // readString returns a nullable String. The !! matches the writer, which
                        // writes the non-null reason_title here, and it throws if the parcel holds
                        // null at this position.
                        PayoutAdjustments(
                                id = readInt(),
                                amount = readFloat(),
                                reason_title = readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<PayoutAdjustments?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Models the earning for a service within a job
     */
    data class ServicesItem(

            @JsonProperty("service_payout") val servicePayout: Float? = null,
            @JsonProperty("service_name") val serviceName: String? = null,
            @JsonProperty("service_id") val serviceId: Int? = null

    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * For example, servicePayout 12.5 with serviceName and serviceId both null is written as
         * 1, 12.5, null string, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                if (servicePayout == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeFloat(servicePayout)
                }
                writeString(serviceName)
                if (serviceId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(serviceId)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServicesItem> = object : Parcelable.Creator<ServicesItem> {
                override fun createFromParcel(parcel: Parcel): ServicesItem {
                    return parcel.run {
                        // Each conditional reads its flag first and reads the value only when the
                        // flag is non-zero. This keeps the parcel position aligned with what the
                        // writer emitted.
                        ServicesItem(
                                servicePayout = if (readInt() == 0) null else readFloat(),
                                serviceName = readString(),
                                serviceId = if (readInt() == 0) null else readInt()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ServicesItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same meaning as in the nested types: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes the fields in this order: date, isHelper, total, devices, extraPayouts, id, customer,
     * adjustments, status. The CREATOR below reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Date is Serializable, and writeSerializable accepts null, so this field needs no
            // presence flag.
            writeSerializable(date)
            if (isHelper == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean? takes up to two ints. null is written as 0, true as 1, 1, and false
                // as 1, 0.
                writeInt(if (isHelper) 1 else 0)
            }
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(total)
            }
            if (devices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count lets the reader know how many device entries follow. Each entry is a
                // flag plus, when present, the device's own nested layout.
                writeInt(devices.size)
                for (device in devices) {
                    if (device == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        device.writeToParcel(this, flags)
                    }
                }
            }
            if (extraPayouts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // ExtraPayouts writes its nine floats inline right after the flag.
                extraPayouts.writeToParcel(this, flags)
            }
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(customer)
            if (adjustments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(adjustments.size)
                // Unlike devices, adjustments has non-null elements, so each one is written
                // without a per-element flag.
                for (adjustment in adjustments) {
                    adjustment.writeToParcel(this, flags)
                }
            }
            // The status is stored by its enum constant name, and the reader maps it back with
            // valueOf. valueOf throws if the name matches no PayoutStatus constant.
            writeString(status.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarningDetails> = object : Parcelable.Creator<EarningDetails> {
            override fun createFromParcel(parcel: Parcel): EarningDetails {
                return parcel.run {
                    // The reads follow the writer's sequence. The cast restores the Date. isHelper
                    // turns the second int back into a Boolean, so any non-zero value reads as
                    // true.
                    EarningDetails(
                            date = readSerializable() as Date?,
                            isHelper = if (readInt() == 0) null else readInt() != 0,
                            total = if (readInt() == 0) null else readFloat(),
                            devices = {
                                if (readInt() == 0) {
                                    // A flag of 0 yields a null device list, not an empty one.
                                    null
                                } else {
                                    // This count matches devices.size from the writer and bounds
                                    // the loop that follows.
                                    val size = readInt()
                                    ArrayList<DevicesItem?>(size).apply {
                                        for (i in 0 until size) {
                                            this.add(
                                                    if (readInt() == 0) {
                                                       null
                                                    } else {
                                                        // Each device is rebuilt with DevicesItem.CREATOR,
                                                        // which in turn reads its own nested service list
                                                        // from the same parcel.
                                                        DevicesItem.CREATOR.createFromParcel(this@run)
                                                    }
                                            )
                                        }
                                    }
                                }
                            }(),
                            extraPayouts = if (readInt() == 0) null else ExtraPayouts.CREATOR.createFromParcel(this),
                            id = if (readInt() == 0) null else readInt(),
                            customer = readString(),
                            adjustments = {
                                if (readInt() == 0) {
                                    // A flag of 0 restores a null adjustments list, keeping it
                                    // distinct from an empty one.
                                    null
                                } else {
                                    val size = readInt()
                                    // The list is non-nullable in its elements, mirroring the
                                    // writer's choice not to write per-element flags.
                                    ArrayList<PayoutAdjustments>(size).apply {
                                        for (i in 0 until size) {
                                            // No flag is read before each adjustment, because the
                                            // writer never wrote one.
                                            this.add(PayoutAdjustments.CREATOR.createFromParcel(this@run))
                                        }
                                    }
                                }
                            }(),
                            status = PayoutStatus.valueOf(readString()!!)
                    )
                }
            }

            // Returns an array with every slot null, for the framework to fill.
            override fun newArray(size: Int): Array<EarningDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
