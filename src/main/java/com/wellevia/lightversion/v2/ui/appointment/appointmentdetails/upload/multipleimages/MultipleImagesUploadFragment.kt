/*
 * Lets the user attach several images to an appointment, building on BaseImageUploadFragment and
 * overriding hooks that the base class calls. Each change to images either creates the grid
 * adapter once or hands it the new list. When a file upload finishes, the url is added to the
 * appointment through appointmentUseCase, the returned Image is appended and the grid refreshed.
 * refreshScreenState passes the UPLOADING state to the adapter and chooses between the Done and
 * Skip buttons.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.FragmentUploadMultipleImagesBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment.ScreenState
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.lang.ref.WeakReference
import timber.log.Timber

class MultipleImagesUploadFragment : BaseImageUploadFragment() {

    override val allowMultipleImages: Boolean = true
    override val removeImageContainerId: Int? = R.id.removeFragmentContainer

    /**
     * Returns true at once; images are attached one by one in onImageUploadComplete instead.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return Observable.just(true)
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?): MultipleImagesUploadFragment {
            val fragment = MultipleImagesUploadFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var bindings: FragmentUploadMultipleImagesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentUploadMultipleImagesBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decorator gets the same column count of 3, so the two must change together.
        bindings.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        bindings.recyclerView.addItemDecoration(GridLayoutItemSpacingDecorator(20.getPx(), 3))

        bindings.btnSkip.setOnClickListener {
            // Finish activity
            activity?.finish()
        }
        // The binding exposes btnBack as nullable, so the listener is set only when it exists.
        bindings.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        screenState = ScreenState.DEFAULT
    }

    override fun onImagesChanged() {
        super.onImagesChanged()

        // Only the first call builds the adapter; later calls reuse it so its isUploading flag is
        // kept.
        if (bindings.recyclerView.adapter == null) {
            bindings.recyclerView.adapter = ImagesRecyclerAdapter(
                images ?: emptyList(),
                object : ImagesRecyclerAdapter.Listener {
                    override fun onChooseImageTapped() {
                        takePicture()
                    }

                    override fun onImageTapped(image: Image) {
                        showRemoveFragment(image, bindings.tvTitle.text.toString())
                    }

                    override fun onDeleteTapped(image: Image, button: WeakReference<BaseButton>) {
                        removeImageButtonTapped(image, button)
                    }
                }
            )
        } else {
            (bindings.recyclerView.adapter as? ImagesRecyclerAdapter)?.images = images ?: emptyList()
            // A full refresh because the whole list is replaced rather than edited.
            bindings.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onImageUploadComplete(originalFile: File, url: String) {
        super.onImageUploadComplete(originalFile, url)

        // With no appointmentId the url is not recorded and the screen state stays unchanged.
        appointmentId?.let { appointmentId ->
            appointmentUseCase.addAppointmentImage(appointmentId, url, this.s3Bucket)
                .compose(applySchedulers(WeakReference(this)))
                .compose(handleError(WeakReference(this), "Image could not be uploaded"))
                .compose(linkButton(bindings.btnDone))
                .subscribe({
                    // File is uploaded, continue
                    this.images?.add(it)
                    // Pushes the grown list into the adapter so the new thumbnail appears before
                    // the upload tile.
                    this.onImagesChanged()
                    screenState = ScreenState.VALID
                }, {
                    // Failures are only logged here; handleError earlier in the chain is given the
                    // user-facing message.
                    Timber.e(it)

                })
        }
    }

    override fun isThereAnythingToUpload(): Boolean {
        // An image with id 0 counts as not yet stored; a null list means nothing to upload.
        return images?.any { it.id == 0 } ?: false
    }

    override fun removeImageObservable(): Observable<Boolean> {
        // Returns true without a server call.
        return Observable.just(true)
    }

    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        // VALID falls into the else branch of refreshScreenState, which shows Done and hides Skip.
        screenState = ScreenState.VALID
    }

    override fun refreshScreenState() {
        super.refreshScreenState()

        (bindings.recyclerView.adapter as? ImagesRecyclerAdapter)?.isUploading = screenState == ScreenState.UPLOADING

        // DEFAULT with canSkip shows Skip in place of Done; DEFAULT without canSkip leaves both
        // buttons as they were; any other state shows Done.
        when (screenState) {
            ScreenState.DEFAULT -> {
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
    }
}
