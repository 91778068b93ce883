package com.wellevia.lightversion.managers

import androidx.fragment.app.FragmentActivity
import com.bridelor.technicians.domain.utils.Events
import com.tbruyelle.rxpermissions3.RxPermissions
import org.greenrobot.eventbus.EventBus

/**
 * Asks for runtime permissions and posts the answer on EventBus, tagged with the caller's action
 * id: PermissionGranted when every permission is granted, PermissionDenied otherwise.
 */
object PermissionsManager {

    fun requestPermission(activity: FragmentActivity, actionId: Int, vararg permissions: String) {
        RxPermissions(activity).request(*permissions).subscribe { granted ->
            val event: Any = if (granted) {
                Events.PermissionGranted(permissions.toList()).also { it.actionId = actionId }
            } else {
                Events.PermissionDenied(*permissions).also { it.actionId = actionId }
            }
            EventBus.getDefault().post(event)
        }
    }
}
