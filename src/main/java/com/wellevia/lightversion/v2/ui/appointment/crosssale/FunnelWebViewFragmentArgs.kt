/*
 * Carries one required URL string between navigation destinations under the key
 * "funnelAbsoluteUrl", converting it to and from a Bundle or a SavedStateHandle. The to- methods
 * write the field, and the from- factories read it back. The factories throw
 * IllegalArgumentException when the key is absent or holds null, so a successful read always
 * yields a non-null URL.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FunnelWebViewFragmentArgs(
    val funnelAbsoluteUrl: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("funnelAbsoluteUrl", this.funnelAbsoluteUrl)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("funnelAbsoluteUrl", this.funnelAbsoluteUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FunnelWebViewFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = FunnelWebViewFragmentArgs::class.java.classLoader
            // This is declared nullable so that the getter's result can be checked before it
            // reaches the non-null constructor parameter.
            val __funnelAbsoluteUrl : String?
            if (bundle.containsKey("funnelAbsoluteUrl")) {
                __funnelAbsoluteUrl = bundle.getString("funnelAbsoluteUrl")
                // A key that is present but maps to null is rejected here, separately from a
                // missing key.
                if (__funnelAbsoluteUrl == null) {
                    throw IllegalArgumentException("Argument \"funnelAbsoluteUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"funnelAbsoluteUrl\" is missing and does not have an android:defaultValue")
            }
            return FunnelWebViewFragmentArgs(__funnelAbsoluteUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FunnelWebViewFragmentArgs {
            // This mirrors fromBundle: the same key, the same two failure cases, and the same
            // non-null result on success.
            val __funnelAbsoluteUrl : String?
            if (savedStateHandle.contains("funnelAbsoluteUrl")) {
                __funnelAbsoluteUrl = savedStateHandle["funnelAbsoluteUrl"]
                if (__funnelAbsoluteUrl == null) {
                    throw IllegalArgumentException("Argument \"funnelAbsoluteUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"funnelAbsoluteUrl\" is missing and does not have an android:defaultValue")
            }
            return FunnelWebViewFragmentArgs(__funnelAbsoluteUrl)
        }
    }
}
