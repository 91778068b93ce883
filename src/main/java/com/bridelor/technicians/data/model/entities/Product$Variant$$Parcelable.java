/*
 * Writes a Product.Variant into an Android Parcel and rebuilds it through the Parceler library,
 * either alone or from Product$$Parcelable, which passes in its shared IdentityCollection. A
 * variant already in the map is written as just its id. A new one is written field by field in a
 * fixed order that read replays exactly: id, count, description, panelColor, isDefect, maxCount,
 * countWasChanged, imageUrls, name, originalCount, minCount, sku, device, panelColorValue. Private
 * fields go through InjectionUtil by name, so renaming them in Variant requires changing the
 * strings here.
 */
package com.bridelor.technicians.data.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$Variant$$Parcelable implements Parcelable, ParcelWrapper<com.bridelor.technicians.data.model.entities.Product.Variant> {

private com.bridelor.technicians.data.model.entities.Product.Variant variant$$0;

public Product$Variant$$Parcelable(com.bridelor.technicians.data.model.entities.Product.Variant variant$$2) {
    variant$$0 = variant$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(variant$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.bridelor.technicians.data.model.entities.Product.Variant variant$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(variant$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(variant$$1));
        // The raw count field is written, not getCount, so a defect variant keeps its stored count
        // rather than its image count.
        parcel$$1.writeDouble(InjectionUtil.getField(double.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "count"));
        parcel$$1.writeString(variant$$1.description);
        parcel$$1.writeString(variant$$1.panelColor);
        // Booleans travel as int 1 or 0; read treats only 1 as true.
        parcel$$1.writeInt(InjectionUtil.getField(boolean.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "isDefect") ? 1 : 0);
        // maxCount and originalCount are copied raw, so their unset markers Double.MIN_VALUE and
        // Double.MAX_VALUE survive the round trip and are still filled lazily after reading.
        parcel$$1.writeDouble(InjectionUtil.getField(double.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "maxCount"));
        parcel$$1.writeInt(InjectionUtil.getField(boolean.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "countWasChanged") ? 1 : 0);
        // imageUrls uses the same length prefix as Product's variants: -1 for null, otherwise the
        // size followed by one string per URL, so two URLs give 2, url, url.
        if (variant$$1.imageUrls == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(variant$$1.imageUrls.size());
            for (java.lang.String string$$1 : variant$$1.imageUrls) {
                parcel$$1.writeString(string$$1);
            }
        }
        parcel$$1.writeString(variant$$1.name);
        parcel$$1.writeDouble(InjectionUtil.getField(double.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "originalCount"));
        parcel$$1.writeDouble(InjectionUtil.getField(double.class, com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$1, "minCount"));
        parcel$$1.writeString(variant$$1.sku);
        parcel$$1.writeString(variant$$1.device);
        parcel$$1.writeString(variant$$1.panelColorValue);
    }
}

@Override
public com.bridelor.technicians.data.model.entities.Product.Variant getParcel() {
    return variant$$0;
}

public static com.bridelor.technicians.data.model.entities.Product.Variant read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    com.bridelor.technicians.data.model.entities.Product.Variant variant$$4;
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        // Hitting an id whose slot is reserved but not yet filled means a variant is still being
        // built, and reading stops with an exception.
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.bridelor.technicians.data.model.entities.Product.Variant) identityMap$$1.get(identity$$1);
    } else {
        // The new Variant is placed in a reserved slot before any field is read, and is stored
        // under the id read from the parcel once complete.
        int reservation$$0 = identityMap$$1.reserve();
        variant$$4 = new com.bridelor.technicians.data.model.entities.Product.Variant();
        identityMap$$1.put(reservation$$0, variant$$4);
        // Reads must follow the write order field for field; swapping two reads of the same type
        // would put values in the wrong fields, and a type mismatch would misalign every later
        // value.
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "count", parcel$$2.readDouble());
        variant$$4.description = parcel$$2.readString();
        variant$$4.panelColor = parcel$$2.readString();
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "isDefect", parcel$$2.readInt() == 1);
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "maxCount", parcel$$2.readDouble());
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "countWasChanged", parcel$$2.readInt() == 1);
        int value$$1 = parcel$$2.readInt();
        ArrayList<String> list$$4;
        // A negative length restores null; zero gives an empty list.
        if (value$$1 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<>(value$$1);
            for (int i$$0 = 0; i$$0 < value$$1; i$$0++) {
                list$$4.add(parcel$$2.readString());
            }
        }
        variant$$4.imageUrls = list$$4;
        variant$$4.name = parcel$$2.readString();
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "originalCount", parcel$$2.readDouble());
        InjectionUtil.setField(com.bridelor.technicians.data.model.entities.Product.Variant.class, variant$$4, "minCount", parcel$$2.readDouble());
        variant$$4.sku = parcel$$2.readString();
        variant$$4.device = parcel$$2.readString();
        variant$$4.panelColorValue = parcel$$2.readString();
        identityMap$$1.put(identity$$1, variant$$4);
    }
    return variant$$4;
}

public int describeContents() {
    return 0;
}

public static final Parcelable.Creator<com.bridelor.technicians.data.model.entities.Product$Variant$$Parcelable> CREATOR = new Parcelable.Creator<Product$Variant$$Parcelable>() {
    @Override
    public Product$Variant$$Parcelable createFromParcel(Parcel parcel$$3) {
        // Each top-level read starts a fresh identity map, so ids never carry over between
        // parcels.
        return new com.bridelor.technicians.data.model.entities.Product$Variant$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Product$Variant$$Parcelable[] newArray(int size$$5) {
        return new Product$Variant$$Parcelable[size$$5];
    }

};
}
