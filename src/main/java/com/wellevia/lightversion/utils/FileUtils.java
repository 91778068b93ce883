/*
 * Creates random .jpg file paths in external storage and turns files into content URIs through a
 * FileProvider, using the context given to the constructor.
 */
package com.wellevia.lightversion.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.UUID;

public class FileUtils {

    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for this fixed authority.
     */
    public Uri getImageUriFrorFile(File file) {
        return FileProvider.getUriForFile(this.context, "com.wellevia.savers.provider", file);
    }

    /**
     * Only builds the path from a random UUID; it does not create the file.
     */
    public File getFile() {
        String uuid = UUID.randomUUID().toString();
        String fileUuid = uuid.concat(".jpg");
        return new File(Environment.getExternalStorageDirectory(), fileUuid);
    }
}
