// Stand-in for the EasyImage library, which no package registry here serves. It opens the
// platform's chooser over the gallery picker (ACTION_GET_CONTENT) and the camera
// (ACTION_IMAGE_CAPTURE), and hands the result back as image files in the app's cache.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

object EasyImage {

    enum class ImageSource { GALLERY, CAMERA_IMAGE }

    class Configuration(private val context: Context) {
        fun setAllowMultiplePickInGallery(allowMultiple: Boolean): Configuration {
            preferences(context).edit().putBoolean(ALLOW_MULTIPLE, allowMultiple).apply()
            return this
        }
    }

    // Request code of the chooser; the caller's type is kept and handed back with the result.
    private const val REQUEST_CODE = 0x3E41
    private const val ALLOW_MULTIPLE = "allow_multiple"
    private const val TYPE = "type"

    private fun preferences(context: Context) =
        context.getSharedPreferences("easyimage_stand_in", Context.MODE_PRIVATE)

    fun configuration(context: Context) = Configuration(context)

    fun openChooserWithGallery(fragment: Fragment, chooserTitle: String, type: Int) {
        val preferences = preferences(fragment.requireContext())
        preferences.edit().putInt(TYPE, type).apply()
        val gallery = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, preferences.getBoolean(ALLOW_MULTIPLE, false))
        val chooser = Intent.createChooser(gallery, chooserTitle)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        fragment.startActivityForResult(chooser, REQUEST_CODE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity?, callback: DefaultCallback) {
        if (requestCode != REQUEST_CODE || activity == null) return
        val type = preferences(activity).getInt(TYPE, 0)
        if (resultCode != Activity.RESULT_OK || data == null) return
        // The camera, started without an output file, returns its picture as a bitmap extra.
        @Suppress("DEPRECATION")
        val bitmap = data.extras?.get("data") as? Bitmap
        val source = if (bitmap != null) ImageSource.CAMERA_IMAGE else ImageSource.GALLERY
        try {
            val files = if (bitmap != null) {
                listOf(newFile(activity).also { file ->
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                })
            } else {
                val clip = data.clipData
                val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data.data)
                uris.map { copy(activity, it) }
            }
            callback.onImagesPicked(files, source, type)
        } catch (e: Exception) {
            callback.onImagePickerError(e, source, type)
        }
    }

    private fun newFile(context: Context) = File.createTempFile("picked-", ".jpg", context.cacheDir)

    private fun copy(context: Context, uri: Uri): File = newFile(context).also { file ->
        val input = context.contentResolver.openInputStream(uri) ?: throw java.io.IOException("Cannot read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    }
}
