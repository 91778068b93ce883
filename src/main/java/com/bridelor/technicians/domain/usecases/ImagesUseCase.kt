package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.room.AppDatabase

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ImagesUseCase @Inject constructor(
    private val s3UseCase: S3UseCase,
    private val appointmentUseCase: AppointmentUseCase,
    private val database: AppDatabase
) {
    /**
     * The cache is cleared only when the deletion succeeded; deleteImage emits false when S3 fails.
     */
    fun deleteImageAssignedToAppointment(appointmentId: Int?, image: Image): Observable<Boolean> =
        deleteImage(image).doOnNext { if (it) appointmentUseCase.clearAppointmentImagesCache(appointmentId) }

    /**
     * Successful S3 emissions become true, and S3 errors become false.
     */
    fun deleteImage(image: Image): Observable<Boolean> = s3UseCase.deleteFileFromS3(image.url)
            .map { true }
            .onErrorResumeNext { Observable.just(false) }
}
