/*
 * Help categories; names are stored as text and, lowercased, sent in requests.
 */
package com.zenberel.delivery.model.help.local

enum class HelpType {
    DEFAULT,
    CONTRACTS
}
