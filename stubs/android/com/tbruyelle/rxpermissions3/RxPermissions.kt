// Stand-in for the RxPermissions library, which no package registry here serves. It asks for the
// permissions through the host activity's ActivityResultRegistry and the platform's permission
// request, and emits true once when every permission was granted, false otherwise.
package com.tbruyelle.rxpermissions3

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions private constructor(private val activity: () -> FragmentActivity) {

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    constructor(activity: FragmentActivity) : this({ activity })

    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Already granted permissions are answered at once by the contract, without a dialog.
        launcher = activity().activityResultRegistry.register(
            "rxpermissions#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            emitter.onNext(permissions.all { result[it] == true })
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }

    private companion object {
        val requestKeys = AtomicInteger()
    }
}
