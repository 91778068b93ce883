/*
 * Room data-access interface for the chat_messages table. Room generates its implementation, and
 * every call is a suspend function, so it has to be called from a coroutine.
 */
package com.bridelor.technicians.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridelor.technicians.data.model.entities.ChatMessage

@Dao
interface ChatMessageDao {

    @Query("SELECT * FROM chat_messages")
    suspend fun getAll(): List<ChatMessage>

    /**
     * REPLACE means a message whose primary key is already stored overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg messages: ChatMessage)

    @Delete
    suspend fun delete(message: ChatMessage)

    /**
     * This runs the same unfiltered query as getAll, so it returns every stored message.
     */
    @Query("SELECT * FROM chat_messages")
    suspend fun getPendingMessages(): MutableList<ChatMessage>?
}
