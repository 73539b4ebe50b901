/*
 * Implements AnnouncementDao with Room over one Announcement table whose columns are id, text,
 * checkboxText, createdDate, isRead and isMarked. Inserts go through an insertion adapter that
 * binds each field to a positional parameter. It stores the date as text through IsoDateTimeCodec
 * and the two flags as 0 or 1. Each of the three reads runs a fixed SELECT, finds the column
 * indexes by name, and rebuilds every row into a new Announcement, turning the date text back into
 * a DateTime through the same codec instance. Inserts and the delete run inside a database
 * transaction; of the reads, only getAll does.
 */
package com.zenberel.delivery.model.announcement.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.core.converter.IsoDateTimeCodec;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

/**
 * Every public method first calls assertNotSuspendingTransaction and then does blocking database
 * work on the calling thread.
 */
public final class AnnouncementDaoImpl implements AnnouncementDao {
   /**
    * Owns the transactions and compiled statements that every method below uses.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;
   /**
    * One codec instance, shared by the insert binding and all three readers, so dates are written
    * and parsed by the same rules.
    */
   private final IsoDateTimeCodec __converter = new IsoDateTimeCodec();
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   /**
    * Compiled delete of rows with isRead = 0, reused across calls; deleteAll acquires it and hands
    * it back each time.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteReadStatement;

   public AnnouncementDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR REPLACE lets an incoming row whose id already exists overwrite every stored
      // column, flags included. Inserting id 5 with isRead false over a stored id 5 with isRead
      // true leaves that announcement unread.
      this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Announcement` (`id`,`text`,`checkboxText`,`createdDate`,`isRead`,`isMarked`) VALUES (?,?,?,?,?,?)";
         }

         // Parameter indexes 1 to 6 follow the column order in the query above, so changing one
         // requires changing the other.
         public void bind(SupportSQLiteStatement stmt, Announcement value) {
            stmt.bindLong(1, value.getId());
            // Null text and checkboxText are stored as SQL NULL rather than rejected, and the
            // readers return them as null.
            if (value.getText() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getText());
            }

            if (value.getCheckboxText() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getCheckboxText());
            }

            // The codec turns the date into text; if it returns null the column is bound to NULL,
            // and the readers below reject such a row.
            String _tmp = AnnouncementDaoImpl.this.__converter.formatDateTime(value.getCreatedDate());
            if (_tmp == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, _tmp);
            }

            // Flags are stored as 1 or 0, which the filters isRead = 0, isRead = 1 and isMarked =
            // 0 in the queries below depend on.
            stmt.bindLong(5, value.isRead() ? 1L : 0L);
            stmt.bindLong(6, value.isMarked() ? 1L : 0L);
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM Announcement";
         }
      };
      this.__preparedStmtOfDeleteReadStatement = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM Announcement WHERE isRead = 0";
         }
      };
   }

   /**
    * Inserts the whole list in one transaction. If any row throws, endTransaction runs without the
    * success mark and none of the rows are kept.
    */
   public void insertAll(List<Announcement> announcements) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfAnnouncement.insert(announcements);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Reads every row inside a transaction; the cursor and the pooled query are released before
    * endTransaction runs.
    */
   public List<Announcement> getAll() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Announcement", 0);
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

         List _returnValue;
         try {
            // Indexes are looked up by column name once, before the loop, so SELECT * still maps
            // correctly if the table's column order differs; a missing column throws at once.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfCheckboxText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxText");
            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
            // Sized to the cursor's row count; an empty table yields an empty list, never null.
            List<Announcement> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               String _tmpText;
               if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
               } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
               }

               String _tmpCheckboxText;
               if (_cursor.isNull(_cursorIndexOfCheckboxText)) {
                  _tmpCheckboxText = null;
               } else {
                  _tmpCheckboxText = _cursor.getString(_cursorIndexOfCheckboxText);
               }

               String _tmp;
               if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
               }

               // If the codec parses a row's date to null, the whole call aborts with
               // IllegalStateException and the rows mapped so far are lost. The finally blocks
               // still close the cursor and release the statement.
               DateTime _tmpCreatedDate = this.__converter.parseDateTime(_tmp);
               if (_tmpCreatedDate == null) {
                  throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
               }

               // Any nonzero integer reads as true; only 0 reads as false.
               boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
               boolean _tmpIsMarked = _cursor.getInt(_cursorIndexOfIsMarked) != 0;
               _result.add(new Announcement(_tmpId, _tmpText, _tmpCheckboxText, _tmpCreatedDate, _tmpIsRead, _tmpIsMarked));
            }

            // Reached only after every row has mapped, so an exception from any row skips this
            // line and endTransaction then ends the transaction without a commit.
            this.__db.setTransactionSuccessful();
            _returnValue = _result;
         } finally {
            _cursor.close();
            _statement.release();
         }

         return _returnValue;
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Returns the rows with isRead = 0, mapped the same way as in getAll but without a transaction.
    */
   public List<Announcement> getUnread() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Announcement WHERE isRead = 0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List _returnValue;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
         int _cursorIndexOfCheckboxText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxText");
         int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
         int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
         List<Announcement> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
               _tmpText = null;
            } else {
               _tmpText = _cursor.getString(_cursorIndexOfText);
            }

            String _tmpCheckboxText;
            if (_cursor.isNull(_cursorIndexOfCheckboxText)) {
               _tmpCheckboxText = null;
            } else {
               _tmpCheckboxText = _cursor.getString(_cursorIndexOfCheckboxText);
            }

            String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            }

            DateTime _tmpCreatedDate = this.__converter.parseDateTime(_tmp);
            if (_tmpCreatedDate == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            boolean _tmpIsMarked = _cursor.getInt(_cursorIndexOfIsMarked) != 0;
            _result.add(new Announcement(_tmpId, _tmpText, _tmpCheckboxText, _tmpCreatedDate, _tmpIsRead, _tmpIsMarked));
         }

         _returnValue = _result;
      } finally {
         // The cursor is closed and the pooled query released whether the mapping succeeds or
         // throws.
         _cursor.close();
         _statement.release();
      }

      return _returnValue;
   }

   /**
    * Runs the shared isRead = 0 delete in a transaction. Read rows, marked or not, remain, so
    * getReadNotMarked still returns them afterwards.
    */
   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction begins and handed back in finally after
      // it ends, so a failure neither keeps the statement nor leaves the transaction open.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteReadStatement.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteReadStatement.release(_stmt);
      }

   }

   /**
    * Returns rows with isRead = 1 and isMarked = 0, mapped as in getUnread. A row with isRead 1
    * and isMarked 1 is left out.
    */
   public List<Announcement> getReadNotMarked() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Announcement WHERE isRead = 1 AND isMarked = 0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List _returnValue;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
         int _cursorIndexOfCheckboxText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxText");
         int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
         int _cursorIndexOfIsMarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarked");
         List<Announcement> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
               _tmpText = null;
            } else {
               _tmpText = _cursor.getString(_cursorIndexOfText);
            }

            String _tmpCheckboxText;
            if (_cursor.isNull(_cursorIndexOfCheckboxText)) {
               _tmpCheckboxText = null;
            } else {
               _tmpCheckboxText = _cursor.getString(_cursorIndexOfCheckboxText);
            }

            String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            }

            DateTime _tmpCreatedDate = this.__converter.parseDateTime(_tmp);
            if (_tmpCreatedDate == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            boolean _tmpIsMarked = _cursor.getInt(_cursorIndexOfIsMarked) != 0;
            _result.add(new Announcement(_tmpId, _tmpText, _tmpCheckboxText, _tmpCreatedDate, _tmpIsRead, _tmpIsMarked));
         }

         _returnValue = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _returnValue;
   }

   // This DAO needs no extra type converters.
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
