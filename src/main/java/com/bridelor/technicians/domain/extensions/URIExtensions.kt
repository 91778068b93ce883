/*
 * Reads the display name of a content uri, builds a file of that name directly inside the cache
 * dir, and copies the uri's stream into it. It returns null when the query fails, the cursor is
 * empty or the name would leave the cache dir.
 */
package com.bridelor.technicians.domain.extensions

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

// Copies the content behind this uri into the cache dir under its display name.
internal fun Uri.getFileFromContentUri(context: Context): File? {
    context.contentResolver.query(this, null, null, null, null)?.use {cursor ->
        val nameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

        if (!cursor.moveToFirst()) {
            return null
        }

        val name = cursor.getString(nameColumnIndex)
        val size = cursor.getLong(sizeColumnIndex)

        // File(name).name keeps only the last path segment of the reported name.
        val outputFile = File(context.cacheDir, File(name).name)
        // Names like ".." resolve outside the cache dir and are refused by this canonical parent
        // check.
        if (outputFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
            return null
        }
        val inputStream = context.contentResolver.openInputStream(this)
        // If openInputStream returns null, no copy happens.
        inputStream?.use { input -> outputFile.outputStream().use{output -> input.copyTo(output) } }
        return outputFile
    }
    return null
}
