package ru.mibetec.model.order_list.local

import java.io.Serializable

/**
 * The id of one refresh of the order list, as the server names it (mixed_list_refresh_id). It
 * travels with the items opened from that list in intents and fragment arguments, so it is
 * Serializable.
 */
data class RefreshId(val value: String) : Serializable
