/*
 * Converts a single required integer appointment id, stored under the key "appt_id", between a
 * typed value and a navigation Bundle or SavedStateHandle. toBundle and toSavedStateHandle write
 * that key, and fromBundle and fromSavedStateHandle read it back. Both readers throw
 * IllegalArgumentException when the key is absent, so every caller must supply the id. Equality
 * and hashing depend only on apptId.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymantExecutionFragmentArgs(
    val apptId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one the two factory methods read, or reading the arguments back
        // fails with the missing-argument exception.
        result.putInt("appt_id", this.apptId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("appt_id", this.apptId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PaymantExecutionFragmentArgs

        if (apptId != other.apptId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the id itself, so apptId 42 hashes to 42. This stays consistent with equals,
        // which compares only apptId.
        return apptId
    }

    override fun toString(): String {
        return "PaymantExecutionFragmentArgs(apptId=$apptId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymantExecutionFragmentArgs {
            bundle.classLoader = PaymantExecutionFragmentArgs::class.java.classLoader
            val __apptId : Int
            // The containsKey check is needed because getInt returns 0 for a missing key, and that
            // would look the same as a real id of 0.
            if (bundle.containsKey("appt_id")) {
                __apptId = bundle.getInt("appt_id")
            } else {
                throw IllegalArgumentException("Required argument \"appt_id\" is missing and does not have an android:defaultValue")
            }
            return PaymantExecutionFragmentArgs(__apptId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymantExecutionFragmentArgs {
            val __apptId : Int?
            if (savedStateHandle.contains("appt_id")) {
                __apptId = savedStateHandle["appt_id"]
                // A key that is present but holds null is rejected, because the argument is a
                // non-null Int.
                if (__apptId == null) {
                    throw IllegalArgumentException("Argument \"appt_id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appt_id\" is missing and does not have an android:defaultValue")
            }
            return PaymantExecutionFragmentArgs(__apptId)
        }
    }
}
