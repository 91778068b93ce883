/*
 * Wraps an action name and an optional Android Bundle of extras, built from explicit values or
 * read from a bundle's "action" entry. Callers compare the name with the ACTION_ constants through
 * isSameAs, ask whether it belongs to the immediate-processing set, and read the deeplinking
 * source back from the same bundle.
 */
package com.bridelor.technicians.domain.utils;

import android.os.Bundle;

import com.bridelor.technicians.domain.BundleKeys;

import java.util.Arrays;

public class DeeplinkingAction
{
    /**
     * The String constructors overwrite this default, so it survives only when the Bundle
     * constructor gets null; a bundle without an "action" entry leaves null instead.
     */
    private String mAction = ACTION_UNKNOWN;
    private Bundle mActionBundle;

    public static final String ACTION_AVAILABLE_JOBS = "available_jobs";
    public static final String ACTION_AVAILABLE_JOB = "available_job";
    public static final String ACTION_CUSTOMER_CHAT = "customer_technician_chat";
    public static final String ACTION_NEW_APPOINTMENT_ASSIGNED = "job_assign";
    public static final String ACTION_JOB_OPEN = "job_open";
    public static final String ACTION_JOB_UPDATE = "job_update";
    public static final String ACTION_PAYMENT_CONFIRMATION = "payment_confirmation";
    public static final String ACTION_TECHNICIAN_PROFILE_PICTURE_STATUS_CHANGED = "technician_profile_image_status_changed";
    public static final String ACTION_TECHNICIAN_INFO_CHANGED = "technician_info_changed";
    public static final String ACTION_UNKNOWN = "unknown";


    public static final String ACTION_APPOINTMENT = "appointment";
    public static final String ACTION_SCHEDULE = "schedule";
    public static final String ACTION_MARKET = "market";
    public static final String ACTION_NEWS_FEED = "news_feed";
    public static final String ACTION_CHAT_MESSAGE = "chat";
    public static final String ACTION_PERFORMANCE_METRICS = "performance_metrics";
    public static final String ACTION_EARNINGS = "earnings";
    public static final String ACTION_OPEN_AVAILABILITY_LIST = "availability_list";
    public static final String ACTION_WORK_AREAS = "work_areas";
    public static final String ACTION_OPEN_AVAILABILITY = "availability";
    public static final String ACTION_PROPERTY_MANAGERS = "property-managers";


    public DeeplinkingAction(String action, Bundle actionBundle)
    {
        mAction = action;
        mActionBundle = actionBundle;
    }

    public DeeplinkingAction(String action)
    {
        mAction = action;
    }

    public DeeplinkingAction(Bundle actionBundle)
    {
        mActionBundle = actionBundle;
        if (mActionBundle != null) mAction = mActionBundle.getString("action");
    }

    public String getAction() {
        return mAction;
    }

    public Bundle getActionBundle() {
        return mActionBundle;
    }

    /**
     * Tells whether this deeplinking action is one of the actions that should be processed immediately.
     */
    public boolean shouldBeProcessedImmediatelly()
    {
        // Holds only ACTION_PAYMENT_CONFIRMATION; List.contains uses equals, so unlike isSameAs
        // this match is case-sensitive, and a null action returns false.
        String[] transitionActions = new String[] {
                ACTION_PAYMENT_CONFIRMATION,
        };

        return Arrays.asList(transitionActions).contains(mAction);
    }

    /**
     * Calls equalsIgnoreCase on the argument, so action must not be null; for example "JOB_OPEN"
     * matches ACTION_JOB_OPEN, and a null mAction gives false.
     */
    public boolean isSameAs(String action)
    {
        return action.equalsIgnoreCase(mAction);
    }

    /**
     * Needs a non-null bundle, which the String-only constructor never sets; returns null when the
     * bundle lacks the key.
     */
    public String getDeeplinkingSource() {
        return getActionBundle().getString(BundleKeys.DEEPLINKING_SOURCE.getCustomName());
    }

}
