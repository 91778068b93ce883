/*
 * Declares the Room database that stores chat messages, queued offline network requests and
 * offline appointment images, each reached through its own abstract DAO accessor. Room generates
 * the implementation of this class.
 */
package com.bridelor.technicians.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.room.dao.ChatMessageDao
import com.bridelor.technicians.data.room.dao.NetworkRequestDao
import com.bridelor.technicians.data.room.dao.OfflineAppointmentImageDao
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity
import com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity

import javax.inject.Singleton

/**
 * Changing any listed entity's schema requires raising the version. With exportSchema false, no
 * schema file is written.
 */
@Singleton
@Database(
    entities = [ChatMessage::class,NetworkRequestEntity::class,OfflineAppointmentImageEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registering Converters lets Room store the Date, delivery state and attachment list fields it
 * covers.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatMessage(): ChatMessageDao
    abstract fun offlineNetworkRequests(): NetworkRequestDao
    abstract fun offlineAppointmentImages(): OfflineAppointmentImageDao

}
