/*
 * Holds a catalog device and a customer's device; both are parcelable through Parceler and mapped
 * from JSON by Gson using the SerializedName keys. DeviceModel carries a code, id, title and
 * family category. CustomerDeviceModel wraps one such device with a color, price, services, upsell
 * services and linked delivery devices. It classifies itself by comparing ids with the constants
 * here or by asking DeviceManager.INSTANCE.
 */
package com.wellevia.lightversion.data.entities;

import com.wellevia.lightversion.data.networking.responseModels.ServiceResponseModel;
import com.wellevia.lightversion.managers.DeviceManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bridelor.technicians.data.model.entities.CustomerDeviceAdditionalInformation;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DeviceModel {

    //CUSTOMER device family category ---> device_family_category
    public static final int DEVICE_FAMILY_CATEGORY_MOBILE = 1;
    public static final int DEVICE_FAMILY_CATEGORY_TV = 2;
    public static final int DEVICE_FAMILY_CATEGORY_SMART_HOME = 3;
    public static final int DEVICE_FAMILY_CATEGORY_HELPER = 4;
    public static final int DEVICE_FAMILY_CATEGORY_ANTENNAS = 5;
    public static final int DEVICE_FAMILY_CATEGORY_COMPUTER = 6;
    public static final int DEVICE_FAMILY_CATEGORY_GARAGE_DOORS = 7;

    /**
     * Device ids used by the delivery checks below. A customer device whose effective id is 213,
     * 214 or 222 counts as Puls delivery, third-party delivery or non-listed respectively.
     */
    public static final int DEVICE_DELIVERY_PULS = 213;
    public static final int DEVICE_DELIVERY_TFORCE = 214;
    public static final int DEVICE_NON_LISTED = 222;


    @Parcel
    public static class CustomerDeviceModel {
        public DeviceModel device;
        public Color color;
        int colorId;
        public String colorTitle;

        /**
         * Gson reads this id from any of the three names and writes it as customerDeviceId.
         */
        @SerializedName(value = "customerDeviceId", alternate = {"id","customer_device_id"})
        public int customerDeviceId;

        @SerializedName("device_family_category")
        public int deviceFamilyCategory;

        /**
         * Raw JSON text, kept as a string and parsed on demand by getAdditionalInformation.
         */
        @SerializedName("additional_information")
        public String additionalInformationJsonString;

        public float price;

        public String deviceModel;

        @SerializedName("familyCategory")
        public String deviceFamily;

        public String type;
        /**
         * Starts as an empty list when the object is constructed, but the parcel reader sets it to
         * null when the written size was -1.
         */
        public List<CustomerDeviceModel> linkedDeliveryDevices = new ArrayList<>();
        public List<ServiceResponseModel> services;

        @SerializedName("upsellServices")
        public List<ServiceResponseModel> upsellServices = new ArrayList<>();

        /**
         * Parses a new object from the string on every call. Null or empty text returns null, and
         * malformed JSON lets Gson's exception propagate.
         */
        public CustomerDeviceAdditionalInformation getAdditionalInformation() {
            if (additionalInformationJsonString == null || additionalInformationJsonString.isEmpty())
                return null;
            Gson gson = new Gson();
            return gson.fromJson(additionalInformationJsonString, CustomerDeviceAdditionalInformation.class);
        }

        /**
         * Passes device.id to DeviceManager, so device must be set.
         */
        public boolean isMobileDevice() {
            return DeviceManager.INSTANCE.isMobileDevice(device.id);
        }

        public boolean isIpad() {
            return DeviceManager.INSTANCE.isIpad(device.id);
        }

        /**
         * Returns true at the first service that reports diagnostics; null or empty services give
         * false.
         */
        public boolean containsDiagnosticsService() {
            if (this.services == null || this.services.isEmpty())
                return false;

            for (ServiceResponseModel serviceResponseModel : this.services) {
                if (serviceResponseModel.isDiagnostics()) {
                    return true;
                }
            }
            return false;
        }

        public DeviceModel getDevice() {
            return device;
        }

        public boolean isSNValid(String imei) {
            return true;
        }

        /**
         * The checks run in this order and the first match wins. For example, an id for which both
         * isPixel2XL and isPixelFamily hold yields PIXEL2XL.
         */
        DeviceType getDeviceType() {
            DeviceManager deviceManager = DeviceManager.INSTANCE;
            int deviceId = this.device.id;
            if (deviceManager.isIosDevice(deviceId)) {
                return DeviceType.IOS;
            } else if (deviceManager.isGalaxyDevice(deviceId)) {
                return DeviceType.GALAXY;
            } else if (deviceManager.isPixel2XL(deviceId)) {
                return DeviceType.PIXEL2XL;
            } else if (deviceManager.isPixelFamily(deviceId)) {
                return DeviceType.PIXEL_FAMILY;
            } else if (deviceManager.isNoteDevice(deviceId)) {
                return DeviceType.NOTE;
            } else {
                return DeviceType.UNKNOWN;
            }
        }

        /**
         * Looks at this model's own effective id only, not at its linked devices.
         */
        public boolean isDeliveryDevice() {
            return isThirdPartyDelivery() || isPulsDelivery();
        }

        public boolean isTv() {
            return this.deviceFamilyCategory == DEVICE_FAMILY_CATEGORY_TV;
        }

        public boolean isMobile() {
            return this.deviceFamilyCategory == DEVICE_FAMILY_CATEGORY_MOBILE;
        }

        /**
         * The effective id is device.id when device is set, otherwise customerDeviceId. For
         * example, with no device and customerDeviceId 214, this returns true.
         */
        public boolean isThirdPartyDelivery() {
            int id = customerDeviceId;
            if (device != null) id = device.id;
            return id == DeviceModel.DEVICE_DELIVERY_TFORCE;
        }

        public boolean isPulsDelivery() {
            int id = customerDeviceId;
            if (device != null) id = device.id;
            return id == DeviceModel.DEVICE_DELIVERY_PULS;
        }

        public boolean isNonListedDevice() {
            int id = customerDeviceId;
            if (device != null) id = device.id;
            return id == DeviceModel.DEVICE_NON_LISTED;
        }

        /**
         * Checks this model first, then its direct linked devices one level deep;
         * linkedDeliveryDevices must not be null.
         */
        public boolean containsPulsDelivery() {
            if (isPulsDelivery()) return true;
            for (CustomerDeviceModel linked : this.linkedDeliveryDevices) {
                if (linked.isPulsDelivery())
                    return true;
            }
            return false;
        }

        /**
         * Unlike containsPulsDelivery, this does not check the model itself, only its direct
         * linked devices.
         */
        public boolean containsThirdPartyDelivery() {
            for (CustomerDeviceModel linked : this.linkedDeliveryDevices) {
                if (linked.isThirdPartyDelivery())
                    return true;
            }
            return false;
        }
    }

    @Parcel
    public static class Color {
        /**
         * The JSON key title maps to name.
         */
        @SerializedName("title")
        public String name;
    }

    public String code;

    @SerializedName("device_family_category")
    public int deviceFamilyCategory;

    public int id;
    public String title;

    /**
     * Uses the catalog device's own category, which can differ from a CustomerDeviceModel's
     * deviceFamilyCategory.
     */
    public boolean isTv() {
        return this.deviceFamilyCategory == DEVICE_FAMILY_CATEGORY_TV;
    }
}
