/*
 * Holds one contact record with its address, account and partner details, filled from JSON through
 * the Jackson property names and passed between Android components as a Parcelable. The secondary
 * constructor and writeToParcel must walk the fields in the same order, with a presence int before
 * each nullable Int or Boolean and before the nested Subscription. CREATOR rebuilds instances
 * through that constructor. The Parceler annotations mark the primary constructor for Parceler,
 * which the Contact$$Parcelable wrapper calls directly.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class Contact @ParcelConstructor constructor(
    @JsonProperty(value = "apartment")
    val apartment: String?,
    @JsonProperty(value = "email")
    val email: String?,
    @JsonProperty(value = "first_name")
    val firstName: String?,
    @JsonProperty(value = "last_name")
    val lastName: String?,
    @JsonProperty(value = "id")
    val id: Int?,
    @JsonProperty(value = "phone")
    val phone: String?,
    @JsonProperty(value = "instructions")
    val instructions: String?,
    @JsonProperty(value = "zip")
    val zipCode: String?,
    @JsonProperty(value = "street")
    val street: String?,
    @JsonProperty(value = "street_number")
    val streetNumber: String?,
    @JsonProperty(value = "city")
    val city: String?,
    @JsonProperty(value = "state")
    val state: String?,
    @JsonProperty(value = "account_id")
    val accountId: Int?,
    @JsonProperty(value = "full_address")
    val fullAddress: String?,
    @JsonProperty(value = "partner_type_id")
    val partnerTypeId: Int?,
    @JsonProperty(value = "is_co_branding")
    val isCOBranding: Boolean?,
    val subscription: Subscription? = null
) : Parcelable {

    /**
     * String templates print null as "null", so a contact with firstName "Ana" and no lastName
     * yields "Ana null", and a missing first name gives a leading "null".
     */
    val fullName: String
        get() = "$firstName $lastName"

    /**
     * Reads in exactly the order writeToParcel writes. Each nullable value is preceded by a flag
     * where 0 means null, so the second readInt in each pair only happens when the flag was
     * non-zero.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Subscription(parcel)
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(apartment)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // The value follows a presence flag: id 42 is written as 1, 42, and null as a single 0,
        // matching the constructor's reads.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(phone)
        parcel.writeString(instructions)
        parcel.writeString(zipCode)
        parcel.writeString(street)
        parcel.writeString(streetNumber)
        parcel.writeString(city)
        parcel.writeString(state)
        if (accountId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accountId)
        }
        parcel.writeString(fullAddress)
        if (partnerTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(partnerTypeId)
        }
        // The Boolean takes two ints when present: true becomes 1, 1, false becomes 1, 0, and null
        // is just 0.
        if (isCOBranding == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCOBranding) 1 else 0)
        }
        // The nested Subscription writes its one int straight into this parcel rather than as a
        // separate Parcelable, so Subscription(parcel) in the constructor must read it at the same
        // position.
        if (subscription == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so Android finds the static creator field that the Parcelable contract
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: android.os.Parcel) = Contact(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Contact?>(size)
    }

    /**
     * Wraps the is_active flag, which is serialized as a single int: 1 for active and 0 otherwise.
     */
    data class Subscription(
        @JsonProperty(value = "is_active")
        val active: Boolean
    ) : Parcelable {
        constructor(parcel: android.os.Parcel) : this(parcel.readInt() != 0)

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeInt(if (active) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: android.os.Parcel) = Subscription(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Subscription?>(size)
        }
    }
}
