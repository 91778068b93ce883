/*
 * Backs AppDatabase with Room. createOpenDelegate gives Room the steps it runs on the database
 * file: creating the three tables, comparing them column by column with what the entities expect,
 * and wiring up invalidation tracking. The three DAO getters each lazily build one DAO over this
 * database. The table names appear again in dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one place must
 * change in all of them, along with the version and identity hash.
 */
package com.bridelor.technicians.data.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.bridelor.technicians.data.room.dao.ChatMessageDao;
import com.bridelor.technicians.data.room.dao.ChatMessageDao_Impl;
import com.bridelor.technicians.data.room.dao.NetworkRequestDao;
import com.bridelor.technicians.data.room.dao.NetworkRequestDao_Impl;
import com.bridelor.technicians.data.room.dao.OfflineAppointmentImageDao;
import com.bridelor.technicians.data.room.dao.OfflineAppointmentImageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: creates and checks the three tables the DAO implementations
 * read and write, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO assigned inside the synchronized block is visible to threads taking the
  // unlocked fast path; it stays null until first requested.
  private volatile ChatMessageDao _chatMessageDao;

  // Same publication rule as _chatMessageDao, used by offlineNetworkRequests().
  private volatile NetworkRequestDao _networkRequestDao;

  // Same publication rule, used by offlineAppointmentImages().
  private volatile OfflineAppointmentImageDao _offlineAppointmentImageDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1, with the same hash string passed as both the identity hash and the legacy hash.
    // Room stores the hash in room_master_table and compares it on later opens, so changing the
    // schema without changing the version makes opening fail instead of reading mismatched
    // columns.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "d53d5fb1b9ad6a64f857e25d43c063b0", "d53d5fb1b9ad6a64f857e25d43c063b0") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The key is the text column uid, not id, which may be null. Two rows with the same uid
        // therefore collide on the primary key, however their ids differ.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER, `technicianId` INTEGER NOT NULL, `recipientId` INTEGER, `body` TEXT, `created` INTEGER, `uid` TEXT NOT NULL, `viewed` INTEGER NOT NULL, `source` TEXT, `receiver` TEXT, `marketId` INTEGER NOT NULL, `appointmentId` INTEGER NOT NULL, `bodyToSaver` TEXT, `type` TEXT, `direction` TEXT, `sender` TEXT, `deliveryState` TEXT, `attachments` TEXT, PRIMARY KEY(`uid`))");
        // With AUTOINCREMENT, SQLite never reuses an id after its row is deleted, so a stored
        // request id keeps pointing at one request. file keeps raw bytes as a BLOB next to the
        // text fields.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offline_network_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `absolute_url` TEXT, `http_method` TEXT, `headers` TEXT, `body` TEXT, `content_type` TEXT, `created` INTEGER, `last_retry` INTEGER, `retry_count` INTEGER NOT NULL, `file_extension` TEXT, `file` BLOB)");
        // id is the key without AUTOINCREMENT, so each insert must supply it, and a repeated id
        // conflicts with the existing row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offline_appointment_images` (`id` INTEGER NOT NULL, `image_identifier` TEXT, `file_name` TEXT, `absolute_url` TEXT, `bucket` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at one row even when createAllTables runs
        // again on a file that already has it.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd53d5fb1b9ad6a64f857e25d43c063b0')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the three entity tables are dropped; room_master_table stays, and a following
        // createAllTables rewrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offline_network_requests`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offline_appointment_images`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on this connection so that writes to the tracked tables
        // can notify observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes FTS sync triggers before a migration; none of the three tables here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Compares the tables in a fixed order and returns at the first mismatch, giving the
      // expected and found descriptions. Only when all three match is the result valid.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 17 equals the columns put next. Each Column gives the name, the type, whether
        // it is NOT NULL, its position in the primary key (0 for none) and a default, which is
        // null for all of these.
        final Map<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsChatMessages.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("technicianId", new TableInfo.Column("technicianId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 matches PRIMARY KEY(`uid`) in createAllTables; changing one without the
        // other fails validation.
        _columnsChatMessages.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("marketId", new TableInfo.Column("marketId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("appointmentId", new TableInfo.Column("appointmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("bodyToSaver", new TableInfo.Column("bodyToSaver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("deliveryState", new TableInfo.Column("deliveryState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices.
        final Set<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessages = new TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        // TableInfo.read describes the live table on this connection; a missing table has no
        // columns, so it fails the comparison.
        final TableInfo _existingChatMessages = TableInfo.read(connection, "chat_messages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          // The message names the table and its entity class, which is what Room reports when
          // validation fails.
          return new RoomOpenDelegate.ValidationResult(false, "chat_messages(com.bridelor.technicians.data.model.entities.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        // Capacity 11. id is NOT NULL with key position 1, as INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL creates it; retry_count is the only other NOT NULL column.
        final Map<String, TableInfo.Column> _columnsOfflineNetworkRequests = new HashMap<String, TableInfo.Column>(11);
        _columnsOfflineNetworkRequests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("absolute_url", new TableInfo.Column("absolute_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("http_method", new TableInfo.Column("http_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("last_retry", new TableInfo.Column("last_retry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("file_extension", new TableInfo.Column("file_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineNetworkRequests.put("file", new TableInfo.Column("file", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfflineNetworkRequests = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfflineNetworkRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineNetworkRequests = new TableInfo("offline_network_requests", _columnsOfflineNetworkRequests, _foreignKeysOfflineNetworkRequests, _indicesOfflineNetworkRequests);
        final TableInfo _existingOfflineNetworkRequests = TableInfo.read(connection, "offline_network_requests");
        if (!_infoOfflineNetworkRequests.equals(_existingOfflineNetworkRequests)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_network_requests(com.bridelor.technicians.data.room.entities.NetworkRequestEntity).\n"
                  + " Expected:\n" + _infoOfflineNetworkRequests + "\n"
                  + " Found:\n" + _existingOfflineNetworkRequests);
        }
        // Capacity 5; id is the key and the only NOT NULL column.
        final Map<String, TableInfo.Column> _columnsOfflineAppointmentImages = new HashMap<String, TableInfo.Column>(5);
        _columnsOfflineAppointmentImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAppointmentImages.put("image_identifier", new TableInfo.Column("image_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAppointmentImages.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAppointmentImages.put("absolute_url", new TableInfo.Column("absolute_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAppointmentImages.put("bucket", new TableInfo.Column("bucket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfflineAppointmentImages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfflineAppointmentImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAppointmentImages = new TableInfo("offline_appointment_images", _columnsOfflineAppointmentImages, _foreignKeysOfflineAppointmentImages, _indicesOfflineAppointmentImages);
        final TableInfo _existingOfflineAppointmentImages = TableInfo.read(connection, "offline_appointment_images");
        if (!_infoOfflineAppointmentImages.equals(_existingOfflineAppointmentImages)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_appointment_images(com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity).\n"
                  + " Expected:\n" + _infoOfflineAppointmentImages + "\n"
                  + " Found:\n" + _existingOfflineAppointmentImages);
        }
        // Reached only after all three comparisons have matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; the names that
    // follow are the tables whose changes the tracker watches.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_messages", "offline_network_requests", "offline_appointment_images");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the three tables but keeps the tables and room_master_table; false is
    // the foreign-key flag, and none of these tables has foreign keys.
    super.performClear(false, "chat_messages", "offline_network_requests", "offline_appointment_images");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to pair each DAO with the converter classes its implementation says it
    // needs.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkRequestDao.class, NetworkRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineAppointmentImageDao.class, OfflineAppointmentImageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChatMessageDao chatMessage() {
    // Double-checked locking: the unlocked read returns an existing DAO without taking the lock.
    // Inside the lock, the null check runs again because another thread may have built the DAO
    // while this one waited, so only one ChatMessageDao_Impl is ever created.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public NetworkRequestDao offlineNetworkRequests() {
    // Same double-checked pattern as chatMessage(). All three getters lock on this database, so
    // they share one monitor.
    if (_networkRequestDao != null) {
      return _networkRequestDao;
    } else {
      synchronized(this) {
        if(_networkRequestDao == null) {
          _networkRequestDao = new NetworkRequestDao_Impl(this);
        }
        return _networkRequestDao;
      }
    }
  }

  @Override
  public OfflineAppointmentImageDao offlineAppointmentImages() {
    // Same double-checked pattern and shared monitor as the other two DAO getters.
    if (_offlineAppointmentImageDao != null) {
      return _offlineAppointmentImageDao;
    } else {
      synchronized(this) {
        if(_offlineAppointmentImageDao == null) {
          _offlineAppointmentImageDao = new OfflineAppointmentImageDao_Impl(this);
        }
        return _offlineAppointmentImageDao;
      }
    }
  }
}
