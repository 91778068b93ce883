/*
 * Keeps a DialogFragment from being shown twice and gives it an Rx disposable container tied to
 * its view. show sets isShowing after a real show and onDismiss clears it, so repeat calls between
 * them do nothing. The container is replaced in every onCreateView and disposed in onDestroyView,
 * so subscriptions end with the view.
 */
package com.wellevia.lightversion.v2.ui.shared.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bridelor.technicians.domain.utils.DisposableManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BaseDialogFragment : DialogFragment(), DisposableManager {

    var listener: Listener? = null
    override var disposables: CompositeDisposable = CompositeDisposable()
    var isShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A disposed CompositeDisposable disposes anything added to it, so a recreated view needs
        // a fresh one.
        disposables = CompositeDisposable()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call before onDismiss resets the flag returns here without showing anything.
        if (isShowing) return

        super.show(manager, tag)
        isShowing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.dispose()
        disposables.clear()
    }

    interface Listener {

        fun onItemSelected(item: Any? = null) {}
        fun dismissed(resultCode: Int? = null) {}
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false

        super.onDismiss(dialog)
    }
}
