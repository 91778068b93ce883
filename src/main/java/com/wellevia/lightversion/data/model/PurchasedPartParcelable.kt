/*
 * Makes PurchasedPart Parcelable by wrapping it and moving its fields into and out of an Android
 * Parcel. writeToParcel and CREATOR both hand off to the static write and read pair, and each
 * top-level call gets a new IdentityCollection. The format is an identity key, then price,
 * receiptUrl and partUrl. After those come the images list as a count and its entries, and then
 * six ProductPart fields. read has to consume them in that same order. Constructor arguments are
 * read before the object exists, and every other field is set by reflection afterwards.
 */
package com.wellevia.lightversion.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler looks this wrapper up by its generated class name.
class `PurchasedPart$$Parcelable`(private val purchasedPart: PurchasedPart) :
        Parcelable, ParcelWrapper<PurchasedPart> {

    /**
     * Because each top-level write gets its own IdentityCollection, keys only refer to instances
     * inside this one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        `PurchasedPart$$Parcelable`.write(purchasedPart, dest, flags, IdentityCollection());
    }

    override fun getParcel(): PurchasedPart {
        return purchasedPart
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Android calls this to rebuild the wrapper from a parcel, starting with an empty
         * IdentityCollection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<`PurchasedPart$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PurchasedPart$$Parcelable` {
                return `PurchasedPart$$Parcelable`(`PurchasedPart$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PurchasedPart$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(part: PurchasedPart, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // -1 means this instance has not been written yet. Any other key is written alone and
            // stands for the earlier full copy.
            val cacheKey = collection.getKey(part)
            if (cacheKey != -1) {
                dest.writeInt(cacheKey)
            } else {

                // Registers the part and writes its new key ahead of the fields, so read can spot
                // repeat references.
                dest.writeInt(collection.put(part))

                // Price is read as a primitive float via Float.TYPE and written with writeFloat,
                // so read must call readFloat at this position.
                dest.writeFloat(InjectionUtil.getField<Float>(
                        java.lang.Float.TYPE, PurchasedPart::class.java, part, "price"))

                // These field names are looked up reflectively and must match the declared
                // properties.
                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, PurchasedPart::class.java, part, "receiptUrl"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, PurchasedPart::class.java, part, "partUrl"))

                // A null images list is encoded as -1, which keeps it distinct from an empty list
                // that encodes as 0.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<String>?>(), PurchasedPart::class.java, part, "images") == null) {
                    dest.writeInt(-1)
                } else {
                    val imageList = InjectionUtil
                            .getField(InjectionUtil.GenericType<List<String>>(), PurchasedPart::class.java, part, "images")
                    dest.writeInt(imageList.size)
                    for (image in imageList) {
                        dest.writeString(image)
                    }
                }

                // The ProductPart fields keep a fixed order that read mirrors one for one.
                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "colorHexValue"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "color"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "description"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "sku"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "family"))

                dest.writeString(InjectionUtil.getField<String>(
                        String::class.java, ProductPart::class.java, part, "uuid"))

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): PurchasedPart {
            // The first int is the identity key written by write.
            val cacheKey = parcel.readInt()
            if (collection.containsKey(cacheKey)) {
                // A key that is still reserved belongs to a part under construction, so seeing it
                // again means a reference loop through the constructor arguments.
                if (collection.isReserved(cacheKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(cacheKey)
            } else {
                // The slot is reserved before price and the URLs are read, so a nested reference
                // back to this part is detected as a loop.
                val reservation = collection.reserve()
                val purchasedPart: PurchasedPart

                val price = parcel.readFloat()

                val receiptUrl = parcel.readString()

                val partUrl = parcel.readString()

                // Either !! throws when the parcel stored a null receipt or part URL.
                purchasedPart = PurchasedPart(price, receiptUrl!!, partUrl!!)

                // Putting the built instance into its reserved slot makes later references in the
                // remaining fields resolve to it.
                collection.put(reservation, purchasedPart)

                val images: List<String?>?
                val imageList: MutableList<String?>
                val imageCount = parcel.readInt()
                // For example, a count of 2 reads two strings into the list, and -1 leaves images
                // null.
                if (imageCount >= 0) {
                    imageList = ArrayList(imageCount)
                    for (index in 0 until imageCount) {
                        imageList.add(parcel.readString())
                    }
                    images = imageList
                } else {
                    images = null
                }
                // This overwrites the two-URL list the constructor built with whatever list was
                // parcelled.
                InjectionUtil.setField(PurchasedPart::class.java, purchasedPart, "images", images)

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "colorHexValue", parcel.readString())

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "color", parcel.readString())

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "description", parcel.readString())

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "sku", parcel.readString())

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "family", parcel.readString())

                InjectionUtil.setField(ProductPart::class.java, purchasedPart, "uuid", parcel.readString())

                // Records the finished part under the stream key, so a later occurrence of that
                // key returns this same object.
                collection.put(cacheKey, purchasedPart)
                return purchasedPart
            }
        }
    }
}
