/*
 * Keeps HTTP requests in the offline_network_requests table, where they can be stored, listed
 * oldest first and removed. Unlike the chat DAO, every call here blocks and runs on the caller's
 * thread through DBUtil.performBlocking. The insert adapter writes each request's URL, method,
 * headers, body, dates, retry count and optional file bytes, and it turns an id of 0 into NULL so
 * the database picks the key. The delete adapter removes by id, and getAll rebuilds entities with
 * setters, converting stored timestamps back through Converters.
 */
package com.bridelor.technicians.data.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bridelor.technicians.data.room.Converters;
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkRequestDao_Impl implements NetworkRequestDao {
  private final RoomDatabase __db;

  // Binds eleven values, in column order, into the INSERT OR REPLACE below.
  private final EntityInsertAdapter<NetworkRequestEntity> __insertAdapterOfNetworkRequestEntity;

  // Converts created and lastRetry between Date and long in both directions.
  private final Converters __converters = new Converters();

  private final EntityDeleteOrUpdateAdapter<NetworkRequestEntity> __deleteAdapterOfNetworkRequestEntity;

  public NetworkRequestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNetworkRequestEntity = new EntityInsertAdapter<NetworkRequestEntity>() {
      @Override
      protected void bind(final SQLiteStatement statement, final NetworkRequestEntity entity) {
        // id is a primitive and is always bound, even when it is 0; the nullif in the query is
        // what turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getAbsoluteUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAbsoluteUrl());
        }
        if (entity.getHttpMethod() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getHttpMethod());
        }
        if (entity.getHeaders() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getHeaders());
        }
        if (entity.getBody() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBody());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getContentType());
        }
        // Both dates go through dateToTimestamp, and a null result binds NULL, so an unset
        // lastRetry stays NULL in the row.
        final Long _tmp = __converters.dateToTimestamp(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getLastRetry());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // retry_count is always bound as a number, never NULL.
        statement.bindLong(9, entity.getRetryCount());
        if (entity.getFileExtension() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFileExtension());
        }
        if (entity.getFile() == null) {
          statement.bindNull(11);
        } else {
          // The file contents are stored inline as a blob in the same row as the request.
          statement.bindBlob(11, entity.getFile());
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity gets a key chosen by the
        // database when id is an auto-assigned integer key. A nonzero id such as 7 instead
        // replaces any clashing row that already holds 7.
        return "INSERT OR REPLACE INTO `offline_network_requests` (`id`,`absolute_url`,`http_method`,`headers`,`body`,`content_type`,`created`,`last_retry`,`retry_count`,`file_extension`,`file`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfNetworkRequestEntity = new EntityDeleteOrUpdateAdapter<NetworkRequestEntity>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final NetworkRequestEntity entity) {
        // Deletes by id alone. insertAll does not write the new key back into the entity, so
        // deletes should use entities obtained from getAll.
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `offline_network_requests` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insertAll(final NetworkRequestEntity... requests) {
    // Blocks the calling thread and writes the whole varargs batch in one transaction, so an
    // exception leaves none of it committed; an empty call writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNetworkRequestEntity.insert(_connection, requests);
      return null;
    });
  }

  @Override
  public void delete(final NetworkRequestEntity request) {
    // A single delete in its own write transaction; the affected row count is dropped.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfNetworkRequestEntity.handle(_connection, request);
      return null;
    });
  }

  @Override
  public List<NetworkRequestEntity> getAll() {
    // Returns the oldest request first by created; rows with a NULL created sort ahead of the
    // rest.
    final String _sql = "SELECT * FROM offline_network_requests ORDER BY created ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved once by name, so a missing column throws before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAbsoluteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "absolute_url");
        final int _columnIndexOfHttpMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "http_method");
        final int _columnIndexOfHeaders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "headers");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfLastRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_retry");
        final int _columnIndexOfRetryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retry_count");
        final int _columnIndexOfFileExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_extension");
        final int _columnIndexOfFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file");
        final List<NetworkRequestEntity> _result = new ArrayList<NetworkRequestEntity>();
        while (_stmt.step()) {
          final NetworkRequestEntity _item;
          // The entity is built with the no-arg constructor and filled by setters, so each column
          // is read and assigned in turn.
          _item = new NetworkRequestEntity();
          final int _tmpId;
          // The id is narrowed to int with no null check, keeping only the low 32 bits of the
          // stored long.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpAbsoluteUrl;
          if (_stmt.isNull(_columnIndexOfAbsoluteUrl)) {
            _tmpAbsoluteUrl = null;
          } else {
            _tmpAbsoluteUrl = _stmt.getText(_columnIndexOfAbsoluteUrl);
          }
          _item.setAbsoluteUrl(_tmpAbsoluteUrl);
          final String _tmpHttpMethod;
          if (_stmt.isNull(_columnIndexOfHttpMethod)) {
            _tmpHttpMethod = null;
          } else {
            _tmpHttpMethod = _stmt.getText(_columnIndexOfHttpMethod);
          }
          _item.setHttpMethod(_tmpHttpMethod);
          final String _tmpHeaders;
          if (_stmt.isNull(_columnIndexOfHeaders)) {
            _tmpHeaders = null;
          } else {
            _tmpHeaders = _stmt.getText(_columnIndexOfHeaders);
          }
          _item.setHeaders(_tmpHeaders);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          _item.setBody(_tmpBody);
          final String _tmpContentType;
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _stmt.getText(_columnIndexOfContentType);
          }
          _item.setContentType(_tmpContentType);
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          final Date _tmpCreated;
          _tmpCreated = __converters.fromTimestamp(_tmp);
          _item.setCreated(_tmpCreated);
          final Long _tmp_1;
          // A NULL last_retry reaches fromTimestamp as null rather than 0, which keeps a missing
          // value distinct from a timestamp of 0.
          if (_stmt.isNull(_columnIndexOfLastRetry)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastRetry);
          }
          final Date _tmpLastRetry;
          _tmpLastRetry = __converters.fromTimestamp(_tmp_1);
          _item.setLastRetry(_tmpLastRetry);
          final int _tmpRetryCount;
          _tmpRetryCount = (int) (_stmt.getLong(_columnIndexOfRetryCount));
          _item.setRetryCount(_tmpRetryCount);
          final String _tmpFileExtension;
          if (_stmt.isNull(_columnIndexOfFileExtension)) {
            _tmpFileExtension = null;
          } else {
            _tmpFileExtension = _stmt.getText(_columnIndexOfFileExtension);
          }
          _item.setFileExtension(_tmpFileExtension);
          final byte[] _tmpFile;
          if (_stmt.isNull(_columnIndexOfFile)) {
            _tmpFile = null;
          } else {
            // Each row's blob is read in full into a byte array while the list is built.
            _tmpFile = _stmt.getBlob(_columnIndexOfFile);
          }
          _item.setFile(_tmpFile);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Released in finally even if a read or a converter throws.
        _stmt.close();
      }
    });
  }

  // Empty because Converters is created here rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
