/*
 * Tracks foreground state by counting activity lifecycle callbacks and posts background and resume
 * events on the default EventBus when the counts meet. It also saves the class name of each
 * started activity to default shared preferences and notifies WalkthroughUseCase once destroyed
 * activities catch up with created ones.
 */
package com.bridelor.technicians.domain.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bridelor.technicians.domain.usecases.WalkthroughUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * The counters are static and shared across instances. "started" is incremented in
 * onActivityStarted, so it counts starts and pairs with stopped.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    // counters of activity lifecycle callbacks, used to tell whether the app is in the foreground
    private static int started;
    private static int stopped;
    private static int created;
    private static int destroyed;
    private static boolean cameFromBackground = false;

    public static boolean isApplicationInForeground() {
        return started > stopped;
    }

    public static boolean didComeFromBackground() {
        return cameFromBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pre-increment compares the new destroyed count, e.g. after two creates the second
        // destroy makes 2 == 2.
        if (created == ++destroyed) {
            WalkthroughUseCase.INSTANCE.onAppRemoved();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Computed before the increment: equal positive counts mean every earlier start was
        // matched by a stop, e.g. started 1 and stopped 1 when an activity starts again after the
        // only one was stopped.
        cameFromBackground = started == stopped && stopped>0 && started>0;

        // started + 1
        started++;

        // remember the last started activity
        PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit().putString("last_running_activity", activity.getClass().getName()).apply();

        if (cameFromBackground) {
            EventBus.getDefault().post(new Events.ApplicationResumedFromBackground());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The local copy shadows the static field; posting happens when stops reach starts, e.g.
        // one started activity stopping makes 1 == 1.
        int stopped = ++MyLifecycleHandler.stopped;

        if (started == stopped) {
            EventBus.getDefault().post(new Events.ApplicationEnteredBackground());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
