package waitingpage.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.j_2;
import androidx.room.w_2;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import java.util.Collections;
import java.util.List;

import n2.k_2;
import waiting.page.WaitingPageContent;

public final class WaitingPageContentDao_Impl implements WaitingPageContentDao {
    private final j_2 insertionAdapter;
    private final RoomDatabase database;
    private final WaitingPageContentPageTypeConverter converter = new WaitingPageContentPageTypeConverter();

    public WaitingPageContentDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new j_2(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE makes a conflicting row be overwritten rather than fail the
                // insert.
                return "INSERT OR REPLACE INTO `WaitingPageContent` (`pageType`,`imageUrl`,`text`,`buttonText`,`buttonLink`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object o) {
                bind(statement, (WaitingPageContent) o);
            }

            // Parameter indices 1 to 5 follow the column order in the INSERT statement above.
            public void bind(k_2 statement, WaitingPageContent content) {
                String pageType = converter.toDbValue(content.getPageType());
                if (pageType == null) {
                    statement.M1(1);
                } else {
                    statement.a1(1, pageType);
                }

                if (content.getImageUrl() == null) {
                    statement.M1(2);
                } else {
                    statement.a1(2, content.getImageUrl());
                }

                if (content.getText() == null) {
                    statement.M1(3);
                } else {
                    statement.a1(3, content.getText());
                }

                if (content.getButtonText() == null) {
                    statement.M1(4);
                } else {
                    statement.a1(4, content.getButtonText());
                }

                if (content.getButtonLink() == null) {
                    statement.M1(5);
                } else {
                    statement.a1(5, content.getButtonLink());
                }

            }
        };
    }

    @Override
    public void insert(WaitingPageContent content) {
        // The insert runs in a transaction. If insertion throws, setTransactionSuccessful is
        // skipped and the finally block ends it rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertionAdapter.k(content);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public WaitingPageContent findByPageType(WaitingPageContentPageType pageType) {
        // Stays null when no row matches.
        WaitingPageContent result = null;
        w_2 query = w_2.f("SELECT * FROM WaitingPageContent WHERE pageType = ?", 1);
        // A null page type binds SQL NULL, and "pageType = NULL" matches no row, so the result is
        // null.
        String converted = converter.toDbValue(pageType);
        if (converted == null) {
            query.M1(1);
        } else {
            query.a1(1, converted);
        }

        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            Cursor cursor = m2.b_2.b(database, query, false, null);

            try {
                int pageTypeIndex = m2.a_2.e(cursor, "pageType");
                int imageUrlIndex = m2.a_2.e(cursor, "imageUrl");
                int textIndex = m2.a_2.e(cursor, "text");
                int buttonTextIndex = m2.a_2.e(cursor, "buttonText");
                int buttonLinkIndex = m2.a_2.e(cursor, "buttonLink");
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    WaitingPageContentPageType converterPageType = converter.fromDbValue(cursor.isNull(pageTypeIndex) ? null : cursor.getString(pageTypeIndex));
                    // A stored page type that no constant matches throws rather than yielding a
                    // null result.
                    if (converterPageType == null) {
                        throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType, but it was null.");
                    }

                    String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    String buttonText = cursor.isNull(buttonTextIndex) ? null : cursor.getString(buttonTextIndex);
                    String buttonLink = cursor.isNull(buttonLinkIndex) ? null : cursor.getString(buttonLinkIndex);
                    result = new WaitingPageContent(converterPageType, imageUrl, text, buttonText, buttonLink);
                }

                // Marked successful even when no row was found.
                database.setTransactionSuccessful();
            } finally {
                // The cursor is closed before the query is released, both even when reading
                // throws.
                cursor.close();
                query.j();
            }

            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Always returns an empty list.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
