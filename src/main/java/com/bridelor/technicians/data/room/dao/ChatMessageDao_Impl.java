/*
 * Stores, removes and reads chat messages in the chat_messages table of a Room database through
 * suspending calls. The constructor builds two statement adapters that map a ChatMessage onto SQL
 * parameters: one writes all seventeen columns with INSERT OR REPLACE, and the other deletes by
 * uid. Both read methods prepare a SELECT and look up each column's index by name. They then walk
 * the rows and rebuild messages field by field through the shared Converters instance, which also
 * turns dates, delivery states and attachment lists into column values on the way in. Every
 * operation runs through DBUtil.performSuspending against the single RoomDatabase held in __db.
 */
package com.bridelor.technicians.data.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bridelor.technicians.data.model.entities.ChatMessage;
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment;
import com.bridelor.technicians.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  // Database that every call runs against; the adapters only supply SQL and bindings, and DBUtil
  // hands them a connection from it.
  private final RoomDatabase __db;

  // Binds a message into the 17-placeholder INSERT OR REPLACE built in the constructor.
  private final EntityInsertAdapter<ChatMessage> __insertAdapterOfChatMessage;

  // A single converter instance shared by the insert binding and both readers. A value written by
  // dateToTimestamp, deliveryStateToString or fromCustomObjectList is read back with its paired
  // fromTimestamp, deliveryStateFromString or toCustomObjectList.
  private final Converters __converters = new Converters();

  // Removes rows by uid rather than by id; see its bind below.
  private final EntityDeleteOrUpdateAdapter<ChatMessage> __deleteAdapterOfChatMessage;

  public ChatMessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 17 follow the column list in createQuery, so adding or reordering
    // a column means changing both together.
    this.__insertAdapterOfChatMessage = new EntityInsertAdapter<ChatMessage>() {
      @Override
      protected void bind(final SQLiteStatement statement, final ChatMessage entity) {
        // A null id is bound as SQL NULL instead of a number; each nullable field below follows
        // the same null check.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // technicianId, marketId and appointmentId are primitives and are always bound as numbers,
        // never NULL.
        statement.bindLong(2, entity.getTechnicianId());
        if (entity.getRecipientId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRecipientId());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBody());
        }
        // The date goes through the converter and is stored as a long; a null result binds NULL.
        final Long _tmp = __converters.dateToTimestamp(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUid());
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean type; readers treat any
        // nonzero value as true.
        final int _tmp_1 = entity.getViewed() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getSource() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSource());
        }
        if (entity.getReceiver() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getReceiver());
        }
        statement.bindLong(10, entity.getMarketId());
        statement.bindLong(11, entity.getAppointmentId());
        if (entity.getBodyToSaver() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getBodyToSaver());
        }
        if (entity.getType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getType());
        }
        if (entity.getDirection() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDirection());
        }
        if (entity.getSender() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getSender());
        }
        // Delivery state is stored as the converter's text; getPendingMessages matches that text
        // against the literal 'pending'.
        final String _tmp_2 = __converters.deliveryStateToString(entity.getDeliveryState());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_2);
        }
        // The whole attachment list is flattened into one text column, and toCustomObjectList
        // rebuilds it on read.
        final String _tmp_3 = __converters.fromCustomObjectList(entity.getAttachments());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing unique or primary key overwrite it,
        // so re-inserting such a message replaces it instead of failing.
        return "INSERT OR REPLACE INTO `chat_messages` (`id`,`technicianId`,`recipientId`,`body`,`created`,`uid`,`viewed`,`source`,`receiver`,`marketId`,`appointmentId`,`bodyToSaver`,`type`,`direction`,`sender`,`deliveryState`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfChatMessage = new EntityDeleteOrUpdateAdapter<ChatMessage>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChatMessage entity) {
        // A message with a null uid binds NULL, and because uid = NULL is never true in SQL,
        // deleting it removes no rows.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUid());
        }
      }

      @Override
      protected String createQuery() {
        // Removes every row whose uid equals the bound value.
        return "DELETE FROM `chat_messages` WHERE `uid` = ?";
      }
    };
  }

  @Override
  public Object insertAll(final ChatMessage[] messages, final Continuation<? super Unit> $completion) {
    // The arguments are the database, read-only false and in-transaction true, so the whole array
    // is written in one transaction and a throw partway through leaves none of it committed. The
    // Object result follows the Continuation calling convention: it is either Unit or the
    // suspension marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfChatMessage.insert(_connection, messages);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ChatMessage message, final Continuation<? super Unit> $completion) {
    // Uses the same kind of write transaction as insertAll, for a single delete; the affected row
    // count returned by handle is discarded.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfChatMessage.handle(_connection, message);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ChatMessage>> $completion) {
    // Returns the oldest messages first; SQLite sorts rows with a NULL created ahead of all
    // timestamps in ascending order.
    final String _sql = "SELECT * FROM chat_messages ORDER BY created ASC";
    // Runs read-only and without a transaction, because the block only executes one SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up once by name before stepping, so the loop does not depend on the
        // column order of SELECT *; a missing column throws here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTechnicianId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "technicianId");
        final int _columnIndexOfRecipientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientId");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfViewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewed");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiver");
        final int _columnIndexOfMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "marketId");
        final int _columnIndexOfAppointmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentId");
        final int _columnIndexOfBodyToSaver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyToSaver");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direction");
        final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
        final int _columnIndexOfDeliveryState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveryState");
        final int _columnIndexOfAttachments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachments");
        // An empty table yields an empty list, not null.
        final List<ChatMessage> _result = new ArrayList<ChatMessage>();
        // step returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          final ChatMessage _item;
          final Long _tmpId;
          // Each nullable column is tested with isNull first, because getLong reads NULL as 0,
          // which would look the same as a stored 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpTechnicianId;
          // No null check here, so a NULL technicianId reads as 0. The cast keeps only the low 32
          // bits, so a stored 4294967297 would come back as 1.
          _tmpTechnicianId = (int) (_stmt.getLong(_columnIndexOfTechnicianId));
          final Integer _tmpRecipientId;
          if (_stmt.isNull(_columnIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = (int) (_stmt.getLong(_columnIndexOfRecipientId));
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          final Date _tmpCreated;
          // When created is NULL the converter receives null, so fromTimestamp decides how a
          // missing date is represented.
          _tmpCreated = __converters.fromTimestamp(_tmp);
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final boolean _tmpViewed;
          final int _tmp_1;
          // viewed is read as a number and any nonzero value counts as true; for example, 2 reads
          // back as true and 0 as false.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfViewed));
          _tmpViewed = _tmp_1 != 0;
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpReceiver;
          if (_stmt.isNull(_columnIndexOfReceiver)) {
            _tmpReceiver = null;
          } else {
            _tmpReceiver = _stmt.getText(_columnIndexOfReceiver);
          }
          final int _tmpMarketId;
          _tmpMarketId = (int) (_stmt.getLong(_columnIndexOfMarketId));
          final int _tmpAppointmentId;
          _tmpAppointmentId = (int) (_stmt.getLong(_columnIndexOfAppointmentId));
          final String _tmpBodyToSaver;
          if (_stmt.isNull(_columnIndexOfBodyToSaver)) {
            _tmpBodyToSaver = null;
          } else {
            _tmpBodyToSaver = _stmt.getText(_columnIndexOfBodyToSaver);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDirection;
          if (_stmt.isNull(_columnIndexOfDirection)) {
            _tmpDirection = null;
          } else {
            _tmpDirection = _stmt.getText(_columnIndexOfDirection);
          }
          final String _tmpSender;
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null;
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender);
          }
          final ChatMessage.DeliveryState _tmpDeliveryState;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDeliveryState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDeliveryState);
          }
          // A NULL state column still reaches the converter, as null.
          _tmpDeliveryState = __converters.deliveryStateFromString(_tmp_2);
          final List<ChatMessageAttachment> _tmpAttachments;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAttachments)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAttachments);
          }
          _tmpAttachments = __converters.toCustomObjectList(_tmp_3);
          // All values are read first because the object is built in one call. The arguments
          // follow the constructor's parameter order, which matches the column order of the
          // insert.
          _item = new ChatMessage(_tmpId,_tmpTechnicianId,_tmpRecipientId,_tmpBody,_tmpCreated,_tmpUid,_tmpViewed,_tmpSource,_tmpReceiver,_tmpMarketId,_tmpAppointmentId,_tmpBodyToSaver,_tmpType,_tmpDirection,_tmpSender,_tmpDeliveryState,_tmpAttachments);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // converter throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPendingMessages(final Continuation<? super List<ChatMessage>> $completion) {
    // Only rows whose deliveryState text is exactly 'pending' match, and a NULL state never does
    // because NULL == 'pending' is not true in SQL. The row mapping below is identical to getAll.
    final String _sql = "SELECT * FROM chat_messages WHERE deliveryState == 'pending' ORDER BY created ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTechnicianId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "technicianId");
        final int _columnIndexOfRecipientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientId");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created");
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfViewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewed");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfReceiver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiver");
        final int _columnIndexOfMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "marketId");
        final int _columnIndexOfAppointmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentId");
        final int _columnIndexOfBodyToSaver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyToSaver");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direction");
        final int _columnIndexOfSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender");
        final int _columnIndexOfDeliveryState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveryState");
        final int _columnIndexOfAttachments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachments");
        final List<ChatMessage> _result = new ArrayList<ChatMessage>();
        while (_stmt.step()) {
          final ChatMessage _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpTechnicianId;
          _tmpTechnicianId = (int) (_stmt.getLong(_columnIndexOfTechnicianId));
          final Integer _tmpRecipientId;
          if (_stmt.isNull(_columnIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = (int) (_stmt.getLong(_columnIndexOfRecipientId));
          }
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated);
          }
          final Date _tmpCreated;
          _tmpCreated = __converters.fromTimestamp(_tmp);
          final String _tmpUid;
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid);
          }
          final boolean _tmpViewed;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfViewed));
          _tmpViewed = _tmp_1 != 0;
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpReceiver;
          if (_stmt.isNull(_columnIndexOfReceiver)) {
            _tmpReceiver = null;
          } else {
            _tmpReceiver = _stmt.getText(_columnIndexOfReceiver);
          }
          final int _tmpMarketId;
          _tmpMarketId = (int) (_stmt.getLong(_columnIndexOfMarketId));
          final int _tmpAppointmentId;
          _tmpAppointmentId = (int) (_stmt.getLong(_columnIndexOfAppointmentId));
          final String _tmpBodyToSaver;
          if (_stmt.isNull(_columnIndexOfBodyToSaver)) {
            _tmpBodyToSaver = null;
          } else {
            _tmpBodyToSaver = _stmt.getText(_columnIndexOfBodyToSaver);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDirection;
          if (_stmt.isNull(_columnIndexOfDirection)) {
            _tmpDirection = null;
          } else {
            _tmpDirection = _stmt.getText(_columnIndexOfDirection);
          }
          final String _tmpSender;
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null;
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender);
          }
          final ChatMessage.DeliveryState _tmpDeliveryState;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDeliveryState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDeliveryState);
          }
          _tmpDeliveryState = __converters.deliveryStateFromString(_tmp_2);
          final List<ChatMessageAttachment> _tmpAttachments;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAttachments)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAttachments);
          }
          _tmpAttachments = __converters.toCustomObjectList(_tmp_3);
          _item = new ChatMessage(_tmpId,_tmpTechnicianId,_tmpRecipientId,_tmpBody,_tmpCreated,_tmpUid,_tmpViewed,_tmpSource,_tmpReceiver,_tmpMarketId,_tmpAppointmentId,_tmpBodyToSaver,_tmpType,_tmpDirection,_tmpSender,_tmpDeliveryState,_tmpAttachments);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because this DAO creates its own Converters instance instead of needing one supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
