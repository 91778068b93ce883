/*
 * Blocking Room access to the offline_appointment_images table, which can list rows, look them up
 * by image identifier, insert or replace them, and delete them by entity or by file name.
 */
package com.bridelor.technicians.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity

@Dao
interface OfflineAppointmentImageDao {

    @Query("SELECT * FROM offline_appointment_images")
    fun getAll(): List<OfflineAppointmentImageEntity>

    /**
     * LIKE with a bound argument acts as a plain match only while the argument holds no % or _.
     * SQLite compares ASCII letters without regard to case, so "ABC" also finds "abc".
     */
    @Query("SELECT * FROM offline_appointment_images WHERE image_identifier LIKE :imageIdentifier ")
    fun getByIdentifier(imageIdentifier: String): List<OfflineAppointmentImageEntity>

    /**
     * The same LIKE rules apply here, so every row whose file_name matches the pattern is deleted.
     */
    @Query("DELETE FROM offline_appointment_images WHERE file_name LIKE :fileName ")
    fun deleteByFilename(fileName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg image: OfflineAppointmentImageEntity)

    @Delete
    fun delete(image: OfflineAppointmentImageEntity)

}
