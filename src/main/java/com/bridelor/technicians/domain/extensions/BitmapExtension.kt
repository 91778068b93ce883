/*
 * Scales, crops and rotates bitmaps, and writes them to temp files, cache files or Base64 text.
 * rotateUsingExif reads the EXIF orientation, which may come from a temp JPEG written by
 * toTempFile, and then applies rotate.
 */
package com.bridelor.technicians.domain.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Scales so the longer side equals maxSizePx and keeps the aspect ratio, e.g. 2000x1000 at 1024
 * gives ratio 2 and 1024x512; square images take the else branch; smaller images are scaled up.
 */
fun Bitmap.resize(maxSizePx: Int): Bitmap {
    val w = width
    val h = height
    val ratio: Float = w.toFloat() / h.toFloat()
    var width: Int
    var height: Int
    if (w > h) {
        width = maxSizePx
        height = (maxSizePx / ratio).toInt()
    } else {
        height = maxSizePx
        width = (maxSizePx * ratio).toInt()
    }

    return Bitmap.createScaledBitmap(this, width, height, true)
}

/**
 * Always resizes to 1024 px on the longest side before writing a JPEG temp file.
 */
fun Bitmap.toTempFile(quality: Int = 100): File {
    val bitmapFile = File.createTempFile("puls-", ".jpeg")
    val outStream = FileOutputStream(bitmapFile)
    val resized = this.resize(1024)
    outStream.use { resized.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    return bitmapFile
}

/**
 * Accepts only ".png" or ".jpg" and returns null for any other suffix; unlike the overload above,
 * it writes at the original size.
 */
fun Bitmap.toTempFile(suffix: String, quality: Int): File? {
    if (suffix == ".png" || suffix == ".jpg") {
        val bitmapFile = File.createTempFile("puls-", suffix)
        val outStream = FileOutputStream(bitmapFile)
        if (suffix == ".png") {
            outStream.use { this.compress(Bitmap.CompressFormat.PNG, quality, it) }
        } else if (suffix == ".jpg") {
            outStream.use { this.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        }
        return bitmapFile
    }
    return null
}

/**
 * Returns null if either argument is null; an existing file with that name is overwritten.
 */
fun Bitmap.toCacheFile(cacheDirectory: File?, filename: String?): File? {
    return if (cacheDirectory != null && filename != null) {
        val file = File(cacheDirectory, filename)
        val outStream = FileOutputStream(file)
        outStream.use { this.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file
    } else null
}

/**
 * Base64.DEFAULT inserts line breaks into long output.
 */
fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun Bitmap.crop(cropArea: Rect): Bitmap {
    return Bitmap.createBitmap(this, cropArea.left, cropArea.top, cropArea.width(), cropArea.height())
}

/**
 * Takes a full-width band centred vertically, e.g. height 1000 and cropHeight 400 start at y =
 * 300; a cropHeight larger than height makes createBitmap throw.
 */
fun Bitmap.cropCenter(cropHeight: Int): Bitmap = Bitmap.createBitmap(this, 0, (height / 2) - (cropHeight / 2), width, cropHeight)

fun Bitmap.rotateUsingExif(file: File? = null): Bitmap {
    // Reads the orientation from the given file, or from a temporary JPEG of this bitmap
    val finalFile = file ?: this.toTempFile()
    val exif = ExifInterface(finalFile.absolutePath)
    val rotation = exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )

    // Deletes only a temp file this method created, never the caller's file.
    if (finalFile != file) {
        finalFile.delete()
    }

    // Mirrored and unknown orientations return the bitmap unchanged.
    return when (rotation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> this.rotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> this.rotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> this.rotate(270f)
        else -> this
    }
}

/**
 * Rotating by 90 or 270 degrees swaps width and height in the result.
 */
fun Bitmap.rotate(angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
