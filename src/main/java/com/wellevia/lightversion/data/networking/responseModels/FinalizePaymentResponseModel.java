/*
 * Response body with a single status string, filled in by Gson.
 */
package com.wellevia.lightversion.data.networking.responseModels;

public class FinalizePaymentResponseModel {
    public String status;
}
