/*
 * Shows example good and bad technician photos picked by the current user's gender, then lets the
 * user take a camera photo, crop it square, compress it and upload it. A button click asks for the
 * camera permission and opens the cropper. The crop result comes back through onActivityResult,
 * which compresses the bitmap and passes the file to uploadImageToServer. On success the cached
 * image for the new key is invalidated, the local file path is saved, the user is reloaded from
 * the server and the host activity switches to its pending-approval state.
 */
package com.wellevia.lightversion.v2.ui.tech

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.ui.extentions.toCompressedFileWithSize
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.bridelor.technicians.data.Genders
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * [Fragment] subclass incapsulates ui and logic for displaying
 * tech image upload guidelines
 */
@AndroidEntryPoint
class UploadGuidelineFragment : Hilt_UploadGuidelineFragment() {

    // UI elements
    private lateinit var button: BaseButton
    private lateinit var ivTechUploadGoodPic: ImageView
    private lateinit var ivTechUploadBadPic: ImageView
    private lateinit var tvTechUploadTitle: TextView
    private lateinit var tvTechUploadText: TextView

    // Dependencies
    @Inject
    lateinit var s3UseCase: S3UseCase
    /**
     * Built on first use rather than when the fragment object is constructed.
     */
    protected val rxPermissions by lazy { RxPermissions(this) }
    private val userUseCase = UserUseCase()
    /**
     * Read once when the fragment is constructed. When it is null, male pictures are shown and no
     * upload ever starts.
     */
    private val user: User? = userUseCase.currentUser

    companion object {
        @JvmStatic
        fun newInstance() = UploadGuidelineFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upload_guideline, container, false)
        button = view.findViewById(R.id.btnUploadTechPic)
        button.setOnClickListener { onClick() }
        ivTechUploadGoodPic = view.findViewById(R.id.ivTechUploadGoodPic)
        ivTechUploadBadPic = view.findViewById(R.id.ivTechUploadBadPic)
        tvTechUploadTitle = view.findViewById(R.id.tvTechUploadTitle)
        tvTechUploadText = view.findViewById(R.id.tvTechUploadText)
        // Male pictures are the default when there is no user or no female gender
        if (user?.gender == Genders.FEMALE.value) {
            ivTechUploadGoodPic.setImageDrawable(
                resources.getDrawable(R.drawable.tp_female_tech_good, null))
            ivTechUploadBadPic.setImageDrawable(
                resources.getDrawable(R.drawable.tp_female_tech_bad, null))
        } else {
            ivTechUploadGoodPic.setImageDrawable(
                resources.getDrawable(R.drawable.tp_male_tech_good, null))
            ivTechUploadBadPic.setImageDrawable(
                resources.getDrawable(R.drawable.tp_male_tech_bad, null))
        }
        // Re-enabled every time the view is created, so a recreated view starts clickable.
        button.isEnabled = true
        return view
    }

    /**
     * Invokes when [button] is pressed
     */
    private fun onClick() {
        takePicture()
    }

    /**
     * Create a CropImage object and pass it to the system to edit the image received
     */
    private fun takePicture() {
        // The lambda gets true only when the camera permission is granted. On denial nothing
        // happens and no message is shown.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe { onPermissionGranted ->
            if (onPermissionGranted) {
                // The 1:1 aspect ratio keeps the crop square. Passing this fragment sends the
                // result to its onActivityResult.
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .start(context!!, this)
            }
        }
    }

    /**
     * Needed to receive a photo from a third-party activities
     * for cropping our image
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only crop results are handled. Null data, a null result or uri, or a result code other
        // than RESULT_OK all end without an upload.
        when (requestCode) {
            // Crop activity request code
            203 ->
                CropImage.getActivityResult(data)?.let { result ->
                    result.uri?.let { uri ->
                        if (resultCode == Activity.RESULT_OK) {
                            // Decodes the full cropped image into memory before compressing it.
                            val bitmap = MediaStore.Images.Media.getBitmap(
                                requireContext().contentResolver,
                                uri)
                            // A null return from the compression helper throws here because of the
                            // non-null assertion.
                            val image = bitmap.toCompressedFileWithSize(
                                420,
                                ".jpg",
                                80)!!
                            uploadImageToServer(image)
                        }
                    }
                }
        }
    }

    /**
     * Uploads guideline image to server
     */
    private fun uploadImageToServer(image: File) {
        // The button is disabled before the upload starts and is re-enabled only on an error path.
        user?.let {
            val fileId = it.id
            button.isEnabled = false
            // Each emission from the upload carries either a final result key or a progress
            // fraction.
            Observable.fromCallable { image }
                .flatMap {
                    s3UseCase.uploadImage(S3BucketType.AVATAR, image)
                }
                .compose(applySchedulers(WeakReference(this)))
                .compose(linkButton(button))
                .subscribe(
                    {
                        // A non-null result means the upload is finished. Otherwise progress is
                        // scaled to a percentage, so 0.456 becomes 46.
                        it.result?.let { newImageKey ->
                            onImageUploadComplete(image, newImageKey)
                        } ?: run {
                            (it.progress * 100f).roundToInt()
                        }
                    },
                    {
                        // Upload errors are ignored
                        button.isEnabled = true
                    })
        }
    }

    /**
     * Invoked on successful image upload.
     */
    private fun onImageUploadComplete(originalFile: File, newImageKey: String) {
        // The local compressed file's path is saved, not the server key.
        val imagePath = originalFile.absolutePath
        // If the fragment is detached, the context is null and none of the follow-up steps run.
        context?.let {
            val picasso = PicassoWithAuth(it)
            // Invalidates Picasso's cached copy for this key, so the next load fetches the new
            // image.
            picasso.invalidate(newImageKey)
            userUseCase.saveProfilePicturePath(imagePath)
            // On success the host activity is cast to EditProfilePictureActivity, so any other
            // host throws a ClassCastException.
            userUseCase.currentUserFromServer
                .compose(applySchedulers(WeakReference(this)))
                .subscribe({
                    // Switching screen state
                    button.isLoading(false)
                    (this@UploadGuidelineFragment.activity as EditProfilePictureActivity).screenState =
                        EditProfilePictureActivity.ScreenState.PENDING_APPROVAL
                }, {
                    // Re-enables the button on a refresh failure so the user can try again.
                    button.isEnabled = true
                })
        }
    }
}
