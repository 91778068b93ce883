/*
 * Gson model of the home screen payload: open and assigned job lists plus an optional incentive.
 * Both lists start empty, so a key missing from the JSON leaves an empty list rather than null.
 * Each job extends BaseAppointment, reports its job id as the appointment id, and turns its
 * timestamp in seconds into a Date and a countdown.
 */
package com.wellevia.lightversion.data.networking.responseModels;

import com.wellevia.lightversion.data.model.BaseAppointment;
import com.wellevia.lightversion.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetHomescreenResponse {
    @SerializedName("open_jobs")
    public List<HomeScreenJob> openJobs = new ArrayList<>();
    @SerializedName("assigned_jobs")
    public List<HomeScreenJob> assignedJobs = new ArrayList<>();
    public Incentive incentive;

    public static class Incentive {
        /**
         * Possible values of type; type is a plain string, so values outside these three are kept
         * as they arrive.
         */
        public static String INCENTIVE_TYPE_NEUTRAL = "neutral";
        public static String INCENTIVE_TYPE_POSITIVE = "positive";
        public static String INCENTIVE_TYPE_NEGATIVE = "negative";

        public String message;
        public String type;
    }

    public static class HomeScreenJob extends BaseAppointment {
        @SerializedName("job_id")
        public int jobId;
        public String device;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("customer_address")
        public String customerAddress;
        @SerializedName("status")
        public String appointmentStatus;
        @SerializedName("role_id")
        public int roleId;
        @SerializedName("date")
        public long timestamp;
        @SerializedName("potential_earning")
        public String potentialEarning;

        public Date getDate() {
            // The timestamp is treated as seconds; for example, 1700000000 becomes 1700000000000
            // milliseconds.
            return new Date(timestamp * 1000);
        }

        @Override
        public int getAppointmentId() {
            return jobId;
        }

        public long startsIn() {
            // Passes the raw seconds value unchanged to DateUtils.millisecondsUntil, which does
            // the conversion and comparison.
            return DateUtils.millisecondsUntil(timestamp, true);
        }
    }
}
