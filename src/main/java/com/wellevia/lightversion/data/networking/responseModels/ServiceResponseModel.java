/*
 * Gson and Parceler model of a repair service with its prices and flags. For code, id, title and
 * the upsell flag, Gson accepts either the short key or the alternate key such as service_code.
 * Each instance keeps maps from a service code to a title string resource and to an icon name.
 * These maps supply a title when title is null and locate icon drawables by name at runtime.
 * Equality and hashing use only code.
 */
package com.wellevia.lightversion.data.networking.responseModels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.wellevia.lightversion.R;
import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class ServiceResponseModel {

    public Double parts, tax, price, payment;
    @SerializedName(alternate = "service_code", value = "code")
    public String code;
    @SerializedName(alternate = "upsell", value = "isUpsell")
    public boolean isUpsell;
    public boolean editable;
    @SerializedName(alternate = "service_id", value = "id")
    public int id;
    @SerializedName(alternate = "service_name", value = "title")
    public String title;

    /**
     * Both maps are instance fields filled by initializer blocks, so each object holds its own
     * copy, and the Parcelable wrapper writes them out with the other fields.
     */
    public HashMap<String, Integer> codeTitleMapping = new HashMap<String, Integer>(){
        {
            put(ServiceCodeBrokenScreen, R.string.service_title_broken_screen);
            put(ServiceCodeDead, R.string.service_title_dead);
            // Water damage reuses the diagnostics title, and below it maps to the diagnostic icon
            // name.
            put(ServiceCodeWaterDamage, R.string.service_title_diagnostics);
            put(ServiceCodeFaultyBattery, R.string.service_title_faulty_battery);
            put(ServiceCodeOther, R.string.service_title_other);
        }
    };

    public HashMap<String, String> codeIconMapping = new HashMap<String, String>() {{
        put(ServiceCodeBrokenScreen, "screen");
        put(ServiceCodeDead, "dead");
        put(ServiceCodeWaterDamage, "diagnostic");
        put(ServiceCodeFaultyBattery, "battery");
        put(ServiceCodeOther, "other");
    }};

    /**
     * Codes missing from both maps, such as charging_cord or battery_pack, get no fallback title
     * and no icon.
     */
    public final static String ServiceCodeBrokenScreen = "screen";
    public final static String ServiceCodeChargingCord = "charging_cord";
    public final static String ServiceCodeDead = "dead";
    public final static String ServiceCodeWaterDamage = "water";
    public final static String ServiceCodeFaultyBattery = "battery";
    public final static String ServiceCodeOther = "other";
    public final static String ServiceCodeTemperedGlass = "tempered_glass";
    public final static String ServiceCodeLoveHandle = "love_handle";
    public final static String ServiceCodePortableWirelessSpeakers = "portable_wireless_speakers";
    public final static String ServiceCodeBatteryPack = "battery_pack";

    public String getDisplayTitle(Context context) {
        Integer resId = codeTitleMapping.get(code);
        // title wins, then the mapped string resource; the result is null when neither exists.
        return title != null ? title : resId != null ? context.getResources().getString(resId) : null;
    }

    public String getFormattedPrice() {
        // A null price formats as zero; for example, 12.5 yields $12.50 in US currency format.
        double p = price != null ? price : 0;
        Locale usa = new Locale("en", "US");
        return NumberFormat.getCurrencyInstance(usa).format(p);
    }

    public Drawable getDisabledIcon(Context context) {
        String code = codeIconMapping.get(this.code);
        if (code == null) return null;
        // Example: code water maps to diagnostic, giving the resource name
        // icon_repair_diagnostic_disabled.
        String resName = String.format("icon_repair_%s_disabled", code);
        return getDrawableWithName(context, resName);
    }

    public Drawable getEnabledIcon(Context context) {
        String code = codeIconMapping.get(this.code);
        if (code == null) return null;
        String resName = String.format("icon_repair_%s", code);
        return getDrawableWithName(context, resName);
    }

    public Drawable getDrawableWithName(Context context, String drawableName) {
        // getIdentifier returns 0 when no drawable has that name, so a missing asset yields null
        // rather than a lookup failure.
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (resId == 0) return null;
        return ContextCompat.getDrawable(context, resId);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceResponseModel that = (ServiceResponseModel) o;
        // Models with the same code are equal whatever their ids or prices, consistent with
        // hashCode below.
        return code != null ? code.equals(that.code) : that.code == null;
    }
    @Override public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    public boolean isLCDOrBattery() {
        // The match ignores case, so SCREEN or Battery also count.
        return code != null && (code.equalsIgnoreCase(ServiceCodeBrokenScreen) || code.equalsIgnoreCase(ServiceCodeFaultyBattery));
    }

    // Ids of the diagnostic services
    public boolean isDiagnostics() {
        // Tests the numeric id, not code, so it does not depend on the code-based maps above.
        return id == 3 || id == 35;
    }
}
