/*
 * Turns raw bytes into a decoded bitmap or into a temporary file with the given extension. If
 * writing fails, the file is removed.
 */
package com.bridelor.technicians.data.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, size)
}

fun ByteArray.toFile(extension: String): File {
    // The file is created in the default temp directory and is not deleted automatically, so the
    // caller owns its cleanup.
    val file = File.createTempFile("puls-", ".$extension")
    val fos = FileOutputStream(file)
    try {
        fos.use { it.write(this) }
    } catch (e: Exception) {
        // Removes the partly written file before rethrowing, so a failed write leaves no file
        // behind.
        file.delete()
        throw e
    }
    return file
}
