/*
 * Serializes a Contact field by field into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection lets an instance already seen in the same pass be written and read back as a
 * reference key instead of in full. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection, while the static write and read accept one so they can share it within a
 * pass. Fields are fetched by property name through InjectionUtil, and read must consume values in
 * exactly the order write emits them. Nullable Int and Boolean fields carry a marker int: -1 for
 * null and 1 for present.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the Contact being wrapped; getParcel hands back this same instance.
 */
class `Contact$$Parcelable`(private var contact: Contact) : Parcelable, ParcelWrapper<Contact> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(contact, parcel, flags, IdentityCollection())
    }

    override fun getParcel() = contact

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun write(contact: Contact, parcel: Parcel, flags: Int,
                  identityMap: IdentityCollection) {
            // getKey returns -1 for an instance not yet recorded. Any other value means the
            // contact was already written in this pass, so only its key is emitted and the fields
            // are skipped.
            val nextId = identityMap.getKey(contact)
            if (nextId != -1) {
                parcel.writeInt(nextId)
                return
            }

            // The new key is written before the fields so read can register the instance under the
            // same key.
            parcel.writeInt(identityMap.put(contact))

            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "apartment"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "email"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "firstName"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "lastName"))
            // For id 7 the parcel gets 1 then 7; for null it gets -1 and no value, which read
            // detects with its >= 0 test.
            if (InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "id") == null) parcel.writeInt(-1) else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "id"))
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "phone"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "instructions"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "zipCode"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "street"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "streetNumber"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "city"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "state"))
            if (InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "accountId") == null) parcel.writeInt(-1) else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "accountId"))
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Contact::class.java, contact, "fullAddress"))
            if (InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "partnerTypeId") == null) parcel.writeInt(-1) else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Contact::class.java, contact, "partnerTypeId"))
            }
            // true is written as 1, 1 and false as 1, 0; read treats only a stored 1 as true.
            if (InjectionUtil.getField(Boolean::class.javaObjectType, Contact::class.java, contact, "isCOBranding") == null) parcel.writeInt(-1) else {
                parcel.writeInt(1)
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, Contact::class.java, contact, "isCOBranding")) 1 else 0)
            }
            // Unlike the other fields, Subscription goes through writeParcelable, which also
            // accepts null, so read must use readParcelable at the matching position.
            parcel.writeParcelable(InjectionUtil.getField(Contact.Subscription::class.java, Contact::class.java, contact, "subscription"), flags)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Contact {
            // The first int is the key that write recorded; a known key means this contact was
            // already rebuilt earlier in the same pass.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A key that is still only reserved belongs to a contact whose fields are being
                // read right now, so returning it would hand back an unfinished object; this is
                // reported as an instance loop.
                if (identityMap.isReserved(id)) throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityMap.get(id) as Contact
            }

            // Reserving a slot before reading any fields marks this contact as under construction,
            // which the isReserved check above relies on.
            val reservation = identityMap.reserve()
            val apartment = parcel.readString()
            val email = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            var contactId: Int? = null
            // The marker is -1 for null and 1 for present, so any non-negative marker means a
            // value int follows.
            if (parcel.readInt() >= 0) {
                contactId = parcel.readInt()
            }
            val phone = parcel.readString()
            val instructions = parcel.readString()
            val zipCode = parcel.readString()
            val street = parcel.readString()
            val streetNumber = parcel.readString()
            val city = parcel.readString()
            val state = parcel.readString()
            var accountId: Int? = null
            if (parcel.readInt() >= 0) {
                accountId = parcel.readInt()
            }
            val fullAddress = parcel.readString()
            var partnerTypeId: Int? = null
            if (parcel.readInt() >= 0) {
                partnerTypeId = parcel.readInt()
            }
            var isCOBranding: Boolean? = null
            // After a present marker, only a stored 1 becomes true and any other value becomes
            // false.
            if (parcel.readInt() >= 0) {
                isCOBranding = parcel.readInt() == 1
            }
            // The wrapper's class loader is used to resolve the Subscription class named in the
            // parcel.
            val subscription = parcel.readParcelable<Contact.Subscription>(`Contact$$Parcelable`::class.java.classLoader)

            val contact = Contact(apartment, email,
                firstName, lastName,
                contactId, phone, instructions, zipCode,
                street, streetNumber, city, state,
                accountId, fullAddress, partnerTypeId,
                isCOBranding, subscription
            )
            // The finished contact is stored under the reserved slot and also under the key read
            // at the start, so later references to that key in this pass resolve to it.
            identityMap.put(reservation, contact)
            identityMap.put(id, contact)
            return contact
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`Contact$$Parcelable`> {
            // Each top-level read starts with an empty IdentityCollection, so reference keys only
            // resolve within one parcel.
            override fun createFromParcel(parcel: Parcel) = `Contact$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`Contact$$Parcelable`?>(size)
        }
    }

}
