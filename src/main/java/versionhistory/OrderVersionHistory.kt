package versionhistory

/**
 * The stored versions of all orders, as read in one go.
 */
data class OrderVersionHistory(
    val records: List<OrderVersionRecord>
)
