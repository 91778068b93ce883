/*
 * Stores and reads rows of the offline_appointment_images table through Room, implementing
 * OfflineAppointmentImageDao. Writes (insertAll, delete, deleteByFilename) run through
 * DBUtil.performBlocking on a writable connection inside a transaction. Reads (getAll,
 * getByIdentifier) run read-only and map each row, column by column, onto a new entity. Two
 * adapters built once in the constructor hold the insert and delete SQL and bind entity fields to
 * its placeholders. The query methods prepare their own statements and close them in finally
 * blocks, and every call blocks the caller until the database work is done.
 */
package com.bridelor.technicians.data.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle and two reusable statement adapters; the adapters are created once in
 * the constructor and shared by every insertAll and delete call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineAppointmentImageDao_Impl implements OfflineAppointmentImageDao {
  private final RoomDatabase __db;

  // Binds an entity's five fields in column order: id as a long in slot 1, then image_identifier,
  // file_name, absolute_url and bucket as text in slots 2 to 5.
  private final EntityInsertAdapter<OfflineAppointmentImageEntity> __insertAdapterOfOfflineAppointmentImageEntity;

  private final EntityDeleteOrUpdateAdapter<OfflineAppointmentImageEntity> __deleteAdapterOfOfflineAppointmentImageEntity;

  public OfflineAppointmentImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfflineAppointmentImageEntity = new EntityInsertAdapter<OfflineAppointmentImageEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE turns an existing id into an overwrite rather than a conflict:
        // inserting an entity with id 7 when row 7 exists removes the old row and stores the new
        // field values.
        return "INSERT OR REPLACE INTO `offline_appointment_images` (`id`,`image_identifier`,`file_name`,`absolute_url`,`bucket`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineAppointmentImageEntity entity) {
        statement.bindLong(1, entity.getId());
        // Each text field is null-checked because SQL NULL has to be bound explicitly with
        // bindNull; a null image identifier is stored as NULL, not as an empty string.
        if (entity.getImageIdentifier() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImageIdentifier());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFileName());
        }
        if (entity.getAbsoluteUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAbsoluteUrl());
        }
        if (entity.getBucket() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBucket());
        }
      }
    };
    this.__deleteAdapterOfOfflineAppointmentImageEntity = new EntityDeleteOrUpdateAdapter<OfflineAppointmentImageEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on the primary key alone, so the other fields of the passed entity are
        // ignored; an entity carrying id 7 removes row 7 whatever its file name or bucket.
        return "DELETE FROM `offline_appointment_images` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineAppointmentImageEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insertAll(final OfflineAppointmentImageEntity... image) {
    // The flags request a writable connection inside a transaction, so all entities from one
    // varargs call are committed together rather than row by row.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOfflineAppointmentImageEntity.insert(_connection, image);
      return null;
    });
  }

  @Override
  public void delete(final OfflineAppointmentImageEntity image) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter's count of deleted rows is dropped; an entity whose id is not stored deletes
      // nothing and raises no error.
      __deleteAdapterOfOfflineAppointmentImageEntity.handle(_connection, image);
      return null;
    });
  }

  @Override
  public List<OfflineAppointmentImageEntity> getAll() {
    // SELECT * returns every column, so the lookups below find each column's position by name; a
    // column missing from the table makes getColumnIndexOrThrow throw before any row is read.
    final String _sql = "SELECT * FROM offline_appointment_images";
    // Read-only connection with no transaction, since this query only reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImageIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_identifier");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfAbsoluteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "absolute_url");
        final int _columnIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
        // An empty table yields an empty list, not null.
        final List<OfflineAppointmentImageEntity> _result = new ArrayList<OfflineAppointmentImageEntity>();
        while (_stmt.step()) {
          final OfflineAppointmentImageEntity _item;
          _item = new OfflineAppointmentImageEntity();
          final int _tmpId;
          // The stored integer is read as a long and narrowed to int to fit the entity's id
          // setter.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpImageIdentifier;
          // Nullable columns are tested with isNull first, so SQL NULL becomes a Java null instead
          // of being read as text.
          if (_stmt.isNull(_columnIndexOfImageIdentifier)) {
            _tmpImageIdentifier = null;
          } else {
            _tmpImageIdentifier = _stmt.getText(_columnIndexOfImageIdentifier);
          }
          _item.setImageIdentifier(_tmpImageIdentifier);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpAbsoluteUrl;
          if (_stmt.isNull(_columnIndexOfAbsoluteUrl)) {
            _tmpAbsoluteUrl = null;
          } else {
            _tmpAbsoluteUrl = _stmt.getText(_columnIndexOfAbsoluteUrl);
          }
          _item.setAbsoluteUrl(_tmpAbsoluteUrl);
          final String _tmpBucket;
          if (_stmt.isNull(_columnIndexOfBucket)) {
            _tmpBucket = null;
          } else {
            _tmpBucket = _stmt.getText(_columnIndexOfBucket);
          }
          _item.setBucket(_tmpBucket);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<OfflineAppointmentImageEntity> getByIdentifier(final String imageIdentifier) {
    // Equality match on image_identifier; several rows may share one identifier, which is why a
    // list is returned.
    final String _sql = "SELECT * FROM offline_appointment_images WHERE image_identifier = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds SQL NULL, and image_identifier = NULL is never true in SQL, so
        // passing null returns an empty list even when rows with a NULL identifier exist.
        if (imageIdentifier == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imageIdentifier);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImageIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_identifier");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfAbsoluteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "absolute_url");
        final int _columnIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
        final List<OfflineAppointmentImageEntity> _result = new ArrayList<OfflineAppointmentImageEntity>();
        while (_stmt.step()) {
          final OfflineAppointmentImageEntity _item;
          _item = new OfflineAppointmentImageEntity();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpImageIdentifier;
          if (_stmt.isNull(_columnIndexOfImageIdentifier)) {
            _tmpImageIdentifier = null;
          } else {
            _tmpImageIdentifier = _stmt.getText(_columnIndexOfImageIdentifier);
          }
          _item.setImageIdentifier(_tmpImageIdentifier);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpAbsoluteUrl;
          if (_stmt.isNull(_columnIndexOfAbsoluteUrl)) {
            _tmpAbsoluteUrl = null;
          } else {
            _tmpAbsoluteUrl = _stmt.getText(_columnIndexOfAbsoluteUrl);
          }
          _item.setAbsoluteUrl(_tmpAbsoluteUrl);
          final String _tmpBucket;
          if (_stmt.isNull(_columnIndexOfBucket)) {
            _tmpBucket = null;
          } else {
            _tmpBucket = _stmt.getText(_columnIndexOfBucket);
          }
          _item.setBucket(_tmpBucket);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByFilename(final String fileName) {
    // Substring match: the argument is wrapped in % wildcards, so fileName "img_1" removes rows
    // whose file_name is "img_1.jpg" and also "old_img_12.png". A % in the argument also acts as a
    // LIKE wildcard, and so does an _, which matches any single character.
    final String _sql = "DELETE FROM offline_appointment_images WHERE file_name LIKE '%' || ? || '%'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument makes the concatenated pattern NULL, and LIKE NULL matches nothing, so
        // no rows are deleted.
        if (fileName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileName);
        }
        // One step runs the DELETE to completion; a DELETE returns no rows, so the result of step
        // is not used.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
