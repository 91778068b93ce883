/*
 * An activity base that hides the action bar and, on creation, asks for camera and external
 * storage permissions under request code 800. It then reacts to EventBus permission events on the
 * main thread. A grant calls the subclass's cameraPermissionsGranted, and a denial finishes the
 * activity. Neither handler checks which request the event belongs to.
 */
package com.wellevia.lightversion.base

import android.Manifest
import android.os.Bundle
import com.wellevia.lightversion.managers.PermissionsManager
import com.bridelor.technicians.domain.utils.Events
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("LeakingThis")
abstract class BaseCameraActivity: BaseActivity() {
    val cameraPermissionAction = 800

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        PermissionsManager.requestPermission(
            this,
            cameraPermissionAction,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PermissionGranted) {
        cameraPermissionsGranted()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PermissionDenied) {
        finish()
    }

    abstract fun cameraPermissionsGranted()

}
