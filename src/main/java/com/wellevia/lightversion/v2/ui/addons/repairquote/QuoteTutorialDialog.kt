/*
 * Shows a tutorial dialog that displays a supplied bitmap above a continuously bouncing arrow, and
 * closes when the OK button is tapped. Callers build it through newInstance, which applies the
 * no-title narrow style, stores the appointment id in the arguments bundle and hands the bitmap to
 * the instance itself. onCreateView inflates the binding, which onViewCreated then fills.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentQuoteTutorialDialogBinding
import com.bridelor.technicians.domain.BundleKeys

class QuoteTutorialDialog : DialogFragment() {

    /**
     * Null when no arguments bundle is attached, and 0 when the bundle lacks the key read here.
     */
    val appointmentId by lazy { arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString(), 0) }

    /**
     * Shown only if assigned before onViewCreated runs; when null, the image view is left
     * untouched.
     */
    var bitmap: Bitmap?=null

    lateinit var bindings: FragmentQuoteTutorialDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentQuoteTutorialDialogBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bitmap?.let {
            bindings.imageView.setImageBitmap(it)
        }
        val button = bindings.arrow // R.id.arrow
        val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        // Makes the bounce loop forever instead of playing once.
        animation.repeatCount = Animation.INFINITE
        button.startAnimation(animation)

        bindings.btnOk.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(appointmentId: Int, bitmap: Bitmap): QuoteTutorialDialog {
            val fragment = QuoteTutorialDialog()
            fragment.setStyle(STYLE_NO_TITLE, R.style.NarrowDialogStyle)
            val args = Bundle()
            args.putInt("APPOINTMENT_ID", appointmentId)
            fragment.arguments = args
            fragment.bitmap=bitmap
            return fragment
        }
    }
}
