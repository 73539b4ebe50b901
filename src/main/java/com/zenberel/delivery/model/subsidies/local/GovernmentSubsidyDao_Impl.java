/*
 * Room-backed implementation of GovernmentSubsidyDao. It writes GovernmentSubsidy rows through a
 * prepared insert adapter and clears the table with a shared, reusable delete statement. Each
 * write runs in its own transaction, so a failure leaves the table as it was before the call.
 */
package com.zenberel.delivery.model.subsidies.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GovernmentSubsidyDao_Impl implements GovernmentSubsidyDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GovernmentSubsidy> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public GovernmentSubsidyDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<GovernmentSubsidy>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that collides with an existing row on a unique key
                // replace that row instead of failing.
                return "INSERT OR REPLACE INTO `GovernmentSubsidy` (`id`,`title`,`isActive`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, GovernmentSubsidy governmentSubsidy) {
                sqliteStatement.bindLong(1, governmentSubsidy.getId());
                // A null title is bound explicitly as SQL NULL rather than passed to bindString.
                if (governmentSubsidy.getTitle() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, governmentSubsidy.getTitle());
                }
                // SQLite has no boolean type, so isActive is stored as 1 or 0.
                sqliteStatement.bindLong(3, governmentSubsidy.isActive() ? 1L : 0L);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM GovernmentSubsidy";
            }
        };
    }

    public static List getDefaultList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement for reuse even when execute
            // throws. endTransaction rolls back unless setTransactionSuccessful was reached.
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<GovernmentSubsidy> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes into this one transaction, so a single failing row undoes the
            // batch. An empty list commits an empty transaction.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
