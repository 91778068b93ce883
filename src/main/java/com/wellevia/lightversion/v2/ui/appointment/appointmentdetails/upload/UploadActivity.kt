/*
 * Hosts one of four image-upload fragments, chosen by a screen type carried in the launch intent.
 * The two companion builders fill the intent extras: appointment id, S3 bucket type, title, and
 * the delete and skip flags, plus subtitle, existing images, note, buttons and checklist type for
 * issue screens. onCreate reads the screen type and passes the whole extras bundle to the chosen
 * fragment's newInstance. Back presses go to that fragment first, and opening and closing use no
 * transition animation.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.imageupload.UploadOpenIssueFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.imageupload.UploadRepairIssueFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages.UploadRepairPhotosFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.singleimage.UploadChecklistFragment
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.BundleKeys
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadActivity: Hilt_UploadActivity() {

    /**
     * Assigned only on first creation. After the activity is recreated it stays null, so
     * onBackPressed falls back to looking up the fragment in the container.
     */
    var fragment: BaseImageUploadFragment? = null

    enum class ScreenType {
        CHECKLIST, APPOINTMENT_IMAGES, CHECKLIST_REPAIR_IMAGE, CHECKLIST_OPEN_ISSUE
    }

    /**
     * Read lazily so the intent is only touched once it is used in onCreate. The cast throws if
     * the extra is missing, so the activity must be launched with an intent from one of the
     * builders below.
     */
    private val screenType: ScreenType by lazy {
        intent.getSerializableExtra(BundleKeys.SCREEN_TYPE.toString()) as ScreenType
    }

    companion object {

        /**
         * Builds the intent for the general upload screens. A customTitle overrides the default
         * title for the type. For example, APPOINTMENT_IMAGES with no customTitle gives the title
         * "Upload repair images" and the bucket APPOINTMENT_PICTURE.
         */
        fun startIntent(
            from: Context,
            appointmentId: Int,
            screenType: ScreenType,
            canDelete: Boolean = true,
            customTitle: String? = null,
            canSkip: Boolean = true
        ): Intent {
            val intent = Intent(from, UploadActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)

            // This when has no else branch, so adding a ScreenType value means adding a case here.
            val type: S3BucketType = when (screenType) {
                ScreenType.CHECKLIST -> S3BucketType.CHECKLIST
                ScreenType.APPOINTMENT_IMAGES -> S3BucketType.APPOINTMENT_PICTURE
                ScreenType.CHECKLIST_REPAIR_IMAGE -> S3BucketType.CHECKLIST_PICTURE
                ScreenType.CHECKLIST_OPEN_ISSUE -> S3BucketType.CHECKLIST_PICTURE
            }

            val title: String = customTitle ?: when (screenType) {
                ScreenType.CHECKLIST -> "Upload checklist"
                ScreenType.APPOINTMENT_IMAGES -> "Upload repair images"
                // Both issue screen types default to an empty title.
                ScreenType.CHECKLIST_REPAIR_IMAGE -> ""
                ScreenType.CHECKLIST_OPEN_ISSUE -> ""
            }

            intent.putExtra(BundleKeys.S3_BUCKET.toString(), type)
            intent.putExtra(BundleKeys.SCREEN_TYPE.toString(), screenType)
            intent.putExtra(BundleKeys.TITLE.toString(), title)
            intent.putExtra(BundleKeys.CAN_DELETE.toString(), canDelete)
            intent.putExtra(BundleKeys.CAN_SKIP.toString(), canSkip)
            return intent
        }

        /**
         * Builds the intent for issue screens from a checklist feature. Delete is always allowed
         * and skip never is. The title, note and images come from the feature, and each is null or
         * empty when feature is null.
         */
        fun startRepairIssueImageIntent(
            from: Context,
            appointmentId: Int,
            checklistItem: CustomerDeviceChecklist,
            feature: DeviceRepairFeature?,
            screenType: ScreenType,
            checklistType: ChecklistType,
        ): Intent {
            val intent = Intent(from, UploadActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)

            // Every branch gives CHECKLIST_PICTURE, whatever the screen type.
            val type: S3BucketType = when (screenType) {
                ScreenType.CHECKLIST_REPAIR_IMAGE -> S3BucketType.CHECKLIST_PICTURE
                ScreenType.CHECKLIST_OPEN_ISSUE -> S3BucketType.CHECKLIST_PICTURE
                else -> { S3BucketType.CHECKLIST_PICTURE }
            }

            val title: String? = feature?.title

            // Only POST features get this instruction subtitle and the COMPLETE/INCOMPLETE
            // buttons. Other features get an empty subtitle and a null buttons extra.
            val subtitle: String = if (feature?.type == ChecklistType.POST) "Please add a detailed description of the outcome of the issue, including photos (optional) in order to close it" else ""

            val buttons: Array<String>? = if (feature?.type == ChecklistType.POST)
                arrayOf("COMPLETE", "INCOMPLETE")
            else null

            // Existing URLs are wrapped as Image objects with id 0. A null feature or a null URL
            // list gives an empty list, so the IMAGE extra is always present.
            val images: List<Image> = feature?.getImageUrls()?.map { Image(0, it) } ?: emptyList()

            intent.putExtra(BundleKeys.S3_BUCKET.toString(), type)
            intent.putExtra(BundleKeys.SCREEN_TYPE.toString(), screenType)
            intent.putExtra(BundleKeys.TITLE.toString(), title)
            intent.putExtra(BundleKeys.SUBTITLE.toString(), subtitle)
            intent.putParcelableArrayListExtra(BundleKeys.IMAGE.toString(), ArrayList(images))
            intent.putExtra(BundleKeys.CAN_DELETE.toString(), true)
            intent.putExtra(BundleKeys.CAN_SKIP.toString(), false)
            intent.putExtra(BundleKeys.NOTE.toString(), feature?.getNote())
            intent.putExtra(BundleKeys.BUTTONS.toString(), buttons)

            intent.putExtra(BundleKeys.CHECKLIST_TYPE.toString(), checklistType)


            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload)
        setStatusBarColor(Color.WHITE)

        // Runs only on first creation. On recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = when (screenType) {
                ScreenType.CHECKLIST -> UploadChecklistFragment.newInstance(intent.extras)
                ScreenType.APPOINTMENT_IMAGES -> UploadRepairPhotosFragment.newInstance(intent.extras)
                ScreenType.CHECKLIST_REPAIR_IMAGE -> UploadRepairIssueFragment.newInstance(intent.extras)
                ScreenType.CHECKLIST_OPEN_ISSUE -> UploadOpenIssueFragment.newInstance(intent.extras)
            }
            this.fragment = fragment
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, fragment::class.simpleName).commit()
            }
        }
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    override fun onBackPressed() {
        (fragment ?: supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseImageUploadFragment)?.let {
            if (!it.onBackButtonPressed()) {
                super.onBackPressed()
            }
        }
    }
}
