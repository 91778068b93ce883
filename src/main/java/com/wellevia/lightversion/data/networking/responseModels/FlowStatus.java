/*
 * Wraps a flow status id, sent as flow_status_id, with constants DEFUALT, ARRIVED and COMPLETED
 * holding 0, 1 and 2.
 */
package com.wellevia.lightversion.data.networking.responseModels;

import com.google.gson.annotations.SerializedName;

public class FlowStatus {
    public static int DEFUALT = 0;
    public static int ARRIVED = 1;
    public static int COMPLETED = 2;

    @SerializedName("flow_status_id")
    public int flowStatusId;

    public FlowStatus(int flowStatusId) {
        this.flowStatusId = flowStatusId;
    }
}
