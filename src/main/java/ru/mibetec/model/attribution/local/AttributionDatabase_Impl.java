/*
 * Builds the Room database holding the single Attribution table at schema version 2.
 * createOpenHelper wires a delegate that creates, drops, validates and opens the schema and passes
 * each lifecycle event on to any registered callbacks. The invalidation tracker watches the same
 * table so observers learn of changes. clearAllTables empties the table, then checkpoints and
 * compacts the file, and attributionDao lazily creates one AttributionDaoImpl bound to this
 * database and returns it on every later call.
 */
package ru.mibetec.model.attribution.local;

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

public final class AttributionDatabase_Impl extends AttributionDatabase {
    private volatile AttributionDao _attributionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed here is the schema version, which Room compares with the stored version to
        // decide whether to migrate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // attributionSource is the primary key; mediaSource and installTime are NOT NULL,
                // while campaign and promo may be null. This statement must agree column for
                // column with the expected table in onValidateSchema, or opening fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, `installTime` INTEGER NOT NULL, `promo` TEXT, PRIMARY KEY(`attributionSource`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here must equal the first hash passed to RoomOpenHelper
                // below; the two are compared on open to detect a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dd0ac42df6769ab6b6ac5f26db3a9eb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the table is dropped, each registered callback is told of the destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `Attribution`");
                // mCallbacks is null when no callback was registered; otherwise callbacks run in
                // list order.
                if (AttributionDatabase_Impl.this.mCallbacks != null) {
                    int _size = AttributionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AttributionDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AttributionDatabase_Impl.this.mCallbacks != null) {
                    int _size = AttributionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AttributionDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored and the invalidation tracker is set up on it
                // before user callbacks run, so those callbacks see both ready.
                AttributionDatabase_Impl.this.mDatabase = db;
                AttributionDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AttributionDatabase_Impl.this.mCallbacks != null) {
                    int _size = AttributionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AttributionDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Any full-text search sync triggers are removed before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column records its name, type, NOT NULL flag and primary-key position: 1
                // for attributionSource and 0 for the columns outside the key.
                final HashMap<String, TableInfo.Column> _columnsAttribution = new HashMap<String, TableInfo.Column>(5);
                _columnsAttribution.put("attributionSource", new TableInfo.Column("attributionSource", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttribution.put("mediaSource", new TableInfo.Column("mediaSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttribution.put("campaign", new TableInfo.Column("campaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttribution.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttribution.put("promo", new TableInfo.Column("promo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttribution = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttribution = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttribution = new TableInfo("Attribution", _columnsAttribution, _foreignKeysAttribution, _indicesAttribution);
                final TableInfo _existingAttribution = TableInfo.read(db, "Attribution");
                // Any difference from the table on disk in columns, nullability, key, foreign keys
                // or indices returns a failure carrying both descriptions.
                if (! _infoAttribution.equals(_existingAttribution)) {
                    return new RoomOpenHelper.ValidationResult(false, "Attribution(ru.mibetec.model.attribution.local.Attribution).\n"
                            + " Expected:\n" + _infoAttribution + "\n"
                            + " Found:\n" + _existingAttribution);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3dd0ac42df6769ab6b6ac5f26db3a9eb", "5adec9ac57cb54070ed09468a06a4c03");
        // The helper uses the context and file name from config, with the delegate above as its
        // open callback; the helper implementation itself comes from the factory in config.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so only the Attribution table is
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Attribution");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Attribution`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletion into the main
            // file; VACUUM runs only when no outer transaction is open, since SQLite cannot vacuum
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // AttributionDao is mapped to an empty list of required type converter classes.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AttributionDao.class, ru.mibetec.model.attribution.local.AttributionDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so version changes rely on other migration settings.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public AttributionDao attributionDao() {
        // The volatile field is read without a lock, and the lock is taken only while no instance
        // exists; the second check inside the lock stops two threads from each creating a DAO.
        if (_attributionDao != null) {
            return _attributionDao;
        } else {
            synchronized(this) {
                if(_attributionDao == null) {
                    _attributionDao = new ru.mibetec.model.attribution.local.AttributionDaoImpl(this);
                }
                return _attributionDao;
            }
        }
    }
}
