/*
 * Implements the EventInRoom DAO against a RoomDatabase. Writes go through insertion and deletion
 * adapters built once in the constructor and run inside a transaction. Each read acquires a pooled
 * query, binds the id, walks the cursor and copies the two columns into new EventInRoom objects.
 * The cursor and statement are released in finally blocks, so they are returned even when mapping
 * throws. Every method first asserts it is not running inside a suspending transaction.
 */
package Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventInRoomDao_Impl implements EventInRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventInRoom> __insertionAdapterOfEventInRoom;

  private final EntityDeletionOrUpdateAdapter<EventInRoom> __deletionAdapterOfEventInRoom;

  public EventInRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the server id at position 1 and the calendar id at position 2, matching the column
    // order in the INSERT text.
    this.__insertionAdapterOfEventInRoom = new EntityInsertionAdapter<EventInRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `EventInRoom` (`event_id_in_server`,`event_id_in_calendar`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventInRoom value) {
        stmt.bindLong(1, value.event_id_in_server);
        stmt.bindLong(2, value.event_id_in_calendar);
      }
    };
    // Matches on the primary key alone, so the calendar id of the passed object is ignored; a
    // missing row deletes nothing and raises no error.
    this.__deletionAdapterOfEventInRoom = new EntityDeletionOrUpdateAdapter<EventInRoom>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EventInRoom` WHERE `event_id_in_server` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventInRoom value) {
        stmt.bindLong(1, value.event_id_in_server);
      }
    };
  }

  @Override
  public void insert(final EventInRoom event_in_room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventInRoom.insert(event_in_room);
      // The commit is marked only after the write returns; if it throws, this is skipped and
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EventInRoom event_in_room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventInRoom.handle(event_in_room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventInRoom> getAll() {
    final String _sql = "SELECT * FROM EventInRoom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of reading the wrong data.
      final int _cursorIndexOfEventIdInServer = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_server");
      final int _cursorIndexOfEventIdInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_calendar");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<EventInRoom> _result = new ArrayList<EventInRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventInRoom _item;
        _item = new EventInRoom();
        _item.event_id_in_server = _cursor.getInt(_cursorIndexOfEventIdInServer);
        _item.event_id_in_calendar = _cursor.getInt(_cursorIndexOfEventIdInCalendar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to the shared pool, so it must not be touched after this.
      _statement.release();
    }
  }

  @Override
  public EventInRoom findEventWithIDinServer(final int id) {
    final String _sql = "SELECT * FROM EventInRoom WHERE event_id_in_server = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite arguments are numbered from 1, so the id fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventIdInServer = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_server");
      final int _cursorIndexOfEventIdInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_calendar");
      final EventInRoom _result;
      // Only the first row is read; for example, looking up server id 7 when no such row exists
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new EventInRoom();
        _result.event_id_in_server = _cursor.getInt(_cursorIndexOfEventIdInServer);
        _result.event_id_in_calendar = _cursor.getInt(_cursorIndexOfEventIdInCalendar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventInRoom findEventWithIDinCalendar(final int id) {
    final String _sql = "SELECT * FROM EventInRoom WHERE event_id_in_calendar = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventIdInServer = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_server");
      final int _cursorIndexOfEventIdInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id_in_calendar");
      final EventInRoom _result;
      // The calendar id is not a key, so several rows could share it; only the first row returned
      // is mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new EventInRoom();
        _result.event_id_in_server = _cursor.getInt(_cursorIndexOfEventIdInServer);
        _result.event_id_in_calendar = _cursor.getInt(_cursorIndexOfEventIdInCalendar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
