/*
 * Request body pairing a customer device id with its IMEI and serial number; the id and serial are
 * sent under snake_case names, imei as is.
 */
package com.wellevia.lightversion.data.networking.requestModels;

import com.google.gson.annotations.SerializedName;

public class UpdateCustomerDeviceSerialRequest {
    @SerializedName("customer_device_id")
    public int customerDeviceId;
    public String imei;
    @SerializedName("serial_number")
    public String serialNumber;

    public UpdateCustomerDeviceSerialRequest(int customerDeviceId, String imei, String serialNumber) {
        this.customerDeviceId = customerDeviceId;
        this.imei = imei;
        this.serialNumber = serialNumber;
    }
}
