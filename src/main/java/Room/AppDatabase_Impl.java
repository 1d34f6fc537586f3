/*
 * Room database with one entity table, EventInRoom, which pairs an event's server id (the primary
 * key) with its id in the device calendar. createOpenHelper builds the SQLite helper whose
 * delegate creates, drops, opens and validates that table under schema version 2.
 * createInvalidationTracker watches the same table so observers hear of writes, and eventInRoomDao
 * makes the one DAO bound to this database on first use. Callbacks in mCallbacks are told of
 * create, open and destructive migration in list order.
 */
package Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile EventInRoomDao _eventInRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version; the two hash strings after the delegate are checked
    // against the one stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventInRoom` (`event_id_in_server` INTEGER NOT NULL, `event_id_in_calendar` INTEGER NOT NULL, PRIMARY KEY(`event_id_in_server`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the single identity row rather than add
        // another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55f1b81c7931ed70adbfc6b741d58da5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; the callbacks hear of it only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `EventInRoom`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is set up and before callbacks run, since both
        // reach it through this object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEventInRoom = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the column's position in the primary key: 1 for
        // event_id_in_server, 0 for a column outside it. Both columns are INTEGER NOT NULL.
        _columnsEventInRoom.put("event_id_in_server", new TableInfo.Column("event_id_in_server", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventInRoom.put("event_id_in_calendar", new TableInfo.Column("event_id_in_calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventInRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventInRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventInRoom = new TableInfo("EventInRoom", _columnsEventInRoom, _foreignKeysEventInRoom, _indicesEventInRoom);
        final TableInfo _existingEventInRoom = TableInfo.read(_db, "EventInRoom");
        // Any difference from the open database in columns, foreign keys or indices fails
        // validation, and the message carries both descriptions.
        if (! _infoEventInRoom.equals(_existingEventInRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "EventInRoom(Room.EventInRoom).\n"
                  + " Expected:\n" + _infoEventInRoom + "\n"
                  + " Found:\n" + _existingEventInRoom);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55f1b81c7931ed70adbfc6b741d58da5", "a53ce802c226cc24177144675b2af6ae");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only EventInRoom is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventInRoom");
  }

  @Override
  public void clearAllTables() {
    // The work below runs synchronously, so a call from the main thread throws instead.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventInRoom`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even when the delete threw. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventInRoomDao eventInRoomDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the re-check
    // inside it makes concurrent first callers share one DAO.
    if (_eventInRoomDao != null) {
      return _eventInRoomDao;
    } else {
      synchronized(this) {
        if(_eventInRoomDao == null) {
          _eventInRoomDao = new EventInRoomDao_Impl(this);
        }
        return _eventInRoomDao;
      }
    }
  }
}
