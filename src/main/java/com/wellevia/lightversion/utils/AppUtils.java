/*
 * Static and singleton helpers for app version checks, form validation, device naming and
 * detecting the maps app. isCurrentAppVersionOK compares a given version with the fixed value
 * 7.7.6 through compareAppVersions, which parses dot-separated numeric parts. getInstance creates
 * one shared AppUtils on its first call and returns it afterwards.
 */
package com.wellevia.lightversion.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    private static final String TAG = "AppUtils";
    private static AppUtils instance;

    /**
     * Returns true when currentVersion is not above 7.7.6. For "7.7.5" the compare result is 1 (6
     * > 5), so it returns true; for "7.8" it is -1, so it returns false. A non-numeric part makes
     * parseInt throw NumberFormatException, which yields false.
     */
    public static boolean isCurrentAppVersionOK(String currentVersion) {
        Log.e(TAG, "version "+currentVersion);
        Log.e(TAG, "BuildConfig 7.7.6");
        try {
            int compareResult =
                    AppUtils.getInstance().compareAppVersions(
                            "7.7.6",
                            currentVersion);
            return compareResult >= 0;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public boolean isPhoneValid(String phone) {
        // Accepts "(123) 456-7890" or "123-456-7890": three digits either in brackets followed by
        // a space or followed by a hyphen, then three digits, a hyphen and four digits.
        // "1234567890" fails.
        String regex = "^(\\([0-9]{3}\\) |[0-9]{3}-)[0-9]{3}-[0-9]{4}$";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(phone);

        if (matcher.matches()) {
            Log.v(TAG, "Phone Number Valid");
            return true;
        } else {
            Log.v(TAG, "Phone Number InValid");
            return false;
        }
    }

    public boolean isPasswordValid(String text) {
        // Only the length is checked, so any four characters pass, e.g. "ab12".
        return text.length() == 4;
    }

    /**
     * Null or empty input yields an empty string. Otherwise only the first character is
     * upper-cased and the rest is returned unchanged.
     */
    public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * When the model already begins with the manufacturer name, only the model is used, so the
     * name does not appear twice; otherwise the two are joined with a space. The prefix check is
     * case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed. That case
     * is printed, reported to Crashlytics and returns false.
     */
    public boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Returns a positive number when currentAppVersion is higher, a negative one when it is lower
     * and 0 when they are equal. For example, "2.10" against "2.9" compares 10 with 9 as numbers
     * and returns 1, unlike a string comparison. A non-numeric part throws NumberFormatException.
     */
    public int compareAppVersions(String currentAppVersion, String storedAppVersion) {
        String[] vals1 = currentAppVersion.split("\\.");
        String[] vals2 = storedAppVersion.split("\\.");

        int length = Math.max(vals1.length, vals2.length);
        // compare part by part; missing parts count as 0, e.g. "1.2" = "1.2.0"
        for (int i = 0; i < length; i++) {
            Integer appVersion = i < vals1.length ? Integer.parseInt(vals1[i]) : 0;
            Integer storedVersion = i < vals2.length ? Integer.parseInt(vals2[i]) : 0;
            int diff = appVersion.compareTo(storedVersion);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
