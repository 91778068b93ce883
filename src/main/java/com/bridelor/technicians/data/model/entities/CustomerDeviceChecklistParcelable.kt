/*
 * Writes a CustomerDeviceChecklist into an Android Parcel and rebuilds it, acting as the Parceler
 * wrapper for that class. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read. Those two must walk the fields in the same order: device,
 * features, signature URLs, attributes, signature SVGs, price simulation group, checklist id.
 * Fields are fetched and set by name through InjectionUtil, so renaming a property of
 * CustomerDeviceChecklist needs the matching string changed here. The identity collection lets an
 * instance met twice in one parcel be written once and referenced by id after that.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CustomerDeviceChecklist$$Parcelable`(private val customerDeviceChecklist: CustomerDeviceChecklist) : Parcelable, ParcelWrapper<CustomerDeviceChecklist> {

    override fun getParcel(): CustomerDeviceChecklist {
        return customerDeviceChecklist
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(customerDeviceChecklist, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CustomerDeviceChecklist$$Parcelable`> = object : Parcelable.Creator<`CustomerDeviceChecklist$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `CustomerDeviceChecklist$$Parcelable` {
                return `CustomerDeviceChecklist$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CustomerDeviceChecklist$$Parcelable`?> {
                // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(customerDeviceChecklist: CustomerDeviceChecklist?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance not yet seen in this write. Otherwise only its
            // earlier id is written, and read resolves that id from its own map.
            val existingId = identityMap.getKey(customerDeviceChecklist)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // put assigns and returns a new id, which read gets back as its first int.
            parcel.writeInt(identityMap.put(customerDeviceChecklist))
            // The device goes first because read needs it, together with the features, before it
            // can call the constructor.
            parcel.writeParcelable(InjectionUtil.getField(CustomerDevice::class.java, CustomerDeviceChecklist::class.java, customerDeviceChecklist, "customerDevice"), flags)
            val tempFeatures = InjectionUtil.getField(InjectionUtil.GenericType<MutableList<DeviceRepairFeature>>(), CustomerDeviceChecklist::class.java, customerDeviceChecklist, "features")
            // A count of -1 stands for a null list and 0 for an empty one, and read tells them
            // apart by the sign.
            if (tempFeatures == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(tempFeatures.size)
                for (feature in tempFeatures) {
                    parcel.writeParcelable(feature, flags)
                }
            }
            val tempSignaturesScreenshootS3Url = InjectionUtil.getField(InjectionUtil.GenericType<MutableMap<ChecklistType, String>>(), CustomerDeviceChecklist::class.java, customerDeviceChecklist, "signaturesScreenshootS3Url")
            if (tempSignaturesScreenshootS3Url == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(tempSignaturesScreenshootS3Url.size)
                // Each entry is written as the enum constant's name followed by the URL, so a map
                // of 2 writes the count 2 and then four strings.
                for ((key, value) in tempSignaturesScreenshootS3Url.entries) {
                    parcel.writeString(key?.name)
                    parcel.writeString(value)
                }
            }
            val tempCustomerDeviceAttributes = InjectionUtil.getField(InjectionUtil.GenericType<MutableList<DeviceAttribute>>(), CustomerDeviceChecklist::class.java, customerDeviceChecklist, "customerDeviceAttributes")
            if (tempCustomerDeviceAttributes == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(tempCustomerDeviceAttributes.size)
                for (attribute in tempCustomerDeviceAttributes) {
                    parcel.writeParcelable(attribute, flags)
                }
            }
            val tempSignatureSVG = InjectionUtil.getField(InjectionUtil.GenericType<MutableMap<ChecklistType, String>>(), CustomerDeviceChecklist::class.java, customerDeviceChecklist, "signatureSVG")
            if (tempSignatureSVG == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(tempSignatureSVG.size)
                for ((key2, value) in tempSignatureSVG.entries) {
                    parcel.writeString(key2?.name)
                    parcel.writeString(value)
                }
            }

            // The nested group shares identityMap, so a group reached twice within the same write
            // is written once.
            `SimulatePriceViewModel$Group$$Parcelable`.write(InjectionUtil.getField(SimulatePriceViewModel.Group::class.java, CustomerDeviceChecklist::class.java, customerDeviceChecklist, "simulatedIngrediemts"), parcel, flags, identityMap)

            val tempChecklistId: Int? = InjectionUtil.getField(Int::class.javaObjectType, CustomerDeviceChecklist::class.java, customerDeviceChecklist, "checklistId")
            if (tempChecklistId == null) {
                parcel.writeInt(-1)
            } else {
                // A flag comes before the value, so id 42 is written as 1 then 42, and null as a
                // lone -1.
                parcel.writeInt(1)
                parcel.writeInt(tempChecklistId!!.toInt())
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CustomerDeviceChecklist {
            // This first int is either a back-reference to an instance already rebuilt in this
            // read or the new id that write assigned.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an instance whose constructor arguments are still being
                // read, so there is no object yet to return.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return CustomerDeviceChecklist::class.java.cast(identityMap.get(id))
                }
            } else {
                // Reserving before the constructor arguments are read marks this instance as under
                // construction for any nested reference to it.
                val reservation = identityMap.reserve()
                // Uses this wrapper's class loader to resolve the device and feature classes.
                val customerDevice = parcel.readParcelable<CustomerDevice>(`CustomerDeviceChecklist$$Parcelable`::class.java.classLoader)
                val featureCount = parcel.readInt()
                val features = if (featureCount < 0) {
                        null
                    } else {
                        ArrayList<DeviceRepairFeature>(featureCount).apply {
                            for (i in 0 until featureCount) {
                                add(parcel.readParcelable<DeviceRepairFeature>(`CustomerDeviceChecklist$$Parcelable`::class.java.classLoader) as DeviceRepairFeature)
                            }
                        }
                    }
                // Both constructor parameters are non-null, so missing values fail here
                val customerDeviceChecklist: CustomerDeviceChecklist = CustomerDeviceChecklist(
                        customerDevice = customerDevice!!,
                        features = features!!
                )
                // From here on the object exists, so the remaining fields are set on it in the
                // order write produced them.
                identityMap.put(reservation, customerDeviceChecklist)

                val signatureUrlCount = parcel.readInt()
                val signatureUrls: HashMap<ChecklistType?, String?>?
                if (signatureUrlCount < 0) {
                    signatureUrls = null
                } else {
                    signatureUrls = HashMap(MapsUtil.initialHashMapCapacity(signatureUrlCount))
                    for (i in 0 until signatureUrlCount) {
                        val typeName = parcel.readString()
                        // A null name maps to a null key. A name with no matching ChecklistType
                        // makes valueOf throw IllegalArgumentException.
                        signatureUrls[if (typeName == null) null else ChecklistType.valueOf(typeName)] = parcel.readString()
                    }
                }
                // Replaces the map the constructor created, with null when -1 was read, even
                // though the property is a val.
                InjectionUtil.setField(CustomerDeviceChecklist::class.java, customerDeviceChecklist, "signaturesScreenshootS3Url", signatureUrls)

                val attributeCount = parcel.readInt()
                val attributes: ArrayList<DeviceAttribute>?
                if (attributeCount < 0) {
                    attributes = null
                } else {
                    attributes = ArrayList(attributeCount)
                    for (i in 0 until attributeCount) {
                        attributes.add(parcel.readParcelable<DeviceAttribute>(`CustomerDeviceChecklist$$Parcelable`::class.java.classLoader) as DeviceAttribute)
                    }
                }
                // A null list here comes from a count of -1 and replaces the default empty list.
                InjectionUtil.setField(CustomerDeviceChecklist::class.java, customerDeviceChecklist, "customerDeviceAttributes", attributes)

                val signatureSvgCount = parcel.readInt()
                val signatureSvgs: HashMap<ChecklistType?, String?>?
                if (signatureSvgCount < 0) {
                    signatureSvgs = null
                } else {
                    signatureSvgs = HashMap(MapsUtil.initialHashMapCapacity(signatureSvgCount))
                    for (i in 0 until signatureSvgCount) {
                        val typeName = parcel.readString()
                        signatureSvgs[if (typeName == null) null else ChecklistType.valueOf(typeName)] = parcel.readString()
                    }
                }
                InjectionUtil.setField(CustomerDeviceChecklist::class.java, customerDeviceChecklist, "signatureSVG", signatureSvgs)

                // Reads the group with the same identityMap, so back-references written by the
                // group's writer resolve here.
                InjectionUtil.setField(CustomerDeviceChecklist::class.java, customerDeviceChecklist, "simulatedIngrediemts", `SimulatePriceViewModel$Group$$Parcelable`.read(parcel, identityMap))

                // The first readInt is the flag, and the second runs only when the flag is not
                // negative, matching the 1-then-value pair from write.
                val checklistId: Int? = if (parcel.readInt() < 0) null else parcel.readInt()
                InjectionUtil.setField(CustomerDeviceChecklist::class.java, customerDeviceChecklist, "checklistId", checklistId)
                // Registers the finished instance under the id read at the start, so later
                // back-references return it.
                identityMap.put(id, customerDeviceChecklist)
                return customerDeviceChecklist
            }
        }
    }
}
