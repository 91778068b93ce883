package com.wellevia.lightversion.v2.ui.tech

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity.ScreenState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Profile picture: from the profile's avatar through the guidelines and the picked image to the upload. */
class ProfilePictureTest : AppTest() {

    /** From the profile's avatar to the picture screen, once it shows [state], and through its button to the guidelines. */
    private fun openGuidelines(state: ScreenState): EditProfilePictureActivity {
        val home = signIn()
        home.findViewById<BottomNavigationView>(R.id.bnvTabContainer).selectedItemId = R.id.profile_v2_frag_nav
        var avatar: View? = null
        waitFor { avatar = home.findViewById(R.id.avatarContainer); avatar != null }
        avatar!!.performClick()
        val edit = follow(home) as EditProfilePictureActivity
        waitFor { edit.screenState == state && edit.findViewById<View>(R.id.btnProfileTechPic)?.isEnabled == true }
        edit.findViewById<View>(R.id.btnProfileTechPic).performClick()
        waitFor { edit.findViewById<View>(R.id.btnUploadTechPic) != null }
        return edit
    }

    /** From the profile's avatar to the guidelines, whose upload button, with the camera allowed, opens the image picker. */
    private fun openPicker(): Pair<EditProfilePictureActivity, Intent> {
        val edit = openGuidelines(ScreenState.ADD_PICTURE)
        val button = edit.findViewById<TextView>(R.id.btnUploadTechPic)!!
        assertEquals(ScreenState.UPLOAD_GUIDELINES, edit.screenState)
        assertEquals("Upload photo", button.text.toString())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        button.performClick()
        var picker: Intent? = null
        waitFor { picker = shadowOf(edit).nextStartedActivityForResult?.intent; picker != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.action)
        return edit to picker!!
    }

    /** The user picks an image in [picker]. */
    private fun pick(edit: EditProfilePictureActivity, picker: Intent) {
        val image = File(edit.cacheDir, "face.png")
        image.outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun pickedPictureIsUploadedAndAwaitsApproval() {
        val (edit, picker) = openPicker()
        pick(edit, picker)
        waitFor(40) { edit.screenState == ScreenState.PENDING_APPROVAL }
    }

    @Test
    fun backFromTheGuidelinesReturnsToTheForcedRejection() {
        // A rejected picture with no file left: a new one is required, and the screen can't be left.
        StandIn.put("technician", "profile_picture_status", 2)
        val edit = openGuidelines(ScreenState.PHOTO_REJECTED_FORCED)
        assertEquals(ScreenState.UPLOAD_GUIDELINES, edit.screenState)
        edit.backBtn.performClick()
        assertEquals(ScreenState.PHOTO_REJECTED_FORCED, edit.screenState)
        assertEquals(View.INVISIBLE, edit.backBtn.visibility)
    }

    @Test
    fun uploadCanBeTriedAgainWhenTheProfileFailsToReload() {
        val (edit, picker) = openPicker()
        // A rank that the app can't read: reloading the technician after the upload fails.
        StandIn.put("technician", "rank", "high")
        pick(edit, picker)
        val button = edit.findViewById<View>(R.id.btnUploadTechPic)
        waitFor(40) { StandIn.data().contains("\"profile_picture_status\":3") && button.isEnabled }
        assertEquals(ScreenState.UPLOAD_GUIDELINES, edit.screenState)
    }
}
