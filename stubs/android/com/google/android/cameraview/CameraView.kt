// Stand-in for the cameraview library, which no package registry here serves. A camera is a device
// and is not rebuilt: this is a plain view with the members the app calls. It shows no preview,
// and takePicture reports a picture without data to the callbacks.
package com.google.android.cameraview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    abstract class Callback {
        abstract fun onPictureTaken(cameraView: CameraView, bytesArray: ByteArray?)
    }

    private val callbacks = mutableListOf<Callback>()
    private var started = false

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    /** With no camera there are no bytes: each callback gets null, as for a failed shot. */
    fun takePicture() {
        if (started) callbacks.forEach { it.onPictureTaken(this, null) }
    }
}
