/*
 * Records per appointment, in the app's default shared preferences, whether it has been viewed,
 * keyed by the appointment id as a string.
 */
package com.wellevia.lightversion.data.model;

import android.preference.PreferenceManager;

import com.wellevia.lightversion.SaversApplication;
import com.bridelor.technicians.domain.utils.Events;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppointment {

    public void markAppointmentAsViewed() {
        // apply() saves asynchronously, so the event below can be posted before the write reaches
        // disk. isViewed reads the in-memory value, so it already sees true.
        PreferenceManager.getDefaultSharedPreferences(SaversApplication.Companion.getAppContext())
                .edit()
                .putBoolean(String.valueOf(getAppointmentId()), true)
                .apply();
        EventBus.getDefault().post(new Events.AppointmentMarkedAsViewed(getAppointmentId()));
    }

    public boolean isViewed() {
        // Returns false for any id that has never been marked.
        return PreferenceManager.getDefaultSharedPreferences(SaversApplication.Companion.getAppContext())
                .getBoolean(String.valueOf(getAppointmentId()), false);
    }

    public abstract int getAppointmentId();
}
