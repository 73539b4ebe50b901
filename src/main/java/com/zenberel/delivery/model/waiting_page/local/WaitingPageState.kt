package com.zenberel.delivery.model.waiting_page.local

/**
 * Where the courier stands in the registration review, as the waiting page shows it.
 */
enum class WaitingPageState {
    WAITING,
    RESUBMIT,
    APPROVED,
    FAILED,
    BANNED
}
