package com.bridelor.technicians.data

import android.content.Context
import androidx.room.Room
import com.bridelor.technicians.data.eventbus.EventBus
import com.bridelor.technicians.data.interceptors.OfflineNetworkInterceptor
import com.bridelor.technicians.data.managers.NetworkStateManager
import com.bridelor.technicians.data.managers.OfflineDataManager
import com.bridelor.technicians.data.model.entities.UserConfigurations
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.room.AppDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * The data layer's shared objects: one event bus, one database, one network state manager, the
 * offline queue and the PulsAPI that stores offline requests in it.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataHiltModule {

    @Provides
    @Singleton
    fun provideEventBus() = EventBus()

    @Provides
    @Singleton
    fun provideNetworkStateManager(@ApplicationContext appContext: Context, eventBus: EventBus) =
        NetworkStateManager(appContext, eventBus)

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()

    @Provides
    @Singleton
    fun offlineDataManager(database: AppDatabase, eventBus: EventBus) =
        OfflineDataManager(database, eventBus)

    @Provides
    @Singleton
    fun providePulsApi(offlineNetworkInterceptor: OfflineNetworkInterceptor) =
        PulsAPI(listOf(offlineNetworkInterceptor))

    /**
     * The configuration saved at the last login; null before the first one.
     */
    @Provides
    fun providesUserConfiguration(): UserConfigurations? =
        SharedPrefsRepository.getCurrentUserConfigurations()

    private const val DATABASE_NAME = "technicians-database"
}
