/*
 * Supplies the single-instance WebSocket manager and chat manager to Hilt. The manager is bound to
 * the WebSocketManagerProvider interface as a MessagingHubProvider. ChatManager receives that same
 * instance, as do the unscoped use cases that ask for the interface.
 */
package com.bridelor.technicians.domain

import com.bridelor.technicians.data.eventbus.EventBus
import com.bridelor.technicians.data.managers.NetworkStateManager
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.managers.websockets.providers.MessagingHubProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DomainSingletonHiltModule {

    @Singleton
    @Provides
    fun provideWebsocketManager(
        database: AppDatabase,
        networkStateManager: NetworkStateManager,
        eventBus: EventBus
    ): WebSocketManagerProvider = MessagingHubProvider(database, networkStateManager, eventBus)

    /**
     * Scoped as a singleton, so every injection shares one ChatManager over the shared socket
     * manager.
     */
    @Singleton
    @Provides
    fun provideChatManager(websocketManager: WebSocketManagerProvider, database: AppDatabase) =
        ChatManager(websocketManager, database)

}
