/*
 * Serializes an AssignedTechnician through Parceler's wrapper contract, in a layout separate from
 * the class's own CREATOR. Nullable numbers use -1 for null and 1 for present, and fields go in
 * the order estimatedEarnings, role, phone, name, id, payoutHourlyRate, expectedEarnings, which
 * write and read must keep in step. An IdentityCollection, fresh for each top-level call, maps
 * each instance to an id so that repeats are written as the id alone. Fields are read and set by
 * their string names through InjectionUtil, so those names must match the property names.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssignedTechnician$$Parcelable`(private val assignedTechnician: AssignedTechnician) : Parcelable, ParcelWrapper<AssignedTechnician> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AssignedTechnician$$Parcelable`> =
                object : Parcelable.Creator<`AssignedTechnician$$Parcelable`> {
                    override fun createFromParcel(parcel: Parcel): `AssignedTechnician$$Parcelable` {
                        return `AssignedTechnician$$Parcelable`(read(parcel, IdentityCollection()))
                    }

                    override fun newArray(size: Int): Array<`AssignedTechnician$$Parcelable`?> = arrayOfNulls(size)
                }

        @JvmStatic
        fun write(`object`: AssignedTechnician, parcel: Parcel, parcelFlags: Int, identity: IdentityCollection) {
            // -1 from getKey means the instance is unseen. A known instance writes only its id and
            // stops, and the reader then returns the matching instance.
            val id = identity.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
                return
            } else {
                parcel.writeInt(identity.put(`object`))
            }
            // The field is fetched as the boxed Float type, so a null field can be told apart from
            // 0.
            if (InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`, "estimatedEarnings") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(
                        InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`, "estimatedEarnings") as Float)
            }

            // Strings need no flag, because writeString records null itself.
            parcel.writeString(
                    InjectionUtil.getField(String::class.java, AssignedTechnician::class.java, `object`, "role"))
            parcel.writeString(
                    InjectionUtil.getField(String::class.java, AssignedTechnician::class.java, `object`, "phone"))
            parcel.writeString(
                    InjectionUtil.getField(String::class.java, AssignedTechnician::class.java, `object`, "name"))
            if (InjectionUtil.getField(Int::class.javaObjectType, AssignedTechnician::class.java, `object`, "id") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AssignedTechnician::class.java, `object`, "id") as Int)
            }
            if (InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`, "payoutHourlyRate") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(
                        InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`,
                                "payoutHourlyRate") as Float)
            }
            if (InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`, "expectedEarnings") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(
                        InjectionUtil.getField(Float::class.javaObjectType, AssignedTechnician::class.java, `object`,
                                "expectedEarnings") as Float)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): AssignedTechnician {
            val id = parcel.readInt()
            // A known id returns the earlier instance. A reserved id means that instance is still
            // under construction, and deserialization stops with an exception.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(id) as AssignedTechnician
                }
            }
            val reservation = identity.reserve()
            // The instance is built with all defaults and then filled field by field. This lets it
            // be registered under the reservation before any field is read.
            val _assignedTechnician = AssignedTechnician()
            identity.put(reservation, _assignedTechnician)
            // The flag is read first. A negative flag leaves the float unread, which matches
            // write, since write emits only -1 for a null value.
            InjectionUtil.setField(
                    AssignedTechnician::class.java,
                    _assignedTechnician,
                    "estimatedEarnings",
                    if (parcel.readInt() < 0) null else parcel.readFloat())
            InjectionUtil.setField(
                    AssignedTechnician::class.java, _assignedTechnician, "role", parcel.readString())
            InjectionUtil.setField(
                    AssignedTechnician::class.java, _assignedTechnician, "phone", parcel.readString())
            InjectionUtil.setField(
                    AssignedTechnician::class.java, _assignedTechnician, "name", parcel.readString())
            // Example: an id stored as 1 then 7 is set to 7, while a stored -1 sets id to null.
            InjectionUtil.setField(
                    AssignedTechnician::class.java,
                    _assignedTechnician,
                    "id",
                    if (parcel.readInt() < 0) null else parcel.readInt())
            InjectionUtil.setField(
                    AssignedTechnician::class.java,
                    _assignedTechnician,
                    "payoutHourlyRate",
                    if (parcel.readInt() < 0) null else parcel.readFloat())
            InjectionUtil.setField(
                    AssignedTechnician::class.java,
                    _assignedTechnician,
                    "expectedEarnings",
                    if (parcel.readInt() < 0) null else parcel.readFloat())
            // Registering under the stream id lets later references to that id resolve to this
            // same object.
            identity.put(id, _assignedTechnician)
            return _assignedTechnician
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(assignedTechnician, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): AssignedTechnician = assignedTechnician
}
