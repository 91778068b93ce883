/*
 * Writes a Product into an Android Parcel and rebuilds it, through the Parceler library. write
 * records each object in an IdentityCollection, so an instance met twice is stored once and
 * afterwards only as its id. read mirrors that, returning the already built object for a repeated
 * id. Variants are delegated to Product$Variant$$Parcelable with the same identity map, so the
 * field order must match exactly between write and read. writeToParcel and CREATOR start each pass
 * with a fresh map.
 */
package com.bridelor.technicians.data.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<com.bridelor.technicians.data.model.entities.Product> {

private com.bridelor.technicians.data.model.entities.Product product$$0;

public Product$$Parcelable(com.bridelor.technicians.data.model.entities.Product product$$2) {
    product$$0 = product$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(product$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.bridelor.technicians.data.model.entities.Product product$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written; otherwise only its id is emitted, a back
    // reference the reader resolves from its own map.
    int identity$$0 = identityMap$$0.getKey(product$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(product$$1));
        parcel$$1.writeString(product$$1.productFamily);
        // A null list is written as -1 and an empty one as 0, so read can tell them apart: -1
        // becomes null, 0 an empty ArrayList.
        if (product$$1.variants == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(product$$1.variants.size());
            for (com.bridelor.technicians.data.model.entities.Product.Variant product$Variant$$1 : product$$1.variants) {
                com.bridelor.technicians.data.model.entities.Product$Variant$$Parcelable.write(product$Variant$$1, parcel$$1, flags$$0, identityMap$$0);
            }
        }
    }
}

@Override
public com.bridelor.technicians.data.model.entities.Product getParcel() {
    return product$$0;
}

public static com.bridelor.technicians.data.model.entities.Product read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    com.bridelor.technicians.data.model.entities.Product product$$4;
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        // A reserved but unfilled slot means the object is still being built, so reading cannot go
        // on.
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.bridelor.technicians.data.model.entities.Product) identityMap$$1.get(identity$$1);
    } else {
        // Registering the empty Product under a reserved slot before its fields are read lets
        // nested reads that point back at it get this instance.
        int reservation$$0 = identityMap$$1.reserve();
        product$$4 = new com.bridelor.technicians.data.model.entities.Product();
        identityMap$$1.put(reservation$$0, product$$4);
        product$$4.productFamily = parcel$$2.readString();
        int value$$0 = parcel$$2.readInt();
        ArrayList<com.bridelor.technicians.data.model.entities.Product.Variant> list$$4;
        if (value$$0 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<>(value$$0);
            for (int i$$0 = 0; i$$0 < value$$0; i$$0++) {
                list$$4.add(com.bridelor.technicians.data.model.entities.Product$Variant$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        product$$4.variants = list$$4;
        identityMap$$1.put(identity$$1, product$$4);
    }
    return product$$4;
}

public int describeContents() {
    return 0;
}

public static final Parcelable.Creator<com.bridelor.technicians.data.model.entities.Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
    @Override
    public Product$$Parcelable createFromParcel(Parcel parcel$$5) {
        return new com.bridelor.technicians.data.model.entities.Product$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public Product$$Parcelable[] newArray(int size$$5) {
        return new Product$$Parcelable[size$$5];
    }

};
}
