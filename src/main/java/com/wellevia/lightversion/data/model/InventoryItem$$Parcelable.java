/*
 * Converts an InventoryItem to and from a Parcel: the device family string, then the product list
 * as a count followed by each Product. The products go through Product$$Parcelable's static write
 * and read with the same IdentityCollection. Because the collection is shared, an instance that
 * appears more than once, across this item and its products, is written once and restored as one
 * shared object. CREATOR and writeToParcel each start a fresh collection, so sharing never reaches
 * across separate parcels.
 */
package com.wellevia.lightversion.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridelor.technicians.data.model.entities.Product;
import com.bridelor.technicians.data.model.entities.Product$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InventoryItem$$Parcelable
    implements Parcelable, ParcelWrapper<InventoryItem>
{

    private InventoryItem inventoryItem$$0;
    public final static Parcelable.Creator<InventoryItem$$Parcelable> CREATOR = new Creator<InventoryItem$$Parcelable>() {


        @Override
        public InventoryItem$$Parcelable createFromParcel(Parcel parcel) {
            return new InventoryItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public InventoryItem$$Parcelable[] newArray(int size) {
            return new InventoryItem$$Parcelable[size] ;
        }

    }
    ;

    public InventoryItem$$Parcelable(InventoryItem inventoryItem$$2) {
        inventoryItem$$0 = inventoryItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(inventoryItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(InventoryItem inventoryItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        
        // A value other than -1 means this item was already written through this collection, so
        // only its key is emitted.
        int identity$$0 = identityCollection$$0 .getKey(inventoryItem$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(inventoryItem$$1));
            {
                parcel$$1 .writeString(inventoryItem$$1.deviceFamily);
                // A null list is written as -1 and an empty list as 0, which lets read tell them
                // apart. For example, null reads back as null and an empty list reads back as an
                // empty ArrayList.
                if (inventoryItem$$1.products == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(inventoryItem$$1.products.size());
                    for (Product product : inventoryItem$$1.products) {
                        // Passing the same collection means that if one Product appears twice in
                        // the list, the second occurrence is written as just its key.
                        Product$$Parcelable.write(product, parcel$$1, flags$$0, identityCollection$$0);
                    }
                }
            }
        }
    }

    @Override
    public InventoryItem getParcel() {
        return inventoryItem$$0;
    }

    public static InventoryItem read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        
        int identity$$1 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved but unfilled key means this item is still being built higher in the same
            // read, so it cannot be returned.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((InventoryItem) identityCollection$$1 .get(identity$$1));
            }
        } else {
            // Reserving the key and storing the empty item before reading products lets a product
            // that refers back to this item be detected.
            int key$$0 = identityCollection$$1 .reserve();
            InventoryItem inventoryItem$$3 = new InventoryItem();
            identityCollection$$1 .put(key$$0, inventoryItem$$3);
            inventoryItem$$3.deviceFamily = parcel$$2 .readString();
            
            int int$$0 = parcel$$2 .readInt();
            List<Product> list$$0;
            // Any negative count restores a null list, matching the -1 written for null.
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<Product>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    Product product$$0 = Product$$Parcelable.read(parcel$$2, identityCollection$$1);
                    list$$0 .add(product$$0);
                }
            }
            inventoryItem$$3.products = list$$0;
            // Stores the completed item under the key read from the parcel so later references to
            // it return this instance.
            identityCollection$$1 .put(identity$$1, inventoryItem$$3);
            return inventoryItem$$3;
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
