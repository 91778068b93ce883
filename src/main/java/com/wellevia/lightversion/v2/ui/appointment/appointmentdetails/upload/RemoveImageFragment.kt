/*
 * Shows an image loaded through PicassoWithAuth into an outline-clipped ImageView, with a title
 * and an optional remove button. newInstance packs the image, the title and the delete flag into
 * the arguments, and the lazy properties read them back on first use. The remove button stays in
 * its loading state until the image load succeeds or fails. Tapping it hands the image and a weak
 * reference to the button to listener.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.FragmentRemoveImageBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.BundleKeys
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import org.parceler.Parcels

class RemoveImageFragment : BaseFragment() {

    private val canDelete: Boolean by lazy { arguments?.getBoolean(BundleKeys.CAN_DELETE.toString(), false) ?: false }
    /**
     * Bundle.getString returns the default when the key is missing or holds null, so a null title
     * passed to newInstance yields the default.
     */
    private val title: String? by lazy { arguments?.getString(BundleKeys.TITLE.toString(), "") }
    private val image: Image by lazy { Parcels.unwrap(arguments?.getParcelable("IMAGE")) }
    var listener: Listener? = null
    lateinit var bindings: FragmentRemoveImageBinding

    companion object {
        @JvmStatic
        fun newInstance(image: Image, title: String?, canDelete: Boolean): RemoveImageFragment {
            val args = Bundle()
            args.putParcelable("IMAGE", Parcels.wrap(image))
            args.putBoolean(BundleKeys.CAN_DELETE.toString(), canDelete)
            args.putString(BundleKeys.TITLE.toString(), title)
            return RemoveImageFragment().also { it.arguments = args }
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        bindings = FragmentRemoveImageBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.imageView.clipToOutline = true
        // The button stays loading until Picasso's callback reports success or error, so remove
        // can't be tapped before the image has loaded or failed.
        bindings.btnRemove.isLoading(true)
        PicassoWithAuth(requireContext())
                .loadRemoteOrLocal(image.url)
                .into(bindings.imageView, object : Callback {
                    override fun onSuccess() {
                        bindings.btnRemove?.isLoading(false)
                    }

                    override fun onError() {
                        bindings.btnRemove?.isLoading(false)
                    }
                })
        // The weak reference lets the listener reach the button without keeping it alive after the
        // fragment's view is destroyed.
        bindings.btnRemove.setOnClickListener { listener?.onRemoveButtonTapped(image, WeakReference(bindings.btnRemove)) }
        // Without canDelete the button is gone, so the image is view-only.
        bindings.btnRemove.visibility = if (canDelete) View.VISIBLE else View.GONE
        bindings.tvTitle.text = title
    }

    interface Listener {
        fun onRemoveButtonTapped(image: Image, button: WeakReference<BaseButton>? = null)
    }
}
