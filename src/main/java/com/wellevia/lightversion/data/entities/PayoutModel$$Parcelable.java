/*
 * Converts a PayoutModel to and from an Android Parcel by writing its eight fields in a fixed
 * order and reading them back in that same order. CREATOR and writeToParcel are the Android entry
 * points, and each starts a new IdentityCollection. The static write and read do the work and can
 * be called by other wrappers that share one collection. The collection lets a repeated instance
 * be written once as a key and read back as the same object.
 */
package com.wellevia.lightversion.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayoutModel$$Parcelable
    implements Parcelable, ParcelWrapper<PayoutModel>
{

    private PayoutModel payoutModel$$0;
    public final static Parcelable.Creator<PayoutModel$$Parcelable> CREATOR = new Creator<PayoutModel$$Parcelable>() {


        @Override
        public PayoutModel$$Parcelable createFromParcel(Parcel parcel) {
            return new PayoutModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PayoutModel$$Parcelable[] newArray(int size) {
            return new PayoutModel$$Parcelable[size] ;
        }

    }
    ;

    public PayoutModel$$Parcelable(PayoutModel payoutModel$$2) {
        payoutModel$$0 = payoutModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(payoutModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PayoutModel payoutModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        
        // getKey returns -1 for an instance not yet in this collection. Any other value means it
        // was already written, so only its key goes out. For example, the same model written twice
        // writes a key plus fields the first time and just the key the second time.
        int identity$$0 = identityCollection$$0 .getKey(payoutModel$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(payoutModel$$1));
            {
                // This field order must match read exactly. Changing one side alone shifts every
                // later value, for example reading parking's float slot as a double.
                parcel$$1 .writeFloat(payoutModel$$1.parking);
                parcel$$1 .writeDouble(payoutModel$$1.other);
                parcel$$1 .writeDouble(payoutModel$$1.dispatch);
                parcel$$1 .writeDouble(payoutModel$$1.noShow);
                parcel$$1 .writeFloat(payoutModel$$1.part);
                parcel$$1 .writeDouble(payoutModel$$1.gas);
                parcel$$1 .writeString(payoutModel$$1.partReceiptUrl);
                parcel$$1 .writeString(payoutModel$$1.parkingReceiptUrl);
            }
        }
    }

    @Override
    public PayoutModel getParcel() {
        return payoutModel$$0;
    }

    public static PayoutModel read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        
        int identity$$1 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A key that is still only reserved belongs to an object being built further up the
            // same read, so the read stops rather than return a half-built instance.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((PayoutModel) identityCollection$$1 .get(identity$$1));
            }
        } else {
            // The key is reserved and the empty object stored before any field is read, which is
            // what lets the check above detect a nested reference.
            int key$$0 = identityCollection$$1 .reserve();
            PayoutModel payoutModel$$3 = new PayoutModel();
            identityCollection$$1 .put(key$$0, payoutModel$$3);
            payoutModel$$3.parking = parcel$$2 .readFloat();
            payoutModel$$3.other = parcel$$2 .readDouble();
            payoutModel$$3.dispatch = parcel$$2 .readDouble();
            payoutModel$$3.noShow = parcel$$2 .readDouble();
            payoutModel$$3.part = parcel$$2 .readFloat();
            payoutModel$$3.gas = parcel$$2 .readDouble();
            payoutModel$$3.partReceiptUrl = parcel$$2 .readString();
            payoutModel$$3.parkingReceiptUrl = parcel$$2 .readString();
            // Stores the finished object under the parcel's key so later occurrences of that key
            // return this instance.
            identityCollection$$1 .put(identity$$1, payoutModel$$3);
            return payoutModel$$3;
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
