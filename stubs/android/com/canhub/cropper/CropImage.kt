// Stand-in for the old CropImage API of the CanHub cropper, which the served versions dropped. It
// does not crop: start opens the platform's image picker (ACTION_GET_CONTENT) for the fragment
// with the cropper's request code 203, and getActivityResult passes the picked image's uri on.
// The guidelines and aspect ratio are taken for the callers' sake and have no effect.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object CropImage {

    private const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    class ActivityBuilder {
        fun setGuidelines(guidelines: CropImageView.Guidelines) = this

        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = this

        fun start(context: Context, fragment: Fragment) {
            val picker = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            fragment.startActivityForResult(picker, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }

    class ActivityResult(val uri: Uri?)

    fun activity() = ActivityBuilder()

    fun getActivityResult(data: Intent?): ActivityResult? = data?.let { ActivityResult(it.data) }
}
