/*
 * Holds a technician's assignment data, with every field nullable and defaulting to null and with
 * JSON names on the earnings fields, plus a hand-written Parcelable format. writeToParcel and
 * CREATOR share one layout. Strings are written directly, and each nullable number is preceded by
 * an int flag: 0 for null, 1 for present.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import org.parceler.Parcel

@Parcel
data class AssignedTechnician(val role: String? = null,
                           val id: Int? = null,
                           val name: String? = null,
                           val phone: String? = null,
                           @JsonProperty("expected_earnings")
                           val expectedEarnings: Float? = null,
                           @JsonProperty("estimated_earnings")
                           val estimatedEarnings: Float? = null,
                           @JsonProperty("payout_hourly_rate")
                           val payoutHourlyRate: Float? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignedTechnician> = object : Parcelable.Creator<AssignedTechnician> {
            override fun createFromParcel(source: android.os.Parcel): AssignedTechnician = source.run {
                // Arguments are read in constructor order, which matches the write order: role,
                // id, name, phone, then the three earnings values.
                AssignedTechnician(
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readFloat(),
                        if (readInt() == 0) null else readFloat(),
                        if (readInt() == 0) null else readFloat())
            }

            override fun newArray(size: Int): Array<AssignedTechnician?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(role)
        // Example: id 42 writes 1 then 42, while a null id writes only 0, so the reader does not
        // read a value.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(phone)

        // The float fields use the same flag scheme; leaving out a flag would shift every later
        // read.
        if (expectedEarnings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(expectedEarnings)
        }

        if (estimatedEarnings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(estimatedEarnings)
        }

        if (payoutHourlyRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(payoutHourlyRate)
        }
    }
}
