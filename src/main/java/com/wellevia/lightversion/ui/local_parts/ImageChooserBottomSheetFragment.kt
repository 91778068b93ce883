/*
 * Bottom sheet offering buttons for camera, gallery, use last receipt, and cancel, each forwarding
 * to an UploadPartsBottomSheetClickListener. Its content is inflated and attached in setupDialog,
 * not onCreateView. newInstance sets the listener and the last-receipt flag as plain fields, and
 * the arguments bundle stays empty. A system-recreated sheet therefore loses both.
 */
package com.wellevia.lightversion.ui.local_parts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.wellevia.lightversion.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ImageChooserBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var mListener: UploadPartsBottomSheetClickListener
    /**
     * Defaults to false, which hides the last-receipt button unless newInstance sets it.
     */
    private var mUseLastReceipt:Boolean = false

    override fun setupDialog(dialog: Dialog, style: Int) {
        // A sheet recreated by the system has no listener, so it closes itself.
        if (!::mListener.isInitialized) return dismiss()
        val layoutView: View = LayoutInflater.from(context).inflate(R.layout.fragment_image_chooser_bottom_sheet, null)
        dialog.setContentView(layoutView)

        // The content view's parent is the sheet container. The cast fails if its layout params
        // are not CoordinatorLayout.LayoutParams.
        val params: ViewGroup.LayoutParams = (layoutView.parent as View).layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior

        (layoutView.parent as View).setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            // Both callbacks are empty, so drags and state changes trigger no extra work.
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        if (mUseLastReceipt) {
            layoutView.findViewById<Button>(R.id.btnUseLastReceipt).visibility = View.VISIBLE
        } else {
            // GONE removes the button from the layout, so it takes no space.
            layoutView.findViewById<Button>(R.id.btnUseLastReceipt).visibility = View.GONE
        }

        // None of the buttons dismisses the sheet; the listener decides what happens next.
        layoutView.findViewById<Button>(R.id.btnOpenCamera).setOnClickListener {
            mListener.onOpenCameraClick()
        }

        layoutView.findViewById<Button>(R.id.btnOpenGallery).setOnClickListener {
            mListener.onOpenGalleryClick()
        }

        layoutView.findViewById<Button>(R.id.btnUseLastReceipt).setOnClickListener {
            mListener.onUseLastClick()
        }

        layoutView.findViewById<Button>(R.id.btnCancelUpload).setOnClickListener {
            mListener.onCancelClick()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(listener: UploadPartsBottomSheetClickListener, useLastReceipt: Boolean): ImageChooserBottomSheetFragment {
            val fragment = ImageChooserBottomSheetFragment()
            val args = Bundle()
            fragment.mListener = listener
            fragment.mUseLastReceipt = useLastReceipt
            fragment.arguments = args
            return fragment
        }
    }
}
