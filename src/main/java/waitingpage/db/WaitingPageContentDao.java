/*
 * Storage contract for WaitingPageContent entries: save one, or look one up by its page type.
 */
package waitingpage.db;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import waiting.page.WaitingPageContent;

public interface WaitingPageContentDao {
    void insert(WaitingPageContent content);

    WaitingPageContent findByPageType(WaitingPageContentPageType pageType);
}
