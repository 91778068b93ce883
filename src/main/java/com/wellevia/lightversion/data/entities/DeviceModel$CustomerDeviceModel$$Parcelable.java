/*
 * Parceler wrapper for DeviceModel.CustomerDeviceModel. It hands nested Color,
 * ServiceResponseModel and DeviceModel values to their own wrappers and calls itself for linked
 * delivery devices. Every nested call passes the same IdentityCollection, so an object referenced
 * from several places in one parcel is written in full once and as a key afterwards. Each list is
 * written as its size followed by its entries, with -1 standing for null.
 */
package com.wellevia.lightversion.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellevia.lightversion.data.networking.responseModels.ServiceResponseModel;
import com.wellevia.lightversion.data.networking.responseModels.ServiceResponseModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceModel$CustomerDeviceModel$$Parcelable
    implements Parcelable, ParcelWrapper<DeviceModel.CustomerDeviceModel>
{

    private DeviceModel.CustomerDeviceModel customerDeviceModel$$0;
    /**
     * Android entry point that reads one top-level CustomerDeviceModel with a new identity map.
     */
    public static final Creator<DeviceModel$CustomerDeviceModel$$Parcelable> CREATOR = new Creator<DeviceModel$CustomerDeviceModel$$Parcelable>() {


        @Override
        public DeviceModel$CustomerDeviceModel$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceModel$CustomerDeviceModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceModel$CustomerDeviceModel$$Parcelable[] newArray(int i) {
            return new DeviceModel$CustomerDeviceModel$$Parcelable[i] ;
        }

    }
    ;

    public DeviceModel$CustomerDeviceModel$$Parcelable(DeviceModel.CustomerDeviceModel customerDeviceModel) {
        customerDeviceModel$$0 = customerDeviceModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(customerDeviceModel$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceModel.CustomerDeviceModel getParcel() {
        return customerDeviceModel$$0;
    }

    /**
     * Fields are read in exactly the order write emits them. A mismatch shifts the position for
     * every later read and misreads all following values.
     */
    public static DeviceModel.CustomerDeviceModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceModel.CustomerDeviceModel) identityMap.get(identity);
        }
        // The empty instance is registered under a reserved slot before its fields are read, so
        // nested reads that reach its key hit the reservation check above.
        int reservation = identityMap.reserve();
        DeviceModel.CustomerDeviceModel customerDeviceModel = new DeviceModel.CustomerDeviceModel();
        identityMap.put(reservation, customerDeviceModel);
        // The nested Color is read through its own wrapper, which consumes its key and field from
        // the current parcel position.
        customerDeviceModel.color = DeviceModel$Color$$Parcelable.read(parcel, identityMap);
        customerDeviceModel.colorId = parcel.readInt();
        // A size of -1 restores null and a size of 0 restores an empty list, so null and empty
        // stay distinct across the round trip.
        int upsellServicesSize = parcel.readInt();
        ArrayList<ServiceResponseModel> upsellServices;
        if (upsellServicesSize < 0) {
            upsellServices = null;
        } else {
            upsellServices = new ArrayList<>(upsellServicesSize);
            for (int index = 0; index < upsellServicesSize; index++) {
                upsellServices.add(ServiceResponseModel$$Parcelable.read(parcel, identityMap));
            }
        }
        customerDeviceModel.upsellServices = upsellServices;
        customerDeviceModel.colorTitle = parcel.readString();
        int servicesSize = parcel.readInt();
        ArrayList<ServiceResponseModel> services;
        if (servicesSize < 0) {
            services = null;
        } else {
            services = new ArrayList<>(servicesSize);
            for (int index = 0; index < servicesSize; index++) {
                services.add(ServiceResponseModel$$Parcelable.read(parcel, identityMap));
            }
        }
        customerDeviceModel.services = services;
        customerDeviceModel.deviceFamily = parcel.readString();
        customerDeviceModel.type = parcel.readString();
        customerDeviceModel.customerDeviceId = parcel.readInt();
        // Linked devices are read by recursive calls to this method. A linked entry whose key is
        // already mapped returns that object, so a device linked twice comes back as one shared
        // instance.
        int linkedDevicesSize = parcel.readInt();
        ArrayList<DeviceModel.CustomerDeviceModel> linkedDevices;
        if (linkedDevicesSize < 0) {
            linkedDevices = null;
        } else {
            linkedDevices = new ArrayList<>(linkedDevicesSize);
            for (int index = 0; index < linkedDevicesSize; index++) {
                linkedDevices.add(read(parcel, identityMap));
            }
        }
        customerDeviceModel.linkedDeliveryDevices = linkedDevices;
        customerDeviceModel.price = parcel.readFloat();
        customerDeviceModel.deviceFamilyCategory = parcel.readInt();
        customerDeviceModel.deviceModel = parcel.readString();
        customerDeviceModel.additionalInformationJsonString = parcel.readString();
        customerDeviceModel.device = DeviceModel$$Parcelable.read(parcel, identityMap);
        // The instance is stored under its parcel key only after every field has been set.
        identityMap.put(identity, customerDeviceModel);
        return customerDeviceModel;
    }

    /**
     * Write order: key, color, colorId, upsellServices, colorTitle, services, deviceFamily, type,
     * customerDeviceId, linkedDeliveryDevices, price, deviceFamilyCategory, deviceModel,
     * additional information string, device.
     */
    public static void write(DeviceModel.CustomerDeviceModel customerDeviceModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(customerDeviceModel);
        if (identity != -1) {
            // already written, only its key is stored
            parcel.writeInt(identity);
            return;
        }
        // put records the instance and returns the key written here; instances already recorded
        // took the early return above.
        parcel.writeInt(identityMap.put(customerDeviceModel));
        DeviceModel$Color$$Parcelable.write(customerDeviceModel.color, parcel, flags, identityMap);
        parcel.writeInt(customerDeviceModel.colorId);
        // For example, two upsell services write 2 followed by each service's key and fields,
        // while null writes only -1.
        if (customerDeviceModel.upsellServices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(customerDeviceModel.upsellServices.size());
            for (ServiceResponseModel serviceResponseModel : customerDeviceModel.upsellServices) {
                ServiceResponseModel$$Parcelable.write(serviceResponseModel, parcel, flags, identityMap);
            }
        }
        parcel.writeString(customerDeviceModel.colorTitle);
        if (customerDeviceModel.services == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(customerDeviceModel.services.size());
            for (ServiceResponseModel serviceResponseModel : customerDeviceModel.services) {
                ServiceResponseModel$$Parcelable.write(serviceResponseModel, parcel, flags, identityMap);
            }
        }
        parcel.writeString(customerDeviceModel.deviceFamily);
        parcel.writeString(customerDeviceModel.type);
        parcel.writeInt(customerDeviceModel.customerDeviceId);
        if (customerDeviceModel.linkedDeliveryDevices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(customerDeviceModel.linkedDeliveryDevices.size());
            // The recursion reuses identityMap, so a linked device that points back to this model
            // writes only this model's key, which ends the cycle.
            for (DeviceModel.CustomerDeviceModel linkedDevice : customerDeviceModel.linkedDeliveryDevices) {
                write(linkedDevice, parcel, flags, identityMap);
            }
        }
        parcel.writeFloat(customerDeviceModel.price);
        parcel.writeInt(customerDeviceModel.deviceFamilyCategory);
        parcel.writeString(customerDeviceModel.deviceModel);
        parcel.writeString(customerDeviceModel.additionalInformationJsonString);
        // The device is written last, matching the final read in read.
        DeviceModel$$Parcelable.write(customerDeviceModel.device, parcel, flags, identityMap);
    }

}
