/*
 * Room-backed HelpDao that stores help sections and help instructions in two tables, both filtered
 * by a type column. Writes go through insertion adapters and reusable delete statements, each
 * wrapped in its own transaction. Reads build a query, map each cursor row into an entity and
 * close the cursor afterwards. One HelpTypeConverter turns HelpType into the text held in the type
 * column, both for binding query arguments and for reading rows back, so filters and stored rows
 * use the same representation.
 */
package com.zenberel.delivery.model.help.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HelpDaoImpl implements HelpDao {
   private final RoomDatabase __db;
   /**
    * Binds one HelpInstruction into the six-column insert; insert(list) runs it once per element.
    */
   private final EntityInsertionAdapter __insertionAdapterOfHelpInstruction;
   private final EntityInsertionAdapter __insertionAdapterOfHelpSection;
   /**
    * Shared statements are compiled once, handed out by acquire and taken back by release, so
    * every acquire must be paired with a release.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteInstructions;
   private final SharedSQLiteStatement __preparedStmtOfDeleteSections;
   /**
    * Used for every read and write of a type column and for the type query arguments.
    */
   private final HelpTypeConverter converters = new HelpTypeConverter();

   public HelpDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfHelpInstruction = new EntityInsertionAdapter<HelpInstruction>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes with an existing one on a primary or unique key
            // replaces it, instead of aborting the batch.
            return "INSERT OR REPLACE INTO `HelpInstruction` (`id`,`sectionId`,`name`,`url`,`sortOrder`,`type`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, HelpInstruction value) {
            // Indexes are 1-based and follow the column list: id, sectionId, name, url, sortOrder,
            // type.
            stmt.bindLong(1, value.getId());
            // Nullable columns get bindNull explicitly, because the bind methods take non-null
            // values.
            if(value.getSectionId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindLong(2, value.getSectionId().longValue());
            }

            if(value.getName() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getName());
            }

            if(value.getUrl() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getUrl());
            }

            stmt.bindLong(5, (long)value.getSortOrder());
            // A null converter result is stored as NULL; getInstructions throws when it reads such
            // a row back.
            String _tmp = HelpDaoImpl.this.converters.typeToString(value.getType());
            if(_tmp == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, _tmp);
            }
         }
      };
      this.__insertionAdapterOfHelpSection = new EntityInsertionAdapter<HelpSection>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `HelpSection` (`id`,`name`,`sortOrder`,`type`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, HelpSection value) {
            // Same 1-based order as the column list: id, name, sortOrder, type.
            stmt.bindLong(1, value.getId());
            if(value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }

            stmt.bindLong(3, (long)value.getSortOrder());
            String _tmp = HelpDaoImpl.this.converters.typeToString(value.getType());
            if(_tmp == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, _tmp);
            }
         }
      };
      this.__preparedStmtOfDeleteInstructions = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes each instruction row whose type text equals the bound value; rows of other
            // types stay.
            return "DELETE FROM HelpInstruction WHERE type == ?";
         }
      };
      this.__preparedStmtOfDeleteSections = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM HelpSection WHERE type == ?";
         }
      };
   }

   // This DAO needs no extra type converters.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   public void deleteInstructionsByType(HelpType helpType) {
      // Checks that no suspending transaction is in progress before this blocking work starts.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteInstructions.acquire();
      // A null converter result binds NULL, and `type == NULL` matches no row in SQL, so nothing
      // is deleted.
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, _tmp);
      }

      // Only the execution runs inside the transaction, and it commits only if
      // setTransactionSuccessful was reached.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         // endTransaction rolls back when an exception skipped setTransactionSuccessful; releasing
         // in finally returns the statement even on failure.
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteInstructions.release(_stmt);
      }
   }

   public List getInstructions(HelpType helpType) {
      // Acquires a pooled query with one argument slot; release in the finally block returns it to
      // the pool.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HelpInstruction WHERE type == ?", 1);
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      this.__db.assertNotSuspendingTransaction();
      // false leaves the cursor uncopied, and null means no cancellation signal.
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
      List<HelpInstruction> _result;

      try {
         // Each column index is looked up by name once before the loop; a missing column throws
         // IllegalArgumentException.
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfSectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
         int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
         int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         // Presizes the list to the row count, so adding rows never grows it.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            Long _tmpSectionId;
            // sectionId is the only nullable numeric column and is boxed to Long, so NULL becomes
            // null instead of 0.
            if(_cursor.isNull(_cursorIndexOfSectionId)) {
               _tmpSectionId = null;
            } else {
               _tmpSectionId = Long.valueOf(_cursor.getLong(_cursorIndexOfSectionId));
            }

            String _tmpName;
            if(_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpUrl;
            if(_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            // id and sortOrder are read as primitives with no null check.
            int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfType)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }

            // If the converter gives null for the stored text, the whole read fails with
            // IllegalStateException instead of skipping that row.
            HelpType _tmpType = this.converters.typeFromString(_tmp_1);
            if(_tmpType == null) {
               throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.help.local.HelpType, but it was null.");
            }

            _result.add(new HelpInstruction(_tmpId, _tmpSectionId, _tmpName, _tmpUrl, _tmpSortOrder, _tmpType));
         }
      } finally {
         // Closing the cursor and releasing the query run even when mapping throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   public List getSections(HelpType helpType) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HelpSection WHERE type == ?", 1);
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
      List<HelpSection> _result;

      try {
         int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
         int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName;
            if(_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfType)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }

            // As with instructions, a null converted type aborts the whole read instead of
            // dropping the row.
            HelpType _tmpType = this.converters.typeFromString(_tmp_1);
            if(_tmpType == null) {
               throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.help.local.HelpType, but it was null.");
            }

            _result.add(new HelpSection(_tmpId, _tmpName, _tmpSortOrder, _tmpType));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * The whole list goes in one transaction, so a failure part-way rolls back every row from this
    * call; an empty list writes nothing.
    */
   public void insertInstructions(List data) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfHelpInstruction.insert(data);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Same steps as deleteInstructionsByType, run against the HelpSection table.
    */
   public void deleteSectionsByType(HelpType helpType) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteSections.acquire();
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, _tmp);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteSections.release(_stmt);
      }

   }

   /**
    * Each call is its own transaction, so deleteSectionsByType followed by insertSections gives
    * two separate commits unless the caller opens an outer transaction.
    */
   public void insertSections(List data) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfHelpSection.insert(data);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
