/*
 * Writes and reads a ServiceResponseModel to and from an Android Parcel field by field. It goes
 * through Parceler's IdentityCollection, so an instance already seen in the same pass is written
 * once and later referenced only by its token. write and read must handle fields in the same
 * order: icon map, code, two booleans, price, parts, title map, payment, tax, id, title. Each
 * nullable value is preceded by an int marker, -1 for null, and a map's marker is its size.
 * CREATOR lets Android rebuild the wrapper, and getParcel returns the wrapped model.
 */
package com.wellevia.lightversion.data.networking.responseModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ServiceResponseModel$$Parcelable implements Parcelable, ParcelWrapper<ServiceResponseModel> {

    private ServiceResponseModel serviceResponseModel;

    public ServiceResponseModel$$Parcelable(ServiceResponseModel serviceResponseModel) {
        this.serviceResponseModel = serviceResponseModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(serviceResponseModel, parcel, flags, new IdentityCollection());
    }

    public static void write(ServiceResponseModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet written; a model seen before is written as its token
        // alone, so shared references are not serialized twice.
        int mapToken = identityMap.getKey(model);
        if (mapToken != -1) {
            parcel.writeInt(mapToken);
        } else {
            // put assigns a fresh token, which read treats as unknown and uses to register the
            // rebuilt object.
            parcel.writeInt(identityMap.put(model));
            // -1 marks a null map; otherwise the size tells read how many key and value string
            // pairs follow.
            if (model.codeIconMapping == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.codeIconMapping.size());
                for (Map.Entry<String, String> entry : model.codeIconMapping.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(model.code);
            // Booleans are stored as 1 or 0 and read back by comparing with 1.
            parcel.writeInt(model.isUpsell ? 1 : 0);
            parcel.writeInt(model.editable ? 1 : 0);
            // For a boxed Double, a 1 marker precedes the value, and a lone -1 stands for null;
            // parts, payment and tax follow the same pattern.
            if (model.price == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(model.price);
            }
            if (model.parts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(model.parts);
            }
            if (model.codeTitleMapping == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.codeTitleMapping.size());
                for (Map.Entry<String, Integer> entry : model.codeTitleMapping.entrySet()) {
                    parcel.writeString(entry.getKey());
                    // Each Integer value carries its own null marker, so an entry takes a string
                    // plus one int when null or two ints otherwise.
                    if (entry.getValue() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(entry.getValue());
                    }
                }
            }
            if (model.payment == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(model.payment);
            }
            if (model.tax == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(model.tax);
            }
            parcel.writeInt(model.id);
            parcel.writeString(model.title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ServiceResponseModel getParcel() {
        return serviceResponseModel;
    }

    public static final Parcelable.Creator<ServiceResponseModel$$Parcelable> CREATOR = new Parcelable.Creator<ServiceResponseModel$$Parcelable>() {
        public ServiceResponseModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ServiceResponseModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ServiceResponseModel$$Parcelable[] newArray(int size) {
            return new ServiceResponseModel$$Parcelable[size];
        }
    };

    public static ServiceResponseModel read(Parcel parcel, IdentityCollection identityMap) {
        int mapToken = parcel.readInt();
        // A known token means this model was already rebuilt earlier in the same parcel, so the
        // cached instance is returned instead of reading fields.
        if (identityMap.containsKey(mapToken)) {
            // A reserved token belongs to an instance still being built, which can only mean a
            // reference loop.
            if (identityMap.isReserved(mapToken)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ServiceResponseModel) identityMap.get(mapToken);
        }
        // The model is registered under a reserved token before any field is read, so a lookup
        // during its own reading would hit the reserved check above.
        int token = identityMap.reserve();
        ServiceResponseModel model = new ServiceResponseModel();
        identityMap.put(token, model);
        int size = parcel.readInt();
        HashMap<String, String> codeIconMapping;
        if (size < 0) {
            codeIconMapping = null;
        } else {
            // Sizes the map up front from the written entry count.
            codeIconMapping = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(size));
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the key is read before the value,
                // matching write.
                codeIconMapping.put(parcel.readString(), parcel.readString());
            }
        }
        model.codeIconMapping = codeIconMapping;
        model.code = parcel.readString();
        model.isUpsell = parcel.readInt() == 1;
        model.editable = parcel.readInt() == 1;
        // Reads the marker, then a double only if the marker is not negative; for example, marker
        // 1 then 9.99 gives 9.99, and marker -1 gives null with nothing more read.
        model.price = parcel.readInt() < 0 ? null : (Double) parcel.readDouble();
        model.parts = parcel.readInt() < 0 ? null : (Double) parcel.readDouble();
        int titleMappingSize = parcel.readInt();
        HashMap<String, Integer> codeTitleMapping;
        if (titleMappingSize < 0) {
            codeTitleMapping = null;
        } else {
            codeTitleMapping = new HashMap<String, Integer>(MapsUtil.initialHashMapCapacity(titleMappingSize));
            for (int j = 0; j < titleMappingSize; j++) {
                // Left-to-right evaluation reads the key, then the null marker, then the int value
                // when one is present, mirroring write.
                codeTitleMapping.put(parcel.readString(), parcel.readInt() < 0 ? null : (Integer) parcel.readInt());
            }
        }
        model.codeTitleMapping = codeTitleMapping;
        model.payment = parcel.readInt() < 0 ? null : (Double) parcel.readDouble();
        model.tax = parcel.readInt() < 0 ? null : (Double) parcel.readDouble();
        model.id = parcel.readInt();
        model.title = parcel.readString();
        // Also files the model under the token read from the stream, so later references carrying
        // that token resolve to this instance.
        identityMap.put(mapToken, model);
        return model;
    }
}
