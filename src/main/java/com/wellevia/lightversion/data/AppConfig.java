/*
 * Reads and writes a few app settings in the context's default SharedPreferences: location
 * frequency, image resolution, an inventory feature flag and a timeout. Each getter returns a
 * fixed default when its key was never saved. Each save uses apply, so the new value is visible in
 * memory at once and reaches disk asynchronously.
 */
package com.wellevia.lightversion.data;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppConfig {

    private final Context context;

    /**
     * Preference keys. Renaming one makes values stored under the old key unreachable, and the
     * matching getter falls back to its default.
     */
    private static final String LOCATION_FREQUENCY = "location_frequency";
    private static final String IMAGE_RESOLUTION = "image_resolution";
    private static final String INVENTORY_FEATURE_BIT = "INVENTORY_FEATURE_BIT";
    private static final String ON_YOUR_WAY_TIMEOUT = "ON_YOUR_WAY_TIMEOUT";

    private static final boolean DEFAULT_INVENTORY_FEATURE_BIT = false;
    /**
     * Defaults returned before anything is saved; for example, getLocationFrequency returns 300 on
     * a fresh install.
     */
    private static final int DEFAULT_IMAGE_RESOLUTION = 480;
    private static final int DAFAULT_LOCATION_FREQUENCY = 300;
    private static final int DEFAULT_ON_YOUR_WAY_TIMEOUT = 40;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * Stores the value as given, with no range check; after this, getLocationFrequency returns it
     * instead of the default.
     */
    public void saveLocationFrequency(int frequencyInSeconds) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(LOCATION_FREQUENCY, frequencyInSeconds).apply();
    }

    public void saveInventoryFeatureBit(boolean featureBit) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(INVENTORY_FEATURE_BIT, featureBit).apply();
    }

    /**
     * Shares the ON_YOUR_WAY_TIMEOUT key with saveOnMyWayTimeout and returns 40 until a value is
     * saved.
     */
    public int getOnMyWayTimeout() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(ON_YOUR_WAY_TIMEOUT, DEFAULT_ON_YOUR_WAY_TIMEOUT);
    }

    public void saveOnMyWayTimeout(int timeout) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(ON_YOUR_WAY_TIMEOUT, timeout).apply();
    }

    public int getLocationFrequency() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(LOCATION_FREQUENCY, DAFAULT_LOCATION_FREQUENCY);
    }

    public void saveImageResolution(int resolution) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(IMAGE_RESOLUTION, resolution).apply();
    }

    public int getImageResolution() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(IMAGE_RESOLUTION, DEFAULT_IMAGE_RESOLUTION);
    }
}
