/*
 * Request body whose single field Gson sends under its Java name, phone_number.
 */
package com.wellevia.lightversion.data.networking.requestModels;

public class SendPaymentSmsRequest {
    public String phone_number;
}
