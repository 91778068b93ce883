/*
 * Carries the optional title and subtitle for the device model input screen and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "title" and "subtitle". The to-methods
 * write both keys even when a value is null, and the from-methods map an absent key to null, so a
 * round trip gives back an equal instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceModelInputFragmentArgs(
  val title: String? = null,
  val subtitle: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("subtitle", this.subtitle)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("subtitle", this.subtitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceModelInputFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = DeviceModelInputFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
      } else {
        __subtitle = null
      }
      return DeviceModelInputFragmentArgs(
        __title,
        __subtitle
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DeviceModelInputFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __subtitle : String?
      if (savedStateHandle.contains("subtitle")) {
        __subtitle = savedStateHandle["subtitle"]
      } else {
        __subtitle = null
      }
      return DeviceModelInputFragmentArgs(
        __title,
        __subtitle
      )
    }
  }
}
