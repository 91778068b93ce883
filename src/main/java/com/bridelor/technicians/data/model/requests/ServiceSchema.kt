/*
 * Carries one service line of a request both to a JSON API and between Android components. Jackson
 * maps the annotated properties to snake_case JSON keys. A secondary constructor builds an
 * instance from a Service entity, and the Parcelable methods flatten it into a Parcel and rebuild
 * it. writeToParcel and Creator.createFromParcel must visit the fields in the same order with the
 * same encoding, because a Parcel stores no field names. Adding, removing or reordering a property
 * means changing both in step.
 */
package com.bridelor.technicians.data.model.requests

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.entities.Service

/**
 * The last five properties have no explicit JSON key here. payment, base_type_id and appEditable
 * have no default value, so every caller must pass them.
 */
data class ServiceSchema (

    @JsonProperty("amount")
    var amount: Int = 0,
    @JsonProperty("code")
    val code: String = "",
    @JsonProperty("customer_device_id")
    var customerDeviceId: Int? = 0,
    @JsonProperty("device_id")
    var deviceId: Int? = 0,
    @JsonProperty("editable")
    val editable: Boolean = false,
    @JsonProperty("id")
    val id: Int = 0,
    @JsonProperty("is_addon")
    val isAddon: Boolean = false,
    @JsonProperty("price")
    val price: Float = 0f,
    @JsonProperty("payment")
    val payment: Float?,
    @JsonProperty("service_type")
    val type: String = "",
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("isCreditService")
    val isCredit: Boolean = false,
    @JsonProperty("base_type_id")
    val base_type_id: Int?,
    @JsonProperty("is_app_editable")
    val appEditable: Boolean,
    @JsonProperty("is_selected")
    val selected: Boolean = true,
    @JsonProperty("is_covered")
    val warrantyCovered: Boolean? = null,

    @JsonProperty("price_postfix")
    val pricePostfix: String? = null,
    @JsonProperty("estimated_hours")
    val estimatedHours: Double? = null,

    val part_id: Int?,
    val part_sku: String?,
    val part_tech_price: Float?,
    val appointment_service_id: Int?,
    val labor_service_id: Int?

    ) : Parcelable {

    /**
     * Uses the computed part price and the part title instead of the plain price and title when
     * they are non-null. It lowercases serviceClass, or uses an empty string when it is null, and
     * maps customPrice to payment. A null appointmentServiceId becomes 0, so an instance built
     * here never holds null in that field. code, editable, warrantyCovered and pricePostfix are
     * set to fixed values, not copied.
     */
    constructor(service: Service) : this(
        amount = service.amount,
        code = "",
        customerDeviceId = service.customerDeviceId ,
        deviceId = service.deviceId,
        editable = false,
        id = service.id,
        isAddon = service.addon,
        price = service.calculatedPartPrice ?: service.price,
        payment = service.customPrice,
        type = service.serviceClass?.lowercase() ?: "",
        title = service.partTitle ?: service.title,
        isCredit = service.isCredit,
        base_type_id = service.baseTypeId,
        appEditable = service.appEditable,
        selected = service.selected,
        warrantyCovered = null,
        pricePostfix = null,
        estimatedHours = service.estimatedHours,
        part_id = service.partId,
        part_sku = service.partSku,
        part_tech_price = service.partTechPrice,
        appointment_service_id = service.appointmentServiceId ?: 0,
        labor_service_id = service.laborServiceId,
    )


    override fun describeContents() = 0

    /**
     * Each nullable number is written as a presence int: 0 for null, or 1 followed by the value.
     * This tells the reader whether to consume another slot. For example, deviceId 42 writes 1
     * then 42, while a null deviceId writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(amount)
        writeString(code)
        if(customerDeviceId == null) writeInt(0) else { writeInt(1) ; writeInt(customerDeviceId!!) }
        if(deviceId == null) writeInt(0) else { writeInt(1) ; writeInt(deviceId!!) }
        writeInt(if (editable) 1 else 0)
        writeInt(id)
        writeInt(if (isAddon) 1 else 0)
        writeFloat(price)
        if(payment == null) writeInt(0) else { writeInt(1) ; writeFloat(payment!!) }
        writeString(type)
        writeString(title)
        writeInt(if (isCredit) 1 else 0)
        if(base_type_id == null) writeInt(0) else { writeInt(1) ; writeInt(base_type_id!!) }
        writeInt(if (appEditable) 1 else 0)
        writeInt(if (selected) 1 else 0)
        // When present, warrantyCovered takes two ints: the flag 1, then 1 for true or 0 for
        // false.
        if(warrantyCovered == null) writeInt(0) else { writeInt(1) ; writeInt(if (warrantyCovered) 1 else 0) }
        // Nullable strings go straight through writeString, which records null itself, so they
        // need no presence flag.
        writeString(pricePostfix)
        if(estimatedHours == null) writeInt(0) else { writeInt(1) ; writeDouble(estimatedHours!!) }
        if(part_id == null) writeInt(0) else { writeInt(1) ; writeInt(part_id!!) }
        writeString(part_sku)
        if(part_tech_price == null) writeInt(0) else { writeInt(1) ; writeFloat(part_tech_price!!) }
        if(appointment_service_id == null) writeInt(0) else { writeInt(1) ; writeInt(appointment_service_id!!) }
        if(labor_service_id == null) writeInt(0) else { writeInt(1) ; writeInt(labor_service_id!!) }
    }

    /**
     * Reads the slots in the order writeToParcel wrote them. code, type and title are never null
     * when written, so the !! on their readString calls holds for parcels produced by
     * writeToParcel.
     */
    class Creator : Parcelable.Creator<ServiceSchema> {
        override fun createFromParcel(parcel: Parcel) = ServiceSchema(
            amount = parcel.readInt(),
            code = parcel.readString()!!,
            customerDeviceId = if (parcel.readInt() == 0) null else parcel.readInt(),
            deviceId = if (parcel.readInt() == 0) null else parcel.readInt(),
            editable = parcel.readInt() != 0,
            id = parcel.readInt(),
            isAddon = parcel.readInt() != 0,
            price = parcel.readFloat(),
            payment = if (parcel.readInt() == 0) null else parcel.readFloat(),
            type = parcel.readString()!!,
            title = parcel.readString()!!,
            isCredit = parcel.readInt() != 0,
            base_type_id = if (parcel.readInt() == 0) null else parcel.readInt(),
            appEditable = parcel.readInt() != 0,
            selected = parcel.readInt() != 0,
            warrantyCovered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            pricePostfix = parcel.readString(),
            estimatedHours = if (parcel.readInt() == 0) null else parcel.readDouble(),
            part_id = if (parcel.readInt() == 0) null else parcel.readInt(),
            part_sku = parcel.readString(),
            part_tech_price = if (parcel.readInt() == 0) null else parcel.readFloat(),
            appointment_service_id = if (parcel.readInt() == 0) null else parcel.readInt(),
            labor_service_id = if(parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<ServiceSchema?> = arrayOfNulls(size)
    }

    /**
     * Android looks up the creator through a static field named CREATOR. JvmField exposes the
     * property as that field rather than through a getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceSchema> = Creator()
    }
}
