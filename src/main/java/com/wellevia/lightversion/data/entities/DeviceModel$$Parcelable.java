/*
 * Parceler wrapper that flattens a DeviceModel into an Android Parcel and rebuilds it. Writing and
 * reading share an IdentityCollection, so an instance already seen in the same pass is written as
 * just its integer key and read back as the same object. The field order in write must match read
 * exactly: code, deviceFamilyCategory, id, title.
 */
package com.wellevia.lightversion.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceModel$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceModel>
{

    private DeviceModel deviceModel$$0;
    /**
     * Android uses this static field to recreate wrappers; each top-level createFromParcel starts
     * a fresh identity map.
     */
    public static final Creator<DeviceModel$$Parcelable> CREATOR = new Creator<DeviceModel$$Parcelable>() {


        @Override
        public DeviceModel$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceModel$$Parcelable[] newArray(int i) {
            return new DeviceModel$$Parcelable[i] ;
        }

    }
    ;

    public DeviceModel$$Parcelable(DeviceModel deviceModel) {
        deviceModel$$0 = deviceModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Static so that other wrappers can embed a DeviceModel while passing their own identity map.
     * On first occurrence, the key returned by put is written, followed by the four fields.
     */
    public static void write(DeviceModel deviceModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(deviceModel);
        if (identity != -1) {
            // already written, only its key is stored
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(deviceModel));
        parcel.writeString(deviceModel.code);
        parcel.writeInt(deviceModel.deviceFamilyCategory);
        parcel.writeInt(deviceModel.id);
        parcel.writeString(deviceModel.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceModel getParcel() {
        return deviceModel$$0;
    }

    /**
     * Reads the key first. A key that is already mapped returns the existing object, which keeps
     * shared references shared after unparceling.
     */
    public static DeviceModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceModel) identityMap.get(identity);
        }
        // A slot is reserved and filled with the empty instance before any field is read. Once the
        // fields are set, the instance is also stored under the key from the parcel, so later
        // references to that key resolve to it.
        int reservation = identityMap.reserve();
        DeviceModel deviceModel = new DeviceModel();
        identityMap.put(reservation, deviceModel);
        deviceModel.code = parcel.readString();
        deviceModel.deviceFamilyCategory = parcel.readInt();
        deviceModel.id = parcel.readInt();
        deviceModel.title = parcel.readString();
        identityMap.put(identity, deviceModel);
        return deviceModel;
    }

}
