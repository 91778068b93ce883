/*
 * A base fragment that lets a user pick images from the camera or gallery, uploads them to an S3
 * bucket and assigns them to or removes them from an appointment. Once the view exists it binds
 * the title, subtitle, Done and Back controls, then loads the appointment's images for this
 * fragment's bucket into `images`. A picked file goes from the permission request through
 * EasyImage's chooser and onActivityResult to uploadImageToServer, which passes the URL to
 * onImageUploadComplete. Assigning `screenState` or `images` calls refreshScreenState or
 * onImagesChanged, so subclasses redraw by overriding those hooks.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.extensions.rotatedBitmapUsingExif
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ImagesUseCase
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlin.math.roundToInt

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

import timber.log.Timber

/**
 * Subclasses must supply removeImageObservable, isThereAnythingToUpload and
 * assignImagesToAppointment. They override the open hooks to draw their own UI.
 */
@AndroidEntryPoint
abstract class BaseImageUploadFragment : Hilt_BaseImageUploadFragment() {
    /** Models & Enums **/
    enum class ScreenState(){
        /**
         * This class itself only ever assigns UPLOADING and DEFAULT.
         */
        DEFAULT,
        UPLOADING,
        UPLOAD_COMPLETE,
        VALID
    }

    @Inject
    lateinit var s3UseCase: S3UseCase

    @Inject
    lateinit var appointmentUseCase: AppointmentUseCase
    @Inject
    lateinit var imagesUseCase: ImagesUseCase

    /** Data */
    protected val rxPermissions by lazy {
        RxPermissions(this)
    }

    protected val appointmentId by lazy {
        // This is null only when there are no arguments at all. If the arguments exist but lack
        // the key, getInt yields 0. When null, loadExistingImages does nothing.
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
    }

    protected open val s3Bucket: S3BucketType by lazy {
        // The exception is thrown lazily, on first access, for example when the loaded images are
        // filtered or an upload starts, not when the fragment is created.
        arguments?.getSerializable(BundleKeys.S3_BUCKET.toString()) as S3BucketType?
                ?: throw Exception("UploadFragment fragment must have a S3 bucket")
    }

    protected open val canDelete: Boolean by lazy {
        // If the arguments exist but lack the key, the result is false. The `?: true` branch
        // applies only when there are no arguments.
        arguments?.getBoolean("CAN_DELETE", false) ?: true
    }

    protected val canSkip: Boolean by lazy {
        // Same rule as canDelete: false when the key is missing, true only when the arguments are
        // null.
        arguments?.getBoolean("CAN_SKIP", false) ?: true
    }

    open val title: String by lazy {
        arguments?.getString("TITLE") ?: ""
    }

    open val subtitle: String by lazy {
        arguments?.getString("SUBTITLE") ?: ""
    }

    protected var screenState: ScreenState? = null
        set(value){
            // Every assignment triggers a refresh, even when the same value is assigned again.
            field = value
            refreshScreenState()
        }

    protected var images: MutableList<Image>? = null
        set(value) {
            field = value
            onImagesChanged()
        }

    open val allowMultipleImages: Boolean
        get() = false

    /** Life cycle callbacks **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // allowMultipleImages is read here in onCreate, before the view exists, so an override
        // must not depend on views.
        context?.let {
            EasyImage.configuration(it)
                .setAllowMultiplePickInGallery(allowMultipleImages)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        this.view?.findViewById<TextView>(R.id.tvSubtitle)?.text = subtitle
        // Visibility follows the subtitle text just set, so an empty SUBTITLE hides the row.
        this.view?.findViewById<TextView>(R.id.tvSubtitle)?.visibility = if(this.view?.findViewById<TextView>(R.id.tvSubtitle)?.text.isNullOrEmpty())  View.GONE else View.VISIBLE
        this.view?.findViewById<BaseButton>(R.id.btnDone)?.setOnClickListener {
            onDoneButtonTapped()
        }
        this.view?.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            onBackButtonPressed()
        }
        // The images are loaded after the listeners are bound, so the Done button can be linked to
        // the request.
        loadExistingImages()
    }

    open fun loadExistingImages(invalidateCache: Boolean = false) {
        appointmentId?.let { appointmentId ->
            appointmentUseCase.getAppointmentImages(appointmentId, invalidateCache)
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(linkButton(view?.findViewById<BaseButton>(R.id.btnDone)))
                .subscribe({
                    // Only images whose bucketType equals s3Bucket are kept. If the appointment
                    // has three images and one is in this bucket, `images` becomes a one-element
                    // list.
                    images = it.filter { it.bucketType == s3Bucket }.toMutableList()
                }, {
                    Timber.e(it)
                })
        }
    }



    /** Take Picture **/
    protected fun takePicture() {
        // If the camera permission is denied, nothing happens and no chooser is shown.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe{
            if(it){
                // The request code passed here is what onImagesPicked later compares `type`
                // against.
                EasyImage.openChooserWithGallery(this, "Please choose the source of the image", RequestCodes.TAKE_PICTURE.value)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        EasyImage.handleActivityResult(requestCode, resultCode, data, activity,
            object : DefaultCallback() {
                override fun onImagesPicked(imagesFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                    // Every picked file is uploaded separately, which matters when
                    // allowMultipleImages is true.
                    if (imagesFiles.isNotEmpty() && type == RequestCodes.TAKE_PICTURE.value && resultCode == Activity.RESULT_OK) {
                        imagesFiles.forEach {
                            uploadImageToServer(it)
                        }
                    }
                }

                override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
                }
            })
    }

    private fun uploadImageToServer(image: File) {
        screenState = ScreenState.UPLOADING
        image.rotatedBitmapUsingExif()?.let { file ->
            Observable.fromCallable { file }
                .flatMap { appointmentUseCase.uploadImageToBucket(s3Bucket, it)  }
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(linkButton(view?.findViewById<BaseButton>(R.id.btnDone)))
                .subscribe({
                    // Each emission carries either a finished URL or progress. Only a non-null
                    // result completes the upload.
                    val url = it.result
                    if (url != null) {
                        // The original picked file is passed on, not the rotated copy.
                        onImageUploadComplete(image, url)
                    } else {
                        val percentage = it.progress * 100
                        val rounded = percentage.roundToInt()
                    }
                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    // On failure the exception is recorded and the screen returns to DEFAULT so
                    // another attempt is possible.
                    screenState = ScreenState.DEFAULT
                })

        } ?: run { screenState = ScreenState.DEFAULT }
    }

    /** Navigation **/
    open fun onImageAssignedToAppointment(){
        onFlowFinishedWithSuccess()
    }

    /**
     * By default this sets RESULT_OK with no data intent and then closes the activity.
     */
    open fun onFlowFinishedWithSuccess(data: Intent? = null, resultCode: Int = Activity.RESULT_OK) {
        activity?.setResult(resultCode, data)
        activity?.finish()
    }

    /** Remove Image** */
    open val removeImageContainerId: Int? = null

    protected fun showRemoveFragment(imageToRemove: Image, title: String? = null){
        // When a subclass leaves removeImageContainerId null, this method does nothing.
        removeImageContainerId?.let { containerId ->
            view?.findViewById<View>(containerId)?.visibility = View.VISIBLE
            baseActivity?.hideKeyboard()
            // The remove fragment's button is routed back to removeImageButtonTapped, and
            // canDelete is forwarded.
            val fragment = RemoveImageFragment.newInstance(imageToRemove, title, canDelete).apply {
                listener = object : RemoveImageFragment.Listener{
                    override fun onRemoveButtonTapped(
                        image: Image,
                        button: WeakReference<BaseButton>?
                    ) {
                        removeImageButtonTapped(image, button)
                    }
                }
            }
            // The container view is looked up in this fragment's view, but the transaction runs on
            // the activity's fragment manager.
            activity?.supportFragmentManager?.beginTransaction()?.replace(containerId, fragment )?.commit()
        }

    }

    open fun removeImage(image: Image): Observable<Boolean> {
        // zip pairs the first emission of each source, and the result is true only if both are
        // true. For example, true from the subclass and false from the delete gives false.
        // appointmentId may be null here.
        return Observable.zip(removeImageObservable(), imagesUseCase.deleteImageAssignedToAppointment(appointmentId, image) )
        { x, y -> x and y}
    }

    fun removeImageButtonTapped(image: Image, button: WeakReference<BaseButton>?){
        removeImage(image)
            .applySchedulers(this)
            .linkButton(button?.get())
            .handleError(this, "Image could not be removed")
            .subscribe({
                // After the in-place removal, onImagesChanged is called explicitly because the
                // setter does not fire.
                this.images?.remove(image)
                onImagesChanged()
                closeRemoveImageFragment()
                onImageRemoved(image)
            }, {
                Timber.e(it)
            })
    }

    abstract fun removeImageObservable(): Observable<Boolean>

    open fun onImageRemoved(image: Image) {
        // The result is set without finishing, so the activity stays open.
        activity?.setResult(ResultCodes.IMAGE_REMOVED.value)
    }

    /**
     * Returns true only when a fragment was found in the container and removed.
     * onBackButtonPressed uses this as its handled flag.
     */
    private fun closeRemoveImageFragment(): Boolean {
        removeImageContainerId?.let { containerId ->
            activity?.supportFragmentManager?.findFragmentById(containerId)?.let {
                activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()
                view?.findViewById<View>(containerId)?.visibility = View.GONE
                return true
            }
        }

        return false
    }

    /** Events **/
    open fun refreshScreenState() {}
    open fun onImageUploadComplete(originalFile: File, url: String) {}

    /** User actions **/
    override fun onBackButtonPressed(): Boolean {
        // False means no remove fragment was open, so the back press was not consumed here.
        return closeRemoveImageFragment()
    }

    open fun onDoneButtonTapped() {
        if(isThereAnythingToUpload()){

            // The Done button is linked to the assignment request while it runs.
            assignImagesToAppointment()
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(linkButton(view?.findViewById<BaseButton>(R.id.btnDone)))
                .subscribe({
                    // By default this ends the flow with RESULT_OK through
                    // onFlowFinishedWithSuccess.
                    onImageAssignedToAppointment()
                },{
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Timber.e(it)
                })
        } else {
            // With nothing to upload, Done closes the activity immediately with RESULT_OK.
            onFlowFinishedWithSuccess()
        }
    }

    abstract fun isThereAnythingToUpload(): Boolean

    abstract fun assignImagesToAppointment(): Observable<Boolean>
    open fun onImagesChanged() {}
}
