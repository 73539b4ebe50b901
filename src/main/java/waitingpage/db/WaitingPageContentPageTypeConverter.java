/*
 * Converts WaitingPageContentPageType to and from its stored string. Writing uses name(); reading
 * scans all constants for a case-insensitive name match. Null maps to null in both directions, and
 * an unknown string also reads back as null.
 */
package waitingpage.db;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import kotlin.text.StringsKt;

public final class WaitingPageContentPageTypeConverter {
    public final String toDbValue(WaitingPageContentPageType pageType) {
        if (pageType == null) {
            return null;
        }
        return pageType.name();
    }

    public final WaitingPageContentPageType fromDbValue(String value) {
        if (value == null) {
            return null;
        }
        for (WaitingPageContentPageType pageType : WaitingPageContentPageType.values()) {
            if (StringsKt.equals(pageType.name(), value, true)) {
                return pageType;
            }
        }
        return null;
    }
}
