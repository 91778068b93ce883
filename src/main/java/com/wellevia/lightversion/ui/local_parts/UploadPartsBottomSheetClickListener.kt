/*
 * Choices the receipt source sheet reports: camera, gallery, reuse last, cancel.
 */
package com.wellevia.lightversion.ui.local_parts

interface UploadPartsBottomSheetClickListener {

    fun onOpenCameraClick()
    fun onOpenGalleryClick()
    fun onUseLastClick()
    fun onCancelClick()


}
