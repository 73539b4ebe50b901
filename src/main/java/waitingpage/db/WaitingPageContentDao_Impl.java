/*
 * Room DAO implementation for WaitingPageContent rows. insert hands the entity to an insertion
 * adapter, which binds its five fields to an INSERT OR REPLACE statement inside a transaction.
 * findByPageType binds the page type as a string, reads at most the first matching row and
 * rebuilds the entity from it. Both directions use the same converter, so the page type is stored
 * and queried as the enum constant name, and every read must resolve to a known constant.
 */
package waitingpage.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import waiting.page.WaitingPageContent;

public final class WaitingPageContentDao_Impl implements WaitingPageContentDao {
    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final RoomDatabase database;
    private final WaitingPageContentPageTypeConverter converter = new WaitingPageContentPageTypeConverter();

    public WaitingPageContentDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions 1 to 5 used below; on a key conflict
                // the existing row is replaced instead of an error being raised.
                return "INSERT OR REPLACE INTO `WaitingPageContent` (`pageType`,`imageUrl`,`text`,`buttonText`,`buttonLink`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                // Bridges the untyped adapter callback to the typed overload; a
                // non-WaitingPageContent argument throws ClassCastException.
                bind(statement, (WaitingPageContent) o);
            }

            public void bind(SupportSQLiteStatement statement, WaitingPageContent content) {
                // Page type is stored as its enum name, so a constant named X is bound as the
                // string "X"; a null page type binds SQL NULL.
                String pageType = converter.toDbValue(content.getPageType());
                if (pageType == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pageType);
                }

                // The same null-or-string pattern repeats for positions 2 to 5, matching the
                // column order of the INSERT.
                if (content.getImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, content.getImageUrl());
                }

                if (content.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, content.getText());
                }

                if (content.getButtonText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, content.getButtonText());
                }

                if (content.getButtonLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, content.getButtonLink());
                }

            }
        };
    }

    @Override
    public void insert(WaitingPageContent content) {
        // Throws if the current thread is inside a coroutine-based transaction, where this
        // blocking call is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertionAdapter.insert(content);
            // Marked successful only after the insert returns; if an exception skips this line,
            // endTransaction in the finally block rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public WaitingPageContent findByPageType(WaitingPageContentPageType pageType) {
        WaitingPageContent result = null;
        // Taken from Room's shared query pool with one argument slot; it must be handed back with
        // release(), which the inner finally does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WaitingPageContent WHERE pageType = ?", 1);
        // Converted by the same rule as insert, so lookups match stored names exactly. A null page
        // type binds NULL, and "pageType = NULL" matches no row, so the method then returns null.
        String converted = converter.toDbValue(pageType);
        if (converted == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, converted);
        }

        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // false returns the cursor as-is without copying it into memory; null supplies no
            // cancellation signal.
            Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);

            try {
                // Column positions are looked up by name, throwing if the result lacks any of the
                // five columns.
                int pageTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pageType");
                int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int buttonTextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "buttonText");
                int buttonLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "buttonLink");
                // Only the first row is read; with no matching row, result stays null and the
                // method returns null.
                if (cursor.moveToFirst()) {
                    WaitingPageContentPageType converterPageType = converter.fromDbValue(cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex));
                    // A stored name that matches no enum constant, or a NULL pageType column,
                    // makes fromDbValue return null and aborts the read here. The finally blocks
                    // still close the cursor, release the query and end the transaction.
                    if (converterPageType == null) {
                        throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType, but it was null.");
                    }

                    String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    String buttonText = cursor.isNull(buttonTextIndex) ? null : cursor.getString(buttonTextIndex);
                    String buttonLink = cursor.isNull(buttonLinkIndex) ? null : cursor.getString(buttonLinkIndex);
                    result = new WaitingPageContent(converterPageType, imageUrl, text, buttonText, buttonLink);
                }

                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }

            // Returned after the cursor and query are cleaned up, but before endTransaction runs
            // in the outer finally.
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
