// Stand-in for the EasyImage library, which no package registry here serves: the callback that
// EasyImage.handleActivityResult reports picked files or an error to.
package pl.aprilapps.easyphotopicker

import java.io.File

abstract class DefaultCallback {
    abstract fun onImagesPicked(imagesFiles: List<File>, source: EasyImage.ImageSource, type: Int)

    abstract fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int)
}
