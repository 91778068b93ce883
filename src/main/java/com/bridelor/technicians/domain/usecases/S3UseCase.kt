/*
 * Gives each local image a unique name in a per-bucket subfolder, uploads it through S3Repository,
 * and reshapes the repository's progress stream so that a result appears only once the upload is
 * complete. uploadImage narrows that stream to the uploaded file's URL. Deletion clears matching
 * offline image rows in the optional database, and it calls the repository only for remote URLs.
 */
package com.bridelor.technicians.domain.usecases

import android.net.Uri
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.extensions.md5
import com.bridelor.technicians.data.model.responses.UploadS3FileResponse
import com.bridelor.technicians.data.networking.ProgressResponse
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.domain.extensions.isRemoteUrl
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.UUID
import javax.inject.Inject
import okhttp3.ResponseBody

class S3UseCase @Inject constructor(
    private val s3Repository: S3Repository,
    private val database: AppDatabase? = null
) {
    fun uploadImageGetResponse(
        s3Bucket: S3BucketType,
        file: File
    ): Observable<ProgressResponse<UploadS3FileResponse.Data?>> {
        val uuid = UUID.randomUUID()
        val md5 = file.md5()
        val originalFileName = file.name

        // The new name is "<uuid>_<md5>.<extension>", so photo.jpg becomes "<uuid>_<md5>.jpg"
        // inside "<parent>/<bucket name in lowercase>"; the same uuid is also passed to the
        // upload.
        val newFileName = "${uuid}_$md5.${file.extension}"
        // The `!!` throws if the file has no parent directory.
        val bucketFolder = File(file.parentFile!!.absolutePath, s3Bucket.name.lowercase())
        bucketFolder.mkdirs()
        val newFilePath = bucketFolder.absolutePath.toString()
        val newFile = File(newFilePath, newFileName)
        file.renameTo(newFile)

        // The original name is captured before the rename and is sent with the upload.
        return s3Repository.uploadFileToS3(
            s3Bucket.bucketType,
            newFile,
            uuid.toString(),
            originalFileName
        ).map { progressResponse ->
            ProgressResponse(
                progress = progressResponse.progress,
                completed = progressResponse.completed,
                result = progressResponse.result?.data.takeIf { progressResponse.completed }
                    ?.apply {
                        this?.originalFileName = originalFileName
                    }
            )
        }
    }

    fun uploadImage(
        s3Bucket: S3BucketType,
        file: File
    ): Observable<ProgressResponse<String?>> {
        return uploadImageGetResponse(s3Bucket, file).map {
            ProgressResponse(it.progress, it.completed, it.result?.fullUrl)
        }
    }

    fun deleteFileFromS3(url: String): Observable<Boolean> {
        if (url.isBlank())
            return Observable.just(false)
        // The last path segment is the key for the offline image rows; a URL with no path segments
        // makes last() throw.
        val filename = Uri.parse(url).pathSegments.last()

        // For a local path there is no network call: the matching offline rows are removed and
        // true is emitted.
        return if (!url.isRemoteUrl()) {
            Observable.just(true).doOnNext {
                database?.offlineAppointmentImages()?.deleteByFilename(filename)
            }
        } else {
            s3Repository.deleteFileFromS3(url)
                .doOnNext {
                    database?.offlineAppointmentImages()?.deleteByFilename(filename)
                }
                .map { true }
        }
    }

    fun downloadFileFromS3(path: String): Observable<ResponseBody> {
        return s3Repository.downloadFileFromS3(path)
    }

}
