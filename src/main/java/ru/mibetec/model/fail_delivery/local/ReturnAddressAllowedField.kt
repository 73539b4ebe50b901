/*
 * Return-related fields that a check-in issue may permit or that validation errors may name.
 */
package ru.mibetec.model.fail_delivery.local

enum class ReturnAddressAllowedField {
    RETURN_ADDRESS,
    RETURN_START_DATETIME,
    RETURN_FINISH_DATETIME,
    COLLECTION_AMOUNT,
    PHOTO_BASE64;

    companion object {
        /**
         * Matches ignoring case; a null or unknown name gives null.
         */
        fun findByName(name: String?): ReturnAddressAllowedField? {
            return values().firstOrNull { it.name.equals(name, true) }
        }
    }
}
