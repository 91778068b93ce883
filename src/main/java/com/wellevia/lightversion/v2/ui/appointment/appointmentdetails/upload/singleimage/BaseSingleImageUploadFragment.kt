/*
 * A base fragment for screens that hold one uploaded image. Assigning selectedImage loads that
 * image into the image view through authenticated Picasso and shows the done button as loading
 * until the load reports back. refreshScreenState then maps screenState to the icon visibility and
 * to whether done is enabled. An upload result or a change to the images list sets selectedImage,
 * and removing the image clears it. A tap on the image offers removal or starts a capture, and a
 * successful finish returns the URL under "IMAGE_URL". bindings is inflated in onCreateView and
 * must exist before the setter or refreshScreenState runs.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.singleimage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentUploadBinding
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.BundleKeys
import com.squareup.picasso.Callback

import io.reactivex.rxjava3.core.Observable

import java.io.File

abstract class BaseSingleImageUploadFragment : BaseImageUploadFragment() {

    /**
     * Runs after the Picasso load ends, whether it succeeded or failed, so the screen becomes
     * VALID even when the image could not be shown.
     */
    open fun onExistingImageLoaded() {
        screenState = ScreenState.VALID
    }

    /**
     * Assigned in onCreateView; the selectedImage setter, refreshScreenState and onDestroyView all
     * read it.
     */
    lateinit var bindings: FragmentUploadBinding

    override val removeImageContainerId: Int? = R.id.removeFragmentContainer

    /**
     * Only the first two titles are used: index 0 labels btnDone and index 1 labels btnSecondary,
     * and any later entries are ignored.
     */
    private val buttonTitles: Array<String>? by lazy {
        arguments?.getStringArray(BundleKeys.BUTTONS.toString())
    }

    /**
     * The setter calls refreshScreenState with the state as it stands at that moment; the change
     * to VALID arrives later, from the Picasso callback.
     */
    protected var selectedImage: Image? = null
        set(selectedImage) {
            field = selectedImage
            if (selectedImage != null) {
                bindings.btnDone.isLoading(true)
                PicassoWithAuth(requireContext()).loadRemoteOrLocal(selectedImage.url)
                    .into(bindings.imageView, object : Callback {
                        override fun onSuccess() {
                            bindings.btnDone.isLoading(false)
                            onExistingImageLoaded()

                        }

                        override fun onError() {
                            bindings.btnDone.isLoading(false)
                            onExistingImageLoaded()
                        }
                    })
            } else {
                // Resource id 0 clears the drawable.
                bindings.imageView.setImageResource(0)
            }

            refreshScreenState()
        }

    /**
     * Removing the single image needs no remote call here, so it reports success at once.
     */
    override fun removeImageObservable(): Observable<Boolean> = Observable.just(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        bindings = FragmentUploadBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the state before the base setup runs, so a recreated view starts from DEFAULT.
        screenState = ScreenState.DEFAULT
        super.onViewCreated(view, savedInstanceState)
        // When the layout shrinks (e.g. the keyboard opens), keep the bottom of the content visible
        view.addOnLayoutChangeListener(View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if ((oldBottom - bottom) > 0) {
                bindings.scrollContainer.fullScroll(View.FOCUS_DOWN)
            }
        })

        bindings.imageView.setOnClickListener {
            // Taps are ignored while the done button shows loading.
            if (bindings.btnDone.getIsLoading()) return@setOnClickListener
            // With an image selected, a tap offers its removal; without one, it starts a capture.
            selectedImage?.let {
                showRemoveFragment(it, bindings.tvTitle.text.toString())
            } ?: run {
                takePicture()
            }
        }
        bindings.imageView.clipToOutline = true
        buttonTitles?.let {
            var indx = 0
            it.forEach { title: String ->
                when (indx) {
                    0 -> {
                        bindings.btnDone.text = title
                        bindings.btnDone.visibility = View.VISIBLE
                    }
                    1 -> {
                        bindings.btnSecondary.text = title
                        bindings.btnSecondary.visibility = View.VISIBLE
                    }
                }
                indx += 1
            }
        }

        bindings.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onImagesChanged() {
        super.onImagesChanged()
        // A non-empty list selects its last image, so [a, b] selects b. An empty or null list
        // keeps the current selection.
        this.images?.let {
            if (it.isNotEmpty()) {
                this.selectedImage = it.lastOrNull()
            }
        }
    }

    override fun onImageUploadComplete(originalFile: File, url: String) {
        // The uploaded URL is wrapped with id 0, and the setter starts loading it.
        this.selectedImage = Image(0, url)
        this.screenState = ScreenState.VALID
    }

    override fun isThereAnythingToUpload(): Boolean {
        return this.selectedImage != null
    }

    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        // The state is set to DEFAULT before the image is cleared, so the refresh inside the
        // setter shows the camera icon.
        this.screenState = ScreenState.DEFAULT
        this.selectedImage = null
    }

    override fun refreshScreenState() {
        // Only VALID enables done, and a null state changes nothing.
        when (screenState) {
            ScreenState.UPLOADING -> {
                bindings.ivCameraIcon.visibility = View.GONE
                bindings.ivLoadingIcon.visibility = View.VISIBLE
                bindings.btnDone.isEnabled = false
            }
            ScreenState.UPLOAD_COMPLETE -> {
                bindings.ivLoadingIcon.visibility = View.GONE
                bindings.ivCameraIcon.visibility = View.GONE
                bindings.btnDone.isEnabled = false
            }
            ScreenState.DEFAULT -> {
                bindings.ivCameraIcon.visibility = View.VISIBLE
                bindings.ivLoadingIcon.visibility = View.GONE
                bindings.btnDone.isEnabled = false
            }
            ScreenState.VALID -> {
                bindings.ivLoadingIcon.visibility = View.GONE
                bindings.ivCameraIcon.visibility = View.GONE
                bindings.btnDone.isEnabled = true
            }
            null -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            // Cancels any pending load, so its callback will not touch the views after they are
            // destroyed.
            PicassoWithAuth(it).cancelRequest(bindings.imageView)
        }

    }

    override fun onFlowFinishedWithSuccess(data: Intent?, resultCode: Int) {
        // Uses the given intent or a new one; the URL is added only when an image is selected.
        val data = data ?: Intent()
        selectedImage?.let {
            data.putExtra("IMAGE_URL", it.url)
        }
        super.onFlowFinishedWithSuccess(data, resultCode)
    }
}
