package com.zenberel.delivery.model.waiting_page.local

/**
 * Which waiting-page content a WaitingPageContent row holds. Stored by name (WaitingPageContentPageTypeConverter).
 */
enum class WaitingPageContentPageType {
    WAITING,
    APPROVED,
    REJECTED
}
