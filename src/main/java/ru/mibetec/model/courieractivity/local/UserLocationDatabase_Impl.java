/*
 * Defines the Room database that holds one table, user_locations, and hands out its single DAO.
 * createOpenHelper builds the SQLite helper whose callback creates, drops, opens and validates
 * that table. It also records an identity hash in room_master_table that matches the hash given to
 * RoomOpenHelper. clearAllTables empties the table, createInvalidationTracker watches it for
 * changes, and getUserLocationDao creates the DAO on first use and reuses it. No auto-migrations
 * or auto-migration specs are declared.
 */
package ru.mibetec.model.courieractivity.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDatabase_Impl extends UserLocationDatabase {
  // Declared volatile so a DAO published by one thread under the lock is seen fully built by
  // threads that read it without the lock.
  private volatile UserLocationDao _userLocationDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and VACUUM are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint copies the log into the main file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only user_locations is tracked; there are no shadow or view tables to map, so both maps are
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_locations");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `accuracy` REAL NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed to RoomOpenHelper below, so a schema
        // change means changing both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ad695876422a1d8a44268250dbaf8b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_locations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Dropping the table loses every stored location, so each registered callback is told
            // through onDestructiveMigration.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized and before the callbacks
        // run, so both already see the open database.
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
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserLocations = new HashMap<String, TableInfo.Column>(5);
        // The leading TableInfo.Column arguments are the name, the type affinity, the not-null
        // flag and the primary-key position; only id has position 1, and 0 for the others means
        // they are not part of the key.
        _columnsUserLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocations = new TableInfo("user_locations", _columnsUserLocations, _foreignKeysUserLocations, _indicesUserLocations);
        final TableInfo _existingUserLocations = TableInfo.read(_db, "user_locations");
        // Any difference between the expected TableInfo and what TableInfo.read finds, for example
        // a missing time column or lat declared nullable, makes validation fail with a message
        // listing both.
        if (!_infoUserLocations.equals(_existingUserLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_locations(ru.mibetec.model.courieractivity.local.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocations + "\n"
                  + " Found:\n" + _existingUserLocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ad695876422a1d8a44268250dbaf8b7", "fc7cb54dce7c17a6666b7c0c12c969e1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters the DAO class needs are looked up through
    // UserLocationDao2.getRequiredConverters.
    _typeConvertersMap.put(UserLocationDao.class, UserLocationDao2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserLocationDao getUserLocationDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside synchronized stops two threads from each creating a DAO.
    if (_userLocationDao != null) {
      return _userLocationDao;
    } else {
      synchronized(this) {
        if(_userLocationDao == null) {
          _userLocationDao = new UserLocationDao2(this);
        }
        return _userLocationDao;
      }
    }
  }
}
