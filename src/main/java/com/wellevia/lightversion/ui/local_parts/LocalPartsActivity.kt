/*
 * Hosts the screens for picking local parts on an appointment and uploads a photo of a part's
 * receipt. onCreate puts LocalPartsFragment in local_parts_holder, and setCurrentUploadScreen and
 * setCurrentLocalPartScreen swap between it and UploadLocalPartsFragment. getReceiptPicture must
 * run first: it stores the part and the photo source, asks for permissions if needed, then opens
 * the camera or the gallery. The result comes back through onActivityResult to uploadPhoto, which
 * decodes, compresses and uploads the image to S3, sets the part's url and posts UploadSuccessful
 * on RxBus. mLocalPart and mCurrentPhotoPath are saved in the instance state so an activity
 * rebuilt by the system can still finish the upload.
 */
package com.wellevia.lightversion.ui.local_parts

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.databinding.ActivityLocalPartsBinding
import com.wellevia.lightversion.ui.extentions.toCompressedFileWithSize
import com.wellevia.lightversion.utils.DialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.services.S3Service
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import org.parceler.Parcels

class LocalPartsActivity : BaseActivity(), LocalPartsFragment.OnFragmentInteractionListener,
    UploadLocalPartsFragment.OnFragmentInteractionListener {

    lateinit var binding: ActivityLocalPartsBinding

    enum class ScreenState {
        NONE, DID_USE_PART, DID_BUY_PART
    }

    private lateinit var mAppointmentModel: Appointment
    private lateinit var mLocalPartsFragment: LocalPartsFragment

    /**
     * Only used to tell camera and gallery results apart in onActivityResult.
     */
    private val TAKE_PHOTO_REQUEST = 111
    private val GET_PHOTO_FROM_GALLERY_REQUEST = 112

    private var mFromGallery = false
    private lateinit var mCurrentPhotoPath: String
    private lateinit var mLocalPart: LocalPart

    /**
     * Stays -1 until onCreate reads the "origin" extra, which falls back to 0 when the extra is
     * missing.
     */
    private var mOrigin = -1

    companion object {
        val LOCAL_PARTS_ACTIVITY_REQUEST_CODE = 13465
        /**
         * The keys "appointment" (wrapped with Parceler) and "origin" must match the ones onCreate
         * reads.
         */
        fun startIntent(from: Context, appointmentModel: Appointment, origin: Int): Intent {
            val intent = Intent(from, LocalPartsActivity::class.java)
            intent.putExtra("appointment", Parcels.wrap(appointmentModel))
            intent.putExtra("origin", origin)
            return intent
        }
    }

    /**
     * Each assignment refreshes the title, even when the value does not change.
     */
    var screenState: ScreenState = ScreenState.NONE
        set(value) {
            field = value
            refreshCurrentState()
        }

    override fun onFragmentInteraction(uri: Uri) {
        TODO("not implemented")
    }

    /**
     * The title depends only on mOrigin. ORIGIN_ADD and ORIGIN_ADD_AFTER_DONE both ask which parts
     * were bought, and ORIGIN_INVENTORY asks which were used. Any other origin leaves the title as
     * it is.
     */
    private fun refreshCurrentState() {
        if (mOrigin == LocalPartsFragment.ORIGIN_ADD)
            title = resources.getString(R.string.which_parts_did_you_buy)
        else if (mOrigin == LocalPartsFragment.ORIGIN_INVENTORY)
            title = resources.getString(R.string.which_parts_did_you_use)
        else if (mOrigin == LocalPartsFragment.ORIGIN_ADD_AFTER_DONE)
            title = resources.getString(R.string.which_parts_did_you_buy)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera's result may come back to an activity the system made again.
        savedInstanceState?.getString("photoPath")?.let { mCurrentPhotoPath = it }
        savedInstanceState?.getParcelable<LocalPart>("localPart")?.let { mLocalPart = it }
        binding = ActivityLocalPartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.localPartsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.btnOpenScanner.visibility = View.GONE

        mAppointmentModel = Parcels.unwrap(intent.getParcelableExtra("appointment"))

        mOrigin = intent.getIntExtra("origin", 0)

        // After a rebuild the fragment manager has already restored the fragment under this tag,
        // so it is reused. It is added by hand only on a first creation, so no second copy is
        // stacked in the holder.
        mLocalPartsFragment = supportFragmentManager.findFragmentByTag("localPartsFrag") as? LocalPartsFragment
            ?: LocalPartsFragment.newInstance(mAppointmentModel, mOrigin)
        if (savedInstanceState == null) {
            if (!mLocalPartsFragment.isAdded) {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.local_parts_holder,
                        mLocalPartsFragment,
                        "localPartsFrag"
                    )
                    .commitAllowingStateLoss()
            }
        }


    }

    /**
     * Puts the list fragment back only when it is not attached, so a call while it is already
     * showing does nothing.
     */
    fun setCurrentLocalPartScreen() {
        if (!mLocalPartsFragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.local_parts_holder,
                    mLocalPartsFragment,
                    "localPartsFrag"
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Each call builds a new upload fragment from the filtered list. The back stack entry lets
     * Back return to the list fragment.
     */
    fun setCurrentUploadScreen(filteredList: MutableList<LocalPart>) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.local_parts_holder,
                UploadLocalPartsFragment.newInstance(mAppointmentModel, filteredList, mOrigin),
                "uploadLocalPartsFrag"
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading a lateinit property before it is set throws, so the path is written only once a
        // photo has been requested.
        if (::mCurrentPhotoPath.isInitialized) outState.putString("photoPath", mCurrentPhotoPath)
        getLocalPart()?.let { outState.putParcelable("localPart", it) }
    }

    /**
     * The part and the source are stored before any permission dialog, because
     * onRequestPermissionsResult continues with mFromGallery and uploadPhoto writes into
     * mLocalPart.
     */
    fun getReceiptPicture(localPart: LocalPart, fromGallery: Boolean) {
        mFromGallery = fromGallery
        mLocalPart = localPart
        // All three permissions are asked for together, even for a gallery pick.
        if (hasNoStoragePermission())
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), RequestCodes.STORAGE_PERMISSIONS.value
            )
        else launchPictureSupplier(mFromGallery)
    }

    /**
     * True when any one of the three permissions is missing.
     */
    private fun hasNoStoragePermission(): Boolean {
        return ((ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RequestCodes.STORAGE_PERMISSIONS.value) {
            // The results are empty when the permission request is interrupted. The picker opens
            // only if every permission asked for was granted; otherwise nothing happens.
            if (grantResults.isNotEmpty()) {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    launchPictureSupplier(mFromGallery)
                }
            }
        }
    }

    private fun launchPictureSupplier(fromGallery: Boolean) {
        if (fromGallery)
            getImageFromGallery()
        else
            getImageFromCamera()
    }

    /**
     * Inserts an empty MediaStore image row first, so the camera writes the full-size photo to
     * that uri. The uri string is kept in mCurrentPhotoPath, which survives recreation, and is
     * read back by uploadPhoto. When no app can take the picture, the empty row is deleted again.
     */
    private fun getImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val values = ContentValues(1)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        val fileUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            mCurrentPhotoPath = fileUri.toString()
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Lets the camera app read and write the uri that belongs to this app's inserted row.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST)
        } else if (fileUri != null) {
            contentResolver.delete(fileUri, null, null)
        }
    }

    private fun getImageFromGallery() {
        val photoPickerIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, GET_PHOTO_FROM_GALLERY_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                TAKE_PHOTO_REQUEST -> {
                    uploadPhoto()
                }
                GET_PHOTO_FROM_GALLERY_REQUEST -> {
                    // A pick with no uri ends quietly, with no upload and no error.
                    val pickedUri = data?.data ?: return
                    mCurrentPhotoPath = pickedUri.toString()
                    uploadPhoto()
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        } else {
            // A cancelled or failed camera capture leaves an empty row behind, so it is deleted
            // here. A gallery pick never created a row, so nothing is removed.
            if (requestCode == TAKE_PHOTO_REQUEST && ::mCurrentPhotoPath.isInitialized)
                contentResolver.delete(Uri.parse(mCurrentPhotoPath), null, null)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Null until getReceiptPicture or a restored state has set the part.
     */
    fun getLocalPart(): LocalPart? = if (::mLocalPart.isInitialized) mLocalPart else null

    /**
     * Needs mCurrentPhotoPath and mLocalPart set first. If decoding fails, or compression returns
     * null, the error is reported and the upload stops before any network call.
     */
    private fun uploadPhoto() {
        val uri = Uri.parse(mCurrentPhotoPath)

        showLoading(true)

        val mBitmap = try {
            MediaStore.Images.Media.getBitmap(
                contentResolver, uri
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            showUploadFailed()
            return
        }
        val file = mBitmap.toCompressedFileWithSize(480, ".jpg", 80) ?: run {
            showUploadFailed()
            return
        }

        S3UseCase(
            S3Repository(
                PulsAPI().createService(S3Service::class.java)
            )
        )
            .uploadImage(S3BucketType.PART_RECEIPT, file).applySchedulers(this).handleError(this)
            .subscribe({
                showLoading(false)
                // If the upload is not completed, only the loading view is hidden. When it
                // completes, the part gets the returned url and the event carries that same part
                // instance.
                if (it.completed) {
                    mLocalPart.url = it.result

                    RxBus.behaviourSubject.onNext(UploadSuccessful(mLocalPart))
                }

            }, {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
                showUploadFailed()
            })
    }

    /**
     * Hides the loading view before showing the alert, so the two never show at once.
     */
    private fun showUploadFailed() {
        showLoading(false)
        DialogUtils.showAlertDialog(
            this,
            "Error",
            "Image could not be uploaded. Please try again",
            null
        )
    }
}
