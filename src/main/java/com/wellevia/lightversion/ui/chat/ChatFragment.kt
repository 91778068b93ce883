package com.wellevia.lightversion.ui.chat

import android.net.Uri
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment

/**
 * A missing original name falls back to the stored filename.
 */
private fun UploadTask.toChatAttachment(): ChatMessageAttachment {
    return ChatMessageAttachment(
        fileName = filename,
        fileUrl = fullUrl,
        originalFileName = originalFileName ?: filename
    )
}

/**
 * Text before the last dot, e.g. "a.b.pdf" gives "a.b"; empty if no dot.
 */
val Uri.fileNameWithoutExtension: String
    get() {
        val fileName = lastPathSegment
        return fileName?.substringBeforeLast('.', missingDelimiterValue = "") ?: ""
    }
