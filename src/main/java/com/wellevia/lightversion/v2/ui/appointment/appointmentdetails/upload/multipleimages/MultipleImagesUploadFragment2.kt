/*
 * Shows picked images in a two-column grid where the user can add, open and delete them, on top of
 * the upload flow in BaseImageUploadFragment. When an upload finishes, its URL is attached to the
 * appointment, the returned Image is appended to images, and onImagesChanged builds or refreshes
 * the adapter and then calls refreshScreenState. That method sets the button, adapter and
 * placeholder state from screenState. Assigning and removing images both report success at once,
 * because each upload is already attached in onImageUploadComplete.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.FragmentUploadMultipleImages2Binding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment.ScreenState
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference

open class MultipleImagesUploadFragment2 : BaseImageUploadFragment() {

    override val removeImageContainerId: Int? = R.id.removeFragmentContainer

    /**
     * Only the first two entries are used: index 0 titles btnDone and index 1 titles btnSecondary.
     * Any further entries are ignored, and with no arguments neither button gets a title here.
     */
    private val buttonTitles by lazy { arguments?.getStringArray("BUTTONS") }

    override val allowMultipleImages: Boolean
        get() = true

    lateinit var bindings: FragmentUploadMultipleImages2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentUploadMultipleImages2Binding.inflate(inflater, container, false)
        // Called before returning the root view, so the base class sees the inflated layout before
        // onViewCreated runs.
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns; the spacing decorator gets the same column count of 2.
        bindings.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        bindings.recyclerView.addItemDecoration(
            GridLayoutItemSpacingDecorator(
                15.getPx(),
                2,
                true
            )
        )
        bindings.btnSkip.setOnClickListener {
            activity?.finish()
        }
        bindings.imageView?.setOnClickListener {
            takePicture()
        }
        // Starts in DEFAULT, so refreshScreenState's DEFAULT branch can show the skip button when
        // canSkip is true.
        screenState = ScreenState.DEFAULT

        buttonTitles?.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    bindings.btnDone.setText(s)
                    bindings.btnDone.visibility = View.VISIBLE
                }

                1 -> {
                    bindings.btnSecondary.setText(s)
                    bindings.btnSecondary.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Emits true right away without a network call, since each image was already attached as it
     * finished uploading.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun onImagesChanged() {
        super.onImagesChanged()

        // The adapter is created once, on the first call. Later calls swap in the new list and
        // redraw everything, so the listener set up here lasts for the fragment's lifetime.
        if (bindings.recyclerView.adapter == null) {
            bindings.recyclerView.adapter =
                ImagesRecyclerAdapter(images ?: listOf(), object : ImagesRecyclerAdapter.Listener {
                    override fun onChooseImageTapped() {
                        takePicture()
                    }

                    override fun onImageTapped(image: Image) {
                        showRemoveFragment(image, bindings.tvTitle.text.toString())
                    }

                    override fun onDeleteTapped(image: Image, button: WeakReference<BaseButton>) {
                        removeImageButtonTapped(image, button)
                    }
                })
        } else {
            (bindings.recyclerView.adapter as? ImagesRecyclerAdapter)?.images = images ?: listOf()
            bindings.recyclerView.adapter?.notifyDataSetChanged()
        }
        // Runs on both paths, so the adapter's isUploading flag and the button visibility always
        // follow the latest list.
        refreshScreenState()
    }

    override fun onImageUploadComplete(originalFile: File, url: String) {
        super.onImageUploadComplete(originalFile, url)
        // With no appointmentId the upload is never attached and the list and state stay
        // unchanged.
        appointmentId?.let { id ->
            appointmentUseCase.addAppointmentImage(id, url, s3Bucket)
                .compose(applySchedulers(WeakReference(this)))
                .compose(handleError(WeakReference(this), "Image could not be uploaded"))
                .compose(linkButton(bindings.btnDone))
                .subscribe({ image ->
                    images?.add(image)
                    // Set before onImagesChanged, so the refreshScreenState call it makes already
                    // sees VALID and shows btnDone.
                    screenState = ScreenState.VALID
                    onImagesChanged()
                }, { e ->
                    Timber.e(e)
                })
        }
    }

    /**
     * Images with id 0 count as not yet saved. For example, ids [0, 5] give true, and a null list
     * gives false.
     */
    override fun isThereAnythingToUpload(): Boolean {
        return images?.any { it.id == 0 } ?: false
    }

    override fun refreshScreenState() {
        super.refreshScreenState()
        (bindings.recyclerView.adapter as? ImagesRecyclerAdapter)?.isUploading = screenState == ScreenState.UPLOADING

        when (screenState) {
            ScreenState.DEFAULT -> {
                // When canSkip is false, DEFAULT leaves both buttons as they were.
                if (canSkip) {
                    bindings.btnDone.visibility = View.INVISIBLE
                    bindings.btnSkip.visibility = View.VISIBLE
                }

            }

            else -> {
                bindings.btnDone.visibility = View.VISIBLE
                bindings.btnSkip.visibility = View.INVISIBLE
            }
        }

        bindings.imagePlaceholderGroup.showIf(View.INVISIBLE) {
            // True only when there are no images, null or empty, and no upload is running.
            images.isNullOrEmpty() && screenState != ScreenState.UPLOADING
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) : MultipleImagesUploadFragment2 {
            return MultipleImagesUploadFragment2().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Reports the removal as done at once without any remote call.
     */
    override fun removeImageObservable(): Observable<Boolean> {
        return Observable.just(true)
    }


    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        // Set after the base handling, so the screen is VALID even when the last image was
        // removed.
        screenState = ScreenState.VALID
    }
}
