// Stand-in for the LightCompressor library, which no package registry here serves: output goes to
// a folder in the app's own files, which needs no storage permission.
package com.abedelazizshe.lightcompressorlibrary.config

import android.content.Context
import java.io.File

class AppSpecificStorageConfiguration {
    internal fun createFile(context: Context, fileName: String): File =
        File(File(context.filesDir, "videos").apply { mkdirs() }, fileName)
}
