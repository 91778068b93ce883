/*
 * Moves the signature screen's title between a Bundle or a SavedStateHandle and a typed object
 * under the same key on both paths, so fromBundle(args.toBundle()) equals args.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The signature screen's one required argument, its title, stored under the key "title".
 */
data class CustomerSignatureFragmentArgs(
    val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomerSignatureFragmentArgs {
            // Set before any read so values in the bundle unparcel with this class's loader.
            bundle.classLoader = CustomerSignatureFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                // A key present with a null value is rejected too: a bundle holding only "title"
                // mapped to null throws the non-null error, not the missing one.
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An empty bundle ends here; there is no default title.
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return CustomerSignatureFragmentArgs(__title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CustomerSignatureFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // Same checks as fromBundle, so a handle without "title" or with null under it
                // throws.
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return CustomerSignatureFragmentArgs(__title)
        }
    }
}
