/*
 * Stores three kinds of check-in record in three SQLite tables through Room. CheckInSimple rows
 * hold coordinates and a minute count; CheckInPhoto and CheckInSignature rows add two recipient
 * text columns and a photo or signature blob. Writes go through insertion adapters that bind an
 * entity field by field under INSERT OR REPLACE, and deletes reuse one compiled DELETE per table
 * keyed by orderId and pointId. Reads take a pooled query, map cursor columns back to entities and
 * release everything in finally blocks. The shared IsoDateTimeCodec turns the check-in time into
 * text on write and parses it back on read. Each save and delete runs in its own transaction.
 */
package ru.mibetec.model.checkin.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converter.IsoDateTimeCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.checkin.local.CheckIn.CheckInSimple;
import ru.mibetec.model.checkin.local.CheckIn.CheckInWithPhoto;
import ru.mibetec.model.checkin.local.CheckIn.CheckInWithSignature;

/**
 * Room-backed {@link CheckInLocalStore} keeping simple, photo and signature check-ins
 * keyed by order and point.
 */
public final class CheckInRoomDao implements CheckInLocalStore {
   /**
    * Converts the entity's DateTime to the text in checkInDateTime and back. It is created once in
    * the constructor and shared by the three insert binders and all five readers, so a change to
    * its format affects both directions at once.
    */
   private final IsoDateTimeCodec dateTimeConverter;
   /**
    * The database every adapter, shared statement and query here is tied to. It supplies the
    * transactions that wrap each write and delete.
    */
   private final RoomDatabase __db;
   /**
    * Writes CheckInSimple entities into the CheckInSimple table; used only by saveCheckIn.
    */
   private final EntityInsertionAdapter<CheckInSimple> __insertionAdapterOfCheckInSimple;
   /**
    * Writes CheckInWithPhoto entities into the CheckInPhoto table; used only by saveOrder.
    */
   private final EntityInsertionAdapter<CheckInWithPhoto> __insertionAdapterOfCheckInWithPhoto;
   /**
    * Writes CheckInWithSignature entities into the CheckInSignature table; used only by saveRetry.
    */
   private final EntityInsertionAdapter<CheckInWithSignature> __insertionAdapterOfCheckInWithSignature;
   /**
    * Reusable compiled DELETE on CheckInSimple, borrowed with acquire and handed back with release
    * in deleteCheckIn.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteCheckIn;
   /**
    * Reusable compiled DELETE on CheckInPhoto, borrowed and returned only in deleteRetry.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteRetry;
   /**
    * Reusable compiled DELETE on CheckInSignature, borrowed and returned only in deleteOrder.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

   /**
    * Inserts one CheckInSimple row, or replaces the existing row when it clashes on a unique key,
    * inside a transaction of its own.
    */
   @Override
   public void saveCheckIn(CheckInSimple checkIn) {
      // Room's guard against running this blocking call inside a suspending transaction; it comes
      // before beginTransaction so a misuse fails before any write starts.
      this.__db.assertNotSuspendingTransaction();
      // The transaction makes the insert all-or-nothing: if the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfCheckInSimple.insert(checkIn);
         // Reached only when insert returned normally; without this call endTransaction would roll
         // the insert back.
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs on both success and failure, so a transaction is never left open on the database.
         this.__db.endTransaction();
      }

   }

   /**
    * Despite the method name, writes a CheckInWithSignature into the CheckInSignature table, the
    * table that findOrder and getAllCheckIns read, under the same transaction pattern as
    * saveCheckIn.
    */
   @Override
   public void saveRetry(CheckInWithSignature checkIn) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfCheckInWithSignature.insert(checkIn);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Writes a CheckInWithPhoto into the CheckInPhoto table, the table that findRetry and
    * getPending read, with insert-or-replace inside its own transaction.
    */
   @Override
   public void saveOrder(CheckInWithPhoto checkIn) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfCheckInWithPhoto.insert(checkIn);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Removes the CheckInSimple rows matching both ids. Because SQL equality with NULL is never
    * true, passing null for either id deletes nothing rather than deleting rows whose column is
    * NULL.
    */
   @Override
   public void deleteCheckIn(String orderId, String pointId) {
      this.__db.assertNotSuspendingTransaction();
      // Borrows the shared compiled statement; it must be given back in the finally block, or
      // later callers cannot reuse it.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteCheckIn.acquire();
      // Binding happens before the transaction opens; index 1 is the orderId placeholder and index
      // 2 the pointId placeholder. For example, ("A1", "P7") removes only rows with orderId "A1"
      // and pointId "P7".
      if (orderId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, orderId);
      }

      if (pointId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, pointId);
      }

      // Wraps the delete so it commits only when executeUpdateDelete returns normally.
      this.__db.beginTransaction();

      try {
         // The count of deleted rows that this returns is dropped, so a caller cannot tell whether
         // any row matched; zero matches is not an error.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Released after endTransaction and inside finally, so the statement returns to the
         // shared slot even when the delete throws.
         this.__preparedStmtOfDeleteCheckIn.release(_stmt);
      }

   }

   /**
    * Deletes from the CheckInPhoto table, the table saveOrder fills, by orderId and pointId. The
    * bind, transaction and release order is the same as in deleteCheckIn, and a null id matches no
    * row.
    */
   @Override
   public void deleteRetry(String orderId, String pointId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRetry.acquire();
      if (orderId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, orderId);
      }

      if (pointId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, pointId);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteRetry.release(_stmt);
      }

   }

   /**
    * Deletes from the CheckInSignature table, the table saveRetry fills, keyed by both ids. A null
    * id matches nothing, and the shared statement is released in finally.
    */
   @Override
   public void deleteOrder(String orderId, String pointId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOrder.acquire();
      if (orderId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, orderId);
      }

      if (pointId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, pointId);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteOrder.release(_stmt);
      }

   }

   /**
    * Returns the CheckInSimple row for both ids, or null when none matches. No transaction is
    * opened for this single read.
    */
   @Override
   public CheckInSimple findCheckIn(String orderId, String pointId) {
      // Takes a pooled query object with room for two arguments, matching the two placeholders; it
      // is handed back to the pool in the finally block.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInSimple WHERE orderId=? AND pointId=?", 2);
      if (orderId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, orderId);
      }

      if (pointId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, pointId);
      }

      // The guard runs after binding but before the query, so nothing is read when called from the
      // wrong context.
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      CheckInSimple _result = null;
      // The false argument asks Room not to copy the cursor into memory first, and null means no
      // cancellation signal. The cursor therefore stays live until it is closed below.
      Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);

      try {
         // Column positions are looked up by name once, before any row is read. A missing column
         // throws IllegalArgumentException, which still reaches the finally block and closes the
         // cursor.
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         // Only the first matching row is mapped; any further rows with the same ids are ignored.
         // With no match, _result stays null.
         if (_cursor.moveToFirst()) {
            String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               _tmpOrderId = null;
            } else {
               _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String _tmpPointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               _tmpPointId = null;
            } else {
               _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            // The stored text is parsed back into a DateTime. If the column is NULL, the converter
            // receives null, and whatever it returns decides whether the check below fires.
            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            // A null time cannot be passed into the entity, so the whole call fails with
            // IllegalStateException instead of returning a partial record.
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               // Each nullable numeric column is checked with isNull first, so a SQL NULL becomes
               // a Java null rather than a primitive default. For example, latitude 55.75 gives
               // Double 55.75, and NULL gives null.
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            // The constructor arguments follow the entity's own order, which is not the same as
            // the order of the column lookups above.
            _result = new CheckInSimple(_tmpOrderId, _tmpPointId, checkInTime, latitude, longitude, paidWaitMinutes);
         }
      } finally {
         // The cursor is closed before the pooled query is released. This runs whether mapping
         // succeeded or threw, including the IllegalStateException for a null time.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Reads the single CheckInSignature row for both ids, the table saveRetry writes. It returns
    * null when no row matches, and only the first row is read if several match.
    */
   @Override
   public CheckInWithSignature findOrder(String orderId, String pointId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInSignature WHERE orderId=? AND pointId=?", 2);
      if (orderId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, orderId);
      }

      if (pointId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, pointId);
      }

      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      CheckInWithSignature _result = null;
      Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);

      try {
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         // The two recipient columns and the signature column exist only in the photo and
         // signature tables, so this reader looks up nine columns against six for the simple
         // table.
         int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
         int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
         if (_cursor.moveToFirst()) {
            String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               _tmpOrderId = null;
            } else {
               _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String _tmpPointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               _tmpPointId = null;
            } else {
               _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            String recipientPosition;
            if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
               recipientPosition = null;
            } else {
               recipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
            }

            String recipientFullName;
            if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
               recipientFullName = null;
            } else {
               recipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            byte[] signature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
               signature = null;
            } else {
               // The blob is read as a byte array, and SQL NULL stays null. An empty blob is not
               // NULL, so it gives an array of length zero.
               signature = _cursor.getBlob(_cursorIndexOfSignature);
            }

            // The entity is built only from the first row; with no row, the method returns the
            // null set when _result was declared.
            _result = new CheckInWithSignature(_tmpOrderId, _tmpPointId, checkInTime, latitude, longitude, recipientPosition, recipientFullName, paidWaitMinutes, signature);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Loads every CheckInSignature row with no filter. It returns an empty list when the table is
    * empty, never null, and the rows come in whatever order SQLite yields them.
    */
   @Override
   public List<CheckInWithSignature> getAllCheckIns() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInSignature", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<CheckInWithSignature> _result;
      try {
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
         int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
         // The list is sized from the row count before iterating. For example, 3 rows gives
         // capacity 3, and the loop then adds exactly 3 entities.
         _result = new ArrayList<>(_cursor.getCount());

         // A fresh cursor sits before the first row, so moveToNext visits row 0 first and returns
         // false after the last row, ending the loop.
         while(_cursor.moveToNext()) {
            String orderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               orderId = null;
            } else {
               orderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String pointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               pointId = null;
            } else {
               pointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            // The time is parsed per row. One unparseable or null time throws
            // IllegalStateException and aborts the whole list, not just that row.
            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            String recipientPosition;
            if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
               recipientPosition = null;
            } else {
               recipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
            }

            String recipientFullName;
            if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
               recipientFullName = null;
            } else {
               recipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            byte[] signature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
               signature = null;
            } else {
               signature = _cursor.getBlob(_cursorIndexOfSignature);
            }

            CheckInWithSignature item = new CheckInWithSignature(orderId, pointId, checkInTime, latitude, longitude, recipientPosition, recipientFullName, paidWaitMinutes, signature);
            // Rows are appended in cursor order, so the list order matches the order the query
            // returned them.
            _result.add(item);
         }
      } finally {
         // The cursor and pooled query are released even when a row throws partway, in which case
         // nothing is returned to the caller.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Loads every CheckInPhoto row, the table saveOrder fills and deleteRetry and findRetry key
    * into. It returns an empty list for an empty table.
    */
   @Override
   public List<CheckInWithPhoto> getPending() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInPhoto", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<CheckInWithPhoto> _result;
      try {
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
         int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
         // The capacity comes from getCount, so the list grows no further while rows are added. A
         // table with zero rows gives an empty list with no loop passes.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String orderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               orderId = null;
            } else {
               orderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String pointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               pointId = null;
            } else {
               pointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            String recipientPosition;
            if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
               recipientPosition = null;
            } else {
               recipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
            }

            String recipientFullName;
            if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
               recipientFullName = null;
            } else {
               recipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            byte[] photo;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
               photo = null;
            } else {
               // The photo blob is copied into a byte array per row, so a large table of photos is
               // held in memory all at once by the returned list.
               photo = _cursor.getBlob(_cursorIndexOfPhoto);
            }

            // Built with the same nine-field constructor shape as the signature entity; only the
            // last field holds a photo rather than a signature.
            CheckInWithPhoto item = new CheckInWithPhoto(orderId, pointId, checkInTime, latitude, longitude, recipientPosition, recipientFullName, paidWaitMinutes, photo);
            _result.add(item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Looks up the CheckInPhoto row for both ids, the table saveOrder writes and deleteRetry
    * clears. It returns null when nothing matches, and a null id always yields null because NULL
    * never equals.
    */
   @Override
   public CheckInWithPhoto findRetry(String orderId, String pointId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInPhoto WHERE orderId=? AND pointId=?", 2);
      if (orderId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, orderId);
      }

      if (pointId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, pointId);
      }

      this.__db.assertNotSuspendingTransaction();
      RoomDatabase roomDatabase = this.__db;
      CheckInWithPhoto _result = null;
      Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);

      try {
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
         int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
         // moveToFirst is false for an empty result, leaving _result null. Otherwise only the
         // first row is mapped.
         if (_cursor.moveToFirst()) {
            String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               _tmpOrderId = null;
            } else {
               _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String _tmpPointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               _tmpPointId = null;
            } else {
               _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            String recipientPosition;
            if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
               recipientPosition = null;
            } else {
               recipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
            }

            String recipientFullName;
            if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
               recipientFullName = null;
            } else {
               recipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            byte[] photo;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
               photo = null;
            } else {
               photo = _cursor.getBlob(_cursorIndexOfPhoto);
            }

            // The time check above has already ensured checkInTime is non-null here; the other
            // eight values may each be null.
            _result = new CheckInWithPhoto(_tmpOrderId, _tmpPointId, checkInTime, latitude, longitude, recipientPosition, recipientFullName, paidWaitMinutes, photo);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Loads every CheckInSimple row, the table saveCheckIn writes, without a filter. It returns an
    * empty list, not null, when the table has no rows.
    */
   @Override
   public List<CheckInSimple> getCompleted() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CheckInSimple", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<CheckInSimple> _result;
      try {
         int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
         int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
         // The six column indexes above match the six columns this table has. The list capacity
         // equals the number of rows found.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String orderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               orderId = null;
            } else {
               orderId = _cursor.getString(_cursorIndexOfOrderId);
            }

            String pointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
               pointId = null;
            } else {
               pointId = _cursor.getString(_cursorIndexOfPointId);
            }

            String checkInDateTime;
            if (_cursor.isNull(_cursorIndexOfCheckInDateTime)) {
               checkInDateTime = null;
            } else {
               checkInDateTime = _cursor.getString(_cursorIndexOfCheckInDateTime);
            }

            // As in the other readers, a null parse result throws and discards every row mapped so
            // far.
            DateTime checkInTime = this.dateTimeConverter.parseDateTime(checkInDateTime);
            if (checkInTime == null) {
               throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
            }

            Double latitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
               latitude = null;
            } else {
               latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }

            Double longitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
               longitude = null;
            } else {
               longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }

            Integer paidWaitMinutes;
            if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
               paidWaitMinutes = null;
            } else {
               paidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
            }

            // The six-argument constructor has no recipient or blob fields, matching the columns
            // of this table.
            CheckInSimple item = new CheckInSimple(orderId, pointId, checkInTime, latitude, longitude, paidWaitMinutes);
            _result.add(item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Builds the converter, the three insert adapters and the three shared delete statements
    * against the given database. The DAO keeps no other state, so construction must finish before
    * any method is called.
    */
   public CheckInRoomDao(RoomDatabase database) {
      this.__db = database;
      // The converter is created before the adapters. Their bind methods reach it through
      // CheckInRoomDao.this only when an insert runs, and by then the field is set.
      this.dateTimeConverter = new IsoDateTimeCodec();
      // Each adapter pairs the SQL from createQuery with a bind method that fills its placeholders
      // from one entity. Room's insert call compiles the SQL, binds and executes.
      this.__insertionAdapterOfCheckInSimple = new EntityInsertionAdapter<CheckInSimple>(database) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE means a save whose row clashes on a unique key overwrites the old
            // row instead of failing. The six placeholders map one-to-one to the listed columns.
            return "INSERT OR REPLACE INTO `CheckInSimple` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`paidWaitMinutes`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CheckInSimple value) {
            // Placeholder numbers start at 1 and follow the column list order. orderId is 1 and
            // pointId is 2, and a null value is bound as SQL NULL.
            if (value.getOrderId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getOrderId());
            }

            if (value.getPointId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getPointId());
            }

            // The DateTime is turned to text here. A null result is stored as NULL, which the
            // readers then pass back to the converter, and they fail if it yields null.
            String checkInDateTime = CheckInRoomDao.this.dateTimeConverter.formatDateTime(value.getCheckInDateTime());
            if (checkInDateTime == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, checkInDateTime);
            }

            if (value.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, value.getLatitude());
            }

            if (value.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, value.getLongitude());
            }

            // The value bound to paidWaitMinutes comes from getRating and is widened to a long,
            // because SQLite binding has no int variant. For example, 15 is stored as the integer
            // 15.
            if (value.getRating() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, value.getRating());
            }
         }
      };
      // Same pattern as the simple adapter, with nine placeholders targeting the CheckInPhoto
      // table.
      this.__insertionAdapterOfCheckInWithPhoto = new EntityInsertionAdapter<CheckInWithPhoto>(database) {
         @Override
         public String createQuery() {
            // The columns are listed in the same order as the placeholders; index 9 receives the
            // photo blob.
            return "INSERT OR REPLACE INTO `CheckInPhoto` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`photo`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CheckInWithPhoto value) {
            if (value.getOrderId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getOrderId());
            }

            if (value.getPointId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getPointId());
            }

            String checkInDateTime = CheckInRoomDao.this.dateTimeConverter.formatDateTime(value.getCheckInDateTime());
            if (checkInDateTime == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, checkInDateTime);
            }

            if (value.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, value.getLatitude());
            }

            if (value.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, value.getLongitude());
            }

            // Indexes 6 and 7 fill the recipientPosition and recipientFullName columns, in that
            // order, from getRecipientName and getComment.
            if (value.getRecipientName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getRecipientName());
            }

            if (value.getComment() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getComment());
            }

            if (value.getRating() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, value.getRating());
            }

            // A null photo is stored as NULL, and a non-null array is stored as a blob of the same
            // bytes.
            if (value.getPhoto() == null) {
               statement.bindNull(9);
            } else {
               statement.bindBlob(9, value.getPhoto());
            }
         }
      };
      // Mirrors the photo adapter column for column against the CheckInSignature table; only the
      // blob at index 9 comes from getSignature instead.
      this.__insertionAdapterOfCheckInWithSignature = new EntityInsertionAdapter<CheckInWithSignature>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `CheckInSignature` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`signature`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CheckInWithSignature value) {
            if (value.getOrderId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getOrderId());
            }

            if (value.getPointId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getPointId());
            }

            String checkInDateTime = CheckInRoomDao.this.dateTimeConverter.formatDateTime(value.getCheckInDateTime());
            if (checkInDateTime == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, checkInDateTime);
            }

            if (value.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, value.getLatitude());
            }

            if (value.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, value.getLongitude());
            }

            if (value.getRecipientName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getRecipientName());
            }

            if (value.getComment() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getComment());
            }

            if (value.getRating() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, value.getRating());
            }

            // The signature blob is bound last, at index 9, matching the final column in the
            // insert list.
            if (value.getSignature() == null) {
               statement.bindNull(9);
            } else {
               statement.bindBlob(9, value.getSignature());
            }
         }
      };
      // SharedSQLiteStatement compiles this DELETE once and lends the same statement to
      // deleteCheckIn on each call, with the two ids rebound every time.
      this.__preparedStmtOfDeleteCheckIn = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM CheckInSimple WHERE orderId=? AND pointId=?";
         }
      };
      // The compiled DELETE for the CheckInPhoto table, lent to deleteRetry.
      this.__preparedStmtOfDeleteRetry = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM CheckInPhoto WHERE orderId=? AND pointId=?";
         }
      };
      // The compiled DELETE for the CheckInSignature table, lent to deleteOrder.
      this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM CheckInSignature WHERE orderId=? AND pointId=?";
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections. It has a raw List type, and adding
    * to it throws UnsupportedOperationException.
    */
   public static List emptyCheckIns() {
      return Collections.emptyList();
   }
}
