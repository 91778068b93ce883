/*
 * Parceler wrapper for DeviceModel.Color, which carries only its name string. It uses the same
 * scheme as the other wrappers: an integer identity key comes before the fields, a repeated
 * instance is written as the key alone, and reading resolves a known key to the object already
 * held in the shared IdentityCollection.
 */
package com.wellevia.lightversion.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceModel$Color$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceModel.Color>
{

    private DeviceModel.Color color$$0;
    public static final Creator<DeviceModel$Color$$Parcelable> CREATOR = new Creator<DeviceModel$Color$$Parcelable>() {


        @Override
        public DeviceModel$Color$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceModel$Color$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceModel$Color$$Parcelable[] newArray(int i) {
            return new DeviceModel$Color$$Parcelable[i] ;
        }

    }
    ;

    public DeviceModel$Color$$Parcelable(DeviceModel.Color color) {
        color$$0 = color;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(color$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Called directly by the CustomerDeviceModel wrapper with that wrapper's identity map, so a
     * Color shared by several devices in one parcel is written once.
     */
    public static void write(DeviceModel.Color color, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(color);
        if (identity != -1) {
            // already written, only its key is stored
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(color));
        parcel.writeString(color.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceModel.Color getParcel() {
        return color$$0;
    }

    /**
     * The one string read here pairs with the one string written by write. Adding a field to Color
     * means changing both methods, in the same order.
     */
    public static DeviceModel.Color read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceModel.Color) identityMap.get(identity);
        }
        // While this slot stays reserved, a lookup of the same key above throws the instance-loop
        // exception instead of returning a half-built Color.
        int reservation = identityMap.reserve();
        DeviceModel.Color color = new DeviceModel.Color();
        identityMap.put(reservation, color);
        color.name = parcel.readString();
        identityMap.put(identity, color);
        return color;
    }

}
