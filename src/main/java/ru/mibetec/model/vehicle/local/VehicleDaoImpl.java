/*
 * Room-style storage for vehicle types and vehicle models in two SQLite tables. The insert methods
 * bind each list element through an INSERT OR REPLACE adapter inside a transaction. The delete
 * methods reuse shared prepared statements, acquiring and releasing them around a transaction.
 * getAllTypes reads every VehicleType row and collects the row ids into a LongSparseArray. It then
 * lets loadModelsByTypeIds fill that map with the matching VehicleModel rows, and wraps each type
 * with its models in a VehicleTypeNode. Every public method first asserts that it is not running
 * inside a suspending transaction.
 */
package ru.mibetec.model.vehicle.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONException;

public final class VehicleDaoImpl implements VehicleDao {
  /**
   * One converter instance does both jobs: it flattens the tag list into a single text column on
   * insert and rebuilds it in getAllTypes.
   */
  private final VehicleTagConverter converter=new VehicleTagConverter();

  private final RoomDatabase database;

  /**
   * Compiled once and reused for each element that insertTypes passes in.
   */
  private final EntityInsertionAdapter typeInsertAdapter;

  private final EntityInsertionAdapter modelInsertAdapter;

  /**
   * Each shared statement is compiled once and pooled, so every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement deleteModelsStatement;

  private final SharedSQLiteStatement deleteTypesStatement;

  public VehicleDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.typeInsertAdapter = new EntityInsertionAdapter<VehicleType>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key overwrites the stored row instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `VehicleType` (`id`,`parentTypeId`,`name`,`description`,`tags`,`isTransportType`,`sortOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VehicleType entity) {
        // Placeholder indexes are 1-based and must follow the column order written in createQuery.
        stmt.bindLong(1, entity.getId());
        if (entity.getParentTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getParentTypeId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        final String _tmp;
        // The converter may return null, and that is stored as SQL NULL rather than as an empty
        // string.
        _tmp = converter.serializeTags(entity.getTags());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0, and getAllTypes reads any nonzero value back as true.
        _tmp_1 = entity.isTransportType() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, entity.getSortOrder());
      }
    };
    this.modelInsertAdapter = new EntityInsertionAdapter<VehicleModel>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VehicleModel` (`id`,`typeId`,`name`,`tonnage`,`volume`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VehicleModel entity) {
        stmt.bindLong(1, entity.getId());
        // typeId is the link that loadModelsByTypeIds later matches against VehicleType ids.
        stmt.bindLong(2, entity.getTypeId());
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getTonnage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getTonnage());
        }
        // Tonnage is bound as an integer, but volume is stored as text.
        if (entity.getVolume() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getVolume());
        }
      }
    };
    this.deleteModelsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleModel";
        return _query;
      }
    };
    this.deleteTypesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleType";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because conversion goes through the converter field, not through
   * registered type converters.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertTypes(final List types) {
    // Fails fast when called from inside a suspending transaction on this thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      typeInsertAdapter.insert(types);
      // If any element throws before this line, endTransaction rolls back, so no part of the list
      // is kept.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertModels(final List models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      modelInsertAdapter.insert(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAllModels() {
    database.assertNotSuspendingTransaction();

    // The statement is acquired before the transaction and released in the finally block, so it
    // returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteModelsStatement.acquire();

    database.beginTransaction();

    try {
      // Only VehicleModel rows are removed, and types stay until deleteAllTypes runs.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      deleteModelsStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllTypes() {
    database.assertNotSuspendingTransaction();

    final SupportSQLiteStatement _stmt = deleteTypesStatement.acquire();

    database.beginTransaction();

    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      deleteTypesStatement.release(_stmt);
    }
  }

  @Override
  public List getAllTypes() throws JSONException {
    // The query has no bind arguments, hence the 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VehicleType", 0);

    database.assertNotSuspendingTransaction();

    // The type query and the model query run in one transaction, so both read the same state of
    // the tables.
    database.beginTransaction();

    List answer;
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);

      try {
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

        final int _cursorIndexOfParentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTypeId");

        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");

        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");

        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");

        final int _cursorIndexOfIsTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransportType");

        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");

        // Maps each type id to the list that will hold its models.
        final androidx.collection.LongSparseArray<ArrayList<VehicleModel>> _collectionModels = new androidx.collection.LongSparseArray<>();

        ArrayList _tmpModelsCollection;

        // The first pass registers one empty list per distinct non-null id. Duplicate ids share a
        // single list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _tmpModelsCollection = _collectionModels.get(_tmpKey);
            if (_tmpModelsCollection == null) {
              _tmpModelsCollection = new ArrayList();
              _collectionModels.put(_tmpKey, _tmpModelsCollection);
            }
          }
        }

        // Rewinds to before the first row so the second loop sees every row again.
        _cursor.moveToPosition(-1);

        // Fills the lists in place, so the map values now hold the models.
        loadModelsByTypeIds(_collectionModels);

        answer = new ArrayList(_cursor.getCount());

        while (_cursor.moveToNext()) {
          ArrayList _item;

          final VehicleType _tmpType;

          // A row whose columns are all NULL produces a null type, but a node is still added for
          // it.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentTypeId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfIsTransportType) && _cursor.isNull(_cursorIndexOfSortOrder)) {
            _tmpType = null;
          } else {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpParentTypeId;
            if (_cursor.isNull(_cursorIndexOfParentTypeId)) {
              _tmpParentTypeId = null;
            } else {
              _tmpParentTypeId = _cursor.getInt(_cursorIndexOfParentTypeId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            final List _tmpTags;
            // The converter receives null when the tags column is NULL.
            _tmpTags = converter.deserializeTags(_tmp_1);
            final boolean _tmpIsTransportType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTransportType);
            _tmpIsTransportType = _tmp_2 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _tmpType = new VehicleType(_tmpId,_tmpParentTypeId,_tmpName,_tmpDescription,_tmpTags,_tmpIsTransportType,_tmpSortOrder);
          }
          final ArrayList _tmpModelsCollection_1;
          // For example, a type with id 5 and model rows 10 and 11 whose typeId is 5 gets the list
          // [10, 11] as its children.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpModelsCollection_1 = _collectionModels.get(_tmpKey_1);
          } else {
            _tmpModelsCollection_1 = null;
          }
          // A type with a NULL id has no entry in the map and falls back to a new empty list.
          if (_tmpModelsCollection_1 == null) {
            _item = new ArrayList();
          } else {
            _item = _tmpModelsCollection_1;
          }
          final VehicleTypeNode _item_1 = new VehicleTypeNode();
          _item_1.setType(_tmpType);
          // The children are the same ArrayList objects held in the map, not copies.
          _item_1.setChildren(_item);
          answer.add(_item_1);
        }

        // The read changes nothing, but marking success lets endTransaction commit instead of
        // rolling back.
        database.setTransactionSuccessful();
      } finally {
        // The cursor and the query are freed before the outer finally ends the transaction,
        // including when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }

    return answer;
  }

  /**
   * Appends to each list in the map every VehicleModel whose typeId equals that list's key. It
   * mutates the map's values and returns nothing.
   */
  private void loadModelsByTypeIds( androidx.collection.LongSparseArray<ArrayList<VehicleModel>> _map) {
    // An empty map would produce "IN ()", so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite has long defaulted to a limit of 999 bound parameters per statement. For example,
    // 2,500 keys become chunks of 999, 999 and 502. The chunk maps hold the same list objects as
    // the original map, so the models still reach the caller's lists.
    if (_map.size() > 999) {
      // Loads the keys in chunks of 999
      androidx.collection.LongSparseArray<ArrayList<VehicleModel>> _tmpMap = new androidx.collection.LongSparseArray<>(999);
      final int _mapSize = _map.size();
      int _idx = 0;
      int _tmpDoneChunk = 0;
      while (_idx < _mapSize) {
        // Keys are taken in LongSparseArray index order, which is ascending key order.
        _tmpMap.put(_map.keyAt(_idx), _map.valueAt(_idx));
        _idx++;
        _tmpDoneChunk++;
        // A full chunk has exactly 999 entries, so the recursive call skips this branch and
        // queries directly.
        if (_tmpDoneChunk == 999) {
          loadModelsByTypeIds(_tmpMap);
          _tmpMap = new androidx.collection.LongSparseArray<>(999);
          _tmpDoneChunk = 0;
        }
      }
      // Sends the last partial chunk, for example the 502 leftover keys.
      if (_tmpDoneChunk > 0) {
        loadModelsByTypeIds(_tmpMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`typeId`,`name`,`tonnage`,`volume` FROM `VehicleModel` WHERE `typeId` IN (");
    final int _inputSize = _map.size();
    // Appends one "?" per key, separated by commas.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs inside the transaction opened by getAllTypes.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "typeId");
      // getColumnIndex returns -1 when typeId is missing, and then the lists are left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTypeId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTonnage = 3;
      final int _cursorIndexOfVolume = 4;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<VehicleModel> _tmpRelation = _map.get(_tmpKey);
          // A row whose typeId is not a key in this map is skipped.
          if (_tmpRelation != null) {
            final VehicleModel _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpTonnage;
            if (_cursor.isNull(_cursorIndexOfTonnage)) {
              _tmpTonnage = null;
            } else {
              _tmpTonnage = _cursor.getInt(_cursorIndexOfTonnage);
            }
            final String _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            }
            _item_1 = new VehicleModel(_tmpId,_tmpTypeId,_tmpName,_tmpTonnage,_tmpVolume);
            // Models are appended in the order the cursor returns them. The query has no ORDER BY,
            // so that order is not guaranteed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }
}
