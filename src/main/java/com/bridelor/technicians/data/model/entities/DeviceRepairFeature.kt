/*
 * Represents one checklist item of a device repair, with its test status, an optional note and
 * image paths, and is passed between Android components as a Parcelable. The note and images are
 * private and change only through addNote/clearNote and addImages/clearImages. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, since a Parcel is
 * read sequentially. A nullable id is encoded as a presence int followed by the value.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class DeviceRepairFeature(val id: Int?,
                               val type: ChecklistType,
                               var title: String,
                               var icon: String?,
                               val waiver: Boolean,
                               val virtual: Boolean,
                               val sortIndex: Int,
                               var status: DeviceRepairIssueStatus = DeviceRepairIssueStatus.NOT_TESTED,
                               private var note: String?,
                               private var imageUrls: MutableList<String>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceRepairFeature> = object : Parcelable.Creator<DeviceRepairFeature> {
            override fun createFromParcel(parcel: Parcel): DeviceRepairFeature {
                // Reads in writeToParcel's order: a leading 0 means the id was null, otherwise the
                // next int is the id. The type and status were written by enum name, so valueOf
                // throws on a name the enum no longer has.
                return DeviceRepairFeature(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        ChecklistType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        DeviceRepairIssueStatus.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<DeviceRepairFeature?> {
                return arrayOfNulls(size)
            }
        }

        val OTHER_FEATURE_ID = 250

    }

    fun addNote(note: String) {
        this.note = note
    }

    fun getNote(): String? = note

    /**
     * Replaces rather than appends: the list is created if absent, emptied, then filled, so
     * calling it with ["a","b"] on a feature holding ["c"] leaves ["a","b"].
     */
    fun addImages(imgUrls: List<String>) {
        if (imageUrls == null) {
            imageUrls = mutableListOf()
        }
        clearImages()
        imageUrls?.addAll(imgUrls)
    }

    fun clearImages() {
        imageUrls?.clear()
    }

    fun clearNote() {
        note = null
    }

    /**
     * Keeps only the last path segment of each stored path, so "/x/y/p.jpg" gives "p.jpg"; it
     * returns null while the list itself is null.
     */
    fun getImageFileNames(): List<String>? = if (imageUrls == null) {
        null
    } else {
        imageUrls?.map {
            File(it).name
        }
    }

    fun getImageUrls(): List<String>? = imageUrls

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeInt(if (waiver) 1 else 0)
        dest.writeInt(if (virtual) 1 else 0)
        dest.writeInt(sortIndex)
        dest.writeString(status.name)
        dest.writeString(note)
        dest.writeStringList(imageUrls)
    }
}
