// Stand-in for the CanHub cropper, which no served version has in the form the app calls: only
// the guidelines setting that CropImage.ActivityBuilder takes.
package com.canhub.cropper

object CropImageView {
    enum class Guidelines { ON }
}
