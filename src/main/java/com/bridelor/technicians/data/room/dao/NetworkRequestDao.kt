/*
 * Room access to the offline_network_requests table, which holds NetworkRequestEntity rows. The
 * calls are not suspend functions and block while they run, so callers must keep them off the main
 * thread, where Room rejects queries by default.
 */
package com.bridelor.technicians.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity

@Dao
interface NetworkRequestDao {

    @Query("SELECT * FROM offline_network_requests")
    fun getAll(): List<NetworkRequestEntity>

    /**
     * A row whose id already exists is overwritten, which lets an updated entity be saved again
     * through this insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg requests: NetworkRequestEntity)

    @Delete
    fun delete(request: NetworkRequestEntity)

}
