/*
 * Request body proposing a new start time for an appointment; date keeps its Java field name.
 */
package com.wellevia.lightversion.data.networking.requestModels;

import com.google.gson.annotations.SerializedName;

public class SuggestNewTimeRequest {
    @SerializedName("appointment_id")
    public int appointmentId;
    @SerializedName("start_time")
    public int startTime;
    public long date;
}
