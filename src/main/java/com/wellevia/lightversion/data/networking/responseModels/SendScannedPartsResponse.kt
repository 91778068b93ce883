/*
 * Models the server's reply after scanned parts are sent, with JSON keys mapped through Gson's
 * SerializedName. Data carries up to four optional groups, each exposing parts and services lists
 * through IDataComponent, so joinedParts and joinedServices can turn any group into
 * newline-separated display text.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class SendScannedPartsResponse(
    val status: String, val data: Data
) {
    /**
     * Every field is nullable, so a reply may omit any group, and this status is separate from the
     * outer one.
     */
    data class Data(
        val status: String?,
        val missing: Missing?,
        val expected: Expected?,
        val extra: Extra?,
        val duplicated: Duplicated?,
    )

    /**
     * Shared shape of the four groups, which lets the join helpers accept any of them.
     */
    interface IDataComponent {
        val parts: List<String>?
        val services: List<String>?
    }

    data class Missing(
        @SerializedName("missing_parts") override val parts: List<String>?,
        @SerializedName("missing_services") override val services: List<String>?,
    ) : IDataComponent

    data class Expected(
        @SerializedName("expected_parts") override val parts: List<String>?,
        @SerializedName("expected_services") override val services: List<String>?,
    ) : IDataComponent

    data class Extra(
        @SerializedName("extra_parts") override val parts: List<String>?,
        @SerializedName("extra_services") override val services: List<String>?,
    ) : IDataComponent

    data class Duplicated(
        @SerializedName("duplicated_parts") override val parts: List<String>?,
        @SerializedName("duplicated_services") override val services: List<String>?,
    ) : IDataComponent

    /**
     * Puts one part per line; a null group or list falls back to the localized none label with a
     * lowercase first letter title-cased by the default locale, while an empty list yields an
     * empty string.
     */
    fun joinedParts(component: IDataComponent?): String =
        component?.parts?.joinToString("\n")
            ?: SaversApplication.instance.getString(R.string.global_label_none)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * Same rules as joinedParts, applied to the services list.
     */
    fun joinedServices(component: IDataComponent?): String =
        component?.services?.joinToString("\n")
            ?: SaversApplication.instance.getString(R.string.global_label_none)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
