package waiting.page

/**
 * Held while a screen works on the waiting page's requisites; equal ids are the same lock.
 */
data class WaitingPageLock(val id: String)
