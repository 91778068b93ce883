/*
 * Provides a bottom sheet base that opens fully expanded on a transparent theme, logs an analytics
 * screen when a name is given, and reports open, close and cancel events to a listener. Cancel and
 * dismiss share the closedOnCancel flag so that closed() fires once per close. Rx subscriptions
 * are collected in disposables and disposed on destroy.
 */
package com.wellevia.lightversion.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.wellevia.lightversion.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridelor.technicians.domain.analytics.analyticSetScreen
import com.bridelor.technicians.domain.utils.DisposableManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base component of Bottom Sheets with base listeners and default values
 */
open class BaseBottomSheetFragment<T> : BottomSheetDialogFragment(), DisposableManager {
    interface Listener {
        fun opened() {}
        fun closed() {}
        fun cancelled() {}
    }

    override val disposables = CompositeDisposable()
    open val analyticsScreenName: String? = null
    var listener: Listener? = null
    var onOptionSelected: ((T) -> Unit)? = null
    protected var bottomSheetBehaviour: BottomSheetBehavior<ViewGroup>? = null
    /**
     * Set by onCancel so that the following onDismiss skips a second closed() call.
     */
    private var closedOnCancel = false
    /**
     * Read from the CANCEL_CLICK_OUTSIDE argument; missing arguments or a missing key default to
     * true.
     */
    private val cancelOnClickOutside: Boolean by lazy { arguments?.getBoolean("CANCEL_CLICK_OUTSIDE", true) ?: true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticsScreenName.let {
            if (it != null) {
                analyticSetScreen(requireActivity(), it)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    /**
     * Hooks the show event to onDialogShowListener and applies cancelOnClickOutside.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setOnShowListener { onDialogShowListener() }
        dialog.setCanceledOnTouchOutside(cancelOnClickOutside)
    }

    /**
     * Support manual override of onDialogShowListener
     */
    open fun onDialogShowListener() {
        val dialog = dialog as BottomSheetDialog
        listener?.opened()
        // Fetched on show so that the design_bottom_sheet container is in place; the !! throws if
        // it is absent.
        bottomSheetBehaviour =
            BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
        bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closedOnCancel) {
            listener?.closed()
        }
        // Reset so that the next dismissal without a cancel reports closed() again.
        closedOnCancel = false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling also dismisses, so closed() is reported here and the flag makes onDismiss
        // skip it; cancelled() follows.
        listener?.closed()
        closedOnCancel = true
        listener?.cancelled()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        disposables.clear()
    }
}
