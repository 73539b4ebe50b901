package com.zenberel.delivery.model.help.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n2.k_2;

/**
 * Room DAO over the wrapped database. HelpType is stored as text through HelpTypeConverter in
 * every query.
 */
public final class HelpDaoImpl implements HelpDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfHelpInstruction;
   private final EntityInsertionAdapter __insertionAdapterOfHelpSection;
   private final SharedSQLiteStatement __preparedStmtOfDeleteInstructions;
   private final SharedSQLiteStatement __preparedStmtOfDeleteSections;
   private final HelpTypeConverter converters = new HelpTypeConverter();

   public HelpDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR REPLACE overwrites a row whose id already exists, so reinserting refreshed rows
      // needs no prior delete by id.
      this.__insertionAdapterOfHelpInstruction = new EntityInsertionAdapter<HelpInstruction>(__db) {
         @Override
         public String createQuery() {
            // The column order here fixes the 1-based indexes used in bind, so the two must change
            // together.
            return "INSERT OR REPLACE INTO `HelpInstruction` (`id`,`sectionId`,`name`,`url`,`sortOrder`,`type`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(k_2 stmt, HelpInstruction value) {
            stmt.p1(1, value.getId());
            if(value.getSectionId() == null) {
               stmt.M1(2);
            } else {
               stmt.p1(2, value.getSectionId().longValue());
            }

            if(value.getName() == null) {
               stmt.M1(3);
            } else {
               stmt.a1(3, value.getName());
            }

            if(value.getUrl() == null) {
               stmt.M1(4);
            } else {
               stmt.a1(4, value.getUrl());
            }

            stmt.p1(5, (long)value.getSortOrder());
            // If the type converts to null, a row written this way cannot be read back:
            // getInstructions throws on it.
            String _tmp = HelpDaoImpl.this.converters.typeToString(value.getType());
            if(_tmp == null) {
               stmt.M1(6);
            } else {
               stmt.a1(6, _tmp);
            }
         }
      };
      // Sections use the same replace-on-id rule as instructions.
      this.__insertionAdapterOfHelpSection = new EntityInsertionAdapter<HelpSection>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `HelpSection` (`id`,`name`,`sortOrder`,`type`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(k_2 stmt, HelpSection value) {
            stmt.p1(1, value.getId());
            if(value.getName() == null) {
               stmt.M1(2);
            } else {
               stmt.a1(2, value.getName());
            }

            stmt.p1(3, (long)value.getVersion());
            String _tmp = HelpDaoImpl.this.converters.typeToString(value.getType());
            if(_tmp == null) {
               stmt.M1(4);
            } else {
               stmt.a1(4, _tmp);
            }
         }
      };
      // Shared statements are reused across calls. Each acquire is matched by a release in the
      // finally block.
      this.__preparedStmtOfDeleteInstructions = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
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
      // Room rejects this blocking call when made inside a suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      k_2 _stmt = this.__preparedStmtOfDeleteInstructions.acquire();
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _stmt.M1(1);
      } else {
         _stmt.a1(1, _tmp);
      }

      // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      this.__db.beginTransaction();

      try {
         _stmt.x();
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs on success and on failure, and ends the transaction before the statement is
         // released.
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteInstructions.release(_stmt);
      }
   }

   public List getInstructions(HelpType helpType) {
      // The 1 is the number of bind arguments, and the type is the only one.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HelpInstruction WHERE type == ?", 1);
      String _tmp = this.converters.typeToString(helpType);
      // A null type binds NULL. In SQL, type == NULL matches no row, so the result is an empty
      // list.
      if(_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = m2.b_2.b(this.__db, _statement, false, null);
      List<HelpInstruction> _result;

      try {
         int _cursorIndexOfId = m2.a_2.e(_cursor, "id");
         int _cursorIndexOfSectionId = m2.a_2.e(_cursor, "sectionId");
         int _cursorIndexOfName = m2.a_2.e(_cursor, "name");
         int _cursorIndexOfUrl = m2.a_2.e(_cursor, "url");
         int _cursorIndexOfSortOrder = m2.a_2.e(_cursor, "sortOrder");
         int _cursorIndexOfType = m2.a_2.e(_cursor, "type");
         // Presized to the row count. No matching rows gives an empty list, never null.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            Long _tmpSectionId;
            // Checked with isNull first, so a NULL sectionId stays null instead of being read as a
            // number.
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

            int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfType)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }

            HelpType _tmpType = this.converters.typeFromString(_tmp_1);
            // type is required. One stored value the converter cannot map aborts the whole read
            // with IllegalStateException.
            if(_tmpType == null) {
               throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.help.local.HelpType, but it was null.");
            }

            _result.add(new HelpInstruction(_tmpId, _tmpSectionId, _tmpName, _tmpUrl, _tmpSortOrder, _tmpType));
         }
      } finally {
         // The cursor is closed and the query released even when a row throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   public List getSections(HelpType helpType) {
      // Same binding and null-type rule as getInstructions.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HelpSection WHERE type == ?", 1);
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = m2.b_2.b(this.__db, _statement, false, null);
      List<HelpSection> _result;

      try {
         int _cursorIndexOfId = m2.a_2.e(_cursor, "id");
         int _cursorIndexOfName = m2.a_2.e(_cursor, "name");
         int _cursorIndexOfSortOrder = m2.a_2.e(_cursor, "sortOrder");
         int _cursorIndexOfType = m2.a_2.e(_cursor, "type");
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

            HelpType _tmpType = this.converters.typeFromString(_tmp_1);
            // Same non-null type rule as for instructions.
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

   public void insertInstructions(List data) {
      // The whole list is written in one transaction, so either every row is stored or none is.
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
    * Removes sections only. Instructions of the same type stay until deleteInstructionsByType is
    * called.
    */
   public void deleteSectionsByType(HelpType helpType) {
      this.__db.assertNotSuspendingTransaction();
      k_2 _stmt = this.__preparedStmtOfDeleteSections.acquire();
      String _tmp = this.converters.typeToString(helpType);
      if(_tmp == null) {
         _stmt.M1(1);
      } else {
         _stmt.a1(1, _tmp);
      }

      this.__db.beginTransaction();

      try {
         _stmt.x();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteSections.release(_stmt);
      }

   }

   public void insertSections(List data) {
      // All sections in the list are written in one transaction, so a failure leaves none of them
      // stored.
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
