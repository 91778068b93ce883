/*
 * Decodes image files into bitmaps and re-encodes them as rotated, resized temp files. Each chain
 * runs toBitmap, then rotateUsingExif with the source file, so the orientation comes from the
 * original EXIF.
 */
package com.bridelor.technicians.domain.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream

/**
 * Returns null when the file can't be opened or decoded.
 */
fun File.toBitmap(): Bitmap? {
    val bmOptions = BitmapFactory.Options()
    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
    return try {
        FileInputStream(this).use { BitmapFactory.decodeStream(it, null, bmOptions) }
    } catch (e: Exception) { null }
}

/**
 * Yields null if decoding fails; otherwise writes a 1024 px JPEG.
 */
fun File.rotatedBitmapUsingExif(): File? = this.toBitmap()?.rotateUsingExif(this)?.toTempFile()

fun File.rotatedBitmapUsingExif(size: Int, suffix: String, quality: Int): File? =
    this.toBitmap()?.rotateUsingExif(this)?.resize(size)?.toTempFile(suffix, quality)

/**
 * Unlike the overload above, an undecodable file throws NullPointerException through !!; it
 * returns null only for an unsupported suffix.
 */
fun File.toCompressedFileWithSize(size: Int, suffix: String, quality: Int): File? =
    this.toBitmap()?.rotateUsingExif(this)!!.resize(size).toTempFile(suffix, quality)
