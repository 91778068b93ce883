/*
 * Holds payout amounts and receipt links, filled by Gson from JSON and passed between Android
 * components through its Parceler wrapper.
 */
package com.wellevia.lightversion.data.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PayoutModel {

    @SerializedName("part")
    public float part;

    @SerializedName("part_receipt")
    public String partReceiptUrl;

    @SerializedName("parking")
    public float parking;

    @SerializedName("parking_receipt")
    public String parkingReceiptUrl;

    double gas;

    @SerializedName("no_show")
    double noShow;

    double other;

    double dispatch;

    @Override
    public String toString() {
        return "PayoutModel{" +
                "gas=" + gas +
                ", noShow=" + noShow +
                ", parking=" + parking +
                ", other=" + other +
                ", dispatch=" + dispatch +
                ", part=" + part +
                ", partReceiptUrl='" + partReceiptUrl + '\'' +
                ", parkingReceiptUrl='" + parkingReceiptUrl + '\'' +
                '}';
    }
}
