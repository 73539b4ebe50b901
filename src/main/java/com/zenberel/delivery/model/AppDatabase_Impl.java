/*
 * Defines the Room database implementation for two tables, `user_locations` and `goods_packages`,
 * at schema version 6. `createOpenHelper` wraps a `RoomOpenHelper` delegate that creates, drops,
 * opens and validates those tables, and hands it to the configured SQLite helper factory.
 * `createInvalidationTracker` watches the same two tables. `clearAllTables` empties both inside
 * one transaction and then compacts the file. The two DAO getters lazily build one shared instance
 * each, with double-checked locking on this object.
 */
package com.zenberel.delivery.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenberel.delivery.model.goods.GoodsPackageDao;
import com.zenberel.delivery.model.goods.GoodsPackageDaoImpl;
import com.zenberel.delivery.model.location.UserLocationDao;
import com.zenberel.delivery.model.location.UserLocationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created on first call to `getUserLocationDao` and reused afterwards; `volatile` lets the
   * unlocked first read in the getter see a fully built instance.
   */
  private volatile UserLocationDao userLocationDao;

  /**
   * Same lazy, `volatile` pattern as `userLocationDao`, served by `getGoodsPackageDao`.
   */
  private volatile GoodsPackageDao goodsPackageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 6 is passed to the delegate; the first hash string after the delegate is the
    // same one that `createAllTables` stores in `room_master_table`, and the two must stay
    // identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alt` REAL NOT NULL, `accuracy` REAL NOT NULL, `activeSsid` TEXT, `time` INTEGER NOT NULL)");
        // Unlike `user_locations`, `id` here is a plain primary key with no autoincrement, so
        // every row must carry its own id, and a repeated id conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_packages` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with fixed id 42 holds the schema identity hash; `INSERT OR REPLACE` keeps it a
        // single row even if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5de3a5ae3fe59b1c12de3d31dc5b3745')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both data tables, then tells each registered callback that a destructive migration
        // happened; `room_master_table` is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `user_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_packages`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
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
        // The database must be stored before the invalidation tracker is initialised and before
        // callbacks run, so that both see an open database.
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
        // Runs before any migration step; `onPostMigrate` below does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what `TableInfo.read`
        // finds on disk. A primary key position of 1 marks `id` and 0 marks an ordinary column,
        // and the boolean is NOT NULL. Validation stops at the first table that differs.
        final HashMap<String, TableInfo.Column> _columnsUserLocations = new HashMap<String, TableInfo.Column>(7);
        _columnsUserLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("activeSsid", new TableInfo.Column("activeSsid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocations.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocations = new TableInfo("user_locations", _columnsUserLocations, _foreignKeysUserLocations, _indicesUserLocations);
        final TableInfo _existingUserLocations = TableInfo.read(_db, "user_locations");
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message prints both layouts. For example, a `lat` column found as nullable would show
        // `Expected` with notNull true and `Found` with false.
        if (! _infoUserLocations.equals(_existingUserLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_locations(com.zenberel.delivery.model.location.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocations + "\n"
                  + " Found:\n" + _existingUserLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsGoodsPackages = new HashMap<String, TableInfo.Column>(2);
        _columnsGoodsPackages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsPackages.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsPackages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodsPackages = new TableInfo("goods_packages", _columnsGoodsPackages, _foreignKeysGoodsPackages, _indicesGoodsPackages);
        final TableInfo _existingGoodsPackages = TableInfo.read(_db, "goods_packages");
        if (! _infoGoodsPackages.equals(_existingGoodsPackages)) {
          return new RoomOpenHelper.ValidationResult(false, "goods_packages(com.zenberel.delivery.model.goods.GoodsPackage).\n"
                  + " Expected:\n" + _infoGoodsPackages + "\n"
                  + " Found:\n" + _existingGoodsPackages);
        }
        // Both tables match, so the database is accepted with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5de3a5ae3fe59b1c12de3d31dc5b3745", "78bf29f9a14c6d241b0a35948d57c227");
    // The file name comes from the configuration; the helper itself is built by whatever factory
    // the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_locations","goods_packages");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so calling this on the main thread is
    // rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_locations`");
      _db.execSQL("DELETE FROM `goods_packages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether it succeeded or not. A full WAL checkpoint is
      // taken first, and `VACUUM` runs only when no outer transaction is still open, because
      // SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GoodsPackageDao getGoodsPackageDao() {
    // Fast path without locking; only the first callers enter the synchronized block, where the
    // second null check stops a second instance being built.
    if (goodsPackageDao != null) {
      return goodsPackageDao;
    } else {
      synchronized(this) {
        if(goodsPackageDao == null) {
          goodsPackageDao = new GoodsPackageDaoImpl(this);
        }
        return goodsPackageDao;
      }
    }
  }

  @Override
  public UserLocationDao getUserLocationDao() {
    // Same double-checked locking as `getGoodsPackageDao`.
    if (userLocationDao != null) {
      return userLocationDao;
    } else {
      synchronized(this) {
        if(userLocationDao == null) {
          userLocationDao = new UserLocationDaoImpl(this);
        }
        return userLocationDao;
      }
    }
  }
}
